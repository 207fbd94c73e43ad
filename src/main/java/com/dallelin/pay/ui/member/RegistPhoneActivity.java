/*
 * Phone registration screen. A click on the register button trims and checks the typed number. If
 * an openid is already stored, it asks the server whether the number is taken; if not, it first
 * registers the device to obtain one and then runs that check from the callback. A free number
 * opens RegistActivity for a result, and a taken number shows a dialog offering to go to login.
 * The phone field, set on click, carries the number to the later asynchronous requests.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.activitys.UserAgreementActivity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PromptDialog;

/**
 * Description:手机注册
 */
public class RegistPhoneActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult when RegistActivity is opened for a free
     * number.
     */
    private static final int REQUEST_REGIST = 0X01;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_phone_regist)
    TextView btnPhoneRegist;
    @Bind(R.id.tv_agree)//已经同意使用条款
    TextView tvAgree;
    @Bind(R.id.tv_agreement)//启动服务
    TextView tvAgreement;

    /**
     * Held in a field so the dialog's own button handlers can dismiss it. Each
     * showAlreadyRegisteredDialog call replaces it with a fresh instance.
     */
    private PromptDialog promptDialog8;
    /**
     * Set only in the register click handler. It is read later by checkPhoneRegistered, including
     * when that runs from registDevice's success callback.
     */
    private String phone;


    /**
     * Taken from the "wechat" intent extra in bindView; it is null when that extra is absent.
     */
    private WechatLoginInfo wechatInfo;//微信信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_regist_phone;
    }

    @Override
    protected void bindView() {
        wechatInfo = (WechatLoginInfo) getIntent().getSerializableExtra("wechat");
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("注册趣赏");
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so the next line
        // turns anti-aliasing back on. The same applies to tvAgreement.
        tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAgree.getPaint().setAntiAlias(true);//抗锯齿
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAgreement.getPaint().setAntiAlias(true);//抗锯齿

        //点击启动服务(使用条款)
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivity(RegistPhoneActivity.this, UserAgreementActivity.class);
            }
        });

        //手机号码注册
        btnPhoneRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etPhone.getText().toString().trim();
                if (!isValid(phone)) {
                    ToastUtil.showToastLong(R.string.hint_phone);
                } else {
                    // Without a stored openid, the phone check is not sent directly. Instead the
                    // user gets a retry toast, and registDevice runs the check itself once the
                    // device registration succeeds. No progress dialog is shown on that path.
                    String openid = PrefsStore.getString("openid");//获取opendId
                    if (isValid(openid)) {
                        showProgressDialog("操作中...");
                        checkPhoneRegistered();
                    } else {
                        ToastUtil.showToastLong("当前网络环境较差，请稍候再试");
                        registDevice();
                    }
                }
            }
        });
    }

    //该手机号已经注册，请直接登录
    private void showAlreadyRegisteredDialog() {
        // A new dialog is built on each call rather than reusing an earlier one.
        promptDialog8 = new PromptDialog(RegistPhoneActivity.this);
        promptDialog8.setTvContentText("该手机号已经注册，请直接登录");
        promptDialog8.setTvNoText("取消");
        promptDialog8.setTvYesText("登录");
        promptDialog8.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDialog8 != null)
                    promptDialog8.dismiss();
            }
        });
        promptDialog8.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDialog8 != null)
                    promptDialog8.dismiss();
                // Choosing login closes the dialog and finishes this screen, so the user leaves
                // registration.
                finish();
            }
        });
        promptDialog8.show();
    }

    /**
     * 检测手机号是否注册
     */
    private void checkPhoneRegistered() {
        // When offline, the progress dialog shown by the click handler is hidden here, because no
        // request callback will hide it.
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap params = new JsonHashMap();
            params.put("cellnum", phone);//手机号码
            netRequester.post(ApiConfig.currentBaseUrl + "/user/check", params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity jsonEntity) {
                    // Status 200 means the number is free, so it is handed to RegistActivity as
                    // "cellnum". Status 100001 opens the already-registered dialog, and status 0
                    // shows the server's message. Any other status only hides the progress dialog.
                    if (jsonEntity.getStatus() == 200) {
                        Intent intent = new Intent(RegistPhoneActivity.this, RegistActivity.class);
                        intent.putExtra("cellnum", phone);
                        startActivityForResult(intent, REQUEST_REGIST);
                    } else if (jsonEntity.getStatus() == 100001) {//该手机号码已被注册
                        showAlreadyRegisteredDialog();
                    } else if (jsonEntity.getStatus() == 0) {
                        ToastUtil.showToastLong(jsonEntity.getMsg());
                    }
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    ToastUtil.showToastLong(R.string.network_error);
                    hideProgressDialog();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    RegistPhoneActivity.this.hideProgressDialog();
                }

                // The listener's validity is tied to the activity's destroyed flag, so callbacks
                // are not meant to act on a finished screen.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

    public void registDevice() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap params = new JsonHashMap();
            generate(params);
            params.put("pushtoken", PrefsStore.getString("clientid"));
            params.put("devicemodel", AppInfoHelper.getModel());
            // Sent as the number 2.0, not as a string.
            params.put("server_version", 2.0);
            netRequester.post(ApiConfig.currentBaseUrl + "/common/device/register", params, DeviceInfo.class,
                    null, new RequestListener<DeviceInfo>() {
                        @Override
                        public void onSuccess(DeviceInfo deviceInfo) {
                            super.onSuccess(deviceInfo);
                            // On 200, the device id and new openid are saved when data is present,
                            // and the phone check then runs either way. If data is null, no openid
                            // is stored, yet the check still proceeds.
                            if (deviceInfo.getStatus() == 200) {
                                DeviceInfo.DataBean data = deviceInfo.getData();
                                if (data != null) {
                                    PrefsStore.putInt("deviceid", data.getId());
                                    String openidNew = data.getOpenid();//保存设备上报返回的openid
                                    PrefsStore.putString("openid", openidNew);
                                }
                                checkPhoneRegistered();
                            } else if (deviceInfo.getStatus() == 0) {
                                ToastUtil.showToastLong(deviceInfo.getMsg());
                            }
                        }

                        @Override
                        public void onError(QSErrorResponse error) {
                            // Only the base handling runs, so a failed device registration gives
                            // the user no message from this screen.
                            super.onError(error);
                        }

                        @Override
                        public boolean isValid() {
                            return !destroyed;
                        }
                    });
        }
    }


}
