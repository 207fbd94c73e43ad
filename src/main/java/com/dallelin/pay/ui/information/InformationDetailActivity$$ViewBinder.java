/*
 * Connects an InformationDetailActivity to its layout through ButterKnife's ViewBinder contract.
 * bind finds fourteen views by resource id in the source, casts each one and stores it in the
 * matching field of the target. unbind sets those same fields back to null. The network-anomaly
 * panel also gets a click listener that calls target.requestData, so a tap on that panel loads the
 * page again.
 */
package com.dallelin.pay.ui.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

/**
 * The bound T lets this binder fill the fields of the activity or of any subclass. The fields must
 * not be private, because they are assigned directly here.
 */
public class InformationDetailActivity$$ViewBinder<T extends InformationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so every view listed here must
   * exist in the layout. The string argument only names the field in that failure message. The
   * local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    target.llRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_view, "field 'llBottomView'");
    target.llBottomView = finder.castView(view, R.id.ll_bottom_view, "field 'llBottomView'");
    view = finder.findRequiredView(source, R.id.ll_info_bar, "field 'llInfoBar'");
    target.llInfoBar = finder.castView(view, R.id.ll_info_bar, "field 'llInfoBar'");
    view = finder.findRequiredView(source, R.id.iv_reply_avatar, "field 'ivReplyAvatar'");
    target.ivReplyAvatar = finder.castView(view, R.id.iv_reply_avatar, "field 'ivReplyAvatar'");
    view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'tvReplyName'");
    target.tvReplyName = finder.castView(view, R.id.tv_reply_name, "field 'tvReplyName'");
    view = finder.findRequiredView(source, R.id.rl_send_bar, "field 'rlSendBar'");
    target.rlSendBar = finder.castView(view, R.id.rl_send_bar, "field 'rlSendBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    // The field llDelete is filled from the ll_empty id, and tvDeleteHint from tv_empty_hint. This
    // matches the @Bind annotations on those fields in the activity.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_empty, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.tv_empty_hint, "field 'tvDeleteHint'");
    target.tvDeleteHint = finder.castView(view, R.id.tv_empty_hint, "field 'tvDeleteHint'");
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // ButterKnife's DebouncingOnClickListener drops further taps until the main loop has run after
    // a handled one, so quick repeated taps on the error panel start only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.requestData();
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled. The click listener set on the network-anomaly view
   * is left in place.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.llRightMoreImage = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.llBottomView = null;
    target.llInfoBar = null;
    target.ivReplyAvatar = null;
    target.tvReplyName = null;
    target.rlSendBar = null;
    target.etContent = null;
    target.tvReply = null;
    target.llDelete = null;
    target.tvDeleteHint = null;
    target.llNetworkAnomaly = null;
  }
}
