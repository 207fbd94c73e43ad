/*
 * Connects BigPictureActivity's tvCurrentMatrix field to the view with id tv_current_matrix in the
 * given source, failing if that view is missing, and clears the reference again in unbind.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;

import com.dallelin.pay.R;

public class BigPictureActivity$$ViewBinder<T extends com.dallelin.pay.ui.dallelin.BigPictureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvCurrentMatrix = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_matrix, "field 'tvCurrentMatrix'"), R.id.tv_current_matrix, "field 'tvCurrentMatrix'");
    }

    @Override
    public void unbind(T target) {
        target.tvCurrentMatrix = null;
    }
}
