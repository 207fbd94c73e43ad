/*
 * Wires twelve views, found by resource id in a source, into the fields of a RegistActivity
 * target, and later clears them. bind looks up each view in turn, casts it to its field's type and
 * assigns it to the target. unbind sets the same twelve fields back to null. bind must run before
 * the target reads these fields, and unbind only once the views are no longer needed.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The type bound lets subclasses of RegistActivity bind through this class as well. Because the
 * fields are assigned directly, they must stay visible to this class, so they cannot be private.
 */
public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how source is searched, so source may be an activity or a view, depending
     * on which Finder is passed in.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the quoted field when the id is not found, so a
        // layout that lacks any of these ids stops binding at that view. castView then converts
        // the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
        target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist'");
        target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
        target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.et_got_code, "field 'etGotCode'");
        target.etGotCode = finder.castView(view, R.id.et_got_code, "field 'etGotCode'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
        target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
        view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode'");
        target.etInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'");
        view = finder.findRequiredView(source, R.id.ly_regist, "field 'lyRegist'");
        target.lyRegist = finder.castView(view, R.id.ly_regist, "field 'lyRegist'");
        view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
        target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    }

    /**
     * Clears exactly the fields that bind set, so the target keeps no view references; reading any
     * of them afterward gives null.
     */
    @Override public void unbind(T target) {
        target.txtCenterTitle = null;
        target.btnRegist = null;
        target.tvAgree = null;
        target.tvAgreement = null;
        target.etCode = null;
        target.etGotCode = null;
        target.etPwd = null;
        target.etName = null;
        target.tvIndustry = null;
        target.etInvitationCode = null;
        target.lyRegist = null;
        target.llBackView = null;
    }
}
