/*
 * Attaches CommunitiesHomepageFragment's two views through ButterKnife: bind finds the required
 * ll_empty and paging_list_view views in the source and casts them into llEmpty and
 * mPagingListView, failing with the quoted field name if one is missing. unbind clears both
 * fields.
 */
package com.dallelin.pay.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.paginglistview.PagingListView;

public class CommunitiesHomepageFragment$$ViewBinder<T extends com.dallelin.pay.ui.fragment.CommunitiesHomepageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.paging_list_view, "field 'mPagingListView'");
        target.mPagingListView = finder.castView(view, R.id.paging_list_view, "field 'mPagingListView'");
    }

    @Override
    public void unbind(T target) {
        target.llEmpty = null;
        target.mPagingListView = null;
    }
}
