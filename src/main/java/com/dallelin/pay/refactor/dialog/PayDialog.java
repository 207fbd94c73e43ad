/*
 * Fragment dialog showing an amount to pay and a radio group of payment methods. newInstace stores
 * the amount string in the arguments, and init requires those arguments and formats the amount
 * into the pay_money string with padding. Checking a radio button updates the hint and records a
 * number in selectedMethod. The close icon dismisses the dialog.
 */
package com.dallelin.pay.refactor.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialogFragment;

public class PayDialog extends BaseDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String KEY_PAY_MONEY = "key_pay_money";
    private TextView moneyText = null;
    private TextView hintText = null;
    private RadioGroup paymentGroup = null;
    /**
     * -1 means nothing chosen; 1 is Alipay, 2 is Dallelin, 3 is WeChat, set in onCheckedChanged.
     */
    private int selectedMethod = -1;

    /**
     * This is the only path that sets arguments; an instance created with new alone makes init
     * throw.
     */
    public static PayDialog newInstace(String money) {
        PayDialog dialog = new PayDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PAY_MONEY, money);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public int bindLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected boolean isDismissable() {
        return true;
    }

    @Override
    public void initViews() {
        moneyText = (TextView) findView(R.id.tv_pay_money);
        hintText = (TextView) findView(R.id.tv_pay_hint);
        paymentGroup = (RadioGroup) findView(R.id.radio_group);
    }

    @Override
    public void initEvents() {
        findView(R.id.iv_dismiss).setOnClickListener(this);
        findView(R.id.btn_pay).setOnClickListener(this);

        paymentGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void init() {
        hintText.setText("请选择支付方式");
        if (getArguments() == null) {
            // Fails fast with the concrete class name when the arguments are missing.
            throw new NullPointerException("please use newInstace() method ,in:" + getClass().getSimpleName());
        }
        String money =getArguments().getString(KEY_PAY_MONEY);
        // pay_money needs a format specifier that accepts a string; for example, "9.90" is
        // inserted as six spaces, then 9.90, then six spaces.
        moneyText.setText(String.format(getString(R.string.pay_money), padMoney(money)));

    }

    private String padMoney(String money) {
        // A null money becomes the text "null" between the spaces, through string concatenation.
        return "      " + money + "      ";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unmatched ids, including -1 when the group is cleared, leave both the hint and
        // selectedMethod unchanged.
        if (checkedId == R.id.rb_alipay) {
            hintText.setText("使用支付宝支付");
            selectedMethod = 1;
        } else if (checkedId == R.id.rb_dallelin) {
            hintText.setText("使用趣赏支付");
            selectedMethod =2;
        }
        else if (checkedId == R.id.rb_wechat) {
            hintText.setText("使用微信支付");
            selectedMethod =3;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dismiss:
                dismiss();
                break;
        }

    }


}
