/*
 * Copies the twelve views of WithdrawRecordActivity's layout into the activity's fields, and
 * clears them again. bind finds each view by resource id inside source through the finder and
 * casts it to the field's type. unbind sets every one of those same fields back to null. The field
 * list therefore has to stay in step across both methods and with the activity's @Bind
 * annotations.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

/**
 * Generic on T so any subclass of WithdrawRecordActivity is bound by the same code. The fields are
 * assigned directly, so they must be at least package-visible, as the activity's fields are.
 */
public class WithdrawRecordActivity$$ViewBinder<T extends WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is not found in
		// source, so every view below must exist in the layout. castView then converts the view to
		// the field's declared type.
		view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
		target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
		view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
		target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
		view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
		target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
		view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
		target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
		view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
		target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
		view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
		target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
		view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
		target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
		view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
		target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
		view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
		target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
		view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
		target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
		view = finder.findRequiredView(source, R.id.withdraw_ok, "field 'withdrawOk'");
		target.withdrawOk = finder.castView(view, R.id.withdraw_ok, "field 'withdrawOk'");
		view = finder.findRequiredView(source, R.id.ly_withdraw_ok, "field 'lyWithdrawOk'");
		target.lyWithdrawOk = finder.castView(view, R.id.ly_withdraw_ok, "field 'lyWithdrawOk'");
	}

	@Override
	public void unbind(final T target) {
		// After this, any use of these fields by the activity meets null until bind runs again.
		target.txtCenterTitle = null;
		target.imgAvatar = null;
		target.tvNickname = null;
		target.tvSum = null;
		target.tvWeek = null;
		target.tvMonth = null;
		target.tvYear = null;
		target.pullRefreshList = null;
		target.tvNoNews = null;
		target.lyNoNews = null;
		target.withdrawOk = null;
		target.lyWithdrawOk = null;
	}
}
