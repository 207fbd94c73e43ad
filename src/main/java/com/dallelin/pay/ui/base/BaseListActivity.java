/*
 * Base for paged list screens: subclasses keep loaded rows in items and the page number in
 * pageIndex, which starts at 1. setPtrClassicFrameLayout applies shared pull-to-refresh settings.
 * After each page arrives, one of the two load-more methods sets the footer from the page size.
 * The ListView variant enables load-more only when it is off, while the RecyclerView variant
 * enables it unconditionally.
 */
package com.dallelin.pay.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * List表基类
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    private static final String TAG = BaseListActivity.class.getSimpleName();

    /** 列表实体类集合 */
    protected List<T> items = new ArrayList<>();

    /** 分页页码 */
    protected int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置刷新控件
     */
    public void setPtrClassicFrameLayout(Context context,
                                         PtrClassicFrameLayout ptrFrame) {
        // A null layout is ignored; the close duration is 200 and the header stays for 1000 after
        // a refresh finishes.
        if (ptrFrame != null) {
            ptrFrame.setLastUpdateTimeRelateObject(context);
            // 阻尼系数
            ptrFrame.setResistance(1.7f);
            // 触发刷新时移动的位置比例,调用refreshComplete后回滚的比例
            ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
            ptrFrame.setDurationToClose(200);
            // 刷新完成后头部停留时间
            ptrFrame.setDurationToCloseHeader(1000);
            ptrFrame.setPullToRefresh(false);
            ptrFrame.setKeepHeaderWhenRefresh(true);

            // 加载更多
            ptrFrame.setAutoLoadMoreEnable(true);
        }
    }

    /**
     * listview底部加载更多
     *
     * @param isRefresh   是否刷新
     * @param listSize    页数量
     * @param defaultSize 默认数量
     */
    public void setLoadMoreView(PtrClassicFrameLayout ptrFrame, View loadView, boolean isRefresh, int listSize, int defaultSize) {
        if (ptrFrame != null) {
            // A refresh only turns load-more back on, undoing a disable left by an earlier last
            // page, and does not call loadMoreComplete.
            if (isRefresh) {
                // 刷新加载更多
                if (!ptrFrame.isLoadMoreEnable()) {
                    ptrFrame.setLoadMoreEnable(true);
                }
            } else {
                // A page larger than defaultSize means more may follow, so with listSize 21 and
                // defaultSize 20, load-more stays on and loadMoreComplete(false) is reported.
                // Equal or smaller sizes are treated as the last page.
                if (listSize > defaultSize) {
                    if (!ptrFrame.isLoadMoreEnable()) {
                        ptrFrame.setLoadMoreEnable(true);
                    }
                    ptrFrame.loadMoreComplete(false);
                } else {
                    if (!ptrFrame.isLoadMoreEnable()) {
                        ptrFrame.setLoadMoreEnable(true);
                    }

                    // Load-more is switched on before loadMoreComplete(true) and switched off only
                    // after it. loadView then shows only for an empty page: listSize 0 gives
                    // VISIBLE and listSize 5 gives GONE.
                    ptrFrame.loadMoreComplete(true);
                    ptrFrame.setLoadMoreEnable(false);

                    // 判断是否显示无更多
                    loadView.setVisibility(listSize != 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * RecyclerView底部加载更多
     *
     * @param isRefresh   是否刷新
     * @param listSize    页数量
     * @param defaultSize 默认数量
     */
    public void setRecyclerViewLoadMoreView(PtrClassicFrameLayout ptrFrame, View loadView, boolean isRefresh, int listSize, int defaultSize) {
        if (ptrFrame != null) {
            if (isRefresh) {
                // 刷新加载更多
                ptrFrame.setLoadMoreEnable(true);
            } else {
                if (listSize > defaultSize) {
                    ptrFrame.setLoadMoreEnable(true);
                    ptrFrame.loadMoreComplete(false);
                } else {
                    // This is the same last-page handling as setLoadMoreView: with listSize 20 and
                    // defaultSize 20, the footer completes with true and load-more is then
                    // disabled.
                    ptrFrame.setLoadMoreEnable(true);
                    ptrFrame.loadMoreComplete(true);
                    ptrFrame.setLoadMoreEnable(false);
                    // 判断是否显示无更多
                    loadView.setVisibility(listSize != 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

}
