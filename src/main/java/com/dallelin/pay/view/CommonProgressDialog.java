/*
 * Shows a full-screen progress dialog with a single line of text, displayed as soon as it is
 * constructed. Each constructor runs init and then the overridden show, which writes the stored
 * title into tvContent after the window appears, while onStart fades in the background. Taps on
 * the background dismiss the dialog only while the cancelable field is true. dismiss fades out,
 * optionally posts whatMsg to a Handler, and then removes the window.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 通用的progress对话框
 */
public class CommonProgressDialog extends Dialog {

    /**
     * Read by the background click listener; the back key follows Dialog's own cancelable flag,
     * which setCancelable also updates.
     */
    private boolean cancelable = false;// 对话框点击背景是否可取消，默认不可取消

    private View dialogBg;

    private TextView tvContent;

    private Handler mHandler;

    private int whatMsg;

    private Context context;

    /**
     * Set only by the title constructor; the other constructors leave it null, so show() leaves
     * the text empty.
     */
    private String title;

    public CommonProgressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        init();
        show();

    }

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
        show();
    }

    public CommonProgressDialog(Context context, String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        init();
        show();
    }

    public CommonProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        init();
        show();
    }

    @Override
    public void show() {
        // This runs on every show, so calling show() again replaces any text from setContent with
        // title.
        super.show();
        tvContent.setText(title);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        dialogBg = findViewById(R.id.dialogBg);
        tvContent = (TextView) findViewById(R.id.tvContent);

        findViewById(R.id.dialogBg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a later setCancelable takes effect
                // immediately.
                if (cancelable)
                    dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Animation fadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        dialogBg.startAnimation(fadein);
    }

    /**
     * 关闭对话框，当执行完动画后,在hanlder中发送whatMsg
     * whatMsg对应的类handleMessage中获取返回结果
     */
    public void dismissDialog(Handler mHandler, int whatMsg) {
        // Example: dismissDialog(handler, 2) fades out the background, and handler receives a
        // Message with what == 2 before the window is removed; 0 or a null handler sends nothing.
        this.mHandler = mHandler;
        this.whatMsg = whatMsg;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Only the background fades here, and the real dismissal waits for that animation to end.
        Animation fadeout = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogBg.setVisibility(View.INVISIBLE);
                if (mHandler != null && whatMsg != 0) {
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                // Calls Dialog.dismiss directly, because this.dismiss would start the fade again.
                CommonProgressDialog.super.dismiss();
            }

        });
        dialogBg.startAnimation(fadeout);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setContent(int contentStrId) {
        tvContent.setText(contentStrId);
    }

    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

}
