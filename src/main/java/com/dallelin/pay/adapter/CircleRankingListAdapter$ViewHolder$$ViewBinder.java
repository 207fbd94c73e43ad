/*
 * Binds the avatar image and name text of a CircleRankingListAdapter.ViewHolder to the views with
 * ids image_avatar and text_name, and nulls both fields on unbind. If the row layout lacks either
 * id, or holds a view of another type there, bind fails.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CircleRankingListAdapter$ViewHolder$$ViewBinder<T extends CircleRankingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.image_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.text_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.iv_avatar = null;
    target.tv_name = null;
  }
}
