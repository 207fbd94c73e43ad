/*
 * Shows a release-result panel with one value text and a confirm button. showDialog makes the
 * dialog non-cancelable, and initView gives the background an empty listener, so neither the back
 * key nor a background tap closes it. It closes only when code calls dismiss or dismissDialog.
 * Opening and closing are animated in onStart and dismiss, and closing is delayed until the
 * background fade-out ends.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

public class ReleaseSucceedDialog extends Dialog {
    private View bgView;
    private LinearLayout container;
    private TextView valueText;
    private Button confirmBtn;

    private Context context;
    /**
     * Set only by dismissDialog and kept afterwards, so a later dismiss() on this instance repeats
     * the message.
     */
    private Handler handler;
    private int dismissWhat;

    public static ReleaseSucceedDialog showDialog(Context context, String releaseValue) {
        ReleaseSucceedDialog dialog = new ReleaseSucceedDialog(context);
        // With both flags false, the back key and outside touches leave the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setViewData(releaseValue);
        dialog.show();
        return dialog;
    }

    public ReleaseSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public ReleaseSucceedDialog(Context context) {
        this(context, R.style.dialog);
    }

    private void initView() {
        requestWindowFeature(1);
        setContentView(R.layout.dialog_release_succeed);
        
        bgView = (View) findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) findViewById(R.id.rl_container);
        valueText = (TextView) findViewById(R.id.tv_value);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        
        // Background taps are consumed without closing anything.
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
    
    public void setViewData(String releaseValue) {
        // The text is shown as given. TextView treats a null value as empty text.
        valueText.setText(releaseValue);
    }
    
    public void setBtnConfirm(View.OnClickListener listener) {
        // A null listener is ignored, leaving the current one.
        if (listener != null) {
            confirmBtn.setOnClickListener(listener);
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
     * @param dismissWhat 消息id
     * @param handler 接收消息handler
     */
    public void dismissDialog(int dismissWhat, Handler handler) {
        // Stored first so the animation-end callback can post the message. A dismissWhat of 0
        // sends nothing.
        this.handler = handler;
        this.dismissWhat = dismissWhat;
        dismiss();
    }

    /**
     * Closing waits for the background fade-out. Both views are hidden first so they do not
     * reappear in their normal state before the window is removed.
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
                // Only a supplied handler together with a nonzero id produces a message.
                if (handler != null && dismissWhat != 0) {
                    Message msg = new Message();
                    msg.what = dismissWhat;
                    handler.sendMessage(msg);
                }
                // This calls Dialog's dismiss, because the override would restart the exit
                // animation.
                ReleaseSucceedDialog.super.dismiss();
            }
        });
        bgView.startAnimation(bgAnimat);
        Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        this.container.startAnimation(container);
    }
}
