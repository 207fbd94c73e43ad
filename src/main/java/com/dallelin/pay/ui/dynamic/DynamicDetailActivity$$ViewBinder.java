/*
 * Copies the views of a loaded detail screen into the activity's fields and wires one click
 * handler, then clears those fields again. bind looks up each id in the given source through the
 * ButterKnife finder, casts the view to the field's type and assigns it. unbind nulls the same
 * fourteen fields. bind must run before any code reads these fields, and after unbind they are
 * null again.
 */
package com.dallelin.pay.ui.dynamic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.PagingListView;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so every view listed here must exist in the inflated layout; castView then
        // checks that the found view has the field's type.
        target.mTxtCenterTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.llRightMoreImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'"), R.id.llRightMoreImage, "field 'llRightMoreImage'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = (PagingListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.llBottomView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_view, "field 'llBottomView'"), R.id.ll_bottom_view, "field 'llBottomView'");
        target.llInfoBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_info_bar, "field 'llInfoBar'"), R.id.ll_info_bar, "field 'llInfoBar'");
        target.ivReplyAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reply_avatar, "field 'ivReplyAvatar'"), R.id.iv_reply_avatar, "field 'ivReplyAvatar'");
        target.tvReplyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply_name, "field 'tvReplyName'"), R.id.tv_reply_name, "field 'tvReplyName'");
        target.rlSendBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_send_bar, "field 'rlSendBar'"), R.id.rl_send_bar, "field 'rlSendBar'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvReply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"), R.id.tv_reply, "field 'tvReply'");
        // The delete-state fields are filled from the generic empty-state ids ll_empty and
        // tv_empty_hint, so renaming either id in the layout breaks this binding.
        target.llDelete = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llDelete'"), R.id.ll_empty, "field 'llDelete'");
        target.tvDeleteHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_hint, "field 'tvDeleteHint'"), R.id.tv_empty_hint, "field 'tvDeleteHint'");
        // This view is held in a local because it is both stored in a field and given the click
        // handler that calls requestData.
        View view = (View) finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestData'");
        target.llNetworkAnomaly = (LinearLayout) finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
        // The debouncing listener filters out rapid repeat taps, so one burst of taps on the error
        // panel starts one reload rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestData();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fourteen assignments mirror those in bind, so a field added there needs a matching
        // line here.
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
