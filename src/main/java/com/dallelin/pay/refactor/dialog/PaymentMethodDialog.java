/*
 * Lets the user choose Alipay, WeChat or a balance option and then reports the choice. newInstance
 * stores whether to offer the balance option, plus the amount and the balance, as arguments. init
 * reads them to format the amount, set the button texts and choose one of three states for the
 * balance row. Checking a radio button maps its id to a PayType in selectedMethod. The pay button
 * refuses to proceed while that is OTHER; otherwise it dismisses and passes the PayType to the
 * listener.
 */
package com.dallelin.pay.refactor.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.paytype.PayType;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialogFragment;
import com.dallelin.pay.refactor.util.ViewUtils;

/**
 * Payment-method chooser; the Dallelin balance option is shown as selectable or only as a hint
 * depending on arguments and balance.
 */
public class PaymentMethodDialog extends BaseDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String KEY_IS_DALLELIN_PAY = "key_is_dallelin_pay";
    private static final String KEY_PAYMENT_MONEY = "key_payment_money";
    private static final String KEY_ACCOUNT_BALANCE = "key_account_balance";

    private RadioGroup methodGroup;
    private RadioButton alipayButton;
    private RadioButton wechatButton;
    private RadioButton dallelinButton;
    private TextView paymentMoneyText;
    private TextView dallelinHintText;
    private View dividerView;

    /**
     * Optional; without it a confirmed choice only dismisses the dialog.
     */
    private OnAffirmPayListener affirmPayListener = null;

    /**
     * OTHER means no method is chosen yet, and onClick blocks payment in that state.
     */
    private PayType selectedMethod = PayType.OTHER;

    //使用newInstance创建实例,此处采用两个布局，一个对应余额够的布局，另一个是对应余额不足布局
    public static PaymentMethodDialog newInstance(boolean showDallelinPay, String paymentMoney, String accountBalance) {
        PaymentMethodDialog dialog = new PaymentMethodDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_DALLELIN_PAY, showDallelinPay);
        args.putString(KEY_PAYMENT_MONEY, paymentMoney);
        args.putString(KEY_ACCOUNT_BALANCE, accountBalance);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean isDismissable() {
        return true;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_payment_method;
    }

    @Override
    public void initViews() {
        paymentMoneyText = (TextView) findView(R.id.tv_payment_money);
        methodGroup = (RadioGroup) findView(R.id.radio_group);
        alipayButton = (RadioButton) findView(R.id.rb_alipay);
        wechatButton = (RadioButton) findView(R.id.rb_wechat);
        dallelinButton = (RadioButton) findView(R.id.rb_dallelin);
        dallelinHintText = (TextView) findView(R.id.tv_dallelin);
        dividerView = findView(R.id.v_line);
    }

    @Override
    public void initEvents() {
        methodGroup.setOnCheckedChangeListener(this);

        findView(R.id.btn_payment).setOnClickListener(this);
        findView(R.id.iv_colse_dialog).setOnClickListener(this);

    }

    @Override
    public void init() {
        if (getArguments() == null) {
            // Checked before anything else because the getters below call getArguments() without a
            // null check.
            throw new IllegalStateException("please use newInstance()," + "in: " + getClass().getSimpleName());
        }

        // The amount is followed by two spaces and the rmb_unit string, and buildSuffixSpannable
        // restyles that whole suffix.
        paymentMoneyText.setText(buildSuffixSpannable(getPaymentMoney(), "  "+getString(R.string.rmb_unit)));
        alipayButton.setText(getString(R.string.alipay_pay));
        wechatButton.setText(buildTwoLineText(getString(R.string.wechat_pay), getString(R.string.wechat_hint)));

        //判断是否显示趣赏支付，和具体布局关系
        boolean isDallelinPay = getArguments().getBoolean(KEY_IS_DALLELIN_PAY);
        if (isDallelinPay) {
            // Enough balance shows a selectable Dallelin button; otherwise only a non-clickable
            // hint with the balance.
            if (applyWindowLayout()) {
                ViewUtils.setViewVisibility(dallelinButton, View.VISIBLE);
                ViewUtils.setViewVisibility(dallelinHintText, View.GONE);
                ViewUtils.setViewVisibility(dividerView, View.VISIBLE);
                dallelinButton.setText(buildTwoLineText(getString(R.string.dallelin_pay)
                        , String.format(getString(R.string.dallelin_balance_hint1), getAccountBalance())));
            } else {
                ViewUtils.setViewVisibility(dallelinButton, View.GONE);
                ViewUtils.setViewVisibility(dallelinHintText, View.VISIBLE);
                ViewUtils.setViewVisibility(dividerView, View.VISIBLE);
                dallelinHintText.setText(buildTwoLineText(getString(R.string.dallelin_pay)
                        , String.format(getString(R.string.dallelin_balance_hint2), getAccountBalance())));
            }
        } else {
            // Without the balance option, all three views are hidden, including the divider.
            ViewUtils.setViewVisibility(dallelinButton, View.GONE);
            ViewUtils.setViewVisibility(dallelinHintText, View.GONE);
            ViewUtils.setViewVisibility(dividerView, View.GONE);
        }
    }

    /**
     * Returns true only when both strings parse and the balance is at least the amount; for
     * example, "20.00" against "19.90" gives true and "5" against "19.90" gives false. Any
     * failure, such as a null argument, for which parseDouble throws NullPointerException, or
     * non-numeric text, is printed and treated as not enough.
     */
    private boolean applyWindowLayout() {
        try {
            double accountBalance = Double.parseDouble(getAccountBalance());
            double paymentMoney = Double.parseDouble(getPaymentMoney());
            if (accountBalance >= paymentMoney) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getPaymentMoney() {
        return getArguments().getString(KEY_PAYMENT_MONEY);
    }

    private String getAccountBalance() {
        return getArguments().getString(KEY_ACCOUNT_BALANCE);
    }

    private SpannableString buildSuffixSpannable(String suffixText, String unit) {
        String text = suffixText + unit;
        SpannableString spannableString = new SpannableString(text);
        // Both spans cover the last unit.length() characters and style them at 0.6 size in a fixed
        // colour; an amount of "19.90" with a 3-character unit gives a length of 8 and a span of 5
        // to 8.
        spannableString.setSpan(new ForegroundColorSpan(0xFF979797), spannableString.length() - unit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), spannableString.length() - unit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private SpannableString buildTwoLineText(String topLineText, String bottomLineText) {
        String text = topLineText + "\n" + bottomLineText;
        SpannableString spannableString = new SpannableString(text);
        // Only the bottom line gets the colour and the 0.8 size, while the newline and the top
        // line keep the default; a top of 4 and a bottom of 6 characters give a length of 11 and a
        // span of 5 to 11.
        spannableString.setSpan(new ForegroundColorSpan(0xFF979797), spannableString.length() - bottomLineText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - bottomLineText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Returns this so the call chains after newInstance.
     */
    public PaymentMethodDialog setOnAffirmPayListener(OnAffirmPayListener listener) {
        this.affirmPayListener = listener;
        return this;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are compared against the buttons' own ids, so a hidden Dallelin button still maps if
        // it was somehow checked.
        if (checkedId == alipayButton.getId()) {
            selectedMethod = PayType.ALIPAY;
        } else if (checkedId == wechatButton.getId()) {
            selectedMethod = PayType.WECHAT;
        } else if (checkedId == dallelinButton.getId()) {
            selectedMethod = PayType.DALLELIN;
        } else {
            // Any other id, including -1 when the group is cleared, resets the choice to OTHER, so
            // the pay button blocks again.
            selectedMethod = PayType.OTHER;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_colse_dialog:
                dismiss();
                break;

            case R.id.btn_payment:
                // Returns before dismissing, so the dialog stays open after the toast for the user
                // to pick a method.
                if (selectedMethod == PayType.OTHER) {
                    showToast(R.string.please_select_pay_method);
                    return;
                }
                // Dismisses first and then notifies, so the listener runs with the dialog closed.
                dismiss();
                if (affirmPayListener != null) {
                    affirmPayListener.onAffirmPay(v, selectedMethod);
                }
                break;
            default:
                break;
        }
    }

    public interface OnAffirmPayListener {
        void onAffirmPay(View v, PayType way);
    }

}
