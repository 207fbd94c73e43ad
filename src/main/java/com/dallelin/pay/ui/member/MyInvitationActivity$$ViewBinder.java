/*
 * Binds the views of MyInvitationActivity's layout into its fields and wires its five share images
 * to the activity's onClick. bind must run once the layout exists in source, because each lookup
 * is required: ButterKnife throws when an id is missing or the view has the wrong type, and the
 * message uses the field description passed in. unbind releases the field references afterwards.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyListView;

/**
 * Implements ButterKnife.ViewBinder for any subclass of the activity, so subclasses reuse these
 * same bindings.
 */
public class MyInvitationActivity$$ViewBinder<T extends MyInvitationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source and fails with the quoted description if it
        // is absent, and castView checks the type against the field before the cast.
        target.txtCenterTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
        target.imgInvitationCodeBg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_invitation_code_bg, "field 'imgInvitationCodeBg'"), R.id.img_invitation_code_bg, "field 'imgInvitationCodeBg'");
        target.tvInvitationCode = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_invitation_code, "field 'tvInvitationCode'"), R.id.tv_invitation_code, "field 'tvInvitationCode'");
        target.lyInvitationCode = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ly_invitation_code, "field 'lyInvitationCode'"), R.id.ly_invitation_code, "field 'lyInvitationCode'");
        target.tvPartner = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_partner, "field 'tvPartner'"), R.id.tv_partner, "field 'tvPartner'");
        target.tvInvitationContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_invitation_content, "field 'tvInvitationContent'"), R.id.tv_invitation_content, "field 'tvInvitationContent'");
        target.textView17 = (TextView) finder.castView(finder.findRequiredView(source, R.id.textView17, "field 'textView17'"), R.id.textView17, "field 'textView17'");
        // One local is reused for all five clickable views, because each needs the view both for
        // its field and for its listener.
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.img_share_friends, "field 'imgShareFriends' and method 'onClick'");
        target.imgShareFriends = (ImageView) finder.castView(view, R.id.img_share_friends, "field 'imgShareFriends'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, then hands the view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same target.onClick, which tells them apart by the
                // view id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share_wechat, "field 'imgShareWechat' and method 'onClick'");
        target.imgShareWechat = (ImageView) finder.castView(view, R.id.img_share_wechat, "field 'imgShareWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share_qzone, "field 'imgShareQzone' and method 'onClick'");
        target.imgShareQzone = (ImageView) finder.castView(view, R.id.img_share_qzone, "field 'imgShareQzone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share_qq, "field 'imgShareQq' and method 'onClick'");
        target.imgShareQq = (ImageView) finder.castView(view, R.id.img_share_qq, "field 'imgShareQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share_weibo, "field 'imgShareWeibo' and method 'onClick'");
        target.imgShareWeibo = (ImageView) finder.castView(view, R.id.img_share_weibo, "field 'imgShareWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textView18 = (TextView) finder.castView(finder.findRequiredView(source, R.id.textView18, "field 'textView18'"), R.id.textView18, "field 'textView18'");
        target.lvInvitationRecord = (MyListView) finder.castView(finder.findRequiredView(source, R.id.lv_invitation_record, "field 'lvInvitationRecord'"), R.id.lv_invitation_record, "field 'lvInvitationRecord'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the click listeners stay attached to their views, so
        // unbind should come after the views are no longer in use.
        target.txtCenterTitle = null;
        target.imgInvitationCodeBg = null;
        target.tvInvitationCode = null;
        target.lyInvitationCode = null;
        target.tvPartner = null;
        target.tvInvitationContent = null;
        target.textView17 = null;
        target.imgShareFriends = null;
        target.imgShareWechat = null;
        target.imgShareQzone = null;
        target.imgShareQq = null;
        target.imgShareWeibo = null;
        target.textView18 = null;
        target.lvInvitationRecord = null;
    }
}
