/*
 * Display states for a content area, from error and empty to loading.
 */
package com.dallelin.pay.ui.base;

/**
 * 内容区域状态
 */
public enum ContentState {
    SHOW_ERROR,
    SHOW_EMPTY,
    SHOW_DELETE,
    SHOW_LOADING,
    SHOW_NO_MORE,
    SHOW_NORMAL;
}
