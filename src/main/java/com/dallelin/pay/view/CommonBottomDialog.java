/*
 * Builds a dialog that slides up from the bottom with up to three action rows, an alternative
 * single report row, and a cancel row, shown as soon as it is constructed. The constructor runs
 * init, which looks up the views and makes both the cancel row and the dimmed background close the
 * dialog. It then calls show, so onStart fades in the background and slides the panel up. Callers
 * pick a layout with setSecondBtnUnvisible, setFistBtnBg or setTxtReport and attach texts and
 * listeners. dismiss plays the exit animations and, when the fade ends, may post whatMsg to a
 * Handler before the real dismissal.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 通用的从底部弹出的对话框
 */
public class CommonBottomDialog extends Dialog {

    private Handler mHandler;
    /**
     * The separators viewBtnLine and viewBtnLine2 are not kept in fields; they are looked up by id
     * each time they are hidden.
     */
    private TextView txtEditCancel, txtFisrtBtn, txtSecondBtn, txtThirdBtn,
            txtReport;

    private View viewBg;
    private int whatMsg;
    private Context mContext;
    private RelativeLayout rlDialogBg;

    public CommonBottomDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
        show();
    }

    public CommonBottomDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        init();
        show();
    }

    private void init() {
        // requestWindowFeature must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_dialog_view);
        txtFisrtBtn = (TextView) findViewById(R.id.txtFisrtBtn);
        txtSecondBtn = (TextView) findViewById(R.id.txtSecondBtn);
        txtThirdBtn = (TextView) findViewById(R.id.txtThirdBtn);
        txtReport = (TextView) findViewById(R.id.txtReport);
        viewBg = (View) findViewById(R.id.viewBg);
        rlDialogBg = (RelativeLayout) findViewById(R.id.rlDialogBg);
        txtEditCancel = (TextView) findViewById(R.id.txtEditCancel);
        // Cancel goes through the animated dismiss, so it also posts any message stored earlier by
        // dismissDialog.
        txtEditCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping the dimmed area outside the panel closes the dialog the same animated way.
        viewBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 当有两个按钮时，设置第二个按钮view和分割线为不可见
     */
    public void setSecondBtnUnvisible() {
        // Hides the second row and viewBtnLine; viewBtnLine2 is left as it is.
        txtSecondBtn.setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine).setVisibility(View.GONE);

    }

    /**
     * 只显示txtReport，其它view不可见
     */
    public void setTxtReport() {

        // Hides all three action rows and both separators, leaving only the report row and the
        // cancel row.
        txtFisrtBtn.setVisibility(View.GONE);
        txtSecondBtn.setVisibility(View.GONE);
        txtThirdBtn.setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine).setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine2).setVisibility(View.GONE);
        txtReport.setVisibility(View.VISIBLE);

    }

    /**
     * 只显示txtReport，其它view不可见
     */
    public void setTxtReport(String content) {

        // Makes the same visibility changes as setTxtReport(), then also sets the report row's
        // text.
        txtFisrtBtn.setVisibility(View.GONE);
        txtSecondBtn.setVisibility(View.GONE);
        txtThirdBtn.setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine).setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine2).setVisibility(View.GONE);
        txtReport.setVisibility(View.VISIBLE);
        txtReport.setText(content);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both entry animations run on every show, not only the first.
        Animation fadein = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        viewBg.startAnimation(fadein);
        Animation slidein = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up);
        rlDialogBg.startAnimation(slidein);
    }

    /**
     * 关闭对话框，当执行完动画后,在hanlder中发送whatMsg
     * whatMsg对应的类handleMessage中获取返回结果
     */
    public void dismissDialog(int whatMsg, Handler mHandler) {
        // The parameter order here is whatMsg first, then the Handler. Example: dismissDialog(7,
        // handler) delivers a Message with what == 7 after the fade ends; whatMsg 0 or a null
        // handler sends nothing.
        this.mHandler = mHandler;
        this.whatMsg = whatMsg;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Only the fade on viewBg carries the listener, so the real dismissal waits for that
        // animation alone.
        Animation fadeout = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        fadeout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides both views before the window is removed, so they are not drawn again
                // un-animated.
                viewBg.setVisibility(View.INVISIBLE);
                rlDialogBg.setVisibility(View.INVISIBLE);
                if (mHandler != null && whatMsg != 0) {
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                // Calls Dialog.dismiss directly, since this.dismiss would start the exit animation
                // again.
                CommonBottomDialog.super.dismiss();
            }

        });
        viewBg.startAnimation(fadeout);
        Animation slidein = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);
        rlDialogBg.startAnimation(slidein);
    }

    /**
     * 当仅仅只有一个按钮的时候，设置背景
     */
    public void setFistBtnBg() {
        // Gives the only remaining row a different background drawable and hides the other two
        // rows and both separators. Its text and listener still come from setFirstButton.
        txtFisrtBtn.setBackgroundResource(R.drawable.selector_shape_rectangle_corner_bg);
        findViewById(R.id.viewBtnLine2).setVisibility(View.GONE);
        findViewById(R.id.viewBtnLine).setVisibility(View.GONE);
        txtSecondBtn.setVisibility(View.GONE);
        txtThirdBtn.setVisibility(View.GONE);
    }

    /**
     * 设置dialog的按钮layout的高度,单位px
     */
    public void setBtnViewHeight(int height) {
        // The cast to RelativeLayout.LayoutParams means llDialogView must sit directly in a
        // RelativeLayout, or a ClassCastException is thrown. The height is in pixels, so callers
        // convert from dp; for example, 48dp is 144px at density 3.0.
        View view = (LinearLayout) findViewById(R.id.llDialogView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Each row setter replaces the row's text and its one click listener. Rows do not close the
     * dialog on their own, so listeners call dismiss or dismissDialog themselves.
     */
    public void setFirstButton(int btnTextStrId, android.view.View.OnClickListener onClickListener) {
        txtFisrtBtn.setText(btnTextStrId);
        txtFisrtBtn.setOnClickListener(onClickListener);

    }

    public void setFirstButton(String selectText, android.view.View.OnClickListener onClickListener) {
        txtFisrtBtn.setText(selectText);
        txtFisrtBtn.setOnClickListener(onClickListener);
    }

    public void setSecondButton(int btnTextStrId, android.view.View.OnClickListener onClickListener) {
        txtSecondBtn.setText(btnTextStrId);
        txtSecondBtn.setOnClickListener(onClickListener);

    }

    public void setSecondButton(String selectText, android.view.View.OnClickListener onClickListener) {
        txtSecondBtn.setText(selectText);
        txtSecondBtn.setOnClickListener(onClickListener);
    }

    public void setThirdButton(int btnTextStrId, android.view.View.OnClickListener onClickListener) {
        txtThirdBtn.setText(btnTextStrId);
        txtThirdBtn.setOnClickListener(onClickListener);
    }

    public void setThirdButton(String selectText, android.view.View.OnClickListener onClickListener) {
        txtThirdBtn.setText(selectText);
        txtThirdBtn.setOnClickListener(onClickListener);
    }

    /**
     * Only sets the listener; setTxtReport is what makes this row visible and can set its text.
     */
    public void setReportButton(android.view.View.OnClickListener onClickListener) {
        txtReport.setOnClickListener(onClickListener);
    }

}
