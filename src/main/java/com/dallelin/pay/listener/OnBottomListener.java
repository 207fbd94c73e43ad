/*
 * Declares one no-argument callback, onBottom, that implementers supply and callers invoke.
 */
package com.dallelin.pay.listener;

/**
 * Des: 底部更多监听
 */
public interface OnBottomListener {
    void onBottom();
}
