/*
 * Wires a CircleAdapter row's four views into its ViewHolder fields and clears them again. bind
 * looks up each id in the source view and casts it to the field's declared type. unbind nulls the
 * same four fields, so the holder stops referring to the row's views.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CircleAdapter$ViewHolder$$ViewBinder<T extends CircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of the four ids fails here instead of
   * leaving a null field for getView to use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_vulgar_tycoon_number, "field 'tvVulgarTycoonNumber'");
    target.tvVulgarTycoonNumber = finder.castView(view, R.id.tv_vulgar_tycoon_number, "field 'tvVulgarTycoonNumber'");
  }

  @Override public void unbind(T target) {
    target.imgIconAvatar = null;
    target.tvNickname = null;
    target.tvDistance = null;
    target.tvVulgarTycoonNumber = null;
  }
}
