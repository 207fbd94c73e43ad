/*
 * Limits an EasyLVAdapter list view to the first three rows, however many items the backing list
 * holds.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;

import java.util.List;

public abstract class CappedListAdapter<T> extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<T> {

    public CappedListAdapter(Context context, List<T> list, int... layoutId) {
        super(context, list, layoutId);
    }

    /**
     * 最多显示3条
     */
    @Override
    public int getCount() {
        if (mList==null) {
            return 0;
        }
        // Five items give 3 and two items give 2; a null list already returned 0 above.
        return mList.size()>3?3:mList.size();
    }

}
