/*
 * Entry screen offering phone login, WeChat login and a look-around path into the main screen
 * without logging in. WeChat login runs in stages: a tap disables the button, registers a
 * broadcast receiver for the auth result and sends an authorization request through the WeChat
 * SDK. The receiver hands the returned code to loginWithWechatCode, which posts it with an id,
 * coordinates and address to the third-party login endpoint. A 200 status stores the session and
 * opens the main screen. A 300404 status sends the user to TransferActivity for binding, and a
 * RESULT_OK return from that screen closes this one.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:登录注册界面
 */
public class RegistLoginActivity extends BaseActivity {

    /**
     * Request codes tell apart the two screens started for result; only REQUEST_TRANSFER is acted
     * on in onActivityResult.
     */
    private static final int REQUEST_TRANSFER = 0x01;
    private static final int REQUEST_LOGIN = 0X02;
    /**
     * Extra set to true when the about button opens MainActivity without a login.
     */
    public static final String JUST_LOOK_EXTRA = "justlook";

    @Bind(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @Bind(R.id.tv_login_weixin)
    TextView tvLoginWeixin;//微信登录
    @Bind(R.id.tv_about)
    TextView tvAbout;

    private String clientId;
    /**
     * Stays null until the first WeChat tap, which is why onDestroy checks it before
     * unregistering.
     */
    private BroadcastReceiver authReceiver;
    /**
     * Written both by locationListener on a new fix and by loginWithWechatCode when it reads the
     * manager's current fix.
     */
    private BDLocation location;
    private LocationManager locationManager;

    private IWXAPI wxApi;//类似接口服务类
    /**
     * Action the auth result broadcast must carry; the receiver reads the result, message and code
     * extras named below.
     */
    public static final String WEIXIN_AUTH_ACTION = "com.dallelin.weixin.result.auth";
    public static final String RESULT_EXTRA = "result";
    public static final String MESSAGE_EXTRA = "message";
    public static final String CODE_EXTRA = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Created in onCreate so wxApi is set before any click can reach startWechatAuth.
         wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
         wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this only runs after a WeChat tap created it.
        if (authReceiver != null) {
            unregisterReceiver(authReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_regist_login;
    }

    @Override
    protected void bindView() {
        // Asks the appVersion endpoint, with platformType=2, whether an update dialog should show
        // each time the view is bound.
        com.loveplusplus.update.UpdateChecker.checkForDialog(this, ApiConfig.currentBaseUrl + "/common/device/appVersion?platformType=2");
        System.out.println("版本更新地址====================" + ApiConfig.currentBaseUrl + "/common/device/appVersion?platformType=2");
        // Records that the first start has passed.
        PrefsStore.putBoolean("startFirstTime",false);
    }

    @OnClick({R.id.tv_login_phone, R.id.tv_login_weixin, R.id.tv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_phone://手机登录
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
                break;
            case R.id.tv_login_weixin:
                //微信登录
                tvLoginWeixin.setEnabled(false);
                // The receiver is registered before the request is sent, so the result broadcast
                // has a listener when it arrives.
                registerAuthReceiver();
                startWechatAuth();
                break;
            case R.id.tv_about:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(JUST_LOOK_EXTRA, true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces location with the manager's fix whenever it reports success; installed as the
     * listener in loginWithWechatCode.
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            location = RegistLoginActivity.this.locationManager.getBDLocation();//获取百度地图定位信息
        }
    };

    //保存登录信息
    private void saveLoginInfo(Loginfo loginfo) {
        // Stores cellphone, password, user id and bind-mobile flag as separate preferences, plus
        // the whole response serialized to JSON under userCardInfo.
        PrefsStore.putString("username", loginfo.getData().getCellphone());//手机号
        PrefsStore.putString("password", loginfo.getData().getPassword());//密码
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());//用户ID
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));//登录信息转成json字符串保存
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());//绑定手机号
        JSON.parseObject(JSON.toJSONString(loginfo));//转化成json对象
    }

    //注册微信授权结果广播
    protected void registerAuthReceiver() {
        // Registered once; a later tap keeps the receiver already registered.
        if (authReceiver == null) {
            authReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter already limits delivery to this action; the check keeps other
                    // intents out of onWechatAuthResult.
                    if (intent.getAction().equals(WEIXIN_AUTH_ACTION)) {
                        // A missing result extra reads as -1, and missing message or code extras
                        // read as null.
                        int result = intent.getIntExtra(RESULT_EXTRA, -1);
                        String message = intent.getStringExtra(MESSAGE_EXTRA);
                        String code = intent.getStringExtra(CODE_EXTRA);
                        onWechatAuthResult(result, message, code);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(WEIXIN_AUTH_ACTION);
            // From API 33 an export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
            // sent by other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                RegistLoginActivity.this.registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                RegistLoginActivity.this.registerReceiver(authReceiver, filter);
            }
        }
    }

    //开始微信授权登录
    protected void startWechatAuth() {
        LogUtils.d(getClass().getSimpleName(), "startAuth");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写 snsapi_userinfo
        req.state = "dallelin";//用于保持请求和回调的状态，授权请求或原样带回
        // The SDK reply does not come back here; it arrives later through the WEIXIN_AUTH_ACTION
        // broadcast.
        wxApi.sendReq(req);
    }

    //微信授权返回
    protected void onWechatAuthResult(int result, String message, String code) {
        tvLoginWeixin.setEnabled(true);
        ToastUtil.showToastShort(message);
        // The dialog shown here is hidden by the early return when the network is down, or by the
        // request's onFinish or onError.
        showProgressDialog("正在登录中...");
        loginWithWechatCode(code);
    }

    private void loginWithWechatCode(String code) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        // When the stored openid fails isValid, the device IMEI is sent as openId instead.
        String openid = PrefsStore.getString("openid");//openid
        if (!isValid(openid)) {
            openid = AppInfoHelper.getImei();
        }

        clientId = PrefsStore.getString("clientid");//clientid

        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);//定位成功

        // Uses the manager's current fix if any, else stored strings; for example stored "31.2"
        // and "121.5" parse to those doubles, while either one missing sets both coordinates to 0.
        location = locationManager.getBDLocation();
        double latitude;
        double longitude;
        String address;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = location.getAddrStr();
        } else {
            String strLatitude = PrefsStore.getString("latitude");
            String strLongitude = PrefsStore.getString("longitude");
            address = PrefsStore.getString("address");
            if (isValid(strLatitude) && isValid(strLongitude)) {
                latitude = Double.parseDouble(strLatitude);
                longitude = Double.parseDouble(strLongitude);
            } else {
                latitude = longitude = 0;
            }
        }

        JsonHashMap params = new JsonHashMap();
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("address", address);
        params.put("openId", openid);
        // thirdType 1 is the value sent on this WeChat path, together with the auth code.
        params.put("thirdType", 1);
        params.put("code", code);

        netRequester.post(ApiConfig.currentBaseUrl + "/third/login", params, Loginfo.class,
                null, new RequestListener<Loginfo>() {
                    @Override
                    public void onSuccess(Loginfo data) {
                        // Status 200 means logged in; the response is stored globally first and
                        // read back, so initLoginInfo and initUserAndCardInfo run after
                        // setmLoginfo.
                        if (data.getStatus() == 200) {
                            QSApplication.setmLoginfo(data);
                            // 保存登录信息
                            Loginfo loginfo = QSApplication.getmLoginfo();
                            RegistLoginActivity.this.initLoginInfo();
                            RegistLoginActivity.this.initUserAndCardInfo();
                            ToastUtil.showToastShort(R.string.login_suc);
                            saveLoginInfo(loginfo);
                            // Passes the user info from the response to loginChat before the
                            // FlagTextBean event is posted.
                            loginChat(loginfo.getData().getUserInfo());//聊天功能
                            EventBus.getDefault().post(new FlagTextBean(true, ""));//eventbus

                            PrefsStore.putBoolean("user_login", true);
                            // MainActivity is started unless overdueCode is 4; either way this
                            // screen finishes and overdueCode goes back to 0.
                            if (overdueCode != 4) {
                                ActivityLauncher.startActivity(RegistLoginActivity.this, MainActivity.class);
                            }
                            RegistLoginActivity.this.finish();
                            overdueCode = 0;
                        } else if (data.getStatus() == 300404) {
                            //微信跳转绑定页面
                            WechatLoginInfo wechatLoginInfo = new WechatLoginInfo();
                            wechatLoginInfo.setAvatar(data.getData().getAvatar());
                            wechatLoginInfo.setCode(data.getData().getCode());
                            wechatLoginInfo.setUserid(data.getData().getUserId());
                            wechatLoginInfo.setNickname(data.getData().getNickname());
                            wechatLoginInfo.setType(data.getData().getType());
                            wechatLoginInfo.setGender(data.getData().getGender());
                            Intent intent = new Intent(RegistLoginActivity.this, TransferActivity.class);
                            intent.putExtra("wechat", wechatLoginInfo);
                            startActivityForResult(intent, REQUEST_TRANSFER);
                            // This screen stays open waiting for the binding result, so the dialog
                            // is hidden here.
                            hideProgressDialog();
                        } else if (data.getStatus() == 0) {
                            // Status 0 shows the server's message, while any other status shows a
                            // generic failure; both mark user_login false.
                            PrefsStore.putBoolean("user_login", false);
                            ToastUtil.showToastShort(data.getMsg());
                        } else {
                            PrefsStore.putBoolean("user_login", false);
                            ToastUtil.showToastShort(getResources().getString(R.string.login_fail));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is hidden here as well as in onError, so it closes on both
                        // success and failure paths.
                        RegistLoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        RegistLoginActivity.this.hideProgressDialog();
                        ToastUtil.showToastShort(R.string.network_error);
                    }

                    @Override
                    public boolean isValid() {
                        // Reports the listener as valid only while destroyed is false.
                        return !destroyed;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from TransferActivity finishes this screen; a cancelled binding leaves
        // the login choices showing, and REQUEST_LOGIN results fall through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TRANSFER:
                    finish();
                    break;
            }
        }
    }
}
