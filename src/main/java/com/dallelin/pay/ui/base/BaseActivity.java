/*
 * Base screen that the app's activities extend. onCreate runs a fixed sequence: it inflates the
 * subclass layout, registers with EventBus, binds views, and rebuilds the logged-in user from the
 * JSON that saveUser stored in PrefsStore. That JSON flows down loginfo, then loginData, then
 * userInfo, then cardInfo. It then creates the NetRequester, calls the subclass's bindView and
 * wires the optional back view. The class also offers shared helpers for progress and alert
 * dialogs, Umeng sharing, off-thread background blurring, soft-keyboard control and a token login
 * that saves the user and signs into chat. The destroyed flag set in onDestroy stops late blur
 * work and late request callbacks.
 */
package com.dallelin.pay.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dallelin.pay.R;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.HttpClient;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.baseBean.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.swipebacklib.SwipeBackActivity;
import com.dallelin.pay.ui.main.ChatUserHelper;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonAlertDialog;
import com.dallelin.pay.view.CommonProgressDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.view.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply the layout through getResLayoutId and fill the screen in bindView. bindView
 * runs only after the login data and netRequester are ready, so it may read userInfo and send
 * requests.
 */
public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Request code 0x11 (17), used when ticketBaseLogin opens the avatar editor for a result.
     * onActivityResult here only forwards results to the share SDK, so a subclass must handle this
     * code itself.
     */
    public static final int REQUEST_EDIT_AVATAR = 0x11;//修改头像
    /**
     * 当前的Activity实例
     */
    public static Context currentActivity;
    public static boolean pendingFlag = false;
    /**
     * Set true in onDestroy. setBitmap checks it, and the login request's isValid callback returns
     * its negation.
     */
    protected boolean destroyed = false;//是否销毁
    /**
     * Created with the instance, before onCreate. Messages sent to it reach handleActivityMessage
     * only while this activity is still reachable through the handler's weak reference.
     */
    protected ActivityHandler handler = new ActivityHandler(this);//Handler
    /**
     * Non-null only between onCreate and onDestroy, so ticketBaseLogin must be called inside that
     * window.
     */
    protected NetRequester netRequester;//网络访问
    protected HttpClient httpClient = new HttpClient();//旧页面的网络访问
    protected boolean swipeBackEnabled = true;
    /**
     * Starts false in onCreate and is set true in onPause.
     */
    protected boolean paused = false;//是否可见Activity生命周期
    protected LinearLayout backView;
    /**
     * Last status value passed to showOverdue.
     */
    protected int overdueCode = 0;
    /**
     * Set from loginfo.getData() by initLoginInfo, and cleared in onDestroy.
     */
    protected Loginfo.DataBean loginData;//登录的时候返回的数据
    /**
     * Derived from loginData by initUserAndCardInfo. It is null whenever no login is stored.
     */
    protected UserInfo userInfo;//登录用户的信息
    /**
     * Taken from userInfo by initUserAndCardInfo, and null when userInfo is null.
     */
    protected CardInfo cardInfo;
    /**
     * Parsed from the "userCardInfo" preference that saveUser writes.
     */
    protected Loginfo loginfo;
    /**
     * Stays null until initInputMethodManager is called. Until then showKeyboard and every
     * hideKeyboard overload do nothing.
     */
    public InputMethodManager inputMethodManager = null;
    private boolean autoFinish = true;
    /**
     * 正在显示alert界面
     */
    protected boolean alertShowing = false;
    /**
     * 是否由于点返回导致的alert关闭
     */
    protected boolean alertDismissedByBack = false;
    /**
     * Built fresh by each showAlertInfoDialog call that gets past the alertShowing guard.
     */
    protected CommonAlertDialog alertDialog;//警告的弹框
    /**
     * At most one progress dialog is tracked. hideProgressDialog clears this reference so the next
     * show builds a new one.
     */
    private CommonProgressDialog progressDialog;
    /**
     * 分享dialog
     */
    private ShareDialog shareDialog;
    /**
     * Replaced by a new dialog on each getJurisdiction call that finds the permission missing.
     */
    private PromptDialog promptDialog;
    /**
     * Shared by cardsWXShare and cardsWXCycleShare. It shows a short toast for success, failure or
     * cancel, and calls nothing else, not even shareResult.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(BaseActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BaseActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BaseActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * 是否使用scale
     */
    protected boolean useScaledBlur = true;
    /**
     * 用于显示的位图
     */
    protected Bitmap blurBitmap;

    /**
     * 生命周期-onCreate
     *
     * @param savedInstanceState 保存的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. setContentView must come before ButterKnife.bind and before
        // findViewById in bindBackAction. The stored login must be loaded before user and card
        // info are derived from it.
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId());
        currentActivity = this;
        // EventBus refuses to register a class that has no @Subscribe method, which is why the
        // empty onEventMainThread exists. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // Reads the saved JSON into loginfo and loginData.
        initLoginInfo();//登录返回存储在本地的信息
        // Depends on loginData from the step above.
        initUserAndCardInfo();//获取用户信息,获取银行卡信息
        initNetRequester();//初始化网络请求
        // Runs after netRequester exists, so subclasses can start requests here.
        bindView();//界面操作
        bindBackAction();//back操作
        destroyed = false;//默认不销毁
        // paused is only set back to false here, at creation.
        paused = false;//默认可见
    }

    /**
     * Returns 0 when no user is loaded, for example before login or after the stored JSON is
     * missing.
     */
    public int getUserId() {
        return userInfo != null ? userInfo.getId() : 0;
    }

    /**
     * Get user photo.
     *
     * @return Photo url.
     */
    public String getUserAvatar() {
        // Returns an empty string, not null, when there is no user.
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    /**
     * Goes through ContextCompat so colour lookup works the same on old and new platform versions.
     */
    protected int getResColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }
    /**
     * 设置布局
     *
     * @return 布局的id
     */
    protected abstract int getResLayoutId();

    /**
     * 数据部分（数据请求后的界面内容展示部分）
     */
    protected abstract void bindView();

    @Override
    public void finish() {
        super.finish();
        // The exit animation applies to every finish, including the back view, alert buttons and
        // login results.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired, and onPause below supplies the other
        // half.
        MobclickAgent.onResume(this);
    }

    /**
     * 获取登录返回的信息
     */
    protected void initLoginInfo() {
        // The "userCardInfo" key holds the whole Loginfo as JSON, written by saveUser. fastjson
        // turns it back into the same object graph.
        if (PrefsStore.getString("userCardInfo") != ""&&PrefsStore.getString("userCardInfo") != null) {
            // Each call re-reads storage, so a login saved just before this call is picked up.
            loginfo = JSON.parseObject(PrefsStore.getString("userCardInfo"), Loginfo.class);
        } else {
            loginfo = null;

        }
        // With no stored login, userInfo and cardInfo are cleared but loginData keeps whatever
        // value it had.
        if (loginfo != null) {
            loginData = loginfo.getData();
        } else {
            userInfo = null;
            cardInfo = null;
        }
    }

    /**
     * init userinfo and cardinfo
     */
    protected void initUserAndCardInfo() {
        /*--------------------------------用户信息--------------------------------------*/
        if (loginData != null) {
            // userInfo depends only on loginData, so after setLoginfoData a call here rebuilds
            // user and card info.
            userInfo = loginData.getUserInfo();
        } else {
            userInfo = null;
            cardInfo = null;
        }
        // cardInfo is nested inside userInfo, so it is cleared whenever there is no user.
        if (userInfo != null) {
            /*--------------------------------提款相当于卡的信息--------------------------------------*/
            cardInfo = userInfo.getCardInfo();
        } else {
            cardInfo = null;
        }

    }

    /**
     * 生命周期 -onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        paused = true;
    }

    /**
     * 生命周期 -onDestroy
     */
    @Override
    protected void onDestroy() {
        // After the super call, view bindings and the EventBus subscription are released.
        // netRequester is then dropped, so no new request can be started from this instance.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        netRequester = null;
        // Marks the instance dead for the blur guard and for request listeners that check isValid.
        destroyed = true;
        loginData = null;
    }


    @Override
    public void startActivity(Intent intent) {
        // All four startActivity overloads apply the same slide-in enter animation.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
    应用是否在前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process whose name equals the package name is checked. A secondary process with
        // a different name never counts as foreground.
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        // Returns true on the first match with IMPORTANCE_FOREGROUND. Any other importance, such
        // as visible-only, gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化网络操作请求request
     */
    private void initNetRequester() {
        // A new requester is built for each activity instance.
        netRequester = new NetRequester();
    }

    /**
     * The given map is cleared and reused, and the same instance is returned. Any keys the caller
     * put in earlier are lost.
     */
    protected JsonHashMap<String, String> generate(JsonHashMap<String, String> sPut) {
        sPut.clear();
        sPut.put("device", AppInfoHelper.getModel());
        sPut.put("osversion", AppInfoHelper.getOsVersion());
        sPut.put("appVersion", AppInfoHelper.getVersionName());
        sPut.put("mac", AppInfoHelper.getDeviceId());
        sPut.put("ostype", 2);
        sPut.put("channel", "private");
        sPut.put("openid", AppInfoHelper.getImei());//手机imei
        return sPut;
    }

    /**
     * 处理消息
     *
     * @param msg 消息
     */
    protected void handleActivityMessage(Message msg) {
        // sub class handle message
    }

    /**
     * 成员处理验证
     *
     * @param s 字段
     * @return 是否合理
     */
    protected boolean isValid(String s) {
        // Rejects null, the empty string and the literal text "null". Whitespace is not trimmed,
        // so isValid(" ") is true.
        return s != null && !s.equals("") && !s.equals("null");
    }

    /**
     * Whether a reply's return code is the server's success status.
     */
    protected boolean isSuccess(int returnCode) {
        // Compares against JsonEntity.STATUS_OK only. Every other code, including ones
        // ticketBaseLogin handles specially, counts as failure.
        return returnCode == JsonEntity.STATUS_OK;
    }

    /**
     * back操作（结束当前Activity）
     */
    private void bindBackAction() {
        // The back view is optional. Layouts without llBackView get no click handler and skip this
        // silently.
        backView = (LinearLayout) findViewById(R.id.llBackView);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * 显示进度窗口
     *
     * @param resid 提示
     */
    protected void showProgressDialog(int resid) {
        // While a progress dialog is showing, later calls are ignored and keep the first message.
        // For example, showing "A" then calling with "B" still shows "A".
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new CommonProgressDialog(this,
                    getString(resid));
            progressDialog.show();
        }
    }

    /**
     * 显示进度窗口
     *
     * @param msg dialog标题
     */
    protected void showProgressDialog(String msg) {
        // Same guard as the resource-id overload. A message is only used when no dialog is
        // showing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new CommonProgressDialog(this,
                    msg);
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度对话框
     */
    protected void hideProgressDialog() {
        // Safe to call repeatedly. The reference is cleared either way, so a dismissed-by-user
        // dialog is forgotten too.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    protected void hideInputMethod() {
        // toggleSoftInput flips the keyboard's state rather than forcing it closed, so the result
        // depends on whether it was open.
        LogUtils.d(this, "BaseActivity::hideInputMethod");
        ((InputMethodManager) this.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //取得用户登录的信息
    public Loginfo.DataBean getLoginfoData() {
        return loginData;
    }

    //设置用户登录的信息
    public void setLoginfoData(Loginfo.DataBean loginfoData) {
        // Replaces only the field and does not refresh userInfo or cardInfo. Call
        // initUserAndCardInfo afterwards if those must follow.
        this.loginData = loginfoData;
    }

    //取得用户登录的信息
    public Loginfo getLoginfo() {
        return loginfo;
    }

    //设置用户登录的信息
    public void setLoginfo(Loginfo loginfo) {
        // Does not touch loginData or storage. initLoginInfo still reads from PrefsStore, not from
        // this field.
        this.loginfo = loginfo;
    }

    /**
     * 显示弹出对话框
     */
    protected void showAlertInfoDialog() {

        // alertShowing guards against stacking alerts; the CommonAlertDialog constructor already
        // shows the dialog.
        if (!alertShowing) {
            // Set before the dialog is built so a re-entrant call returns straight away.
            alertShowing = true;
            // Cleared for each new alert so the dismiss listener only finishes the screen for a
            // back-key dismissal of this alert.
            alertDismissedByBack = false;
            alertDialog = new CommonAlertDialog(this);
            alertDialog.setContent(R.string.not_login);
            alertDialog.setFilterBackAble(true);
            alertDialog.setCancelable(true);
            //取消
            alertDialog.setLeftButton(R.string.cancel_str, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons finish the screen themselves. They leave alertDismissedByBack
                    // false, so the dismiss listener does not finish a second time.
                    alertDialog.dismiss();
                    alertShowing = false;
                    finish();
                }
            });
            //确认登录
            alertDialog.setRightButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    alertShowing = false;
                    //跳转到登录界面
                    ActivityLauncher.startActivity(BaseActivity.this, LoginActivity.class);
                    // The current screen is closed after LoginActivity is launched, so returning
                    // from login does not land back on this screen.
                    finish();
                }
            });
            /**
             * 监听返回键来关闭对话框
             */
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only the first ACTION_DOWN of a back press acts. Key repeats and the
                        // ACTION_UP are swallowed without effect.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                            alertDismissedByBack = true;
                            dialog.dismiss();
                        }
                    }
                    // Returning true consumes every key while the alert is up, so the dialog's
                    // default back handling never runs and the flag above is the only route.
                    return true;
                }

            });
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Finishing here, not in the key listener, lets the dialog close before the
                    // activity does.
                    if (alertDismissedByBack) {
                        finish();
                    }
                }
            });

        }
    }

    /**
     * 显示过期
     */
    public void showOverdue(int status) {
        // Stores the status and opens the login screen. This screen stays open underneath.
        overdueCode = status;
        ActivityLauncher.startActivity(this, LoginActivity.class);

    }

    /**
     * 隐藏弹出对话框
     */
    protected void hideAlertInfoDialog() {
        // Does not reset alertShowing, which only the alert's own buttons clear.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 卡券平台分享微信朋友
     *
     * @param h5TemplateBean 平台分享js数据源
     */
    protected void cardsWXShare(AddCardInfo.DataBean.H5TemplateBean h5TemplateBean) {
        // A null template shows a toast and logs an error, and nothing is shared.
        if (h5TemplateBean != null) {
            String tmUrl = h5TemplateBean.getThumbnail();
            // Relative paths get the base URL prefixed. For example "/img/a.png" becomes
            // ApiConfig.currentBaseUrl + "/img/a.png", while an http URL or an invalid value stays
            // as it is.
            if (isValid(tmUrl) && !StringUtil.isHttpUrl(tmUrl)) {
                tmUrl = ApiConfig.currentBaseUrl + tmUrl;
            }
            String title = h5TemplateBean.getTitle();

            String targetUrl = h5TemplateBean.getUrl();
            if (isValid(targetUrl) && !StringUtil.isHttpUrl(targetUrl)) {
                targetUrl = ApiConfig.currentBaseUrl + targetUrl;
            }
            // The thumbnail is built from the resolved URL, so a relative thumbnail must be
            // prefixed first.
            UMImage thumb = new UMImage(this, tmUrl);
            // Shares to the WEIXIN platform, and the outcome reaches shareListener.
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .withMedia(thumb)
                    .withText(title)
                    .withTargetUrl(targetUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(getClass(), "h5Template cards null error!");
        }
    }

    /**
     * 卡券平台分享微信cycle
     *
     * @param h5TemplateBean 平台分享js数据源
     */
    protected void cardsWXCycleShare(AddCardInfo.DataBean.H5TemplateBean h5TemplateBean) {
        // Same resolution of relative paths as cardsWXShare. Only the target platform differs.
        if (h5TemplateBean != null) {
            String tmUrl = h5TemplateBean.getThumbnail();
            if (isValid(tmUrl) && !StringUtil.isHttpUrl(tmUrl)) {
                tmUrl = ApiConfig.currentBaseUrl + tmUrl;
            }
            String title = h5TemplateBean.getTitle();
            String targetUrl = h5TemplateBean.getUrl();
            if (isValid(targetUrl) && !StringUtil.isHttpUrl(targetUrl)) {
                targetUrl = ApiConfig.currentBaseUrl + targetUrl;
            }
            UMImage thumb = new UMImage(this, tmUrl);
            // Shares to WEIXIN_CIRCLE instead of WEIXIN.
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .withMedia(thumb)
                    .withText(title)
                    .withTargetUrl(targetUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(getClass(), "h5Template cards null error!");
        }
    }

    /**
     * 事件消息处理方法
     *
     * @param bean 用来传递数据
     */
    @Subscribe
    public void onEventMainThread(BaseBean bean) {

    }

    /**
     * 分享结果回调处理
     */
    public void shareResult(boolean success) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK needs every activity result to finish its callbacks, so subclasses
        // overriding this must keep the super call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void logoutEase() {
        // The true argument asks the chat SDK to unbind the push token on logout. Results are only
        // printed, and no app state is cleared here.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                System.out.println("退出成功");
            }

            @Override
            public void onProgress(int arg0, String arg1) {
                System.out.println(arg0 + "-------退出  onProgress------" + arg1);
            }

            @Override
            public void onError(int arg0, String arg1) {
                System.out.println(arg0 + "+++++++退出  onError++++++" + arg1);
            }
        });
    }

    /**
     * 设置位图
     *
     * @param bitmap 位图
     * @param view   页面View
     */
    public void setBitmap(Bitmap bitmap, View view) {
        // Does nothing after onDestroy or without a target view.
        if (destroyed || view == null) {
            return;
        }
        // The snapshot is the exact size of the view. A view that has not been laid out yet has
        // zero width or height, which createBitmap rejects.
        blurBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurBitmap);
        // Shifting by the view's position makes the part of the source under the view land at the
        // origin. For example, a view at top 200 draws the source 200 px higher.
        canvas.translate(-view.getLeft(), -view.getTop());
        final float scale = 1f;
        // With scale 1 this is a no-op kept for symmetry with the translate.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Bitmap filtering smooths the draw if the canvas is ever scaled.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Blurring continues asynchronously on another thread.
        blur(view);
    }

    /**
     * 模糊处理位图
     *
     * @param view 资源View
     */
    protected void blur(final View view) {
        if (blurBitmap != null) {
            // A new thread is started for each call, and overlapping calls race to set the view's
            // background.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    //拷贝得到位图的数据   
                    Bitmap mBitmap = getNewBitmap();
                    // Without scaling, the radius stays 1, a light blur at full resolution.
                    int rad = 1; // 模糊的范围  
                    if (useScaledBlur) {
                        // With scaling, the bitmap shrinks to 1/9 of its width and height first
                        // and radius 25 is applied to the small image. For example, a 900x1800
                        // snapshot becomes 100x200 before blurring.
                        rad = 25;
                        //缩小到1/9
                        mBitmap = getScaleBitmap(mBitmap);
                    }
                    // The timing covers only the blur step and is reported by show in a debug log.
                    long startMs = System.currentTimeMillis();
                    //模糊
                    mBitmap = blur(mBitmap, rad);
                    long consume = System.currentTimeMillis() - startMs;
                    // Called from the worker thread, so show must hop to the UI thread.
                    show(mBitmap, view, consume);
                }
            }.start();
        }
    }

    /**
     * 得到位图
     *
     * @return 创建好的位图
     */
    protected Bitmap getNewBitmap() {
        // A mutable copy, so whatever the blur does to its input, blurBitmap itself stays
        // unchanged for the next run.
        return blurBitmap.copy(blurBitmap.getConfig(), true);
    }

    /**
     * 得到压缩后的位图
     *
     * @param origBitmap 原始位图
     * @return 压缩后的位图
     */
    protected Bitmap getScaleBitmap(Bitmap origBitmap) {
        // The same factor applies to both axes. The true argument to createBitmap below asks for
        // filtered scaling.
        final float scale = 1f / 9f;
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(origBitmap, 0, 0,
                origBitmap.getWidth(), origBitmap.getHeight(), mMatrix, true);
        // The input copy is freed once the smaller one exists, so callers must not use origBitmap
        // after this call.
        origBitmap.recycle();
        return scaledBitmap;
    }

    /**
     * 设置为背景
     *
     * @param bitmap        位图
     * @param view          View
     * @param consumeMillis 消费的毫秒数
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void show(final Bitmap bitmap, final View view, final long consumeMillis) {
        if (view != null) {
            // View updates must run on the main thread because show is reached from the blur
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // An ImageView shows the result as its image content. Any other view gets it
                    // as its background.
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    } else {
                        // setBackground needs API 16, which the TargetApi annotation on this
                        // method declares.
                        view.setBackground(new BitmapDrawable(getResources(), bitmap));
                    }
                    LogUtils.d("blur", "consume:" + consumeMillis);
                }
            });
        }
    }

    /**
     * 真实模糊处理
     *
     * @param origBitmap 原始位图
     * @param rad        模糊范围
     * @return 模糊处理的位图
     */
    protected Bitmap blur(Bitmap origBitmap, int rad) {
        // StackBlur blurs at the given radius natively. The true flag lets it work in the given
        // bitmap, which is why callers pass a copy.
        return StackBlur.blurNativelyPixels(origBitmap, rad, true);
    }

    /**
     * 按照路径分享内容
     *
     * @param type           平台code
     * @param h5TemplateBean 分享路径
     * @param planCode       卡片id（-1、-2时不追加）
     */
    public void performShare(int type, AddCardInfo.DataBean.H5TemplateBean h5TemplateBean, int planCode) {
        // The dialog is built once, with the type from the first call. Later calls reuse it, so a
        // different type only takes effect on the first use.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, type);
        }
        if (h5TemplateBean != null) {
            // -1 and -2 mean no card id is added. Any other value is appended to the URL.
            if (planCode != -1 && planCode != -2) {
                // The bean's URL is changed in place. For example, "/h5/card" with planCode 7
                // becomes "/h5/card?cardid=7".
                h5TemplateBean.setUrl(h5TemplateBean.getUrl() + "?cardid=" + planCode);
            }
            shareDialog.setH5TemplateBean(h5TemplateBean);
            shareDialog.show();
        } else {
            ToastUtil.showToastShort("分享内容为空！");
        }
    }

    /**
     * 分享内容
     */
    public void share(int platform, AddCardInfo.DataBean.H5TemplateBean h5TemplateBean) {
        // Like performShare without the card id: the cached dialog keeps its first platform.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, platform);
        }
        if (h5TemplateBean != null) {
            shareDialog.setH5TemplateBean(h5TemplateBean);
            shareDialog.show();
        } else {
            ToastUtil.showToastShort("分享内容为空！");
        }
    }

    //获取manifest 版本号
    public int getVersionCode(Context context) {
        // Returns 0 if the package cannot be found.
        int versionCode = 0;
        // The package name is fixed in the code rather than taken from context.getPackageName().
        try {

            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo("com.dallelin.pay", 0). versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    //获取版本名称

    public String getVersionName(Context context) {
        // Returns an empty string if the package cannot be found.
        String versionName = "";
        try {


            versionName = context.getPackageManager().
                    getPackageInfo("com.dallelin.pay", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void getJurisdiction() {
        Context ctx = this;

        // Checks the fine-location permission through PackageManager for this package, so the
        // result reflects the permission grant itself.
        PackageManager pm = ctx.getPackageManager();
        boolean isAllowLocation = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.ACCESS_FINE_LOCATION", getPackageName()));
        if (isAllowLocation) {
            // Once the permission is granted, any prompt left from an earlier call is closed.
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            // 已有权限
        } else {
            // The prompt uses the most recently created BaseActivity as its context, which may be
            // a different screen from this one.
            promptDialog = new PromptDialog(currentActivity);
            promptDialog.setTvContentText("定位服务未开启,请在手机设置中开启定位服务以查看相关用户数据");
            promptDialog.setTvNoText("确定");
            promptDialog.setTvYesText("去打开");
            // The "no" button only closes the prompt.
            promptDialog.onTvNo(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
            promptDialog.onTvYes(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "yes" button opens this app's system details page, where the user can
                    // grant the permission, and then closes the prompt.
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The data URI "package:" plus the package name selects which app's details
                    // page opens.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
            promptDialog.show();
        }
    }

    /**
     * The input callback.
     */
    public interface InputCallback {
        /**
         * Hide input method.
         */
        void hideInputMethod();

        /**
         * Show input method.
         *
         * @param inputType input type.
         */
        void showInputMethod(int inputType, String topicId);
    }

    public void initInputMethodManager() {
        // Must be called before showKeyboard or any hideKeyboard overload has an effect.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 打开软键盘
     */
    public void showKeyboard() {
        // Acts only when the input method is active, and then toggles the keyboard rather than
        // forcing it open.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard(View v) {
        if (inputMethodManager != null) {
            // v must be non-null because its window token is read, even though the manager check
            // comes first.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard(IBinder token) {
        if (inputMethodManager != null) {
            // Same as the View overload but takes the token directly and passes HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard() {
        // Compares the whole softInputMode, adjust bits included. For example, STATE_HIDDEN (2)
        // with ADJUST_RESIZE (16) gives 18, which is not equal to 2, so hiding still goes ahead.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Needs a focused view for its window token. With nothing focused, nothing happens.
            if (getCurrentFocus() != null && inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void dismiss(Dialog mDialog) {
        // Null-safe dismiss for any dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /*
   * 根据票据登录
   */
    public void ticketBaseLogin(final Context context) {
        // The progress dialog is hidden in both success and error callbacks.
        showProgressDialog("正在登录...");
        // The body is an empty map, since generate is not called here.
        JsonHashMap<String, String> sPut = new JsonHashMap<>();
        netRequester.post(ApiConfig.currentBaseUrl + "/user/tokenLogin", sPut,
                Loginfo.class, null, new RequestListener<Loginfo>() {
                    @Override
                    public void onSuccess(Loginfo loginfo) {
                        hideProgressDialog();
                        // Each status branch sets the "user_login" preference. Only a complete
                        // profile in the STATUS_OK branch sets it true.
                        if (loginfo.getStatus() == JsonEntity.STATUS_OK) {
                            // STATUS_OK without data or user info does nothing beyond hiding the
                            // progress dialog.
                            if (loginfo.getData() != null && loginfo.getData().getUserInfo() != null) {
                                //登录成功
                                //检查用户信息
                                if (loginfo.getData().getUserInfo().getIsPerfect() == 1) {
                                    PrefsStore.putBoolean("user_login", true);
                                    QSApplication.setmLoginfo(loginfo);
                                    // saveUser writes the "userCardInfo" JSON that initLoginInfo
                                    // reads next, so this order must stay.
                                    saveUser(loginfo);
                                    initLoginInfo();//获取原本已有的相关信息
                                    initUserAndCardInfo();
                                    // Chat login runs only when the user's chat info is enabled,
                                    // as checked in loginChat.
                                    loginChat(loginfo.getData().getUserInfo());
                                    // Tells subscribers that login succeeded.
                                    EventBus.getDefault().post(new FlagTextBean(true, ""));
                                    // The cast requires the context argument to be an Activity.
                                    MainActivity.start((Activity) context);
                                } else {
                                    //前往完善资料
                                    PrefsStore.putBoolean("user_login", false);
                                    Intent intentAvator = new Intent(context, EditAvatorActivity.class);
                                    // An incomplete profile goes to the avatar editor with request
                                    // code REQUEST_EDIT_AVATAR.
                                    startActivityForResult(intentAvator, REQUEST_EDIT_AVATAR);
                                }
                                // Both STATUS_OK sub-branches report RESULT_OK and close this
                                // screen.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                        } else if (loginfo.getStatus() == 100001) {
                            //前往完善资料
                            PrefsStore.putBoolean("user_login", false);
                            // Status 100001 opens the avatar editor with the cellphone, password
                            // and registration flag from the reply, but only if data is present.
                            if (loginfo.getData() != null) {
                                Intent intent = new Intent(BaseActivity.this, EditAvatorActivity.class);
                                intent.putExtra("Cellphone", loginfo.getData().getCellphone());
                                intent.putExtra("Password", loginfo.getData().getPassword());
                                intent.putExtra("RegistFlag", loginfo.getData().getRegistFlag());
                                startActivity(intent);
                            }
                        } else if (loginfo.getStatus() == JsonEntity.STATUS_NOT_LOGIN) {
                            //重新登录
                            PrefsStore.putBoolean("user_login", false);
                            // STATUS_NOT_LOGIN sends the user to the login screen without
                            // finishing this one.
                            startActivity(new Intent(context, LoginActivity.class));
                        } else if (loginfo.getStatus() == 0) {
                            //登录失败
                            PrefsStore.putBoolean("user_login", false);
                            // Status 0 shows the login-failure text followed by the server's
                            // message.
                            ToastUtil.showToastShort(getResources().getString(R.string.login_fail) + "，" + loginfo.getMsg());
                        } else {
                            // Any other status only clears the login flag.
                            PrefsStore.putBoolean("user_login", false);
                        }

                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        hideProgressDialog();
                        ToastUtil.showToastShort(R.string.network_error);
                    }

                    @Override
                    public boolean isValid() {
                        // Reports the listener as no longer valid once this activity has been
                        // destroyed.
                        return !destroyed;
                    }

                });
    }

    /**
     * 执行登录成功后的输出处理
     */
    public void saveUser(Loginfo loginfo) {
        //存储自己的Uid
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());
        //存储用户全部信息
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
        //        此处用于判断 是否绑定手机号
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON
                .toJSONString(loginfo));
    }

    /**
     * userInfo must be non-null, because its chat info is read straight away.
     */
    public void loginChat(final UserInfo userInfo) {

        // Only runs when chat info exists and its status is 1. Otherwise no chat login happens.
        if (userInfo.getEmChatInfo() != null && userInfo.getEmChatInfo().getStatus() == 1) {
            EMClient.getInstance().login(userInfo.getEmChatInfo().getEmchatAccount(), userInfo.getEmChatInfo().getEmchatPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // On success, conversations are loaded and the chat id, nickname and avatar
                    // are stored for the chat screens.
                    EMClient.getInstance().chatManager().loadAllConversations();
                    PrefsStore.putString("ChatUserId", userInfo.getEmChatInfo().getEmchatAccount());
                    PrefsStore.putString("ChatUserNick", userInfo.getNickname());
                    // A relative avatar path is prefixed with the base URL, and a full http URL is
                    // stored as it is. The same rule is used for both the preference and
                    // ChatUserHelper.
                    if (!StringUtil.isHttpUrl(userInfo.getAvatar())) {
                        PrefsStore.putString("ChatUserPic", ApiConfig.currentBaseUrl + userInfo.getAvatar());
                        ChatUserHelper.createOrUpdate(userInfo.getEmChatInfo().getEmchatAccount(), userInfo.getNickname(), ApiConfig.currentBaseUrl + userInfo.getAvatar());
                    } else {
                        PrefsStore.putString("ChatUserPic", userInfo.getAvatar());
                        ChatUserHelper.createOrUpdate(userInfo.getEmChatInfo().getEmchatAccount(), userInfo.getNickname(), userInfo.getAvatar());
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    System.out.println("环信登录异常onProgress" + status);
                }

                @Override
                public void onError(int code, String message) {
                    System.out.println("环信登录异常onError+++++++++code======" + code + "+++++++++++" + message);
                }
            });

        }
    }

    public void isShowView(View view, boolean isShow) {
        int step;
        // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        if (isShow) {
            step = View.VISIBLE;
        } else {
            step = View.GONE;
        }
        // Null views are ignored, and visibility is set only when it actually changes.
        if (view != null && view.getVisibility() != step) {
            view.setVisibility(step);
        }
    }


    /**
     * 当前页面Handler，避免内存泄漏采用弱引用
     */
    public static class ActivityHandler extends Handler {
        /**
         * 弱引用
         */
        private WeakReference<BaseActivity> activityRef;

        /**
         * 构造函数
         *
         * @param activity 当前Activity
         */
        public ActivityHandler(BaseActivity activity) {
            // A weak reference, so queued messages do not keep a finished activity in memory.
            this.activityRef = new WeakReference<BaseActivity>(activity);
        }

        /**
         * 消息处理
         *
         * @param msg 消息
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped.
            if (null != activityRef && null != activityRef.get()) {
                activityRef.get().handleActivityMessage(msg);
            }
        }
    }


}
