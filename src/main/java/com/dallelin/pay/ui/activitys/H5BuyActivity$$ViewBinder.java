/*
 * Butter Knife binder for H5BuyActivity. bind looks up each of the screen's views by resource id
 * inside source and stores it in the matching activity field. unbind clears those fields again.
 * The fields must stay non-private in H5BuyActivity because this class, in the same package,
 * assigns them directly.
 */
package com.dallelin.pay.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.QSWebView;

public class H5BuyActivity$$ViewBinder<T extends H5BuyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail with an error carrying the quoted field description. castView then casts to the field's
     * declared type, so an id that points at a view of another class fails the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view takes two steps: findRequiredView returns it as a plain View, and castView
        // narrows it to the field's type, here a TextView.
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        view = finder.findRequiredView(source, R.id.webView, "field 'QSWebView'");
        // The field is named like its class, so it is reached through target, not the bare name,
        // to set the activity's own QSWebView field.
        target.QSWebView = finder.castView(view, R.id.webView, "field 'QSWebView'");
        view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus'");
        target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'");
        view = finder.findRequiredView(source, R.id.iv_decrease, "field 'mIvDecrease'");
        target.mIvDecrease = finder.castView(view, R.id.iv_decrease, "field 'mIvDecrease'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.iv_increase, "field 'mIvIncrease'");
        target.mIvIncrease = finder.castView(view, R.id.iv_increase, "field 'mIvIncrease'");
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
        target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
        view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTvUnitPrice'");
        target.mTvUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'mTvUnitPrice'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'");
        target.rlBuy = finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
    }

    /**
     * Nulls the bound references so the views can be collected after unbinding; the QSWebView line
     * likewise goes through the target.
     */
    @Override public void unbind(T target) {
        target.mTxtCenterTitle = null;
        target.QSWebView = null;
        target.mTvFocus = null;
        target.mIvDecrease = null;
        target.mTvNumber = null;
        target.mIvIncrease = null;
        target.mBtnBuy = null;
        target.mTvUnitPrice = null;
        target.rlBottom = null;
        target.rlBuy = null;
    }
}
