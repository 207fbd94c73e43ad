/*
 * Shows a panel with an authentication button and an open-up button, whose listeners the caller
 * supplies. Tapping the background does nothing, so the dialog closes through the back key, a
 * dismiss() call or dismissDialog. onStart animates the views in. dismiss plays the exit
 * animations and closes only after the background fade-out, optionally posting a message to the
 * handler given to dismissDialog.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

public class ReleaseInsufficientDialog extends Dialog {
	private View bgView;
	private LinearLayout container;
	private TextView authenticationBtn;
	private TextView openUpBtn;

	private Context context;
	/**
	 * Set by dismissDialog and never reset, so a later dismiss() on this instance sends the
	 * message again.
	 */
	private Handler handler;
	private int dismissWhat;

	public static ReleaseInsufficientDialog showDialog(Context context) {
		ReleaseInsufficientDialog dialog = new ReleaseInsufficientDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	public ReleaseInsufficientDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
	}

	public ReleaseInsufficientDialog(Context context) {
		this(context, R.style.dialog);
	}

	private void initView() {
		requestWindowFeature(1);
		setContentView(R.layout.dialog_release_insufficient);

		bgView = (View) findViewById(R.id.v_lucency_bg);
		container = (LinearLayout) findViewById(R.id.rl_container);
		authenticationBtn = (TextView) findViewById(R.id.tv_authentication);
		openUpBtn = (TextView) findViewById(R.id.tv_open_up);

		// With this empty listener, background taps are swallowed instead of closing the dialog.
		bgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	/**
	 * 设置认证按钮监听
	 */
	public void setBtnAuthenticationListener(View.OnClickListener listener) {
		// A null listener is ignored, keeping the current one.
		if (listener != null) {
			authenticationBtn.setOnClickListener(listener);
		}
	}

	/**
	 * 设置开通按钮监听
	 */
	public void setBtnOpenUpListener(View.OnClickListener listener) {
		if (listener != null) {
			openUpBtn.setOnClickListener(listener);
		}
	}

	/**
	 * 显示动画
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Animation bgAnimat = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		bgView.startAnimation(bgAnimat);
		Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
		this.container.startAnimation(container);
	}

	/**
	 * 关闭并发消息给handler
	 * 
	 * @param dismissWhat
	 *            消息id
	 * @param handler
	 *            接收消息handler
	 */
	public void dismissDialog(int dismissWhat, Handler handler) {
		// Stored before dismiss() so the fade-out callback can read them. An id of 0 means no
		// message.
		this.handler = handler;
		this.dismissWhat = dismissWhat;
		dismiss();
	}

	/**
	 * The back key also ends here, because Dialog.cancel calls dismiss. The window closes only
	 * when the background fade-out finishes.
	 */
	@Override
	public void dismiss() {
		// 关闭动画
		Animation bgAnimat = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		bgAnimat.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bgView.setVisibility(View.INVISIBLE);
				container.setVisibility(View.INVISIBLE);
				// The message is posted only when both a handler and a nonzero id were supplied.
				if (handler != null && dismissWhat != 0) {
					Message msg = new Message();
					msg.what = dismissWhat;
					handler.sendMessage(msg);
				}
				// This calls Dialog's dismiss, because re-entering the override would start the
				// exit animation again.
				ReleaseInsufficientDialog.super.dismiss();
			}
		});
		bgView.startAnimation(bgAnimat);
		Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
		this.container.startAnimation(container);
	}

}
