/*
 * Binds and releases the four views of a BBHuiKongsiAdapter.ViewHolder. bind looks up each view by
 * its id in the given source and casts it to the type of the matching field. unbind sets the same
 * four fields back to null, so the holder stops referring to those views.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class BBHuiKongsiAdapter$ViewHolder$$ViewBinder<T extends BBHuiKongsiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView is used for all four ids, so each one must be present in the source. The
     * description string names the field that could not be found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_location_distance, "field 'tvLocationDistance'");
        target.tvLocationDistance = finder.castView(view, R.id.tv_location_distance, "field 'tvLocationDistance'");
    }

    @Override public void unbind(T target) {
        target.llItem = null;
        target.ivBanner = null;
        target.tvTitle = null;
        target.tvLocationDistance = null;
    }
}
