/*
 * Single no-argument callback that implementers handle when onLoadMore fires.
 */
package com.dallelin.pay.widget.listener;

/**
 * 加载更多监听
 */
public interface LoadMoreListener {
    void onLoadMore();
}
