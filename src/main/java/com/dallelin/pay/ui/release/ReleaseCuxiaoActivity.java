/*
 * Form screen that publishes a promotion through ReleasePresenter and handles the payments that
 * come with it. bindView binds the fields, creates the presenter and wires the date and release
 * buttons. publish validates the title and content, copies the fields and the stored location into
 * a ReleaseInfo and hands it to requestReleaseDynamicData. The ReleaseView methods below take
 * payment, loading, error and success calls. onPayResult, from BasePayActivity, ends the screen
 * through the success view when payment succeeds.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.release.contract.ReleasePresenter;
import com.dallelin.pay.ui.release.contract.ReleaseView;
import com.dallelin.pay.ui.release.impl.ReleasePresenterDefault;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PaymentOptionsDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 活动促销: publishes a promotion as a dynamic of type 2 with its name, industry, address, end date
 * and contact phone, and its text.
 */
public class ReleaseCuxiaoActivity extends BasePayActivity implements ReleaseView {

    /** dynamic type of a promotion */
    private static final int BOSS_DYNAMIC_TYPE = 2;

    private EditText etTitle;
    private EditText etIndustry;
    private EditText etAddress;
    private TextView tvEndTime;
    private EditText etContact;
    private EditText etContent;
    /**
     * Created in bindView; both publish and the payment dialog's confirm button use it, so they
     * depend on bindView having run.
     */
    private ReleasePresenter presenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReleaseCuxiaoActivity.class));
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_cuxiao;
    }

    @Override
    protected void bindView() {
        ((TextView) findViewById(R.id.txtCenterTitle)).setText("活动促销");
        etTitle = (EditText) findViewById(R.id.et_title);
        etIndustry = (EditText) findViewById(R.id.et_industry);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvEndTime = (TextView) findViewById(R.id.tv_time);
        etContact = (EditText) findViewById(R.id.et_phone);
        etContent = (EditText) findViewById(R.id.et_content);
        presenter = new ReleasePresenterDefault(this, this);

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickEndDate();
            }
        });
        findViewById(R.id.tv_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Opens a date picker that starts on today's date.
     */
    private void pickEndDate() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at zero, hence the +1; e.g. month 2 and day 5 become the
                // text ending in -03-05.
                tvEndTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in order (title, then content, then length), and only the first failure is shown.
     * Industry, address, end time and contact are sent even when empty.
     */
    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入活动名称！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入活动内容！");
            return;
        }
        // Length is counted after trimming; 500 characters pass and 501 are rejected.
        if (content.length() > 500) {
            showToast("活动内容不能超过500个字！");
            return;
        }
        ReleaseInfo releaseInfo = new ReleaseInfo();
        releaseInfo.setBossDynamic(BOSS_DYNAMIC_TYPE);
        // An absent or empty stored value falls back to "0", so parseDouble gets 0.0. A stored
        // value that is not a number makes parseDouble throw NumberFormatException.
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");
        releaseInfo.setLongitude(Double.parseDouble(TextUtils.isEmpty(longitude) ? "0" : longitude));
        releaseInfo.setLatitude(Double.parseDouble(TextUtils.isEmpty(latitude) ? "0" : latitude));
        releaseInfo.setDesc(content);
        // the promotion's details travel in the same form as a project's
        ReleaseInfo.ProjectDataBean promotion = new ReleaseInfo.ProjectDataBean();
        promotion.setTitle(title);
        promotion.setIndustry(etIndustry.getText().toString().trim());
        promotion.setAddress(etAddress.getText().toString().trim());
        // Not trimmed: whatever tv_time shows is sent, including its starting text when no date
        // was picked.
        promotion.setEndTime(tvEndTime.getText().toString());
        promotion.setContact(etContact.getText().toString().trim());
        releaseInfo.setProject(promotion);
        presenter.requestReleaseDynamicData(releaseInfo);
    }

    @Override
    protected void onPayResult(int code, String msg) {
        // Any code other than CODE_SUCCESS only shows the message and leaves the form open.
        if (code == PaymentCallback.CODE_SUCCESS) {
            showReleaseDynamicSucceedView();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showAlipayView(PayOrder payOrder) {
        // Passes the order-info string from the Alipay part of the order to startAliPay.
        startAliPay(payOrder.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWeChatView(PayOrder payOrder) {
        WXOrder wxpay = payOrder.getData().getWxpay();
        // When the order has no WeChat part, a toast is shown and no payment starts.
        if (wxpay != null) {
            startWXPay(wxpay);
        } else {
            showToast("微信支付数据为空");
        }
    }

    @Override
    public void showRechargeDialogView(double payAmount, final RedPayOrder redPayOrder) {
        // The dialog gets the amount, the account balance and the virtual-balance flags and value
        // from the order.
        final PaymentOptionsDialog paymentDialog = new PaymentOptionsDialog(this, payAmount);
        paymentDialog.setBalance(redPayOrder.getData().getBalance());
        paymentDialog.setVirBalance(redPayOrder.getData().getIsAllowed(), redPayOrder.getData().getIsWelfare(),
                redPayOrder.getData().getVirBalance());
        paymentDialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the type chosen in the dialog and the order's own type and id go to
                // the presenter, and then the dialog closes.
                presenter.requestMoneyPaymentData(paymentDialog.getType(), redPayOrder.getData().getType(),
                        redPayOrder.getData().getId());
                paymentDialog.dismiss();
            }
        });
    }

    @Override
    public void showReleaseDynamicSucceedView() {
        // Success path for both the presenter and onPayResult: a toast, then the screen closes.
        showToast("发布成功");
        finish();
    }

    /**
     * The form has no picture or video fields, so both token callbacks ignore their value.
     */
    @Override
    public void getPictureTokenValue(String value) {
    }

    @Override
    public void getVideoTokenValue(String value) {
    }

    @Override
    public void showLoading(String text) {
        showProgressDialog(text);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * showError also ends here, so errors appear as short toasts.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }
}
