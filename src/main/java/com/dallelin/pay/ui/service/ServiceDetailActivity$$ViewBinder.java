/*
 * Connects the service detail screen's ten view fields to views in its layout and releases them
 * again. bind looks up each id in source through the finder, casts the found view to the field's
 * declared type and stores it on the target. unbind sets the same ten fields back to null, so bind
 * must run before any of them is read, and none of them is usable after unbind.
 */
package com.dallelin.pay.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

/**
 * Typed on the activity so that bind and unbind can assign its package-private fields directly; a
 * field made private in the activity could not be reached from here.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each lookup and the cast below it must name the
        // same id and field.
        View view;
        // findRequiredView fails at once with the quoted field description when the id is missing
        // from source, so a layout without one of these views stops binding here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
        // castView converts the found view to the field's type and reports the same description if
        // that conversion fails.
        target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
        view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
        target.llRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
        target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
        view = finder.findRequiredView(source, R.id.img_service_reply_avatar, "field 'imgServiceReplyAvatar'");
        target.imgServiceReplyAvatar = finder.castView(view, R.id.img_service_reply_avatar, "field 'imgServiceReplyAvatar'");
        view = finder.findRequiredView(source, R.id.tv_service_reply_name, "field 'tvServiceReplyName'");
        target.tvServiceReplyName = finder.castView(view, R.id.tv_service_reply_name, "field 'tvServiceReplyName'");
        view = finder.findRequiredView(source, R.id.ly_service_info_bar, "field 'lyServiceInfoBar'");
        target.lyServiceInfoBar = finder.castView(view, R.id.ly_service_info_bar, "field 'lyServiceInfoBar'");
        view = finder.findRequiredView(source, R.id.edt_service_content, "field 'edtServiceContent'");
        target.edtServiceContent = finder.castView(view, R.id.edt_service_content, "field 'edtServiceContent'");
        view = finder.findRequiredView(source, R.id.tv_service_reply, "field 'tvServiceReply'");
        target.tvServiceReply = finder.castView(view, R.id.tv_service_reply, "field 'tvServiceReply'");
        view = finder.findRequiredView(source, R.id.relative_service_send_bar, "field 'relativeServiceSendBar'");
        target.relativeServiceSendBar = finder.castView(view, R.id.relative_service_send_bar, "field 'relativeServiceSendBar'");
        view = finder.findRequiredView(source, R.id.tv_no_service, "field 'tvNoService'");
        target.tvNoService = finder.castView(view, R.id.tv_no_service, "field 'tvNoService'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, which drops the activity's references to the view
        // tree; anything that reads these fields after this point gets null.
        target.txtCenterTitle = null;
        target.llRightMoreImage = null;
        target.pullRefreshList = null;
        target.imgServiceReplyAvatar = null;
        target.tvServiceReplyName = null;
        target.lyServiceInfoBar = null;
        target.edtServiceContent = null;
        target.tvServiceReply = null;
        target.relativeServiceSendBar = null;
        target.tvNoService = null;
    }
}
