/*
 * Assigns and clears the logo image and name text fields of GridviewCommunityAdapter.ViewHolder.
 * Both views are looked up by resource id in the cell when ButterKnife.bind runs from the holder's
 * constructor.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class GridviewCommunityAdapter$ViewHolder$$ViewBinder<T extends GridviewCommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, the lookup fails with the quoted field name in its
    // message.
    view = finder.findRequiredView(source, R.id.img_community, "field 'imgCommunity'");
    target.imgCommunity = finder.castView(view, R.id.img_community, "field 'imgCommunity'");
    view = finder.findRequiredView(source, R.id.tv_community_nime, "field 'tvCommunityNime'");
    target.tvCommunityNime = finder.castView(view, R.id.tv_community_nime, "field 'tvCommunityNime'");
  }

  @Override public void unbind(T target) {
    target.imgCommunity = null;
    target.tvCommunityNime = null;
  }
}
