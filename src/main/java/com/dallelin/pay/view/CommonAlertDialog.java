/*
 * Builds a full-screen confirmation dialog with a message and up to two buttons, and shows it as
 * soon as it is constructed. Each constructor inflates the layout in init and then calls show, so
 * onStart fades in the background and slides up the bottom panel. Callers then set texts and
 * listeners on views that are already visible. dismiss is replaced by an exit animation; when it
 * ends, the views are hidden, whatMsg may be posted to a stored Handler, and only then is the
 * Dialog really dismissed.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 通用的对话框
 */
public class CommonAlertDialog extends Dialog {

    /**
     * Read only by onKeyDown to decide whether back closes the dialog; it defaults to true.
     */
    private boolean cancelable = true;

    private View dialogBg;

    private RelativeLayout bottomLayout;

    private TextView tvContent;

    private Button btnLeft;

    private Button btnRight;

    /**
     * Handler and message code are stored by dismissDialog and read when the exit animation ends;
     * a whatMsg of 0 means no message is sent. They are never reset, so a later plain dismiss() on
     * the same instance posts the same message again.
     */
    private Handler mHandler;

    private int whatMsg;

    private Context context;

    private boolean filterBackAble = false;// 过滤返回键。默认不能过滤返回键

    public CommonAlertDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // init must run before show, because onStart animates dialogBg and bottomLayout, which
        // init looks up.
        init();
        show();

    }

    public CommonAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
        show();
    }

    public CommonAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        // The flag is also passed to the superclass, but back-key handling here reads only this
        // copy.
        this.cancelable = cancelable;
        init();
        show();
    }

    /**
     * 当点击物理键返回按键时，true is filterBackAble,false is not
     */
    public void setFilterBackAble(boolean filterBackAble) {
        this.filterBackAble = filterBackAble;
    }


    private void init() {
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        dialogBg = findViewById(R.id.dialogBg);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);

        tvContent = (TextView) findViewById(R.id.tvContent);

        btnLeft = (Button) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);

        // 拦截背景点击，点击背景不做任何处理
        findViewById(R.id.dialogBg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog stores its own context to load animations. Both animations run on every show,
        // not only the first.
        Animation fadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        dialogBg.startAnimation(fadein);
        Animation slidein = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        bottomLayout.startAnimation(slidein);
    }

    /**
     * 关闭对话框，当执行完动画后,在hanlder中发送whatMsg
     * whatMsg对应的类handleMessage中获取返回结果
     */
    public void dismissDialog(Handler mHandler, int whatMsg) {
        // Example: dismissDialog(handler, 5) stores both values and plays the exit animation. When
        // that ends, handler receives a Message with what == 5 before the window is removed.
        // Passing 0 or a null handler skips the message.
        this.mHandler = mHandler;
        this.whatMsg = whatMsg;
        dismiss();
    }

    @Override
    public void dismiss() {
        // The real dismissal is tied to the end of the fade on dialogBg alone; the slide on
        // bottomLayout has no listener.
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
                // Hiding both views keeps them from being drawn again in their un-animated state
                // before the window goes away.
                bottomLayout.setVisibility(View.INVISIBLE);
                dialogBg.setVisibility(View.INVISIBLE);
                if (mHandler != null && whatMsg != 0) {
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                // Calls Dialog.dismiss directly, because calling this.dismiss would start the exit
                // animation again.
                CommonAlertDialog.super.dismiss();
            }

        });
        dialogBg.startAnimation(fadeout);
        Animation slidein = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        bottomLayout.startAnimation(slidein);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setLeftButton(String btnText, android.view.View.OnClickListener onClickListener) {
        btnLeft.setText(btnText);
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setRightButton(String btnText, android.view.View.OnClickListener onClickListener) {
        btnRight.setText(btnText);
        btnRight.setOnClickListener(onClickListener);
    }

    public void setContent(int contentStrId) {
        tvContent.setText(contentStrId);
    }

    public void setLeftButton(int btnTextStrId, android.view.View.OnClickListener onClickListener) {
        btnLeft.setText(btnTextStrId);
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setRightButton(int btnTextStrId, android.view.View.OnClickListener onClickListener) {
        btnRight.setText(btnTextStrId);
        btnRight.setOnClickListener(onClickListener);
    }

    /**
     * Only updates the field read by onKeyDown; it does not call Dialog.setCancelable.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the right button also gives up its space in the layout.
     */
    public void setRightButtonVisible(boolean enable) {
        btnRight.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键
        boolean rtnVal = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭当前的dialog
            if (cancelable) {
                dismiss();
            }
            // Back dismisses only when cancelable; filterBackAble only decides whether the key is reported as
            // consumed (false lets the event continue to other handlers).
            rtnVal = filterBackAble ? false : true;
        } else {
            // Keys other than back go to Dialog's default handling.
            rtnVal = super.onKeyDown(keyCode, event);
        }
        return rtnVal;
    }

}
