/*
 * Butter Knife binder for UserAgreementActivity: bind finds the title TextView and the agreement
 * QSWebView by id and assigns them to the activity's package-visible fields. Binding fails if
 * either id is missing or holds another view type; unbind sets both fields back to null.
 */
package com.dallelin.pay.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.QSWebView;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        view = finder.findRequiredView(source, R.id.web_agreement, "field 'mWebAgreement'");
        target.mWebAgreement = finder.castView(view, R.id.web_agreement, "field 'mWebAgreement'");
    }

    @Override public void unbind(T target) {
        target.mTxtCenterTitle = null;
        target.mWebAgreement = null;
    }
}
