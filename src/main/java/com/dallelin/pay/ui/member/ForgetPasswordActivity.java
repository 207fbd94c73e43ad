/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password
 * entered twice. Tapping the code link registers the device first when no openid is stored, and
 * that step saves the deviceid and openid that the SMS request then reads back from PrefsStore. A
 * successful SMS request starts a 60-second ResendCodeTimer that locks the link. The confirm
 * button checks the fields, shows a progress dialog and posts the reset; the dialog is hidden on
 * error, on finish or when offline. Every exit path cancels the timer so it stops touching the
 * views.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.SMSCode;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_got_code)
    TextView etGotCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @Bind(R.id.ly_regist)
    LinearLayout lyRegist;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String code;
    private String password;
    private String confirmPassword;
    /**
     * Created in bindView and started only after a successful SMS request; the exit paths
     * null-check it before cancelling.
     */
    private ForgetPasswordActivity.ResendCodeTimer resendTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                ForgetPasswordActivity.this.finish();
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("忘记密码");
        // Runs for 60000 ms and ticks every 1000 ms, so the link counts down from about 59 to 0
        // before onFinish re-enables it.
        resendTimer = new ForgetPasswordActivity.ResendCodeTimer(60000, 1000);

        etGotCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etPhone.getText().toString();

                if (!isValid(phone)) {
                    ToastUtil.showToastLong(R.string.hint_phone);
                } else {
                    // Clears any earlier code so a stale one cannot be submitted with the new
                    // request.
                    etCode.setText("");
                    String openid = PrefsStore.getString("openid");
                    // Without a stored openid the device is registered first; registDevice calls
                    // sendSmsCode itself once registration succeeds.
                    if (!isValid(openid)) {
                        registDevice();
                    } else {
                        sendSmsCode();
                    }
                }

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etPhone.getText().toString();
                // The code is reread from the field, so the value sent to the reset call is
                // whatever the user typed, not the one stored by sendSmsCode.
                code = etCode.getText().toString();
                password = etPwd.getText().toString();
                confirmPassword = etPwdConfirm.getText().toString();

                if (!isValid(phone)) {
                    ToastUtil.showToastLong(R.string.hint_phone);
                } else if (!isValid(password)) {
                    ToastUtil.showToastLong(R.string.hint_pwd);
                } else if (!isValid(confirmPassword)) {
                    ToastUtil.showToastLong(R.string.hint_confirm_pwd);
                } else if (!password.equals(confirmPassword)) {
                    ToastUtil.showToastLong(R.string.pwd_not_same);
                } else if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.showToastLong(R.string.pwd_too_short);
                } else if (!isValid(code)) {
                    ToastUtil.showToastLong(R.string.hint_code);
                }else {
                    // The dialog shown here is hidden by resetPassword's offline branch or by its
                    // listener's onError and onFinish.
                    showProgressDialog("操作中...");
                    resetPassword();
                }

            }
        });
    }

    /**
     * The timer is cancelled after every finish, including the one made after a successful reset.
     */
    @Override
    public void finish() {
        super.finish();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }


    /**
     * Only the back key cancels the timer; all keys still go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 注册设备
     */
    public void registDevice() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Hides any progress dialog that may be showing before reporting that the network is
            // unavailable.
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {

            JsonHashMap<String, String> params = new JsonHashMap<>();
            generate(params);
            params.put("pushtoken", PrefsStore.getString("clientid"));
            params.put("devicemodel", AppInfoHelper.getModel());
            params.put("server_version", 2.0);

            RequestListener<DeviceInfo> deviceInfoListener = new RequestListener<DeviceInfo>() {
                @Override
                public void onSuccess(DeviceInfo result) {
                    super.onSuccess(result);
                    // Only 200 continues to the SMS step, and 0 shows the server message. Any
                    // other status does nothing, so no code is requested.
                    if (result.getStatus() == 200) {
                        DeviceInfo.DataBean data = result.getData();
                        if (data != null) {
                            // These two values must be saved before sendSmsCode runs, because it
                            // reads deviceid and openid from PrefsStore. If data is null, it sends
                            // whatever values were stored before.
                            PrefsStore.putInt("deviceid", data.getId());
                            PrefsStore.putString("openid", data.getOpenid());
                        }
                        sendSmsCode();
                    } else if (result.getStatus() == 0) {
                        ToastUtil.showToastShort(result.getMsg());
                    }
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            netRequester.post(ApiConfig.currentBaseUrl + "/common/device/register", params, DeviceInfo.class, null, deviceInfoListener);

        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        JsonHashMap<String, String> params = new JsonHashMap<>();
        // The phone comes from the field saved by the code link's handler, which sets it before
        // this method is reached by either path.
        String openid = PrefsStore.getString("openid");
        params.put("cellnum",phone);
        params.put("deviceid",PrefsStore.getInt("deviceid"));
        params.put("type",3);
        params.put("openid",openid);
        RequestListener<SMSCode> smsListener = new RequestListener<SMSCode>() {
            @Override
            public void onSuccess(SMSCode result) {
                if (result.getStatus() == 200) {
                    // The returned code is kept in the field, and the countdown starts only on
                    // status 200, so a failed request leaves the link clickable.
                    code = result.getData().getCode();
                    resendTimer.start();
                }else if (result.getStatus() == 0) {
                    ToastUtil.showToastLong(result.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse qsError) {
                ToastUtil.showToastLong(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(ApiConfig.currentBaseUrl + "/user/smscode/get", params, SMSCode.class, null, smsListener);
    }

    /**
     * Drives the resend link: each tick locks it and shows the remaining seconds, and onFinish
     * restores its label and makes it clickable.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etGotCode.setText("获取验证码");
            etGotCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            etGotCode.setClickable(false);
            // The value uses integer division, so 45300 ms remaining shows as 45s.
            etGotCode.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");

        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);

        } else {
            // Phone and password are encoded twice, first with StringEncoder and then with
            // CryptoUtil. The SMS code is sent as entered.
            String encode_phone = CryptoUtil.encode(StringEncoder.encodeString(phone));
            String encode_password = CryptoUtil.encode(StringEncoder.encodeString(password));
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();

            params.put("cellnum", encode_phone);
            params.put("newpwd", encode_password);
            params.put("smscode", code);
            params.put("platformType", 2);
            RequestListener<SMSCode> smsCodeListener = new RequestListener<SMSCode>() {
                @Override
                public void onSuccess(SMSCode result) {
                    super.onSuccess(result);
                    // On 200 the timer is cancelled and the screen closes before the success
                    // toast. A status of 0 shows the server message and leaves the form open for
                    // another try.
                    if (result.getStatus() == 200) {
                        if(resendTimer!=null){
                            resendTimer.cancel();
                        }
                        finish();
                        ToastUtil.showToastLong("修改密码成功");
                    } else if (result.getStatus() == 0) {
                        ToastUtil.showToastShort(result.getMsg());
                    }
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
                    hideProgressDialog();
                }

                // Hides the dialog after each finished request, whatever its status.
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public boolean isValid() {
                    // Checked by the request layer so callbacks are not delivered once the
                    // activity is destroyed.
                    return !destroyed;
                }
            };
            netRequester.post(ApiConfig.currentBaseUrl + "/user/forgetPwd", params, SMSCode.class, null, smsCodeListener);
        }
    }
}
