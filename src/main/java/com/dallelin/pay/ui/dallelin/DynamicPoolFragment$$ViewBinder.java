/*
 * Assigns DynamicPoolFragment's empty-state text, empty-state layout and pull-to-refresh list from
 * views found by id in the given source, and each lookup fails when its view is missing. unbind
 * sets all three fields back to null; the fragment calls it from onDestroyView to drop its view
 * references.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;

import com.dallelin.pay.R;

public class DynamicPoolFragment$$ViewBinder<T extends com.dallelin.pay.ui.dallelin.DynamicPoolFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvNoNews = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'"), R.id.tv_no_news, "field 'tvNoNews'");
        target.lyNoNews = finder.castView((View) finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'"), R.id.ly_no_news, "field 'lyNoNews'");
        target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"), R.id.pull_refresh_list, "field 'pullRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.tvNoNews = null;
        target.lyNoNews = null;
        target.pullRefreshList = null;
    }
}
