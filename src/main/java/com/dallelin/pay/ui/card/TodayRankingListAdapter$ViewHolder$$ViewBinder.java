/*
 * Butter Knife binder for the ranking list row holder: bind looks up the avatar image and the name
 * and earning text views in the given source view and assigns them to the holder's fields, and
 * unbind clears those fields.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TodayRankingListAdapter$ViewHolder$$ViewBinder<T extends TodayRankingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_earning, "field 'textEarning'");
    target.textEarning = finder.castView(view, R.id.text_earning, "field 'textEarning'");
  }

  @Override
  public void unbind(T target) {
    target.imageAvatar = null;
    target.textName = null;
    target.textEarning = null;
  }
}
