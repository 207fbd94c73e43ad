/*
 * Looks up a template grid cell's container, thumbnail image and title view by id and assigns them
 * to TemplateCardsAdapter.ViewHolder; the holder's constructor triggers this through
 * ButterKnife.bind. unbind nulls all three. The quoted field name labels the error thrown when an
 * id is missing or the view has another type.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class TemplateCardsAdapter$ViewHolder$$ViewBinder<T extends TemplateCardsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_temp_card, "field 'rlTempCard'");
    target.rlTempCard = (RelativeLayout) finder.castView(view, R.id.rl_temp_card, "field 'rlTempCard'");
    view = finder.findRequiredView(source, R.id.ivItemIcon, "field 'mIvItemIcon'");
    target.mIvItemIcon = (ImageView) finder.castView(view, R.id.ivItemIcon, "field 'mIvItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.rlTempCard = null;
    target.mIvItemIcon = null;
    target.mTvTitle = null;
  }
}
