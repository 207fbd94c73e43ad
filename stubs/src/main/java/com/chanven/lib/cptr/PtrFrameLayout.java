// Stands in for chanven CommonPullToRefresh's PtrFrameLayout: ultra-ptr's pull-to-refresh frame
// (served) plus "load more": when enabled, the content list gets a footer and asks the
// OnLoadMoreListener for the next page on reaching its end (or on a tap of the footer).
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private boolean loadMoreEnable;
    private boolean autoLoadMoreEnable = true;
    private boolean hasMore = true;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreAttached;
    private TextView footer;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (loadMoreEnable) {
            attachLoadMore();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            attachLoadMore();
        }
        updateFooter();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** When true the next page is asked for on reaching the end; otherwise on a tap of the footer. */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ends a load; hasMore false shows "no more" and stops further loads. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    private void attachLoadMore() {
        View content = getContentView();
        if (content == null || loadMoreAttached) {
            return;
        }
        loadMoreAttached = true;
        if (content instanceof AbsListView) {
            if (content instanceof ListView) {
                footer = new TextView(getContext());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLoadMore();
                    }
                });
                ((ListView) content).addFooterView(footer, null, false);
            }
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int extra = view instanceof ListView
                            ? ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount() : 0;
                    if (autoLoadMoreEnable && totalItemCount > extra
                            && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        startLoadMore();
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMoreEnable && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        updateFooter();
    }

    private void startLoadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || isRefreshing() || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadMoreListener.loadMore();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        footer.setVisibility(loadMoreEnable ? VISIBLE : GONE);
        footer.setText(loadingMore ? "正在加载..." : hasMore ? "点击加载更多" : "没有更多了");
    }
}
