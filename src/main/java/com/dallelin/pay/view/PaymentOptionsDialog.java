/*
 * Shows a bottom sheet style dialog for choosing how to pay a fixed amount, and records the choice
 * as an int code from 1 to 4. Each constructor stores the amount, inflates and binds the layout,
 * shows the amount and preselects code 1, then shows the dialog at once. The caller then adjusts
 * the balance rows with setBalance, setVirBalance or the hide methods, attaches the confirm action
 * with setOkPayment and reads the choice with getType. dismiss plays exit animations, optionally
 * posts a message to a Handler given through dismissDialog, closes the window and unbinds the
 * views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallelin.pay.R;

/**
 * 支付选择界面
 *
 */
public class PaymentOptionsDialog extends Dialog {
    @Bind(R.id.v_lucency_bg)
    View viewLucencyBg;
    @Bind(R.id.img_return)
    ImageView imgReturn;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.img_alipay)
    TextView imgAlipay;
    @Bind(R.id.ly_alipay)
    LinearLayout lyAlipay;
    @Bind(R.id.img_wechat)
    TextView imgWechat;
    @Bind(R.id.ly_wechat)
    LinearLayout lyWechat;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.img_balance)
    TextView imgBalance;
    @Bind(R.id.ly_balance)
    LinearLayout lyBalance;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.rl_container)
    LinearLayout linearContainer;
    @Bind(R.id.tv_balance_no)
    TextView tvBalanceNo;
    @Bind(R.id.side_balance)
    View sideBalance;
    @Bind(R.id.tv_vir_balance)
    TextView tvVirBalance;
    @Bind(R.id.tv_vir_balance_no)
    TextView tvVirBalanceNo;
    @Bind(R.id.img_vir_balance)
    TextView imgVirBalance;
    @Bind(R.id.ly_vir_balance)
    LinearLayout lyVirBalance;
    @Bind(R.id.side_vir_balance)
    View sideVirBalance;
    /**
     * Selected payment code: 1, 2, 3 or 4 for the icons img_alipay, img_wechat, img_balance and
     * img_vir_balance; it starts at 1 in init.
     */
    private Context mContext;
    /**
     * 选择的那种方式
     */
    private int type;
    /**
     * Amount to pay; it is compared against both balances.
     */
    private double num;
    /**
     * Handler and message code set only by dismissDialog and read when the exit animation ends; a
     * code of 0 means no message is sent.
     */
    private Handler mHandler;
    private int whatMsg;


    public PaymentOptionsDialog(Context context, double num) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.num = num;
        init();
        // show runs before the constructor returns, so callers configure the rows on a dialog that
        // is already visible.
        this.show();
    }

    public PaymentOptionsDialog(Context context, int theme, double num) {
        super(context, theme);
        this.mContext = context;
        this.num = num;
        init();
        this.show();
    }

    protected PaymentOptionsDialog(Context context, boolean cancelable,
                                   OnCancelListener cancelListener, double num) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.num = num;
        init();
        this.show();
    }

    /**
     * Must run before show and before any setter, because the bound view fields are null until
     * ButterKnife.bind runs.
     */
    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_payment_options);
        ButterKnife.bind(this);

        // The amount is shown through Double.toString, so 10 displays as "10.0" and 12.5 as
        // "12.5".
        tvNum.setText(num + "");

        type = 1;
        imgAlipay.setSelected(true);
    }

    /**
     * 设置用户贪赏账户余额情况
     *
     * @param balance 用户账户贪赏金余额
     */
    public void setBalance(double balance) {
        // Only an amount strictly above the balance counts as insufficient: num 50 with balance 30
        // greys the row and removes its icon, so it cannot be chosen, while num 30 with balance 30
        // takes the else branch.
        if (num > balance) {
            tvBalance.setTextColor(0xFF979797);
            imgBalance.setVisibility(View.GONE);
            tvBalanceNo.setText("趣赏账户余额不足,剩余金额" + balance + "元");
        } else {
            tvBalanceNo.setText("剩余金额" + balance + "元");
        }
    }

    /**
     * 设置用户账户余额情况
     *
     * @param order_category 该商品分类
     * @param virIncomeUse   是否可推广金支付(1可以支付 0不能支付)
     * @param virPrice       用户账户推广金余额
     */
    public void setVirBalance(int order_category, int virIncomeUse, double virPrice) {
        // The row is shown only when virIncomeUse is exactly 1; any other value hides it and its
        // divider.
        if (virIncomeUse == 1) {
            sideVirBalance.setVisibility(View.VISIBLE);
            lyVirBalance.setVisibility(View.VISIBLE);

            // Only order_category 1 may pay from this balance; any other category greys the row
            // and removes its icon whatever the balance, and for category 1 the same strict
            // comparison as setBalance applies.
            if (order_category == 1) {
                if (num > virPrice) {
                    tvVirBalance.setTextColor(0xFF979797);
                    imgVirBalance.setVisibility(View.GONE);
                    tvVirBalanceNo.setText("推广金不足,剩余推广金" + virPrice + "元");
                } else {
                    tvVirBalanceNo.setText("剩余推广金" + virPrice + "元");
                }
            } else {
                tvVirBalance.setTextColor(0xFF979797);
                imgVirBalance.setVisibility(View.GONE);
                tvVirBalanceNo.setText("该福利类型不支持推广金支付");
            }
        } else {
            sideVirBalance.setVisibility(View.GONE);
            lyVirBalance.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏余额支付
     */
    public void hideBalance() {
        sideBalance.setVisibility(View.GONE);
        lyBalance.setVisibility(View.GONE);
    }

    /**
     * 隐藏推广金支付
     */
    public void hideVirBalance() {
        sideVirBalance.setVisibility(View.GONE);
        lyVirBalance.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewLucencyBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
        linearContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up));

        // The return icon calls this class's dismiss, so closing this way plays the exit animation
        // too.
        imgReturn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentOptionsDialog.this.dismiss();
            }
        });
    }

    @OnClick({R.id.img_alipay, R.id.img_wechat, R.id.img_balance, R.id.img_vir_balance})
    public void onClick(View v) {

        // Each icon maps to one code, which is stored in type and then used to move the selected
        // state.
        switch (v.getId()) {
            case R.id.img_alipay:
                type = 1;
                hidePaymentMethod(type);
                break;

            case R.id.img_wechat:
                type = 2;
                hidePaymentMethod(type);
                break;

            case R.id.img_balance:
                type = 3;
                hidePaymentMethod(type);
                break;

            case R.id.img_vir_balance:
                type = 4;
                hidePaymentMethod(type);
                break;
        }
    }

    /**
     * 隐藏非选择图标
     */
    private void hidePaymentMethod(int type) {
        imgAlipay.setSelected(false);
        imgWechat.setSelected(false);
        imgBalance.setSelected(false);
        imgVirBalance.setSelected(false);

        if (type == 1) {
            imgAlipay.setSelected(true);
        } else if (type == 2) {
            imgWechat.setSelected(true);
        } else if (type == 3) {
            imgBalance.setSelected(true);
        } else if (type == 4) {
            imgVirBalance.setSelected(true);
        }
    }

    /**
     * 确定支付
     */
    public void setOkPayment(android.view.View.OnClickListener lister) {
        tvOk.setOnClickListener(lister);
    }

    /**
     * The what value and handler are only stored here and used after the exit animation ends;
     * passing what as 0 closes the dialog without sending a message.
     */
    public void dismissDialog(int what, Handler handler) {
        mHandler = handler;
        whatMsg = what;
        dismiss();
    }

    public int getType() {
        return type;
    }

    @Override
    public void dismiss() {
        // After the unbind below the views are null and the window is already gone.
        if (viewLucencyBg == null) {
            return;
        }

        // The listener sits only on the background's fade-out, so its end decides when the message
        // is sent and the window closes; the container's slide-out runs alongside it.
        Animation out = AnimationUtils.loadAnimation(mContext,
                R.anim.fade_out);
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both animated views are set invisible before the window closes, so neither is
                // drawn again in its full state after the animation ends.
                viewLucencyBg.setVisibility(View.INVISIBLE);
                linearContainer.setVisibility(View.INVISIBLE);
                // The message goes out before the window is dismissed, so the handler receives it
                // even though the views are unbound right after.
                if (mHandler != null && whatMsg != 0) {
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                PaymentOptionsDialog.super.dismiss();
                // Unbinding after super.dismiss nulls the view fields, which makes any later call
                // to dismiss return at the guard above.
                ButterKnife.unbind(PaymentOptionsDialog.this);
            }
        });
        viewLucencyBg.startAnimation(out);
        linearContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down));
    }
}
