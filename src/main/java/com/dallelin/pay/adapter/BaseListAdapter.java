package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the list adapters: holds the context, an inflater and the rows in list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Reports a tap on a part of a row (avatar, video, delete button...) with the row position and
     * its item.
     */
    public interface OnItemPartClickListener {
        void onItemPartClick(View view, int position, Object object);
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never see null.
        this.list = list != null ? list : new ArrayList<T>();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Takes the caller's list as the rows (a null list shows none); the caller refreshes the view.
     */
    public void setLists(List<T> list) {
        // The caller's list object is kept, not copied. Changes the caller makes to it show up
        // after notifyDataSetChanged.
        this.list = list != null ? list : new ArrayList<T>();
    }

    /**
     * Takes the caller's list as the rows and refreshes the view.
     */
    public void updateLists(List<T> list) {
        setLists(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows are inserted or removed before it.
        return position;
    }
}
