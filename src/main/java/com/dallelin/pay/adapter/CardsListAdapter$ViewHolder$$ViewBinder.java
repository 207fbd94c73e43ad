/*
 * Connects the seven view fields of a CardsListAdapter.ViewHolder to the views of an inflated card
 * row and releases them. bind finds each required id in the source and casts the view to the
 * field's declared type. unbind sets the same seven fields back to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardsListAdapter$ViewHolder$$ViewBinder<T extends CardsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear in the error raised when an id is missing. A view of the wrong
   * type fails in castView, so the row layout must match every field here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_wealth_value, "field 'tvWealthValue'");
    target.tvWealthValue = finder.castView(view, R.id.tv_wealth_value, "field 'tvWealthValue'");
    view = finder.findRequiredView(source, R.id.img_boss, "field 'imgBoss'");
    target.imgBoss = finder.castView(view, R.id.img_boss, "field 'imgBoss'");
  }

  /**
   * After this runs the holder's fields are null, so the holder must not be filled with data again
   * until bind runs.
   */
  @Override public void unbind(T target) {
    target.imgIconAvatar = null;
    target.tvNickname = null;
    target.tvIndustry = null;
    target.tvLocation = null;
    target.tvDistance = null;
    target.tvWealthValue = null;
    target.imgBoss = null;
  }
}
