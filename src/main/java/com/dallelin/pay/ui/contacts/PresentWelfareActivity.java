/*
 * Screen for giving a number of vouchers (靠谱券) to one contact passed in through the intent.
 * bindView reads the contact, sets up the title and listeners, disables the confirm button and
 * shows the contact. It then creates a WelfareGivePresenter and calls initialized. The presenter
 * reports back through the WelfareView methods: showSurplusCashCouponNumber stores the balance
 * that the input watcher caps entries against. Confirm hands the contact id and the entered text
 * to the presenter, and showGiverWelfareSucceedView closes the screen.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.friend.ContactList.Contact;
import com.dallelin.pay.ui.presenter.GiverWelfarePresenter;
import com.dallelin.pay.ui.presenter.impl.WelfareGivePresenter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.views.WelfareView;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 赠送靠谱券给好友
 */
public class PresentWelfareActivity extends BaseActivity implements WelfareView {

    public static final String TAG = PresentWelfareActivity.class.getSimpleName();

    /**
     * Intent key under which start stores the Contact; bindView reads it back with
     * getSerializableExtra.
     */
    public static final String EXTRA_CONTACT_BEAN = "key_contacts_bean_data_bean";
    @Bind(R.id.txtCenterTitle)
    TextView tvTitle;
    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_company_office)
    TextView tvCompanyOffice;
    @Bind(R.id.et_present_number)
    EditText etPresentNumber;
    @Bind(R.id.tv_confirm_present)
    TextView tvConfirmPresent;
    @Bind(R.id.tv_surplus_cash_coupon)
    TextView tvSurplusCashCoupon;

    /**
     * Remaining balance. It stays 0 until showSurplusCashCouponNumber is called, so before then
     * any positive entry is reset to "0" and the button stays disabled.
     */
    private int surplusCashCouponNumber = 0;

    private GiverWelfarePresenter presenter = null;
    private Contact contactBean = null;

    /**
     * Entry point for other screens: passes the contact as an extra so bindView can recover it.
     */
    public static void start(Activity activity, Contact contactsBean) {
        Intent intent = new Intent(activity, PresentWelfareActivity.class);
        intent.putExtra(EXTRA_CONTACT_BEAN, contactsBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_present_welfare;
    }

    @Override
    protected void bindView() {
        contactBean = (Contact) getIntent().getSerializableExtra(EXTRA_CONTACT_BEAN);
        initTitle();
        initListeners();
        // Disabled up front so nothing can be submitted until the watcher sees a positive amount.
        disableConfirmButton();
        showContactInfo();
        // Created after the views and listeners are ready, since initialized may report back
        // through the view methods at once.
        presenter = new WelfareGivePresenter(this, this);
        presenter.initialized();
    }

    private void disableConfirmButton() {
        tvConfirmPresent.setEnabled(false);
    }

    private void initTitle() {
        tvTitle.setText("赠送靠谱券");
    }

    /**
     * 初始化点击等事件监听
     */
    private void initListeners() {
        etPresentNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input leaves the button state as it was. An entry above the balance is
                // replaced by the balance: with balance 5, typing 8 sets the text to "5" and moves
                // the cursor to its end. That setText runs this watcher again with "5", which then
                // passes the cap.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (Integer.parseInt(s.toString()) > surplusCashCouponNumber) {
                        String str = String.valueOf(surplusCashCouponNumber);
                        etPresentNumber.setText(str);
                        etPresentNumber.setSelection(str.length());

                    }
                    // Reads the field again rather than s, so the decision uses the text left
                    // after any capping; with balance 0, typing 3 ends as "0" and the button is
                    // disabled.
                    if (Integer.parseInt(
                            etPresentNumber.getText().toString().trim()) > 0) {
                        tvConfirmPresent.setEnabled(true);
                    } else {
                        tvConfirmPresent.setEnabled(false);
                    }

                }
            }
        });
        tvConfirmPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no contact, a click does nothing; the amount goes to the presenter as
                // trimmed text, not as a number.
                if (contactBean != null) {
                    presenter.submitGiverWelfareSucceedView(contactBean.getId(),
                            etPresentNumber.getText().toString().trim());
                }
            }
        });
    }

    private void showContactInfo() {
        if (null == contactBean) {
            return;
        }
        // Loads the avatar from the contact's address, using the default drawable.
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, civAvatar, contactBean.getAvatar());
        tvNickName.setText(contactBean.getNickname());
        tvCompanyOffice.setVisibility(View.VISIBLE);
        // Company and position are joined directly only when both are present, so "A" and "B" show
        // as "AB". Otherwise the job is shown, and failing that the line is emptied and hidden.
        if (!TextUtils.isEmpty(contactBean.getCorpName())
                && !TextUtils.isEmpty(contactBean.getPosition())) {
            tvCompanyOffice.setText(contactBean.getCorpName() + contactBean.getPosition());
        } else if (!TextUtils.isEmpty(contactBean.getJob())) {
            tvCompanyOffice.setText(contactBean.getJob());
        } else {
            tvCompanyOffice.setText("");
            tvCompanyOffice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSurplusCashCouponNumber(int surplusCashCouponNumber) {
        // Kept in the field so that later edits are capped against the latest balance.
        this.surplusCashCouponNumber = surplusCashCouponNumber;
        tvSurplusCashCoupon.setText("可用靠谱券" + surplusCashCouponNumber);
    }

    @Override
    public void showGiverWelfareSucceedView() {
        ToastUtil.showToastShort("赠送成功！");
        // Closing the screen ends the flow after a successful gift.
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToastShort(message);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading(String tipMsgWait) {
        showProgressDialog(tipMsgWait);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
