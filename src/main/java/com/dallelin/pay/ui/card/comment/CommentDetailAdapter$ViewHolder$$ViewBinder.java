/*
 * Binds the eight row views of a comment-detail item onto a CommentDetailAdapter.ViewHolder, and
 * clears them again. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and assigns it. unbind sets the same eight fields back to null. The
 * holder's constructor calls ButterKnife.bind, so these fields are filled before getView writes
 * any data into them.
 */
package com.dallelin.pay.ui.card.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommentDetailAdapter$ViewHolder$$ViewBinder<T extends CommentDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the row layout.
    // A layout that lacks any of these views therefore fails at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    target.ivAuthenticationIc = finder.castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tv_friend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.ivAuthenticationIc = null;
    target.tvFriend = null;
    target.mRatingBar = null;
    target.tvDelete = null;
    target.tvAddress = null;
    target.tvContent = null;
  }
}
