/*
 * Provides a base activity for withdraw-cash screens. On creation it asks the server for the
 * WeChat openid bound to the current user. If the openid is bound, it reports the WeChat name
 * through onAuthSuccess; otherwise it starts WeChat authorization. Authorization has two steps:
 * registerResultReceiver starts listening for the ACTION_WEIXIN_AUTH broadcast, then
 * startWechatAuth sends a SendAuth request, and the broadcast's result, message and code are
 * passed to onAuthResult. The receiver is unregistered in onDestroy.
 */
package com.dallelin.pay.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.WxData;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class BaseWithdrawCashActivity extends BaseActivity {
    /**
     * Result codes a subclass can compare with the value given to onAuthResult; this class itself
     * never reads them.
     */
    public static final  int    WX_ERR_AUTH_DENIED      = -4;
    public static final  int    WX_ERR_OK               = 0;
    public static final  int    WX_ERR_USER_CANCEL      = -2;
    public static final  String ACTION_WEIXIN_AUTH      = "com.dallelin.weixin.result.auth";          // 授权结果广播
    public static final  String EXTRA_RESULT            = "result";                                  // 授权结果
    public static final  String EXTRA_MESSAGE           = "message";                                 // 授权结果描述
    public static final  String EXTRA_CODE              = "code";                                    // 授权码
    private static final String TAG                     = "BaseWithdrawCashActivity";
    private              IWXAPI wxApi;                                                               // 微信 API
    /**
     * Non-null exactly while a registration made by registerResultReceiver is in place.
     */
    private              BroadcastReceiver authReceiver;
    UMShareAPI shareApi;
    /**
     * A successful authorization here is ignored; only errors and cancellations produce a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override // 授权结果
        public void onComplete(SHARE_MEDIA share_medie, int i, Map<String, String> map) {
        }

        @Override // 授权异常
        public void onError(SHARE_MEDIA share_medie, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override // 取消授权
        public void onCancel(SHARE_MEDIA share_medie, int i) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    protected abstract void onAuthFailure(int errcode, String errmsg);

    protected abstract void onAuthResult(int result, String message, String code);

    protected abstract void onAuthSuccess(String screenName);

    protected abstract void onAuthCancelled(int errcode, String errmsg);

    @Override
    protected int getResLayoutId() {
        return 0;
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created and the app registered before loadWxOpenid runs, because
        // startWechatAuth sends its request through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadWxOpenid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the broadcast receiver if authorization was started; the null check inside
        // keeps this from unregistering twice.
        unregisterResultReceiver();
    }

    // 发送授权
    protected void startWechatAuth() {
        LogUtils.d(this.getClass().getSimpleName(), "startAuth");
        // Requests the user-info scope; this class expects the outcome as the ACTION_WEIXIN_AUTH
        // broadcast rather than through onActivityResult.
        SendAuth.Req dplus_scope = new SendAuth.Req();
        dplus_scope.scope = "snsapi_userinfo";
        dplus_scope.state = "example_app";
        wxApi.sendReq(dplus_scope);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 监听广播
    protected void registerResultReceiver() {
        // The receiver is built once and reused by later registrations.
        if (authReceiver == null) {
            authReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context what, Intent intent) {
                    // A broadcast without a result extra reports -1; message and code may be null.
                    if (intent.getAction().equals(ACTION_WEIXIN_AUTH)) {
                        int n = intent.getIntExtra(EXTRA_RESULT, -1);
                        String errmsg = intent.getStringExtra(EXTRA_MESSAGE);
                        String code = intent.getStringExtra(EXTRA_CODE);
                        onAuthResult(n, errmsg, code);
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WEIXIN_AUTH);
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(authReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(authReceiver, intentFilter);
        }
    }

    protected void unregisterResultReceiver() {
        if (authReceiver != null) unregisterReceiver(authReceiver);
        // Clearing the field lets a later registerResultReceiver build a fresh receiver.
        authReceiver = null;
    }

    private void loadWxOpenid() {
        // When offline, a toast is shown and nothing else happens: no request and no
        // authorization.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        // Without a login, the request still goes out, with a null ticket and user id -1.
        String ticket = null;
        int userId = -1;
        if (loginData != null) {
            ticket = loginData.getTicket();
        }
        if (userInfo != null) {
            userId = userInfo.getId();
        }

        JsonHashMap jsonHashMap = new JsonHashMap<>();
        jsonHashMap.put("userid", userId);
        jsonHashMap.put("ticket", ticket);

        // The server answers with the user's bound openid and WeChat name, and the success handler
        // below chooses between reporting and authorizing.
        netRequester.post(ApiConfig.currentBaseUrl + "/common/getWxOpenid", jsonHashMap, WxData.class, null, new RequestListener<WxData>() {
            @Override
            public boolean isValid() {
                return !destroyed;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The progress dialog is hidden after every outcome, success or error.
                hideProgressDialog();
            }

            @Override
            public void onSuccess(WxData wxData) {
                super.onSuccess(wxData);

                if (wxData.getStatus() == 200) {
                    System.out.println("判断前WXOpenid==============" + wxData.getData().getOpenid());
                    System.out.println("判断前WXnicename==============" + wxData.getData().getWxname());
                    // The openid counts as bound only when it is non-null, non-empty and not the
                    // text "null"; for example "null" sends the user to authorization.
                    if (!"null".equals(wxData.getData().getOpenid()) && !("").equals(wxData.getData().getOpenid()) && wxData.getData().getOpenid() != null) {
                        onAuthSuccess(wxData.getData().getWxname());
                        System.out.println("WXnicename==============" + wxData.getData().getWxname());
                    } else {// openid空调授权给用户
                        // The receiver is registered before the request is sent, so the result
                        // broadcast cannot arrive unheard.
                        registerResultReceiver();
                        startWechatAuth();
                        System.out.println("WXOpenid==============" + wxData.getData().getOpenid());
                    }


                } else {// 状态异常时调起授权
                    // Any status other than 200 also starts authorization.
                    registerResultReceiver();
                    startWechatAuth();
                }
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                // A network failure shows a toast only; authorization is not started.
                ToastUtil.showToastShort(R.string.network_error);
            }
        });
    }
}
