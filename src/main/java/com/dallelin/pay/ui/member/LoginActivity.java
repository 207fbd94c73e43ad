/*
 * Login screen. Each resume restores the saved phone and password, and the login button checks
 * both before posting an encoded request to /user/login. The response status picks the flow: 200
 * with a completed profile saves the account, posts a FlagTextBean event and finishes with
 * RESULT_OK, starting MainActivity unless opened as a callback or overdueCode is 4. Otherwise it
 * opens the avatar screen or shows a toast. The "user_login" preference is set false on the
 * incomplete-profile, status 0 and unknown-status branches.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.loveplusplus.update.UpdateChecker;
import com.dallelin.pay.R;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * The only request code onActivityResult acts on: a RESULT_OK under it makes this screen
     * finish with RESULT_OK too.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    /**
     * Extra key written by start(Activity, boolean) and read in bindView, so both must use this
     * constant.
     */
    private static final String KEY_IS_CALLBACK = "key_is_callack";
    public static final String JUST_LOOK_KEY = "justlook";
    private static final String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;

    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    private String phone;
    /**
     * Login mode sent to the server: doLogin sets 1 when the typed password differs from the saved
     * one, and 2 when it matches.
     */
    private int loginType = 2;

    private String password;
    private String clientId;

    private boolean isCallback = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Marks the user as logged out before opening the screen; isCallback true makes a successful
     * login return RESULT_OK to the caller instead of starting MainActivity.
     */
    public static void start(Activity activity, boolean isCallback) {

        PrefsStore.putBoolean("user_login", false);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(KEY_IS_CALLBACK, isCallback);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the app-version check against the update endpoint for platform type 2 every time
        // the screen is created.
        UpdateChecker.checkForDialog(this, ApiConfig.currentBaseUrl + "/common/device/appVersion?platformType=2");

        System.out.println("版本更新地址===================="+ApiConfig.currentBaseUrl + "/common/device/appVersion?platformType=2");
        PrefsStore.putBoolean("startFirstTime", false);


    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Called from onResume, so valid saved credentials overwrite the inputs and the phone and
     * password fields on every return to the foreground; a saved value that fails isValid leaves
     * its input as it was.
     */
    private void restoreSavedAccount() {
        phone = PrefsStore.getString("username");
        password = PrefsStore.getString("password");
        if (isValid(phone)) {
            etPhone.setText(phone);
        }
        if (isValid(password)) {
            etPwd.setText(password);
        }
    }

    /**
     * Stores the cellphone and password from the response, the user id under "uid", the whole
     * response as JSON under "userCardInfo" and the bind-mobile flag; the stored password is what
     * doLogin later compares against.
     */
    private void saveLoginInfo(final Loginfo logininfo) {

        final String userid_key = "uid";
        PrefsStore.putString("username", logininfo.getData().getCellphone());
        PrefsStore.putString("password", logininfo.getData().getPassword());
        PrefsStore.putInt(userid_key, logininfo.getData().getUserInfo().getId());
        PrefsStore.putString("userCardInfo", JSON.toJSONString(logininfo));
        PrefsStore.putInt("BindingMobile", logininfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON.toJSONString(logininfo));

    }

    @Override
    protected void bindView() {
        isCallback = getIntent().getBooleanExtra(KEY_IS_CALLBACK, false);

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("登录");


        tvRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(LoginActivity.this, RegistPhoneActivity.class);
            }
        });

        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(LoginActivity.this, ForgetPasswordActivity.class);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etPhone.getText().toString();
                password = etPwd.getText().toString();

                // Both inputs must pass isValid; otherwise a toast is shown and no dialog or
                // request is started.
                if (!(LoginActivity.this.isValid(phone) && LoginActivity.this.isValid(password))) {
                    ToastUtil.showToastShort(R.string.phone_pwd_nonull);
                    return;
                }
                // This dialog is closed by doLogin when there is no network, and otherwise by the
                // request callbacks.
                showProgressDialog(getString(R.string.logining));
                doLogin();
            }
        });

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        restoreSavedAccount();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still shown so it does not outlive the activity.
        hideProgressDialog();
    }

    private void doLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        } else {
            // Phone and password each go through StringEncoder and then CryptoUtil before being
            // sent.
            String result_phone = CryptoUtil.encode(StringEncoder.encodeString(phone));
            String result_password = CryptoUtil.encode(StringEncoder.encodeString(password));
            String openid = PrefsStore.getString("openid");
            String encryPwd = PrefsStore.getString("password");

            // A typed password equal to the saved "password" preference is sent as that saved
            // value with loginType 2; any other is sent encoded with loginType 1. Example: after a
            // successful login the response's password is saved and restored into the field, so an
            // untouched field gives loginType 2.
            if (password.equals(encryPwd))
            {
                // 与已保存的密码相同时直接使用已保存的值
                result_password = PrefsStore.getString("password");
                loginType = 2;
            } else {

                loginType = 1;
            }
            // Falls back to AppInfoHelper.getImei when the saved openid does not pass isValid.
            if (!isValid(openid)) {
                openid = AppInfoHelper.getImei();
            }

            clientId = PrefsStore.getString("clientid");

            JsonHashMap jsonHashMap = new JsonHashMap<>();
            jsonHashMap.put("username", result_phone);
            jsonHashMap.put("password", result_password);
            jsonHashMap.put("loginType", loginType);
            jsonHashMap.put("openId", openid);
            jsonHashMap.put("platformType", 2);
            netRequester.post(ApiConfig.currentBaseUrl + "/user/login", jsonHashMap, Loginfo.class, null, new RequestListener<Loginfo>() {
                @Override
                public void onSuccess(Loginfo logininfo) {
                    hideProgressDialog();

                    // Status 200 with getIsPerfect equal to 1 stores the session; any other value
                    // keeps the user logged out and opens EditAvatorActivity with request code 17.
                    if (logininfo.getStatus() == 200) {
           /* 登录成功时的操作 */


                        if (logininfo.getData().getUserInfo().getIsPerfect() == 1) {
                            PrefsStore.putBoolean("user_login", true);
                            QSApplication.setmLoginfo(logininfo);
                            ToastUtil.showToastShort(R.string.login_suc);
                            saveLoginInfo(logininfo);
                            loginChat(logininfo.getData().getUserInfo());
                            EventBus.getDefault().post(new FlagTextBean(true,""));
                            // overdueCode is inherited from BaseActivity; when it is 4 or
                            // isCallback is set, MainActivity is not started and the screen just
                            // finishes. It is reset to 0 after every status-200 response.
                            if (overdueCode != 4) {
                                if (!isCallback) {

                                    MainActivity.start(LoginActivity.this);
                                }
                            }

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            PrefsStore.putBoolean("user_login", false);
                            startActivityForResult(new Intent(LoginActivity.this, EditAvatorActivity.class), 17);
                        }

                        overdueCode = 0;
                    } else if (logininfo.getStatus() == 100001) { //未头像认证
                        if (logininfo.getData() != null) {
                            Intent intent = new Intent(LoginActivity.this, EditAvatorActivity.class);
                            intent.putExtra("Cellphone", logininfo.getData().getCellphone());
                            intent.putExtra("Password", logininfo.getData().getPassword());
                            intent.putExtra("RegistFlag", logininfo.getData().getRegistFlag());
                            startActivity(intent);
                            finish();
                        }
                    } else if (logininfo.getStatus() == 0) {
                        PrefsStore.putBoolean("user_login", false);
                        ToastUtil.showToastShort(logininfo.getMsg());

                    } else {
                        PrefsStore.putBoolean("user_login", false);
                        ToastUtil.showToastShort(getResources().getString(R.string.login_fail));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // The listener counts as valid only while the inherited destroyed flag is
                    // false.
                    return !destroyed;
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }

    }
}
