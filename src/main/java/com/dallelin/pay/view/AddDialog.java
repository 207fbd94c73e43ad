/*
 * Shows a bottom panel with add-service and add-package buttons, a close area and an underlined
 * agreement link over a tappable background, and animates it in and out. Each constructor inflates
 * the layout and binds the views through init, and onStart fades the background in and slides the
 * panel up. dismiss plays the reverse animations. Only when the fade-out ends does it hide the
 * views, post an optional message to the handler stored by dismissDialog, unbind and close the
 * window. Callers attach their own click handling through the four setter methods.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddDialog extends Dialog  {
    @Bind(R.id.dialogBg)
    View dialogBg;

    @Bind(R.id.ll_close_dialog)
    LinearLayout llCloseDialog;

    @Bind(R.id.btn_add_service)
    Button btnAddService;

    @Bind(R.id.btn_add_package)
    Button btnAddPackage;

    @Bind(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Message code sent on dismissal; 0 means no message is sent.
     */
    int whatMsg;

    Handler mHandler;

    //是否可以点击背景关闭对话框
    boolean cancelable = true;

    private Context context;

    /**
     * Records the flag that the background tap handler in init reads; the base method is not
     * called.
     */
    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
    }

    public AddDialog(Context context) {
        // This constructor applies R.style.dialog as the theme.
        super(context, R.style.dialog); // 风格
        this.context = context;
        init();
    }

    public AddDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;
        init();
    }

    /**
     * flag sets both the base Dialog's cancel behaviour and whether a background tap dismisses.
     */
    public AddDialog(Context context, boolean flag,DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
        this.cancelable = flag;
        init();
    }

    /**
     * The no-title feature must be requested before setContentView, and the views exist only after
     * setContentView, so binding and listener setup follow it.
     */
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add);
        ButterKnife.bind(this);
        // setFlags replaces all of the paint's flags with the underline flag, so anti-aliasing is
        // switched back on in the next line.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelable)
                dismiss();  // 点击空白消失
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so a reopened dialog animates in again.
        dialogBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }
    /**
     * For example, dismissDialog(handler, 3) sends a message with what 3 to handler once the
     * fade-out finishes; what 0 sends nothing.
     */
    public void dismissDialog(Handler handler,int what){
        this.mHandler = handler;
        this.whatMsg = what;
        dismiss();
    }
    @Override
    public void dismiss(){
        // After the unbind below the views are null and the window is already gone.
        if (dialogBg == null) {
            return;
        }
        // The window stays open until this fade-out ends; the panel slide-out runs alongside it
        // without a listener, so the fade-out decides the timing.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override

            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.INVISIBLE);
                dialogBg.setVisibility(View.INVISIBLE);
                // Needs both a handler and a nonzero code; a later plain dismiss reuses the pair
                // stored by dismissDialog.
                if(mHandler!=null&&whatMsg!=0){
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                ButterKnife.unbind(this);
                // Calls the base dismiss directly, because calling dismiss here would start the
                // exit animation again.
                AddDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        dialogBg.startAnimation(animation);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
    }

    @Override

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    /**
     * Each setter replaces any listener already on its view; nothing here dismisses the dialog on
     * these taps, so the listener must do that if needed.
     */
    public void  setAddServiceListener(View.OnClickListener listener){
        btnAddService.setOnClickListener(listener);
    }
    public void  setAddPackageListener(View.OnClickListener listener){
        btnAddPackage.setOnClickListener(listener);
    }
    public void  setCloseImageListener(View.OnClickListener listener){
        llCloseDialog.setOnClickListener(listener);
    }
    public void  setTvAgreement(View.OnClickListener listener){
        tvAgreement.setOnClickListener(listener);
    }
}
