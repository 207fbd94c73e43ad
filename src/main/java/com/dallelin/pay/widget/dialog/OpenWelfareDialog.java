/*
 * Shows a welfare-opening panel that compares a required amount with the amount the user can draw
 * on. Both showDialog overloads fill in the texts through the matching setViewData before show().
 * The three-argument form also loads a cover image when its URL passes isValidUrl. The caller
 * handles the open button through setBtnOpenListener. onStart animates the views in, and dismiss
 * waits for the background fade-out before closing, optionally posting a message to a handler
 * given to dismissDialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 开启福利对话框
 */
public class OpenWelfareDialog extends Dialog {
    private View bgView;
    private LinearLayout container;
    private ImageView coverImg;
    private TextView wealthValue;
    private TextView surplusWealthText;
    private Button openBtn;

    private Context context;
    /**
     * Filled in only by dismissDialog and kept afterwards, so any later dismiss() on this instance
     * repeats the message.
     */
    private Handler handler;
    private int dismissWhat;

    public static OpenWelfareDialog showDialog(Context context, double wealthValue, double drawableWealthValue) {
        OpenWelfareDialog dialog = new OpenWelfareDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setViewData(wealthValue, drawableWealthValue);
        dialog.show();
        return dialog;
    }

    public static OpenWelfareDialog showDialog(Context context, double wealthValue, double drawableWealthValue, String imgUrl) {
        OpenWelfareDialog dialog = new OpenWelfareDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setViewData(wealthValue, drawableWealthValue, imgUrl);
        dialog.show();
        return dialog;
    }

    public OpenWelfareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public OpenWelfareDialog(Context context) {
        this(context, R.style.dialog);
    }

    private void initView() {
        requestWindowFeature(1);
        setContentView(R.layout.dialog_open_welfare);

        bgView = (View) findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) findViewById(R.id.rl_container);
        coverImg = (ImageView) findViewById(R.id.img_cover);
        wealthValue = (TextView) findViewById(R.id.tv_wealth_value);
        surplusWealthText = (TextView) findViewById(R.id.tv_surplus_wealth);
        openBtn = (Button) findViewById(R.id.btn_open);

        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the panel consume its own taps, so they do not reach the views
        // beneath.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 设置可变数据
     */
    public void setViewData(double wealth, double drawableWealth) {
        // Both amounts are cast to int, which drops the fraction toward zero. For example, wealth
        // 100 and drawableWealth 30.5 show "100" and a shortfall of (int) 69.5 = 69.
        this.wealthValue.setText(String.valueOf((int) wealth));
        // When the drawable amount falls short, the text gives the gap. Otherwise it gives the
        // amount owned, and equal amounts take that second branch.
        if (drawableWealth < wealth) {
            this.surplusWealthText.setText("还差" + (int) (wealth - drawableWealth) + "靠谱券开启福利");
        } else {
            this.surplusWealthText.setText("您拥有" + (int) drawableWealth + "靠谱券");
        }
    }

    /**
     * 设置可变数据
     * 
     * @param imgUrl
     *            图片地址
     */
    public void setViewData(double wealth, double drawableWealth, String imgUrl) {
        // This uses the same text logic as the two-argument overload and only adds the image step.
        this.wealthValue.setText(String.valueOf((int) wealth));
        if (drawableWealth < wealth) {
            this.surplusWealthText.setText("还差" + (int) (wealth - drawableWealth) + "靠谱券开启福利");
        } else {
            this.surplusWealthText.setText("您拥有" + (int) drawableWealth + "靠谱券");
        }
        // With an invalid URL, the cover keeps whatever image the layout gives it.
        if (isValidUrl(imgUrl)) {
            // The bg_dialog_get_welfare drawable is passed to ImageLoaderHelper together with the
            // URL.
            ImageLoaderHelper.displayImage(R.drawable.bg_dialog_get_welfare, coverImg, imgUrl);
        }
    }

    protected boolean isValidUrl(String url) {
        // Rejects null, the empty string and the literal text "null". Any other string, including
        // whitespace, counts as valid.
        if (url != null && !url.equals("") && !url.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * 设置开启按钮监听
     */
    public void setBtnOpenListener(View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays.
        if (listener != null) {
            openBtn.setOnClickListener(listener);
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
        // Stored before dismiss() so the animation-end callback can send the message. Callers must
        // use a nonzero id, because 0 means no message.
        this.handler = handler;
        this.dismissWhat = dismissWhat;
        dismiss();
    }

    /**
     * Closing waits for the background fade-out. The views are set invisible first so they do not
     * snap back into view before the window goes.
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
                if (handler != null && dismissWhat != 0) {
                    Message msg = new Message();
                    msg.what = dismissWhat;
                    handler.sendMessage(msg);
                }
                // This calls Dialog's dismiss directly, because calling the override again would
                // replay the exit animation.
                OpenWelfareDialog.super.dismiss();
            }
        });
        bgView.startAnimation(bgAnimat);
        Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        this.container.startAnimation(container);
    }

}
