/*
 * Looks up the eleven view fields that ContactsActivity declares by resource id and assigns them
 * into the target. It also makes a tap on the network-anomaly view call refreshData. bind must run
 * before the activity reads any of these fields, and unbind clears the same fields so the activity
 * no longer holds its views after teardown.
 */
package com.dallelin.pay.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, and the description string names the field, plus the method for the
   * anomaly view, so a missing id is reported against the member that needed it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txtCenterTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_right_image, "field 'llRightImage'");
    target.llRightImage = finder.castView(view, R.id.ll_right_image, "field 'llRightImage'");
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.ll_add_friend, "field 'llAddFriend'");
    target.llAddFriend = finder.castView(view, R.id.ll_add_friend, "field 'llAddFriend'");
    view = finder.findRequiredView(source, R.id.ll_sweep_code, "field 'llSweepCode'");
    target.llSweepCode = finder.castView(view, R.id.ll_sweep_code, "field 'llSweepCode'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.side_bar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.tv_floating_letter, "field 'tvFloatingLetter'");
    target.tvFloatingLetter = finder.castView(view, R.id.tv_floating_letter, "field 'tvFloatingLetter'");
    // One lookup serves both the field and the click binding, so the listener below goes onto the
    // same view that was just cast into llNetworkAnomaly.
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'refreshData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
    // taps gives one refreshData call rather than several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.refreshData();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Nulls each field that bind set; the click listener stays attached to the view itself and is
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llRightImage = null;
    target.ivRightImage = null;
    target.llSearch = null;
    target.llAddFriend = null;
    target.llSweepCode = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
    target.tvFloatingLetter = null;
    target.llNetworkAnomaly = null;
    target.llEmpty = null;
  }
}
