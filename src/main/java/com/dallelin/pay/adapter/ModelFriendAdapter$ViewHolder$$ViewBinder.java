/*
 * Binds the avatar, the two text lines and the two alternative action labels of a friend row into
 * a ModelFriendAdapter.ViewHolder when ButterKnife.bind runs in the holder's constructor, and
 * clears them in unbind.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class ModelFriendAdapter$ViewHolder$$ViewBinder<T extends ModelFriendAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * civ_avatar must be a CircleImageView in the row layout because castView casts it to the
   * field's type. Any missing or mistyped id fails with the quoted field description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_company_office, "field 'tvCompanyOffice'");
    target.tvCompanyOffice = finder.castView(view, R.id.tv_company_office, "field 'tvCompanyOffice'");
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend'");
    target.tvAddFriend = finder.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'");
    view = finder.findRequiredView(source, R.id.tv_be_confirming, "field 'tvBeConfirming'");
    target.tvBeConfirming = finder.castView(view, R.id.tv_be_confirming, "field 'tvBeConfirming'");
  }

  /**
   * Leaves all five fields null, so the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.civAvatar = null;
    target.tvNickName = null;
    target.tvCompanyOffice = null;
    target.tvAddFriend = null;
    target.tvBeConfirming = null;
  }
}
