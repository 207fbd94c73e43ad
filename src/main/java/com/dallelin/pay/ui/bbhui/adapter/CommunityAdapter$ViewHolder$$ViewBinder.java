/*
 * Binds and releases the five views of a CommunityAdapter.ViewHolder. bind finds each one by id in
 * the source, where all five must be present, and casts it to its field's type. unbind sets the
 * five fields back to null.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunityAdapter$ViewHolder$$ViewBinder<T extends CommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.side, "field 'side'");
        // The side field is declared as a plain View, so the found view is assigned without a
        // cast.
        target.side = view;
        view = finder.findRequiredView(source, R.id.img_community, "field 'imgCommunity'");
        target.imgCommunity = finder.castView(view, R.id.img_community, "field 'imgCommunity'");
        view = finder.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName'");
        target.tvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'tvCommunityName'");
        view = finder.findRequiredView(source, R.id.tv_community_number, "field 'tvCommunityNumber'");
        target.tvCommunityNumber = finder.castView(view, R.id.tv_community_number, "field 'tvCommunityNumber'");
        view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton'");
        target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    }

    @Override public void unbind(T target) {
        target.side = null;
        target.imgCommunity = null;
        target.tvCommunityName = null;
        target.tvCommunityNumber = null;
        target.tvButton = null;
    }
}
