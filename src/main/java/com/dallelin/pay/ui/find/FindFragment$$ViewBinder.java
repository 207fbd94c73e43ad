/*
 * Fills the fragment's five view fields from the given source and empties them again. bind looks
 * up each required view by resource id and casts it to its field's type. unbind sets the same
 * fields to null, so code that reads them afterwards must check for null.
 */
package com.dallelin.pay.ui.find;

import android.view.View;

import com.dallelin.pay.R;

public class FindFragment$$ViewBinder<T extends com.dallelin.pay.ui.find.FindFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field's description, which ButterKnife puts into the error it
        // raises when the id is absent.
        target.tvSignIn = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn'"),R.id.tv_sign_in, "field 'tvSignIn'");
        target.ivScreening = finder.castView((View) finder.findRequiredView(source, R.id.iv_screening, "field 'ivScreening'"),R.id.iv_screening, "field 'ivScreening'");
        target.ivSearch = finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"),R.id.iv_search, "field 'ivSearch'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_view, "field 'mSwipeRefreshLayout'"),R.id.swipe_refresh_view, "field 'mSwipeRefreshLayout'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"),R.id.list_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.tvSignIn = null;
        target.ivScreening = null;
        target.ivSearch = null;
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
