/*
 * Runs the launch screen. onCreate starts a background data service, starts location, sets up push
 * and saves the app version, then checks the first-launch flag. On a first launch it hands over to
 * SlidePagerActivity and finishes. Otherwise it registers the device, initializes chat, requests
 * boot info and starts a 3-second splash timer that leads to MainActivity. If boot info returns an
 * advertisement, the splash timer is cancelled and the ad shows with a 5-second skip countdown;
 * tapping the ad opens MainActivity with CardDetailActivity on top.
 */
package com.dallelin.pay.ui.slide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.igexin.sdk.PushManager;
import com.dallelin.pay.R;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.global.SimpleCountDownTimer;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Advertisement;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.service.RequestDataService;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

import org.greenrobot.eventbus.EventBus;

public class StartPageActivity extends BaseActivity {
    private static final String TAG = StartPageActivity.class.getSimpleName();

    /**
     * Found by id in bindView rather than bound by annotation; it shows the skip countdown and
     * acts as the skip button.
     */
    TextView countdownView;

    /**
     * Becomes true only after a registration response with status 200; while it is true,
     * registDevice sends nothing.
     */
    private boolean deviceRegistered = false;
    private boolean adClicked = false;

    @Bind(R.id.img_start_up)
    ImageView imgStartUp;
    @Bind(R.id.img_skip)
    ImageView imgSkip;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ly_prompt)
    LinearLayout lyPrompt;

    /**
     * Created in onCreate only when this is not the first launch, and started only by
     * showStartImage once an advertisement arrives.
     */
    private SkipCountDownTimer countDownTimer;
    /**
     * Fallback path to MainActivity when no advertisement arrives; the boot-info success handler
     * cancels it.
     */
    private SimpleCountDownTimer splashTimer;

    private LocationManager locationManager;
    private BDLocation bdLocation;

    private String clientId;
    /**
     * Stays null until a boot-info response with status 200 and data; the start image's click
     * handler ignores taps while it is null.
     */
    private Advertisement.DataBean advertisement;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StartPageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 定位成功回调
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {

        @Override
        public void onLocationSuccess() {
            LogUtils.d(TAG, "到这里了");
            // Caches the latest fix in PrefsStore, so requestBootInfo can fall back to these
            // strings when the manager holds no fix.
            bdLocation = locationManager.getBDLocation();
            if (bdLocation != null) {
                // Double.MIN_VALUE on either axis counts as no coordinate. Both axes must pass, so
                // latitude and longitude are only ever written as a pair.
                if (bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    PrefsStore.putString("latitude", "" + bdLocation.getLatitude());
                    PrefsStore.putString("longitude", "" + bdLocation.getLongitude());
                }
                if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                    PrefsStore.putString("address", bdLocation.getAddrStr());
                }
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    PrefsStore.putString("cityName", bdLocation.getCity());
                    // The city goes under two keys, cityName and key_city_name.
                    PrefsStore.putString("key_city_name", bdLocation.getCity());
                }
                LogUtils.d(TAG, "定位成功==>" + "\n纬度==>" + bdLocation.getLatitude() + "\n经度==>" + bdLocation.getLongitude() + "\n城市==>" + bdLocation.getCity() + "\n详细地址==>" + bdLocation.getAddrStr());
                // These values are read back only for the debug log below.
                String mLongitude = PrefsStore.getString("longitude");
                String mLatitude = PrefsStore.getString("latitude");
                LogUtils.d(TAG, "mLongitude==>" + mLongitude + "mLatitude==>" + mLatitude);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startDataService();

        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        locationManager.startLocation();
        initPush();
        saveAppVersion();
        // When this is true, checkFirstLaunch has already started the slides and finished, so the
        // block below runs only on later launches.
        boolean isFirstLaunch = checkFirstLaunch();
        if (!isFirstLaunch) {
            registDevice();
            initEaseChat();
            // 5000 ms in total with a tick every 1000 ms. It is only created here; showStartImage
            // starts it.
            countDownTimer = new SkipCountDownTimer(5000, 1000);

            // The splash timer starts right after the request is sent. If a response with data
            // arrives within its 3 seconds, the timer is cancelled and the ad countdown takes
            // over.
            requestBootInfo();
            startSplashTimer();
        }

    }

    private void saveLocation() {
        //获取定位信息
        bdLocation = locationManager.getBDLocation();
        //保存定位信息到本地
        if (bdLocation != null) {
            if (bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                PrefsStore.putString("latitude", "" + bdLocation.getLatitude());
                PrefsStore.putString("longitude", "" + bdLocation.getLongitude());
            }
            if (isValid(bdLocation.getAddrStr())) {
                PrefsStore.putString("address", bdLocation.getAddrStr());
            }
            // The city is written when the address string passes isValid.
            if (isValid(bdLocation.getAddrStr())) {
                PrefsStore.putString("cityName", bdLocation.getCity());
            }

        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_start_page;
    }

    private void startDataService() {
        Intent intent = new Intent(this, RequestDataService.class);
        startService(intent);
    }

    @Override
    protected void bindView() {
        // Full screen is applied before the listeners are attached, so the start image can fill
        // the whole display.
        setFullScreen();
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the skip countdown keeps its onFinish from starting MainActivity a
                // second time after this tap.
                countDownTimer.cancel();
                MainActivity.start(StartPageActivity.this);
                finish();
            }
        });

        imgStartUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before an advertisement has loaded do nothing.
                if (advertisement == null)
                    return;
                adClicked = true;
                countDownTimer.cancel();
                Intent mainIntent = new Intent(StartPageActivity.this, MainActivity.class);
                Intent detailIntent = new Intent(StartPageActivity.this, CardDetailActivity.class);
                detailIntent.putExtra("userid", advertisement.getUserId());
                // In this array order, MainActivity sits beneath CardDetailActivity, so backing
                // out of the detail screen lands on the main screen.
                Intent[] intents = new Intent[]{mainIntent, detailIntent};
                startActivities(intents);
                finish();
            }
        });
    }

    private void clearFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        // ANDing with the complement clears only the fullscreen bit and leaves every other flag as
        // it was.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setAttributes(attr);
    }

    private void setFullScreen() {
        LogUtils.d(MainActivity.class, "in .... gotoFullScreen()....");

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // ORing sets the fullscreen bit. FLAG_LAYOUT_NO_LIMITS lets the layout extend past the
        // screen decorations.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void showStartImage(String imageUrl) {
        // If the URL fails isValid, the image is left as it is, but the countdown below starts
        // either way.
        if (isValid(imageUrl)) {
            ImageLoaderHelper.displayImage(R.drawable.shoufa, imgStartUp, imageUrl);
        }
        countDownTimer.start();
    }

    private void showSplashScreen() {
        LogUtils.d(MainActivity.class, "in .... showScreenImage()....");
        // Shows today's date, then hides both skip controls and falls back to the 3-second splash
        // timer.
        tvTime.setText(DateUtils.getCurrentTimeYMDE());
        countdownView.setVisibility(View.GONE);
        imgSkip.setVisibility(View.GONE);
        startSplashTimer();
    }

    private void startSplashTimer() {
        // 3000 ms with 1000 ms ticks; only onFinish is overridden, so unless it is cancelled, the
        // activity moves to MainActivity after three seconds.
        splashTimer = new SimpleCountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                MainActivity.start(StartPageActivity.this);
                finish();
            }
        };
        splashTimer.start();
    }

    private void initEnvironment() {
        // Test mode comes from the stored TAG_U flag, which defaults to false.
        ApiConfig.testMode = PrefsStore.getBoolean("TAG_U", false);
        if (ApiConfig.testMode) {

        } else {

        }
        ApiConfig.currentBaseUrl = "http://m.example/app2/api/v2";
        // The later assignment wins, so currentBaseUrl ends up holding whatever serverUrl()
        // returns.
        ApiConfig.currentBaseUrl = ApiConfig.serverUrl();
        if (ApiConfig.testMode) {
            ToastUtil.showToastShort("当前为测试环境数据");
        }
    }

    /**
     * 保存app信息
     */
    private void saveAppVersion() {
        // The version name is saved only when AppInfoHelper reports a first login.
        if (AppInfoHelper.isFirstLogin()) {
            PrefsStore.putString("appVersion", AppInfoHelper.getVersionName());
        }
    }

    /*
    * 检查是否第一次启动app
    *     return true 第一次启动app
    *     return false 非第一次启动app
    * */
    private boolean checkFirstLaunch() {
        // A missing key defaults to true, so a fresh install starts with the slides until
        // SlidePageFragment's go button writes false.
        boolean isFirstLaunch = PrefsStore.getBoolean("startFirstTime", true);
        if (isFirstLaunch) {
            ActivityLauncher.startActivity(this, SlidePagerActivity.class);
            finish();
        }
        return isFirstLaunch;
    }

    private void initPush() {
        final PushManager pushManager = PushManager.getInstance();
        pushManager.initialize(getApplicationContext());
        // This client id is later replaced in registDevice by the one stored in PrefsStore under
        // clientid.
        clientId = PushManager.getInstance().getClientid(this);

        // After 5 seconds on the handler of the creating thread, push is turned on if it is still
        // off.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 推送未开启时打开
                if (true != pushManager.isPushTurnedOn(getApplicationContext())) {
                    pushManager.turnOnPush(getApplicationContext());
                }
            }
        }, 5000);

    }

    public void registDevice() {
        if (!deviceRegistered) {
            JsonHashMap params = new JsonHashMap();
            generate(params);
            clientId = PrefsStore.getString("clientid");
            params.put("pushtoken", clientId);
            params.put("devicemodel", AppInfoHelper.getModel());
            // Sent as the number 2.0, not as a string.
            params.put("server_version", 2.0);
            netRequester.post(ApiConfig.currentBaseUrl + "/common/device/register", params, DeviceInfo.class, null, new RequestListener<DeviceInfo>() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    super.onSuccess(deviceInfo);
                    // Status 200 stores the device id and openid. Status 0 clears both and shows
                    // the server's message. Any other status clears both without a message.
                    if (deviceInfo.getStatus() == 200) {
                        DeviceInfo.DataBean data = deviceInfo.getData();
                        if (data != null) {
                            PrefsStore.putInt("deviceid", data.getId());
                            PrefsStore.putString("openid", data.getOpenid());
                        }
                        String openid = PrefsStore.getString("openid");
                        // deviceRegistered is set before the call below, so registDevice returns
                        // without sending another request.
                        deviceRegistered = true;
                        if (openid != null && !"".equals(openid))
                            registDevice();
                    } else if (deviceInfo.getStatus() == 0) {
                        PrefsStore.removeRawDataKey("deviceid");
                        PrefsStore.removeRawDataKey("openid");
                        ToastUtil.showToastShort(deviceInfo.getMsg());
                    } else {
                        PrefsStore.removeRawDataKey("deviceid");
                        PrefsStore.removeRawDataKey("openid");

                    }
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
                }

                @Override
                public boolean isValid() {
                    // The response is handled only while the activity has not been destroyed.
                    return !destroyed;
                }
            });
        }
    }


    private void initEaseChat() {
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(this, options);
        EaseUI.getInstance().init(this, options);
        // Chat is initialized with default EMOptions and debug mode on.
        EMClient.getInstance().setDebugMode(true);
    }

    private void requestBootInfo() {
        JsonHashMap params = new JsonHashMap();
        //获取定位信息
        double latitude = 0, longitude = 0;
        bdLocation = locationManager.getBDLocation();
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        } else {
            String srtLatitude = PrefsStore.getString("latitude");
            String strLongitude = PrefsStore.getString("longitude");
            if (isValid(srtLatitude) && isValid(strLongitude)) {
                latitude = Double.parseDouble(srtLatitude);
                longitude = Double.parseDouble(strLongitude);

            }
        }
        // A live fix carrying Double.MIN_VALUE sends the cached strings instead, or 0 for an empty
        // cache. For example, a MIN_VALUE latitude with an empty cache sends 0 for both axes.
        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            //非常规经纬度==>从缓存中获取
            String srtLatitude = PrefsStore.getString("latitude");
            String strLongitude = PrefsStore.getString("longitude");
            params.put("latitude", TextUtils.isEmpty(srtLatitude) ? 0 : srtLatitude);
            params.put("longitude", TextUtils.isEmpty(strLongitude) ? 0 : strLongitude);
        } else {
            //正常经纬度
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        netRequester.post(ApiConfig.currentBaseUrl + "/common/boot/bossInfo", params, Advertisement.class, null, new RequestListener<Advertisement>() {
            @Override
            public void onSuccess(Advertisement bootInfo) {
                // A non-200 status or empty data leaves the splash timer running, so the app still
                // reaches MainActivity after three seconds.
                if (bootInfo.getStatus() != 200 || bootInfo.getData() == null)
                    return;
                // The splash timer is cancelled first, so it cannot finish the activity while the
                // ad is on screen.
                if (splashTimer != null) {
                    splashTimer.cancel();
                }
                advertisement = bootInfo.getData();
                showStartImage(advertisement.getImgUrl());

                // The skip label appears and the prompt layout is hidden once the ad takes over.
                countdownView.setVisibility(View.VISIBLE);
                lyPrompt.setVisibility(View.GONE);
            }

            @Override
            public void onError(QSErrorResponse error) {
                // On error, the splash timer keeps running and still leads to MainActivity.
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so neither onFinish starts MainActivity after destruction.
        // Both are null when onCreate took the first-launch path.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (splashTimer != null) {
            splashTimer.cancel();
        }

    }

    /**
     * Updates the ad's skip label every second and opens MainActivity when the time runs out.
     */
    class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            MainActivity.start(StartPageActivity.this);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 3600 ms left the label reads 3 inside the
            // colored font tag that Html.fromHtml renders.
            String skipString = "跳过(<font color='#F47373'>" + (millisUntilFinished) / 1000 + "</font>)";
            countdownView.setText(Html.fromHtml(skipString));
        }
    }


    private void checkLogin() {
        String ticket = PrefsStore.getString("ticket");
        // A token login is attempted only when a stored ticket passes isValid.
        if (isValid(ticket)) {
            tokenLogin();
        }
    }

    private void tokenLogin() {
        JsonHashMap params = new JsonHashMap();
        netRequester.post(ApiConfig.currentBaseUrl + "/user/tokenLogin", params, Loginfo.class, null, new RequestListener<Loginfo>() {
            @Override
            public void onSuccess(Loginfo loginfo) {
                // Any failed check, including a user whose getIsPerfect is not 1, marks user_login
                // false and stops there.
                if (loginfo.getStatus() != 200 || loginfo.getData() == null || loginfo.getData().getUserInfo() == null || loginfo.getData().getUserInfo().getIsPerfect() != 1) {
                    PrefsStore.putBoolean("user_login", false);
                    return;
                }
                //登录成功
                PrefsStore.putBoolean("user_login", true);
                // On success, the login is held in the application and the whole response is
                // stored as JSON under userCardInfo. A FlagTextBean(true, "") is then posted on
                // the default EventBus.
                QSApplication.setmLoginfo(loginfo);
                PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
                PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
                initLoginInfo();
                initUserAndCardInfo();
                EventBus.getDefault().post(new FlagTextBean(true, ""));
                loginChat(loginfo.getData().getUserInfo());
                saveUser(loginfo);
            }

            @Override
            public void onError(QSErrorResponse error) {
                hideProgressDialog();
                // A network error also marks user_login false, and the user sees a toast.
                PrefsStore.putBoolean("user_login", false);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }
}
