/*
 * Binds the views of a payment options dialog to its fields and wires its four payment icons to
 * the dialog's click handler. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target. unbind later clears every field it set. The
 * dialog's dismiss tests one of these fields for null to tell whether the views are still bound.
 */
package com.dallelin.pay.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

/**
 * Implements ButterKnife's ViewBinder contract for PaymentOptionsDialog and any subclass, so
 * ButterKnife.bind and ButterKnife.unbind on the dialog end up here.
 */
public class PaymentOptionsDialog$$ViewBinder<T extends PaymentOptionsDialog>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws with the given description if the id is absent from the inflated
		// layout, so a layout missing any of these ids fails at bind time, not later with a null
		// field.
		target.viewLucencyBg = finder.findRequiredView(source,
				R.id.v_lucency_bg, "field 'viewLucencyBg'");
		// castView also fails with the description when the found view cannot be cast to the
		// field's declared type.
		target.imgReturn = finder.castView(
				finder.findRequiredView(source, R.id.img_return, "field 'imgReturn'"),
				R.id.img_return, "field 'imgReturn'");
		target.tvNum = finder.castView(
				finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"),
				R.id.tv_num, "field 'tvNum'");
		// The same view is both stored in a field and given a click listener, so it is looked up
		// once and the description names both uses.
		View view = finder.findRequiredView(source, R.id.img_alipay,
				"field 'imgAlipay' and method 'onClick'");
		target.imgAlipay = finder.castView(view, R.id.img_alipay, "field 'imgAlipay'");
		// Clicks pass through ButterKnife's debouncing listener, which drops repeat clicks
		// arriving in quick succession, then go to the dialog's single onClick, which switches on
		// the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		target.lyAlipay = finder.castView(finder.findRequiredView(source,
				R.id.ly_alipay, "field 'lyAlipay'"), R.id.ly_alipay, "field 'lyAlipay'");
		View wechat = finder.findRequiredView(source, R.id.img_wechat,
				"field 'imgWechat' and method 'onClick'");
		target.imgWechat = finder.castView(wechat, R.id.img_wechat, "field 'imgWechat'");
		wechat.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		target.lyWechat = finder.castView(finder.findRequiredView(source,
				R.id.ly_wechat, "field 'lyWechat'"), R.id.ly_wechat, "field 'lyWechat'");
		target.tvBalance = finder.castView(finder.findRequiredView(source,
				R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
		View imgBalance = finder.findRequiredView(source, R.id.img_balance,
				"field 'imgBalance' and method 'onClick'");
		target.imgBalance = finder.castView(imgBalance, R.id.img_balance, "field 'imgBalance'");
		imgBalance.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		target.lyBalance = finder.castView(finder.findRequiredView(source,
				R.id.ly_balance, "field 'lyBalance'"), R.id.ly_balance, "field 'lyBalance'");
		target.tvOk = finder.castView(
				finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"),
				R.id.tv_ok, "field 'tvOk'");
		// The field name differs from the id it binds; the view with id rl_container must be a
		// LinearLayout for the cast to pass.
		target.linearContainer = finder.castView(finder.findRequiredView(source,
				R.id.rl_container, "field 'linearContainer'"), R.id.rl_container, "field 'linearContainer'");
		target.tvBalanceNo = finder.castView(finder.findRequiredView(source,
				R.id.tv_balance_no, "field 'tvBalanceNo'"), R.id.tv_balance_no, "field 'tvBalanceNo'");
		// The side views are stored as plain View with no cast, since the dialog only toggles
		// their visibility.
		target.sideBalance = finder.findRequiredView(source, R.id.side_balance,
				"field 'sideBalance'");
		target.tvVirBalance = finder.castView(finder.findRequiredView(source,
				R.id.tv_vir_balance, "field 'tvVirBalance'"), R.id.tv_vir_balance, "field 'tvVirBalance'");
		target.tvVirBalanceNo = finder.castView(finder.findRequiredView(source,
				R.id.tv_vir_balance_no, "field 'tvVirBalanceNo'"), R.id.tv_vir_balance_no, "field 'tvVirBalanceNo'");
		View imgVirBalance  = finder.findRequiredView(source, R.id.img_vir_balance,
				"field 'imgVirBalance' and method 'onClick'");
		target.imgVirBalance = finder.castView(imgVirBalance, R.id.img_vir_balance, "field 'imgVirBalance'");
		imgVirBalance.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		target.lyVirBalance = finder.castView(finder.findRequiredView(source,
				R.id.ly_vir_balance, "field 'lyVirBalance'"), R.id.ly_vir_balance, "field 'lyVirBalance'");
		target.sideVirBalance  = finder.findRequiredView(source, R.id.side_vir_balance,
				"field 'sideVirBalance'");
	}

	/**
	 * Nulls every field set in bind, in the same order; after this the dialog's dismiss sees
	 * viewLucencyBg as null and returns at once.
	 */
	@Override
	public void unbind(T target) {
		target.viewLucencyBg = null;
		target.imgReturn = null;
		target.tvNum = null;
		target.imgAlipay = null;
		target.lyAlipay = null;
		target.imgWechat = null;
		target.lyWechat = null;
		target.tvBalance = null;
		target.imgBalance = null;
		target.lyBalance = null;
		target.tvOk = null;
		target.linearContainer = null;
		target.tvBalanceNo = null;
		target.sideBalance = null;
		target.tvVirBalance = null;
		target.tvVirBalanceNo = null;
		target.imgVirBalance = null;
		target.lyVirBalance = null;
		target.sideVirBalance = null;
	}
}
