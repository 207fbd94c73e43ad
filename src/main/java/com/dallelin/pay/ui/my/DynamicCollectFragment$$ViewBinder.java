/*
 * Binds three required views of the fragment's layout to its fields by resource id in bind, and
 * clears the same fields in unbind so the view references can be released.
 */
package com.dallelin.pay.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DynamicCollectFragment$$ViewBinder<T extends DynamicCollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout without this id fails with the quoted field
        // description instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
        target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
        view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
        target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
        target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    }

    /**
     * Must name the same three fields that bind sets.
     */
    @Override public void unbind(T target) {
        target.tvNoNews = null;
        target.lyNoNews = null;
        target.pullRefreshList = null;
    }
}
