/*
 * Binds the activity's view fields to views in its layout and clears them again. bind looks up
 * each id through the Finder against the given source, using findRequiredView, which throws if the
 * view is absent, and then casts the view to the field's declared type. unbind sets the same
 * seventeen fields back to null, so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.main;

import android.view.View;

import com.dallelin.pay.R;

/**
 * The bound T may be MainActivity or any subclass, since the binder only writes fields declared on
 * MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.dallelin.pay.ui.main.MainActivity>
		implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * The quoted string passed with each id names the target field and only describes it in the
	 * error raised by a failed lookup or cast. The local view is reused for every lookup.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_know, "field 'mTvKnow'");
		target.mTvKnow = finder.castView(view, R.id.tv_know, "field 'mTvKnow'");
		view = finder.findRequiredView(source, R.id.rl_hint, "field 'mRlHint'");
		target.mRlHint = finder.castView(view, R.id.rl_hint, "field 'mRlHint'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.ly_prompt, "field 'lyPrompt'");
		target.lyPrompt = finder.castView(view, R.id.ly_prompt, "field 'lyPrompt'");
		view = finder.findRequiredView(source, R.id.img_skip, "field 'imgSkip'");
		target.imgSkip = finder.castView(view, R.id.img_skip, "field 'imgSkip'");
		view = finder.findRequiredView(source, R.id.img_start_up, "field 'imgStartUp'");
		target.imgStartUp = finder.castView(view, R.id.img_start_up, "field 'imgStartUp'");
		view = finder.findRequiredView(source, R.id.ly_card, "field 'lyCard'");
		target.lyCard = finder.castView(view, R.id.ly_card, "field 'lyCard'");
		view = finder.findRequiredView(source, R.id.ly_help, "field 'lyHelp'");
		target.lyHelp = finder.castView(view, R.id.ly_help, "field 'lyHelp'");
		view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
		target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
		view = finder.findRequiredView(source, R.id.ly_bonus_tips, "field 'lyBonusTips'");
		target.lyBonusTips = finder.castView(view, R.id.ly_bonus_tips, "field 'lyBonusTips'");
		view = finder.findRequiredView(source, R.id.relative_container, "field 'relativeContainer'");
		target.relativeContainer = finder.castView(view, R.id.relative_container, "field 'relativeContainer'");
		view = finder.findRequiredView(source, R.id.btn_shouye, "field 'btnShouye'");
		target.btnShouye = finder.castView(view, R.id.btn_shouye, "field 'btnShouye'");
		view = finder.findRequiredView(source, R.id.btn_card, "field 'btnCard'");
		target.btnCard = finder.castView(view, R.id.btn_card, "field 'btnCard'");
		view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
		target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
		view = finder.findRequiredView(source, R.id.btn_my, "field 'btnMy'");
		target.btnMy = finder.castView(view, R.id.btn_my, "field 'btnMy'");
		view = finder.findRequiredView(source, R.id.image_release, "field 'imageRelease'");
		target.imageRelease = finder.castView(view, R.id.image_release, "field 'imageRelease'");
		// textMsgCount is declared as an ImageView, so castView must yield an ImageView here even
		// though the name suggests text.
		view = finder.findRequiredView(source, R.id.text_msg_count, "field 'textMsgCount'");
		target.textMsgCount = finder.castView(view, R.id.text_msg_count, "field 'textMsgCount'");
	}

	/**
	 * Clears exactly the seventeen fields that bind set. After this, any use of them in the
	 * activity finds null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mTvKnow = null;
		target.mRlHint = null;
		target.tvTime = null;
		target.lyPrompt = null;
		target.imgSkip = null;
		target.imgStartUp = null;
		target.lyCard = null;
		target.lyHelp = null;
		target.imgClose = null;
		target.lyBonusTips = null;
		target.relativeContainer = null;
		target.btnShouye = null;
		target.btnCard = null;
		target.btnMessage = null;
		target.btnMy = null;
		target.imageRelease = null;
		target.textMsgCount = null;
	}
}
