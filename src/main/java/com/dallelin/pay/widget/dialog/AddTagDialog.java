/*
 * Builds a title-less dialog with a text field, a cancel button and an add button, and shows it as
 * soon as it is constructed. When it starts, the mask fades in and the content slides up. The
 * overridden dismiss plays the exit animations first and only closes the window when the mask's
 * fade-out ends. If dismissDialog supplied a handler and a nonzero code, that message is sent just
 * before the window closes. Callers attach the add action with setAddTag and read the trimmed
 * input with getEdittextTag.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 添加标签对话框：构造时初始化View并显示，关闭时带有动画效果
 */
public class AddTagDialog extends Dialog {

    /**
     * 最外层的布局容器
     */
    private View lucencyBg;
    /**
     * 对话框具体内容的容器
     */
    private LinearLayout container;

    private EditText tagEdit;

    private Context context;
    private Handler handler;
    /**
     * Message code sent to handler after the exit animation; it stays 0 unless dismissDialog sets
     * it, and 0 means no message is sent.
     */
    private int dismissMessage;

    private TextView cancelView;
    private TextView addView;

    /**
     * show() runs last because showing calls onStart, which starts animations on views that
     * initView must already have looked up.
     */
    public AddTagDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.initView();
        this.show();
    }

    public AddTagDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        this.initView();
        this.show();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_add_tag);

        lucencyBg = this.findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) this.findViewById(R.id.rl_container);
        tagEdit = ((EditText) this.findViewById(R.id.et_tag));
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        addView = (TextView) findViewById(R.id.tv_add);

        // 蒙层
        lucencyBg.setOnClickListener(new View.OnClickListener() {
            // An empty listener makes the mask clickable, so a tap on it is consumed and does not
            // close the dialog.
            @Override
            public void onClick(View v) {
            }
        });

        // 容器
        container.setOnClickListener(new View.OnClickListener() {
            // Consumes taps on the content area so they do nothing.
            @Override
            public void onClick(View v) {
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so cancelling also animates out.
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 执行动画效果
         */
        lucencyBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        // Runs every time the dialog starts showing.
        container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    /**
     * 对话框消失之后执行的方法
     */
    public void dismissDialog(int dismissMsg, Handler handler) {
        // Stores the handler and code that onAnimationEnd reads. For example, dismissDialog(3, h)
        // makes h receive a message with what == 3 after the fade-out, while dismissDialog(0, h)
        // sends nothing.
        this.handler = handler;
        this.dismissMessage = dismissMsg;
        this.dismiss();
    }

    /**
     * 重写dismiss方法，完成动画效果
     */
    @Override
    public void dismiss() {
        // Only the mask's fade-out has a listener, so the real close waits for it while the
        // container's slide-out runs alongside.
        Animation dismissAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // 动画结束之后消失
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides both views once the fade ends, so they stay hidden until the window is
                // removed.
                lucencyBg.setVisibility(View.INVISIBLE);
                container.setVisibility(View.INVISIBLE);
                if (handler != null && dismissMessage != 0) {
                    Message message = new Message();
                    message.what = dismissMessage;
                    handler.sendMessage(message);
                }
                // Calls Dialog.dismiss directly, because this.dismiss() would start the exit
                // animation again.
                AddTagDialog.super.dismiss();
            }
        });
        lucencyBg.startAnimation(dismissAnimation);
        container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
    }

    public String getEdittextTag(){
        if (tagEdit != null){
            // Surrounding spaces are removed, so "  food " becomes "food".
            return tagEdit.getText().toString().trim();
        }else {
            return "";
        }
    }

    /**
     * The add button has no handler of its own. Whatever is passed here runs on tap and can read
     * getEdittextTag().
     */
    public void setAddTag(View.OnClickListener listener) {
        addView.setOnClickListener(listener);
    }

}
