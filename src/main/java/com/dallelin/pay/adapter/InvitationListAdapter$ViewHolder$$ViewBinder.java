/*
 * Binds the avatar, nickname and status views of an invitation row into an
 * InvitationListAdapter.ViewHolder when ButterKnife.bind runs in its constructor, and clears them
 * in unbind.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class InvitationListAdapter$ViewHolder$$ViewBinder<T extends InvitationListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each id must be in the row layout with the field's view type; otherwise the finder fails with
   * the quoted description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvStatus = null;
  }
}
