/*
 * Shows a points-gained panel. showDialog fills in the gained amount and the total through
 * setViewData, which also starts a rise-and-fade effect on the gained-amount row, and then shows
 * the dialog. Tapping the background runs the animated dismiss, and the caller supplies the
 * exchange-center button listener. Closing waits for the background fade-out and can then post a
 * message to a handler supplied through dismissDialog.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

public class IntegralGetDialog extends Dialog {
    private View bgView;
    private LinearLayout container;
    private LinearLayout addIntegralLayout;
    private TextView addIntegralText;
    private TextView getIntegralText;
    private TextView integralTotalText;
    private Button exchangeCenterBtn;

    private Context context;
    /**
     * Set only by dismissDialog and never cleared, so a later dismiss() on this instance sends the
     * same message.
     */
    private Handler handler;
    private int dismissWhat;

    public static IntegralGetDialog showDialog(Context context, String getIntegral, String integralTotal) {
        IntegralGetDialog dialog = new IntegralGetDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setViewData(getIntegral, integralTotal);
        dialog.show();
        return dialog;
    }

    public IntegralGetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public IntegralGetDialog(Context context) {
        this(context, R.style.dialog);
    }

    private void initView() {
        requestWindowFeature(1);
        setContentView(R.layout.dialog_get_integral);

        bgView = (View) findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) findViewById(R.id.rl_container);
        addIntegralLayout = (LinearLayout) findViewById(R.id.ll_add_integral);
        addIntegralText = (TextView) findViewById(R.id.tv_add_integral);
        getIntegralText = (TextView) findViewById(R.id.tv_get_integral);
        integralTotalText = (TextView) findViewById(R.id.tv_integral_total);
        exchangeCenterBtn = (Button) findViewById(R.id.btn_exchange_center);

        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the panel clickable, so taps inside it are consumed instead of
        // passing through.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 设置可变数据
     */
    public void setViewData(String getIntegral, String integralTotal) {
        // The same gained amount is written to two views: the animated row's text and
        // getIntegralText.
        addIntegralText.setText(getIntegral);
        getIntegralText.setText(getIntegral);
        integralTotalText.setText(integralTotal);
        // The row is made visible before the effect starts, because the effect only moves it and
        // fades it out.
        addIntegralLayout.setVisibility(View.VISIBLE);
        addIntegralLayout.startAnimation(createAnimation());
    }

    private AnimationSet createAnimation() {
        // Passing true makes both child animations share the set's interpolator. The duration and
        // offset apply to the whole effect, so it waits 300 ms and then runs for 800 ms.
        AnimationSet set = new AnimationSet(true);
        set.setDuration(800);// 动画播放时间
        set.setStartOffset(300);// 动画开始时间
        // These are absolute pixel deltas on the Y axis. The row moves from 50 px below its
        // laid-out position to 50 px above it, 100 px upward in total, while the alpha goes from
        // opaque to transparent.
        TranslateAnimation trAnim = new TranslateAnimation(0.0f, 0.0f, 50.0f, -50.0f);// 移动动画
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);// 渐变动画
        set.addAnimation(trAnim);
        set.addAnimation(alphaAnim);
        return set;
    }

    /**
     * A null listener is ignored, keeping any listener set earlier.
     */
    public void setBtnExchangeCenterListener(View.OnClickListener listener) {
        if (listener != null) {
            exchangeCenterBtn.setOnClickListener(listener);
        }
    }
    
    /**
     * 显示动画
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The background fades in and the panel slides up each time the dialog starts.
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
        // The handler and id are stored first so the fade-out callback can read them. An id of 0
        // suppresses the message.
        this.handler = handler;
        this.dismissWhat = dismissWhat;
        dismiss();
    }

    /**
     * The real close happens only when the background fade-out ends. Both views are hidden first
     * so they do not reappear in their normal state once their animations finish.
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
                // This reaches Dialog's dismiss directly, because this.dismiss() would restart the
                // exit animation.
                IntegralGetDialog.super.dismiss();
            }
        });
        bgView.startAnimation(bgAnimat);
        Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        this.container.startAnimation(container);
    }

}
