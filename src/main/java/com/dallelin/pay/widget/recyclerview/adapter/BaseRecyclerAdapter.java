package com.dallelin.pay.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dallelin.pay.widget.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout and bind each item in convert.
 * When the list is scrolled to its end it asks the LoadMoreListener for more, once, until
 * loadComplete() or noMoreData() is called.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {

    protected Context context;
    protected List<T> items;
    private LoadMoreListener loadMoreListener;
    private boolean loading = false;
    private boolean noMore = false;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    protected abstract int getLayoutId();

    protected abstract void convert(AdapterViewHolder holder, T item);

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRequestDataListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Shows the given items.
     */
    public void updateItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        noMore = false;
        notifyDataSetChanged();
    }

    /**
     * The requested page has arrived (or failed); the end of the list may ask again.
     */
    public void loadComplete() {
        loading = false;
    }

    /**
     * There are no more pages; the end of the list stops asking.
     */
    public void noMoreData() {
        loading = false;
        noMore = true;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMore;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !noMore && loadMoreListener != null) {
                    loading = true;
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }
}
