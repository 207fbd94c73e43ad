/*
 * Binds SignDialog's four view fields to views found by id in the source, and unbind sets them
 * back to null. findRequiredView fails when an id is missing, and castView converts the view to
 * the field's TextView type.
 */
package com.dallelin.pay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SignDialog$$ViewBinder<T extends com.dallelin.pay.view.SignDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_lucency_bg, "field 'viewLucencyBg'");
        target.viewLucencyBg = view;
        view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
        target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind() set, so the dialog no longer holds its views.
        target.viewLucencyBg = null;
        target.tvDays = null;
        target.tvContent = null;
        target.tvOk = null;
    }
}
