package com.dallelin.pay.widget.paginglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its LoadDataListener for the next page when scrolling stops at the last row;
 * no further request is made until loadFinish() is called.
 */
public class PagingListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadDataListener {
        void loadData();
    }

    private LoadDataListener loadDataListener;
    private boolean loading = false;
    /** false once the caller has said there is nothing more to load */
    protected boolean canLoad = true;

    public PagingListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    public void setOnILoadListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * Ends the current page load, so the next scroll to the bottom can load again.
     */
    public void loadFinish() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && canLoad && loadDataListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            loadDataListener.loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
