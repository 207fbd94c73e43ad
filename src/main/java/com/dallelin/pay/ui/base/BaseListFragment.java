/*
 * Base fragment for paged lists that holds the loaded items and the current page, plus two helpers
 * for a pull-to-refresh layout with auto load-more. setPtrClassicFrameLayout applies fixed pull
 * and timing settings once, and setLoadMoreView runs after each page arrives to decide whether
 * loading stays open.
 */
package com.dallelin.pay.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要集成上拉、下拉刷新控件
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    private static final String TAG = BaseListFragment.class.getSimpleName();

    protected List<T> items = new ArrayList<>();
    protected int page = 1;

    public BaseListFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setPtrClassicFrameLayout(Context context, PtrClassicFrameLayout ptrClassicFrameLayout) {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.setLastUpdateTimeRelateObject(context);
            // Resistance 1.7 makes the header move slower than the finger, and refresh triggers at
            // 1.2 times the header height.
            ptrClassicFrameLayout.setResistance(1.7F);
            ptrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2F);
            ptrClassicFrameLayout.setDurationToClose(200);
            ptrClassicFrameLayout.setDurationToCloseHeader(1000);
            // False means refresh starts on release rather than as soon as the threshold is
            // crossed.
            ptrClassicFrameLayout.setPullToRefresh(false);
            ptrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
            ptrClassicFrameLayout.setAutoLoadMoreEnable(true);
        }
    }

    /**
     * Example: hasMore false, loadsize 25, size 20 calls loadMoreComplete(false) and leaves
     * load-more on; loadsize 0, size 20 turns load-more off and shows view as an empty hint.
     */
    public void setLoadMoreView(PtrClassicFrameLayout ptrClassicFrameLayout, View view, boolean hasMore, int loadsize, int size) {
        if (ptrClassicFrameLayout != null) {
            if (hasMore) { //是否继续加载
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
            } else if (loadsize > size) {
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                ptrClassicFrameLayout.loadMoreComplete(false);
            } else {
                // Turned on first so loadMoreComplete runs on an enabled layout, then switched off
                // just after.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }

                ptrClassicFrameLayout.loadMoreComplete(true);
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                if (view != null) {
                    view.setVisibility(loadsize == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }


}
