/*
 * Adds a selected-row index and list swapping to an EasyLVAdapter; setSelectItem redraws the rows,
 * while setList leaves the redraw to the caller.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;

import java.util.List;

public abstract class SelectableListAdapter<T> extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<T> {
    /**
     * Starts at -1, which is below every row position, so no row matches at first.
     */
    private int selectItem=-1;
    public SelectableListAdapter(Context context, List<T> list, int... layoutId) {
        super(context, list, layoutId);
    }

    public void setSelectItem(int selectItem){
        this.selectItem=selectItem;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setList(List<T> list){
        this.mList=list;
    }

    public List<T> getList() {
        return mList;
    }
}
