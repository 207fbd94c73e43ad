/*
 * Binds NearbyFragment's swipe refresh layout and paging list by view id when its views are
 * created, and sets both fields to null on unbind.
 */
package com.dallelin.pay.ui.bbhui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field, when the id is absent from the layout;
        // castView then converts the view to the field's type.
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // After this, refreshFinish and loadingFinish find null fields, which is why they check
        // for null.
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
