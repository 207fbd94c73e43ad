/*
 * Screen for setting the price of a contact-details lookup. The amount starts from the signed-in
 * user's stored contact cost. A radio choice overwrites the input field with a preset value. On
 * confirm, the trimmed text of the field goes to the money presenter. When data2View is called, it
 * toasts the message and returns RESULT_OK to the caller before closing.
 */
package com.dallelin.pay.refactor.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.contract.MoneyContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.presenter.ContactCostPresenter;
import com.dallelin.pay.refactor.ui.base.activity.BaseMvpActivity;

/**
 * 设置查询联系方式金额
 */
public class SettingMoneyActivity extends BaseMvpActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MoneyContract.MoneyView {

    private RadioGroup amountRadioGroup;

    private EditText amountInput;

    /**
     * Mirrors the last value written to the input field; the request sends the field's text, so a
     * value typed by hand wins over this field.
     */
    private int amount;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_setting_money;
    }

    @Override
    protected Presenter createPresenter() {
        return createMoneyPresenter();
    }

    @Override
    protected boolean hasHeadView() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        amountInput = (EditText) findView(R.id.et_money);
        amountRadioGroup = (RadioGroup) findView(R.id.radio_group);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        amountRadioGroup.setOnCheckedChangeListener(this);
        findView(R.id.btn_affirm).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        setHeadTitle("设置查询联系方式金额");
        UserInfo info = UserSession.getInstance().getUserInfo();
        // The stored contact cost is cast to int, and with no user info in the session the field
        // starts at 0.
        amount = info != null ? (int) info.getContactCost() : 0;
        amountInput.setText(String.valueOf(amount));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Presets: rb_one gives 1, rb_two gives 10, rb_three gives 0. Any other id leaves amount
        // unchanged, and the field is still rewritten with it.
        switch (checkedId) {
            case R.id.rb_one:
                amount = 1;
                break;
            case R.id.rb_two:
                amount = 10;
                break;
            case R.id.rb_three:
                amount = 0;
                break;
        }
        amountInput.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        // Only btn_affirm is registered, so every click here is a confirm. An empty or all-space
        // field shows the toast, and anything else is sent as text, e.g. " 5 " goes out as "5".
        if (TextUtils.isEmpty(getMoney())) {
            showToast("请输入设置的金额!");
        } else {
            ((MoneyContract.MoneyPresenter) presenter).request(getMoney());
        }
    }

    /**
     * Factory hook used by createPresenter; a subclass can override it to supply another
     * MoneyPresenter.
     */
    protected MoneyContract.MoneyPresenter createMoneyPresenter() {
        return new ContactCostPresenter(this);
    }

    @Override
    public String getMoney() {
        return amountInput.getText().toString().trim();
    }

    public void data2View(JsonEntity jsonEntity) {
        showToast(jsonEntity.getMsg());
        // An empty intent is returned; the caller only learns that the amount was saved, not the
        // value.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
