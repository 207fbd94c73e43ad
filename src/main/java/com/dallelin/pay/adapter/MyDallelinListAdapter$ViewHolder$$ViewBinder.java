/*
 * Connects each view field of MyDallelinListAdapter.ViewHolder to the view with the matching id
 * inside one inflated row, and clears those fields again. bind looks up each id with
 * findRequiredView, which fails if the id is absent. It then uses castView to convert the found
 * view to the field's declared type. The quoted field name is passed along so that a failure names
 * the field it was filling. unbind sets all seven fields back to null so the holder stops
 * referencing the row's views.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Binds the holder fields by id, in an order independent of the ViewHolder field order. Every id
 * is required in item_my_dallelin.
 */
public class MyDallelinListAdapter$ViewHolder$$ViewBinder<T extends MyDallelinListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view that the holder's constructor passed to ButterKnife.bind. Each
   * field is assigned right after its own lookup, so a lookup failure stops binding partway
   * through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dallelin_money, "field 'mDallelinMoney'");
    target.mDallelinMoney = finder.castView(view, R.id.dallelin_money, "field 'mDallelinMoney'");
    view = finder.findRequiredView(source, R.id.dallelin_nickname, "field 'mDallelinNickname'");
    target.mDallelinNickname = finder.castView(view, R.id.dallelin_nickname, "field 'mDallelinNickname'");
    view = finder.findRequiredView(source, R.id.dallelin_user_icon, "field 'mDallelinUserIcon'");
    target.mDallelinUserIcon = finder.castView(view, R.id.dallelin_user_icon, "field 'mDallelinUserIcon'");
    view = finder.findRequiredView(source, R.id.dallelin_desc, "field 'mDallelinMsg'");
    target.mDallelinMsg = finder.castView(view, R.id.dallelin_desc, "field 'mDallelinMsg'");
    view = finder.findRequiredView(source, R.id.dallelin_time, "field 'mDallelinTime'");
    target.mDallelinTime = finder.castView(view, R.id.dallelin_time, "field 'mDallelinTime'");
    view = finder.findRequiredView(source, R.id.dallelin_num, "field 'mDallelinNum'");
    target.mDallelinNum = finder.castView(view, R.id.dallelin_num, "field 'mDallelinNum'");
    // The field name does not follow the id's naming, but the pairing here is what the adapter
    // depends on: its click listener goes on the view with id dallelin_red_icon.
    view = finder.findRequiredView(source, R.id.dallelin_red_icon, "field 'mQqushangRedIcon'");
    target.mQqushangRedIcon = finder.castView(view, R.id.dallelin_red_icon, "field 'mQqushangRedIcon'");
  }

  /**
   * Clears exactly the fields that bind set, and in the same set, so no view reference is left
   * behind.
   */
  @Override public void unbind(T target) {
    target.mDallelinMoney = null;
    target.mDallelinNickname = null;
    target.mDallelinUserIcon = null;
    target.mDallelinMsg = null;
    target.mDallelinTime = null;
    target.mDallelinNum = null;
    target.mQqushangRedIcon = null;
  }
}
