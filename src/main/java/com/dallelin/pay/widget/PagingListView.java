/*
 * A list that asks for the next page when the user pushes up past the last row. The constructor
 * appends a footer holding a loading view and a "no more" view. Both dispatchTouchEvent and
 * onScrollStateChanged call canLoadMore. When it passes, triggerLoad marks the list as loading and
 * calls OnLoadListener.onLoad. The caller must end each load with loadingFinish, noLoadingData or
 * noMoreData; until then the loading flag blocks any further request. onScroll also enables an
 * attached SwipeRefreshLayout only while the list sits at its very top.
 */
package com.dallelin.pay.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.ContentState;

/**
 * 分页加载列表
 * <p>监听OnLoadListener接口，进行个是自定义去实现相关逻辑</p>
 *
 */
public class PagingListView extends ListView implements AbsListView.OnScrollListener{
    /**
     * Y of the last ACTION_DOWN, in list coordinates; reset to 0 whenever a load ends.
     */
    private float downY;
    /**
     * Set on ACTION_UP from the view's own getY(), not from the event; reset to 0 whenever a load
     * ends.
     */
    private float upY;
    private int touchSlop;
    private View footerView;

    /** 是否加载状态 */
    private boolean loading = true;
    /** 是否没有更多数据 */
    private boolean noMoreData = true;

    private OnLoadListener onLoadListener;

    /**
     * Optional; when set, onScroll toggles its enabled state on every scroll callback.
     */
    private SwipeRefreshLayout swipeRefreshLayout = null;

    /**
     * Kept so triggerLoad can see an empty data set. It is filled by a cast in setAdapter, so any
     * ListAdapter that is not a BaseAdapter throws ClassCastException there.
     */
    private BaseAdapter baseAdapter = null;
    private View pagingLoadView;
    private View loadingView;
    private View noMoreView;

    public interface OnLoadListener {
        void onLoad();
    }

    public PagingListView(Context context) {
        super(context);
        init(context);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.include_paging_load_view, null);
        // This runs in the constructor, so the footer is in place before any adapter is set.
        this.addFooterView(footerView);
        setOnScrollListener(this);

        pagingLoadView = footerView.findViewById(R.id.view_paging_load);
        loadingView = footerView.findViewById(R.id.view_loading);
        noMoreView = footerView.findViewById(R.id.view_no_more);

        // The fields start with both loading and noMoreData true, so this call passes its guard,
        // clears both flags and hides the whole footer.
        loadingFinish(); //开始默认
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The check runs on every move. Once triggerLoad sets loading, canLoadMore fails
                // until the load is ended, so one gesture asks for at most one page.
                if (canLoadMore() && !noMoreData) {
                    triggerLoad();
                }
                break;
            case MotionEvent.ACTION_UP:
                upY = getY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        baseAdapter = (BaseAdapter) adapter;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Example: downY 300, upY 0 and a slop of 24 give 300 - 0 >= 24. Because the list has a
     * footer, getAdapter() returns the wrapping adapter, and its count includes the footer. With
     * 10 rows the count is 11, so the last visible position must be 10 and the last child's bottom
     * must equal the list height exactly.
     */
    private boolean canLoadMore() {
        boolean canScrool = downY - upY >= touchSlop; //上推距离大于临界距离
        boolean isBottom = false;
        if (getAdapter() != null) {
            View view = getChildAt(getChildCount() - 1);
            isBottom = (getLastVisiblePosition() == (getAdapter().getCount() - 1)) && (view != null && view.getBottom() == getHeight()); //滑动到底部
        }
        boolean isLoad = !loading;
        return (canScrool && isBottom && isLoad);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * 设置分页提示'无更多数据'的文本
     *
     */
    public void showNoMoreText(String noMoreText) {
        ((TextView)noMoreView).setText(noMoreText);
    }

    /**
     * 开始加载分页数据
     *
     */
    public void loadingData() {
        // Clearing noMoreData here lets a list that had reached its end page again.
        loading = true;
        noMoreData = false;

        showState(ContentState.SHOW_LOADING);
    }

    /**
     * 加载分页数据结束
     *
     */
    public void loadingFinish() {
        // This does nothing when neither flag is set. Otherwise it clears both flags, so it also
        // leaves the "no more" state and re-enables loading.
        if (loading||noMoreData) {
            loading = false;
            noMoreData = false;
            showState(ContentState.SHOW_NORMAL);
            downY = 0;
            upY = 0;
        }
    }

    /**
     * 加载分页数据结束
     *
     */
    public void noLoadingData() {
        // Same reset as loadingFinish, but applied unconditionally.
        loading = false;
        noMoreData = false;
        showState(ContentState.SHOW_NORMAL);
        downY = 0;
        upY = 0;
    }

    /**
     * 显示无更多数据视图
     *
     */
    public void noMoreData() {
        // The noMoreData flag blocks both the touch path and the scroll path until a reset method
        // or loadingData clears it.
        loading = false;
        noMoreData = true;
        showState(ContentState.SHOW_NO_MORE);
        downY = 0;
        upY = 0;
    }

    /**
     * 显示无更多数据
     *
     * @param showState 是否显示无数据周视图
     * @return 是否无更多数据
     */
    public boolean showNoMoreDataView(boolean showState) {
        // This returns its argument, so a caller can pass "no more data" straight through and use
        // the result.
        if(showState){
            noMoreData();
        }
        return showState;
    }

    private void triggerLoad(){
        // An adapter with no rows resets the footer instead of asking for a page. With a null
        // adapter the request goes through; with no listener nothing happens.
        if(baseAdapter!=null&&baseAdapter.getCount()==0){
            noLoadingData();
        }else if(onLoadListener!=null){
            loadingData();
            // The state is set before the callback, so a listener that calls loadingFinish
            // synchronously leaves the list idle rather than stuck in loading.
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Like the touch path, this path honours noMoreData, but it only fires when scrolling
        // stops.
        if (canLoadMore() && !noMoreData) {
            if (scrollState == SCROLL_STATE_IDLE) {
                triggerLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (swipeRefreshLayout != null) {
            // Refresh is allowed only when position 0 is shown with its top flush at 0. For
            // example, first item 0 but top -5 gives disabled.
            if (getChildCount() > 0 && firstVisibleItem == 0) {
                View firstChildView = getChildAt(0);
                if (firstChildView != null && firstChildView.getTop() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    private void showState(ContentState state){

        // Normal hides the whole footer, loading shows the spinner, and no-more shows the text.
        // Any other state also hides everything.
        if(ContentState.SHOW_NORMAL==state){
            isShowView(pagingLoadView,false);
            isShowView(loadingView,false);
            isShowView(noMoreView,false);
        }else if(ContentState.SHOW_LOADING==state){
            isShowView(pagingLoadView,true);
            isShowView(loadingView,true);
            isShowView(noMoreView,false);
        }else if(ContentState.SHOW_NO_MORE==state){
            isShowView(pagingLoadView,true);
            isShowView(loadingView,false);
            isShowView(noMoreView,true);
        }else{
            isShowView(pagingLoadView,false);
            isShowView(loadingView,false);
            isShowView(noMoreView,false);
        }
    }

    /**
     * Hidden means GONE, so the footer collapses. Visibility is set only when it differs, and a
     * null view is ignored.
     */
    public void isShowView(View view, boolean showType) {
        int visibleType = View.GONE;
        if(showType){
            visibleType = View.VISIBLE;
        }
        if(view!=null&&view.getVisibility()!=visibleType){
            view.setVisibility(visibleType);
        }
    }
}
