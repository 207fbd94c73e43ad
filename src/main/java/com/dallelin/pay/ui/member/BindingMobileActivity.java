/*
 * Screen that links a mobile number to the account through an SMS code, either for the current
 * user or to finish a WeChat login passed in the intent. Tapping the get-code view checks the
 * number. When no usable openid is stored, it registers the device first, so the saved deviceid
 * and openid can go with the code request, and a 60-second timer then locks that view. Tapping
 * bind posts the encoded number and the typed code. The plain path finishes with RESULT_OK, while
 * the WeChat path keeps the reply in ticketLogin and logs in by token, which saves the session and
 * opens MainActivity.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.SMSCode;
import com.dallelin.pay.network.entity.TicketLogin;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机
 */

public class BindingMobileActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_got_code)
    TextView etGotCode;
    @Bind(R.id.ly_binding)
    LinearLayout lyBinding;
    @Bind(R.id.btn_binding)
    TextView btnBinding;
    private String cachedPhone;
    /**
     * Last number read from etPhone. Both click handlers set it before requestSmsCode or
     * bindMobile read it, so those methods depend on a click having run first.
     */
    private String phone;
    /**
     * Holds the code typed in etCode, but a successful SMS request overwrites it with the code
     * from the reply. The bind click reads etCode again just before bindMobile, so the typed value
     * is what gets sent.
     */
    private String code;
    private String inviteCode;
    /**
     * Reply from bindMobile on the WeChat path. saveLoginInfo reads its cellphone and password, so
     * it has to be set before a token login succeeds.
     */
    private TicketLogin ticketLogin;
    private CodeCountDownTimer countDownTimer;
    private String pendingPhone;

    /**
     * Serializable extra "wechat" from the starting intent. When it is null the screen only binds
     * the number; otherwise it sends the WeChat code and continues into a token login.
     */
    private WechatLoginInfo wechatLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_binding_mobile;
    }


    @Override
    protected void bindView() {
        Intent intent = getIntent();
        wechatLoginInfo = (WechatLoginInfo) intent.getSerializableExtra("wechat");
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("手机绑定");
        //60秒倒计时，每秒更新一次
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        etGotCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etPhone.getText().toString();
                //判断手机号码是否合法
                if (!isValid(phone)) {
                    ToastUtil.showToastLong(R.string.hint_phone);
                    return;
                }
                //上次填写的验证码消除显示
                etCode.setText("");
                String openid = PrefsStore.getString("openid");
                // When the stored openid passes isValid the request goes straight out; otherwise
                // registDevice stores one and then calls requestSmsCode itself.
                if (!isValid(openid)) {
                    //获取验证码之前需要注册设备
                    registDevice();
                } else
                    requestSmsCode();
            }
        });
        btnBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                if (!isValid(phone)) {
                    ToastUtil.showToastLong(R.string.hint_phone);
                    return;
                }
                if (!isValid(code)) {
                    ToastUtil.showToastLong(R.string.hint_code);
                    return;
                }
                // The dialog stays up until bindMobile's listener finishes or fails, or until
                // bindMobile returns early for lack of network, each of which hides it.
                showProgressDialog("操作中...");
                bindMobile();
            }
        });
    }

    /**
     * 设备注册
     */
    public void registDevice() {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        JsonHashMap jsonHashMap = new JsonHashMap();
        generate(jsonHashMap);
        jsonHashMap.put("pushtoken", PrefsStore.getString("clientid"));
        jsonHashMap.put("devicemodel", AppInfoHelper.getModel());
        jsonHashMap.put("server_version", 2.0);
        String url = ApiConfig.currentBaseUrl + "/common/device/register";
        netRequester.post(url, jsonHashMap, DeviceInfo.class, null, new RequestListener<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo response) {
                super.onSuccess(response);
                // Only status 200 leads to the code request. The device id and openid are saved
                // first so requestSmsCode can read them from PrefsStore; if data is absent the
                // request still goes out with whatever was stored before.
                if (response.getStatus() == 200) {
                    //保存数据
                    if (null != response.getData()) {
                        DeviceInfo.DataBean data = response.getData();
                        PrefsStore.putInt("deviceid", data.getId());
                        //获取验证码时需要openid
                        PrefsStore.putString("openid", data.getOpenid());
                    }
                    //注册成功后再获取验证码
                    requestSmsCode();
                } else if (response.getStatus() == 0) {
                    // Every non-200 status drops both stored keys, so the next get-code tap
                    // registers the device again; only status 0 also shows the server message.
                    PrefsStore.removeRawDataKey("deviceid");
                    PrefsStore.removeRawDataKey("openid");
                    ToastUtil.showToastLong(response.getMsg());
                } else {
                    PrefsStore.removeRawDataKey("deviceid");
                    PrefsStore.removeRawDataKey("openid");

                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        JsonHashMap jsonHashMap = new JsonHashMap();
        String openid = PrefsStore.getString("openid");
        jsonHashMap.put("cellnum", phone);
        // Both values come from PrefsStore rather than parameters, which is why registDevice
        // stores them before calling here.
        jsonHashMap.put("deviceid", PrefsStore.getInt("deviceid"));
        jsonHashMap.put("type", 2);
        jsonHashMap.put("openid", openid);
        String url = ApiConfig.currentBaseUrl + "/user/smscode/get";
        netRequester.post(url, jsonHashMap, com.dallelin.pay.network.entity.SMSCode.class, null, new RequestListener<com.dallelin.pay.network.entity.SMSCode>() {
            @Override
            public void onSuccess(com.dallelin.pay.network.entity.SMSCode response) {
                if (response.getStatus() == 200) {
                    //保存验证码
                    code = response.getData().getCode();
                    // Starting the timer only on success keeps the get-code view tappable after a
                    // failed or rejected request; non-200 statuses other than 0 show nothing.
                    countDownTimer.start();
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastLong(response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                ToastUtil.showToastLong(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // Once the activity is destroyed the listener reports itself invalid, the same
                // check each request in this class uses.
                return !destroyed;
            }
        });
    }

    /*自定义倒计时*/
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etGotCode.setText("获取验证码");
            etGotCode.setClickable(true);//恢复可点击
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick and restored only in onFinish, so taps during
            // the countdown cannot start a second request.
            etGotCode.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows as "(45s)后重新获取".
            etGotCode.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");
        }
    }

    /**
     * 绑定手机
     */
    private void bindMobile() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // The progress dialog was shown by the bind click, so this early return has to hide it
            // itself.
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }

        String base64PhoneNum = StringEncoder.encodeString(phone);
        // The number passes through StringEncoder and then CryptoUtil, and only this result is
        // sent as username.
        String encryptPhoneNum = CryptoUtil.encode(base64PhoneNum);
        JsonHashMap jsonHashMap = new JsonHashMap();
        // The two paths send different keys: without WeChat data a blank password and inviteCode,
        // with it the WeChat code instead.
        if (null == wechatLoginInfo) {
            jsonHashMap.put("password", "");
            jsonHashMap.put("inviteCode", inviteCode);

        } else {
            jsonHashMap.put("code", wechatLoginInfo.getCode());
        }
        jsonHashMap.put("username", encryptPhoneNum);
        jsonHashMap.put("smscode", code);
        jsonHashMap.put("platformType", 2);
        String url = ApiConfig.currentBaseUrl + "/user/bindMobile";
        netRequester.post(url, jsonHashMap, TicketLogin.class, null, new RequestListener<TicketLogin>() {
            @Override
            public void onSuccess(TicketLogin response) {
                super.onSuccess(response);

                if (response.getStatus() == 200) {
                    // Cancelling stops further ticks from touching etGotCode once the screen
                    // finishes or moves on to login.
                    if (null != countDownTimer)
                        countDownTimer.cancel();
                    if (null == wechatLoginInfo) {
                        // The stored BindingMobile flag and RESULT_OK let the caller see that the
                        // number is now bound.
                        PrefsStore.putInt("BindingMobile", 1);
                        setResult(RESULT_OK);
                        finish();
                        ToastUtil.showToastLong("绑定手机成功");
                    } else {
                        // Saved before the login call because saveLoginInfo, reached only from a
                        // successful token login, reads the cellphone and password from it.
                        ticketLogin = response;
                        loginWithToken(response.getData().getUserid(), response.getData().getTicket());
                    }
                } else if (response.getStatus() == 900404) {
                    showOverdue(4);
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastLong("绑定手机失败," + response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hiding in both onFinish and onError closes the dialog however the request ends.
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }


    /**
     * Completes the WeChat path after bindMobile. On status 200 it stores the session, announces
     * the login over EventBus, opens MainActivity and finishes with RESULT_OK.
     */
    private void loginWithToken(int userid, String ticket) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;// 无网
        }
        JsonHashMap jsonHashMap = new JsonHashMap();
        String url = ApiConfig.currentBaseUrl + "/user/tokenLogin";
        netRequester.post(url, jsonHashMap, Loginfo.class, null, new RequestListener<Loginfo>() {
            @Override
            public void onSuccess(Loginfo response) {

                if (response.getStatus() == 200) {
                    QSApplication.setmLoginfo(response);
                    initLoginInfo();
                    initUserAndCardInfo();
                    //提示登陆成功
                    ToastUtil.showToastShort(R.string.login_suc);
                    //保存用户登录信息
                    saveLoginInfo(response);
                    //IM登录
                    loginChat(response.getData().getUserInfo());
                    //通知已经登陆
                    EventBus.getDefault().post(new FlagTextBean(true, ""));
                    // The user_login flag is set true only here; status 0 and every status other
                    // than 200 and 100001 set it false.
                    PrefsStore.putBoolean("user_login", true);
                    MainActivity.start(BindingMobileActivity.this);
                    setResult(RESULT_OK);
                    finish();
                } else if (response.getStatus() == 100001) {
                    if (null != response.getData()) {
                        Intent intent = new Intent(BindingMobileActivity.this, EditAvatorActivity.class);
                        intent.putExtra("Cellphone", response.getData().getCellphone());
                        intent.putExtra("Password", response.getData().getPassword());
                        intent.putExtra("RegistFlag", response.getData().getRegistFlag());
                        startActivity(intent);
                    }
                } else if (response.getStatus() == 0) {
                    PrefsStore.putBoolean("user_login", false);
                    ToastUtil.showToastShort(response.getMsg());
                } else {
                    PrefsStore.putBoolean("user_login", false);
                    ToastUtil.showToastShort(getResources().getString(R.string.login_fail));
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                // This listener hides the progress dialog only on error.
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    //记录用户登录信息
    private void saveLoginInfo(Loginfo loginfo) {
        // The user id comes from the login reply while username and password come from
        // ticketLogin, so this depends on bindMobile having assigned it.
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());
        PrefsStore.putString("username", ticketLogin.getData().getCellphone());
        PrefsStore.putString("password", ticketLogin.getData().getPassword());
        // The whole reply is kept as a fastjson string under userCardInfo, and the bind flag is
        // taken from the returned user info.
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON.toJSONString(loginfo));
    }
}
