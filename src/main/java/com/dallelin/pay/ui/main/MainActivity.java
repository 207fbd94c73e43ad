/*
 * Runs the app's main screen: four tab fragments swapped inside relative_container, a full-screen
 * dialog of publish options, a new-user bonus banner, and a press-back-twice exit. onCreate runs
 * the start-up steps in a fixed order: push setup, device registration, tab setup, city list
 * request, cached location, location upload, update check, banner, option panel, and finally a
 * token login when a ticket is stored. PrefsStore is the state these steps share; keys such as
 * user_login, uid, ticket, openid, clientid, latitude and longitude are written by one step and
 * read by another. Each network listener's isValid returns false once the activity is destroyed.
 * The static instance field exposes the live activity and is cleared in onDestroy.
 */
package com.dallelin.pay.ui.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.igexin.sdk.PushManager;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.AnimationEndListener;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.global.SimpleCountDownTimer;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.privilege.PrivilegeOption;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.dialog.BuyVipDialog;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.picker.PrefsUtil;
import com.dallelin.pay.ui.presenter.SimplePresenter;
import com.dallelin.pay.ui.presenter.impl.EmptyPresenter;
import com.dallelin.pay.ui.views.OptionBarView;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.anim.DurationEvaluator;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Advertisement;
import com.dallelin.pay.network.entity.CityList;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.baseBean.CityInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.adapter.DynamicOptionBarAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.bbhui.BBHuiFragment;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.find.FindFragment;
import com.dallelin.pay.ui.member.AuthenticationCenterActivity;
import com.dallelin.pay.ui.member.HelpActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.MemberCenterFragment;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.ui.news.NewsFragment;
import com.dallelin.pay.ui.release.ReleaseCuxiaoActivity;
import com.dallelin.pay.ui.release.ReleaseFenxiangActivity;
import com.dallelin.pay.ui.release.ReleaseGerenActivity;
import com.dallelin.pay.ui.release.ReleaseJiamengActivity;
import com.dallelin.pay.ui.release.ReleaseXiangmuActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.ui.slide.SlidePagerActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.view.sortlistview.CharacterParser;
import com.dallelin.pay.network.entity.SortModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view handed to EmptyPresenter and as the buy-click target of BuyVipDialog. The
 * OptionBarView callbacks further down are empty, so calls reaching them change nothing on screen.
 */
public class MainActivity extends BaseActivity implements BuyVipDialog.OnBuyClickListener,OptionBarView {
    public static final String MAIN_TAG = "main";

    /**
     * KIND_KEY and ADD_TAG are tag values compared in createIndicatorView. A container tagged
     * KIND_KEY has its red dot stored in kindRedDot.
     */
    public static final String KIND_KEY = "kind";
    public static final String ADD_TAG = "add";
    public static final String EVENT_KEY = "event";
    public static final String USER_KEY = "user";
    /**
     * Opens this activity from the caller with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        // Every @Bind id in this class must exist in this layout, because the generated binder's
        // findRequiredView throws for any id it cannot find.
        return R.layout.activity_main;
    }
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Becomes true after a register reply with status 200. registDevice returns at once while it
     * is true.
     */
    private boolean deviceRegistered = false;
    private boolean unusedFlag = false;
    private RelativeLayout splashLayout;
    @Bind(R.id.ly_prompt)
    LinearLayout lyPrompt;
    @Bind(R.id.img_skip)
    ImageView imgSkip;
    @Bind(R.id.img_start_up)
    ImageView imgStartUp;
    /**
     * Holds the data of the last ad reply that carried data. Its image URL is what
     * loadAdvertisement hands to showStartImage.
     */
    private Advertisement.DataBean advertisement;
    /**
     * Static reference to the most recently created instance. It is set in onCreate and set to
     * null in onDestroy, so readers must handle null.
     */
    public static MainActivity instance = null;
    /**
     * currentTab and previousTab index both tabFragments and tabButtons, from 0 to 3, in the order
     * btnShouye, btnCard, btnMessage, btnMy. previousTab holds the tab shown before the latest
     * click and is updated at the end of onTabClicked.
     */
    private int currentTab = 0;
    private int previousTab = 0;
    private TextView tvTitle;
    /**
     * Set by createIndicatorView to the red dot of the indicator whose key equals KIND_KEY.
     */
    private ImageView kindRedDot;
    private LocationManager cityManager;
    /**
     * tabFragments and tabButtons are parallel arrays built in initTabsAndFragments; the same
     * index selects a tab's fragment and its button.
     */
    private Fragment[] tabFragments;
    private Button[] tabButtons;
    @Bind(R.id.btn_shouye)
    Button btnShouye;
    @Bind(R.id.btn_card)
    Button btnCard;
    @Bind(R.id.btn_message)
    Button btnMessage;
    @Bind(R.id.btn_my)
    Button btnMy;
    @Bind(R.id.relative_container)
    RelativeLayout relativeContainer;
    /**
     * Set by createIndicatorView to the last red dot created with visibility View.VISIBLE.
     */
    private ImageView homeRedDot;
    @Bind(R.id.ly_help)
    LinearLayout lyHelp;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.ly_bonus_tips)
    LinearLayout lyBonusTips;
    @Bind(R.id.ly_card)
    LinearLayout lyCard;
    /**
     * Used by toSortModels to turn each city name into the string whose first character picks the
     * index letter.
     */
    private CharacterParser characterParser;
    /**
     * Location read from cityManager in onCreate and again in loadAdvertisement. registLocation
     * prefers it over the cached latitude and longitude strings.
     */
    private BDLocation bdLocation;
    /**
     * Push client id. initPush first takes it from PushManager; registDevice and loginWithToken
     * then replace it with the stored clientid preference.
     */
    private String clientId;
    FindFragment findFragment;
    BBHuiFragment bbhuiFragment;
    NewsFragment newsFragment;
    MemberCenterFragment memberCenterFragment;
    /**
     * Countdown started by showStartImage. Its ticks write the remaining seconds into tvSkip, and
     * its finish fades the splash layout out.
     */
    private SkipCountDownTimer skipTimer;
    /**
     * Copy of the isNew preference; the value 1 makes initBonusTips show the banner.
     */
    private int newUserFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the static reference is already live for every later start-up step.
        instance = this;
        cityManager = LocationManager.getManager();
        // initPush assigns clientId from the push SDK, but registDevice below overwrites the field
        // with the stored clientid preference and sends that value as pushtoken.
        initPush();
        LogUtils.d(TAG, "channel:" + AppInfoHelper.getChannelName());
        registDevice();
        // Builds the tab arrays and adds the fragments. onTabClicked indexes both arrays, so this
        // must run before any tab can be clicked.
        initTabsAndFragments();
        // characterParser has to be set before loadCityList, because the reply handler calls
        // toSortModels, which uses it.
        characterParser = CharacterParser.getInstance();
        // Sends level 0 and parent code "0" as the request's level and parentcode. The true value
        // is passed through to netRequester.post as showProgress.
        loadCityList(0, "0", true);
        initLoginInfo();
        initUserAndCardInfo();
        bdLocation = cityManager.getBDLocation();
        if (bdLocation != null) {
            // Coordinates equal to Double.MIN_VALUE are treated as absent and are not cached.
            // Otherwise a fix such as 31.2, 121.5 is stored as the strings "31.2" and "121.5",
            // which registLocation and loadAdvertisement parse back when bdLocation is null.
            if (bdLocation.getLatitude() != Double.MIN_VALUE &&
                    bdLocation.getLongitude() != Double.MIN_VALUE) {
                PrefsStore.putString("latitude", bdLocation.getLatitude() + "");
                PrefsStore.putString("longitude", bdLocation.getLongitude() + "");
            }
            LogUtils.d(TAG, "getLatitude==>" + bdLocation.getLatitude() +
                    "getLongitude==>" + bdLocation.getLongitude());
            // The address and city name are written even when the coordinates were skipped above.
            PrefsStore.putString("address", bdLocation.getAddrStr());
            PrefsStore.putString("cityName", bdLocation.getCity());
        }
        // When bdLocation is null, registLocation falls back to coordinate strings cached on an
        // earlier start.
        registLocation();
        // Asks the update checker to query the app-version endpoint for platformType 2 and to show
        // its dialog from this activity.
        com.loveplusplus.update.UpdateChecker.checkForDialog(MainActivity.this,
                ApiConfig.currentBaseUrl + "/common/device/appVersion?platformType=2");
        System.out.println("版本更新地址====================" + ApiConfig.currentBaseUrl
                + "/common/device/appVersion?platformType=2");
        // Clears the flag that showSlidesIfFirstTime reads, so the guide slides are not opened on
        // later starts.
        PrefsStore.putBoolean("startFirstTime", false);
        initBonusTips();
        initOptionBar();
        presenter = new EmptyPresenter(this,this);
        // Runs last; it only sends a token login when a ticket is stored.
        autoLogin();
    }

    @Override
    protected void bindView() {

    }

    /**
     * Does not call super, so the framework saves no view or fragment state here. A re-created
     * activity builds its tabs from scratch in initTabsAndFragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void initBonusTips() {
        // Example: isNew 1 shows the banner. Any other value, including the default 0, leaves its
        // layout visibility unchanged.
        newUserFlag = PrefsStore.getInt("isNew", 0);
        if (newUserFlag == 1) {
            lyBonusTips.setVisibility(View.VISIBLE);
        }
        // An empty listener still makes the banner clickable, so taps on it do not fall through to
        // views beneath it.
        lyBonusTips.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
      });
        lyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCardDetailActivity.class));

            }
        });
        lyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HelpActivity.class));

            }
        });
        // Closing hides the banner and writes isNew 0, so initBonusTips leaves it hidden on later
        // starts.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyBonusTips.setVisibility(View.GONE);
                PrefsStore.putInt("isNew", 0);
            }
        });
    }
    /**
     * 收到会员中心发出的通知时更新用户等级
     */
    @Override
    public void onEventMainThread(BaseBean bean) {
        // Only a BundleHolderBean whose tag equals VipCoreActivity's simple name changes anything,
        // and it always sets the level to 1. The BundleHolderBean that onTabClicked posts with
        // this class's TAG does not match, so it is ignored here if it arrives.
        if (bean instanceof BundleHolderBean) {
            if (((BundleHolderBean) bean).getCommonBean().tag.equals(VipCoreActivity.class.getSimpleName())){
                UserSession.getInstance().updateUserInfo_UserLevel(1);
            }

        }
    }
    /**
     * Each case either sets currentTab or returns early to open another screen, leaving the tab
     * unchanged. After the switch, the old fragment is hidden, the new one is added on first use
     * and shown, and the button selection moves. Example: with previousTab 0, tapping btn_my sets
     * currentTab to 3, hides findFragment, adds memberCenterFragment on its first visit, shows it,
     * and selects btnMy.
     */
    public void onTabClicked(final View v) {
        switch (v.getId()) {
            case R.id.btn_shouye:
                currentTab = 0;
                // Posted on every tap of btn_shouye, even when that tab is already showing.
                EventBus.getDefault().post(BundleHolderBean.newInstance(TAG,null));
                break;
            case R.id.btn_card:
                // The card tab needs a logged-in user whose level is at least 1. Otherwise it
                // opens login or the VIP screen, and currentTab stays as it was.
                boolean boolean_user_login = PrefsUtil.getValue("user_login", Boolean.class);
                if (!boolean_user_login){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }else{
                    UserInfo uInfo = UserSession.getInstance().getUserInfo();
                    // A null user info counts as not VIP. Example: level 0 opens VipCoreActivity;
                    // level 1 or 2 goes on to tab 1.
                    boolean vip = uInfo != null && uInfo.getUserLevel() >= 1;
                    if (vip == false){
                        VipCoreActivity.start(this);
                        return;
                    }
                }
                currentTab = 1;
                break;
            case R.id.btn_message:
                boolean user_login = PrefsStore.getBoolean("user_login");
                if (!user_login) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                } else {
                    // For a logged-in user, the message fragment's onResume is invoked by hand on
                    // every tap, but only once the fragment has been added.
                    if (tabFragments[2].isAdded()) {
                        tabFragments[2].onResume();
                    }
                }
                currentTab = 2;
                break;

            case R.id.btn_my:
                // btn_my switches with no login check.
                currentTab = 3;
                break;
        }

        // When the tapped tab is already showing, no transaction is made, so the fragment is not
        // hidden and shown again.
        if (previousTab != currentTab) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(tabFragments[previousTab]);
            // memberCenterFragment is the only fragment not added in initTabsAndFragments, so this
            // add runs for it on its first display. The isAdded check keeps any fragment from
            // being added twice.
            if (!tabFragments[currentTab].isAdded()) {
                ft.add(R.id.relative_container, tabFragments[currentTab]);
            }
            ft.show(tabFragments[currentTab]).commit();
        }

        // Selection is reset even when the tab did not change. With previousTab equal to
        // currentTab, the button ends up selected.
        tabButtons[previousTab].setSelected(false);
        tabButtons[currentTab].setSelected(true);
        previousTab = currentTab;

    }
    /**
     * Reads btnShouye, btnCard, btnMessage, btnMy and imageRelease, so it must run after the view
     * fields are bound.
     */
    protected void initTabsAndFragments() {
        tabButtons = new Button[]{btnShouye, btnCard, btnMessage, btnMy};
        // Tab 0 starts selected, matching the initial currentTab and previousTab of 0.
        tabButtons[0].setSelected(true);

        findFragment = FindFragment.newInstance();
        bbhuiFragment = BBHuiFragment.newInstance();
        newsFragment = new NewsFragment();
        memberCenterFragment = new MemberCenterFragment();
        tabFragments = new Fragment[]{findFragment, bbhuiFragment, newsFragment, memberCenterFragment};
        // One transaction adds three of the fragments, hides all four and shows only findFragment.
        // memberCenterFragment is left for onTabClicked to add when it is first selected.
        getSupportFragmentManager().beginTransaction().add(R.id.relative_container, findFragment)
                .add(R.id.relative_container, bbhuiFragment)
                .add(R.id.relative_container, newsFragment)
                .hide(findFragment)
                .hide(bbhuiFragment)
                .hide(newsFragment)
                .hide(memberCenterFragment)
                .show(findFragment).commit();

        imageRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release button opens the option panel only when user_login is true;
                // otherwise it opens LoginActivity.
                boolean user_login = PrefsStore.getBoolean("user_login"); // 是否登录
                if (user_login) {
                    showOptionBar();
                    return;
                } else {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
            }
        });
    }
    @Override
    public void onBuyClick(View v){
        // Called for the dialog's buy button. A user who is not logged in goes to login, and one
        // who is logged in goes to the VIP screen.
        boolean boolean_user_login = PrefsStore.getBoolean("user_login");
        if (!boolean_user_login) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            VipCoreActivity.start(this);
        }
    }
    /**
     * 初始化发布选项面板
     *
     */

    private View optionBarView;
    /**
     * Views of the publish panel. They are created once in initOptionBar and reused by every show
     * and hide.
     */
    private View optionBackground;
    private GridView optionGrid;
    private ImageView optionCloseIcon;
    /**
     * Dialog that holds the panel. showOptionBar shows it, and the end of the exit slide in
     * animateOptionBarOut dismisses it.
     */
    private Dialog optionDialog = null;
    private void initOptionBar() {
        // Inflated with currentActivity as the context and no parent; the dialog set up at the end
        // of this method becomes its container.
        optionBarView = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_dynamic_option_bar, null);
        optionBackground = (View) optionBarView.findViewById(R.id.v_background);
        optionGrid = (GridView) optionBarView.findViewById(R.id.grid_view);
        optionCloseIcon = (ImageView) optionBarView.findViewById(R.id.iv_close);

        // Grid positions follow the order of the list from createOptionItems. The switch in the
        // item listener below depends on that order, with position 0 for the first entry added and
        // 4 for the last.
        DynamicOptionBarAdapter adapter = new DynamicOptionBarAdapter(this, createOptionItems());
        optionGrid.setAdapter(adapter);

        optionBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOptionBarOut(optionGrid);
            }
        });

        optionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel starts its exit animation before the login and privilege checks, so it
                // closes whatever screen opens next.
                animateOptionBarOut(optionGrid);
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // A null user info opens login, and no publish screen is started.
                if (userInfo == null) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                // Positions 0 to 2 require privilege level 1, position 3 requires level 2, and
                // position 4 has no check. A failed check opens AuthenticationCenterActivity.
                // Example: privilege 1 with user level 0 reaches positions 0 to 2 but not 3.
                switch (position) {
                    case 0: // 招商加盟
                        if (hasPrivilege(userInfo, 1)) {
                            ReleaseJiamengActivity.start(MainActivity.this);
                        } else {
                            AuthenticationCenterActivity.start(MainActivity.this);
                        }
                        break;
                    case 1: // 活动促销
                        if (hasPrivilege(userInfo, 1)) {
                            ReleaseCuxiaoActivity.start(MainActivity.this);
                        } else {
                            AuthenticationCenterActivity.start(MainActivity.this);
                        }
                        break;
                    case 2: // 项目发布
                        if (hasPrivilege(userInfo, 1)) {
                            ReleaseXiangmuActivity.start(MainActivity.this);
                        } else {
                            AuthenticationCenterActivity.start(MainActivity.this);
                        }
                        break;
                    case 3: // BOSS分享
                        if (hasPrivilege(userInfo, 2)) {
                            ReleaseFenxiangActivity.start(MainActivity.this);
                        } else {
                            AuthenticationCenterActivity.start(MainActivity.this);
                        }
                        break;
                    case 4: // 个人动态
                        ReleaseGerenActivity.start(MainActivity.this);
                        break;
                }
            }
        });
        optionCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOptionBarOut(optionGrid);
            }
        });

        // Because the dialog is cancelable, back closes it directly without animateOptionBarOut.
        // The next showOptionBar resets the alpha, rotation and translation anyway.
        optionDialog = new Dialog(currentActivity, R.style.dialog);
        optionDialog.setCancelable(true);
        optionDialog.setContentView(optionBarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private boolean hasPrivilege(UserInfo userInfo, int privilegeLevel) {
        // The check passes when the privilege level reaches the required value, or when the user
        // level is exactly 2, whatever the privilege. Example: privilege 0 with user level 2
        // passes; privilege 1 against a requirement of 2 with user level 1 fails.
        return userInfo.getPrivilegeLevel() >= privilegeLevel || userInfo.getUserLevel() == 2;
    }

    private void showOptionBar() {
        // Shows the dialog, then starts the entry animation on the grid.
        optionDialog.show();
        animateOptionBarIn(optionGrid);
    }

    private List<PrivilegeOption> createOptionItems() {
        // The item listener in initOptionBar tells entries apart by position, not by each
        // PrivilegeOption's first argument. Reordering this list therefore changes which screen
        // each tile opens.
        List<PrivilegeOption> options = new ArrayList<>();
        options.add(new PrivilegeOption(3, R.drawable.ic_release_jiameng_btn, "招商加盟"));
        options.add(new PrivilegeOption(2, R.drawable.ic_release_cuxiao_btn, "活动促销"));
        options.add(new PrivilegeOption(4, R.drawable.ic_release_xiangmu_btn, "项目发布"));
        options.add(new PrivilegeOption(1, R.drawable.ic_release_fenxiang_btn, "BOSS分享"));
        options.add(new PrivilegeOption(0, R.drawable.ic_release_geren_btn, "个人动态"));
        return options;
    }
    private void animateOptionBarIn(final View gridView) {
        // The background is made visible before its fade starts.
        optionBackground.setVisibility(View.VISIBLE);
        ObjectAnimator oa = ObjectAnimator.ofFloat(optionBackground, "alpha", 0f, 1f);
        // A duration of 0 makes the background fully opaque at once, so the interpolator has no
        // visible effect.
        oa.setDuration(0);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                optionBackground.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //close icon rotate
        ObjectAnimator oaIconRotate = ObjectAnimator.ofFloat(optionCloseIcon, "rotation", 0f, 225);
        // The close icon turns from 0 to 225 degrees over 600 ms, and animateOptionBarOut turns it
        // back from 225 to 0.
        oaIconRotate.setDuration(600);
        oaIconRotate.setInterpolator(new DecelerateInterpolator());
        oaIconRotate.start();
        oaIconRotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                optionCloseIcon.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        gridView.setVisibility(View.VISIBLE);
        // The grid slides from 1000 px below its place up to 0 over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gridView, "translationY",
                1000f, 0f);
        animator.setDuration(600);

        DurationEvaluator evaluator = new DurationEvaluator();
        // The evaluator is given the same 600 ms as the animator, here and in animateOptionBarOut.
        evaluator.setDuration(600);
        animator.setEvaluator(evaluator);

        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                gridView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    private void animateOptionBarOut(final View gridView) {
        // Reverses the entry animation over 600 ms: the background fades from 1 to 0, the icon
        // turns from 225 back to 0, and the grid slides down 1000 px.
        ObjectAnimator oa = ObjectAnimator.ofFloat(optionBackground, "alpha", 1f, 0f);
        oa.setDuration(600);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The background becomes INVISIBLE only after its fade ends, so it stays visible
                // while it fades.
                optionBackground.setVisibility(View.INVISIBLE);
                optionBackground.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        //close icon rotate
        ObjectAnimator oaIconRotate = ObjectAnimator.ofFloat(optionCloseIcon, "rotation", 225f, 0f);
        oaIconRotate.setDuration(600);
        oaIconRotate.setInterpolator(new DecelerateInterpolator());
        oaIconRotate.start();
        oaIconRotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                optionCloseIcon.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator animator = ObjectAnimator.ofFloat(gridView, "translationY", 0f,
                1000f);
        animator.setDuration(600);

        DurationEvaluator evaluator = new DurationEvaluator();
        evaluator.setDuration(600);
        animator.setEvaluator(evaluator);

        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The grid is hidden and the dialog dismissed only when the slide ends, so the
                // panel stays on screen for the whole 600 ms exit.
                gridView.setVisibility(View.INVISIBLE);
                gridView.clearAnimation();

                optionDialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Assigned in onCreate to an EmptyPresenter created with this activity.
     */
    private SimplePresenter presenter = null;

    /**
     * This callback and the four that follow are empty, so loading, error, toast and option-data
     * calls do nothing here.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showDynamicOptionBarView(List<String> data) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void saveAppVersion() {
        // Stores the current version name under appVersion only when AppInfoHelper reports a first
        // login.
        if (AppInfoHelper.isFirstLogin()) {
            PrefsStore.putString("appVersion", AppInfoHelper.getVersionName());
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its starting value
     * of 0 makes the first press show the toast.
     */
    private long lastBackTime = 0;

    /**
     * Inflates one indicator with the icon resId and tags its container with key. redId is applied
     * as a visibility value, not as a resource id. Example: key "kind" with View.VISIBLE stores
     * the same red dot in both kindRedDot and homeRedDot.
     */
    private View createIndicatorView(int resId, int redId, String key) {
        final View view = View.inflate(this, R.layout.item_indicator_view, null);
        RelativeLayout relativeLayout= (RelativeLayout) view.findViewById(R.id.llRedDotView);
        relativeLayout.setTag(key);

        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Object tag = v.getTag();
                if (tag != null && tag.toString().equals(MainActivity.ADD_TAG)) {
                }
                // Returning false leaves the touch unconsumed, so normal click handling on the
                // container still runs.
                return false;
            }
        });
        ((ImageView) view.findViewById(R.id.ivItemIcon)).setImageResource(resId);
        ImageView redDot = (ImageView) view.findViewById(R.id.ivRedDot);
        if (KIND_KEY.equals(key)) {
            kindRedDot = redDot;
        }
        redDot.setVisibility(redId);
        if (redId == View.VISIBLE) {
            homeRedDot = redDot;
        }
        return view;
    }

    public void setRedDot(Boolean isNew) {
        // Shows the message badge for true and removes it from layout for false. A null argument
        // throws when it is unboxed.
        if (isNew) {
            textMsgCount.setVisibility(View.VISIBLE);
        } else {
            textMsgCount.setVisibility(View.GONE);
        }
    }
    @Bind(R.id.tv_know)
    TextView mTvKnow;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it hides the keyboard when inputShown is set, and otherwise
        // runs the double-press exit. Other keys go to the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputShown) {
                hideInputMethod();
            }else {
                handleBackPress();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /**
     * Read by onKeyDown and hideInputMethod. hideInputMethod resets it to false only when some
     * view has focus.
     */
    private boolean inputShown;
    @Bind(R.id.rl_hint)
    RelativeLayout mRlHint;
    @Override
    public void hideInputMethod() {
        if(inputShown){
            // With no focused view, the flag stays true, so the next back press tries to hide the
            // keyboard again instead of starting the exit.
            if(getCurrentFocus()!= null){
                InputMethodManager imm = (InputMethodManager)getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                inputShown = false;
            }
        }
    }
    private void handleBackPress() {
        // A press more than 5000 ms after the last recorded one shows the toast and records the
        // time; a press within 5000 ms exits. Example: presses at 0 and 3000 ms exit; presses at 0
        // and 6000 ms show the toast twice.
        if (System.currentTimeMillis() - lastBackTime > 5000) {
            ToastUtil.showToastShort(R.string.exit);
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
            // Called right after finish, so this exit fades out with R.anim.fade_out and no enter
            // animation.
            overridePendingTransition(0, R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        // Clears the login held in memory and overwrites userCardInfo with fastjson's text for
        // null. Until a login refreshes it, no cached card info remains. Every finish call does
        // this, including the one in showSlidesIfFirstTime.
        super.finish();
        QSApplication.setmLoginfo(null);
        PrefsStore.putString("userCardInfo", JSON.toJSONString(null));
        userInfo = null;
        loginfo = null;
        cardInfo = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference, then asks cityManager to release location when a manager
        // exists.
        instance = null;
        if (cityManager != null) {
            cityManager.releaseLocation();
        }
    }

    public String getCityName() {
        // Returns an empty string rather than null when there is no manager.
        return cityManager != null ? cityManager.getCityName() : "";
    }

    public BDLocation getLocation() {
        return cityManager != null ? cityManager.getBDLocation() : null;
    }

    public LocationManager getCityManager() {
        return cityManager;
    }

    private void saveLoginInfo(Loginfo loginfo) {
        // The caller must pass a reply whose data and user info are present; loginWithToken checks
        // both before it calls this. The result of the final parse is discarded.
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON.toJSONString(loginfo));
    }

    @Bind(R.id.text_msg_count)
    ImageView textMsgCount;
    public static final String TAG = MainActivity.class.getSimpleName();
    @Bind(R.id.image_release)
    ImageView imageRelease;

    /**
     * 通过 ticket 自动登录并重新获取用户信息
     */
    private void loginWithToken() {
        // Without network, it only shows a toast; no request is sent and user_login keeps its
        // previous value.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        String username = PrefsStore.getString("username");
        int uid = PrefsStore.getInt("uid");
        String ticket = PrefsStore.getString("ticket");
        String openid = PrefsStore.getString("openid");
        if (!isValid(openid)) {
            openid = AppInfoHelper.getImei();
        }
        clientId = PrefsStore.getString("clientid");
        JsonHashMap params = new JsonHashMap();
        netRequester.post(ApiConfig.currentBaseUrl + "/user/tokenLogin", params, Loginfo.class, null,
                new RequestListener<Loginfo>() {

                    @Override
                    public void onSuccess(Loginfo loginfo) {
                        // A status of 200 with data, user info and isPerfect 1 marks the user
                        // logged in, caches the reply, reloads login and card info, logs into
                        // chat, and posts FlagTextBean(true, ""). With isPerfect other than 1,
                        // nothing changes.
                        if (loginfo.getStatus() == 200) {
                            if (null != loginfo && (null != loginfo.getData() && loginfo.getData().getUserInfo() != null))
                                if (loginfo.getData().getUserInfo().getIsPerfect() == 1) {// 用户资料已完善
                                    PrefsStore.putBoolean("user_login", true);

                                    QSApplication.setmLoginfo(loginfo);
                                    PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
                                    PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
                                    MainActivity.this.saveLoginInfo(loginfo);
                                    initLoginInfo();
                                    initUserAndCardInfo();
                                    loginChat(loginfo.getData().getUserInfo());
                                    EventBus.getDefault().post(new FlagTextBean(true, ""));
                                }
                        } else if (loginfo.getStatus() == 100001) {//  100001 进入简单信息注册
                            // Every status other than 200 writes user_login false. For 100001 with
                            // data, it also opens EditAvatorActivity with the cellphone, password
                            // and registration flag taken from the reply.
                            PrefsStore.putBoolean("user_login", false);

                            if (loginfo.getData() != null) {
                                Intent it = new Intent(MainActivity.this, EditAvatorActivity.class);
                                it.putExtra("Cellphone", loginfo.getData().getCellphone());
                                it.putExtra("Password", loginfo.getData().getPassword());
                                it.putExtra("RegistFlag", loginfo.getData().getRegistFlag());
                                startActivity(it);
                            }
                        } else if (loginfo.getStatus() == 0) {
                            PrefsStore.putBoolean("user_login", false);
                            // Status 0 also shows the login-failed text followed by the server
                            // message.
                            ToastUtil.showToastShort(getResources().getString(R.string.login_fail) + "，" + loginfo.getMsg());
                        } else { // 登录失败
                            PrefsStore.putBoolean("user_login", false);
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        // A transport error only hides the progress dialog; user_login keeps its
                        // previous value.
                        hideProgressDialog();
                    }

                    @Override
                    public boolean isValid() {
                        return !MainActivity.this.destroyed;
                    }
                });
    }

    private void autoLogin() { // 自动登录
        String ticket = PrefsStore.getString("ticket");
        // Calls loginWithToken only when isValid accepts the stored ticket.
        if (isValid(ticket)) {
            loginWithToken();
        }
    }
    private boolean checkLoginOnIntent(Intent intent) {
        // Same check as autoLogin, but it returns true whatever the ticket and request outcome;
        // the intent argument is not read.
        String ticket = PrefsStore.getString("ticket");
        if (isValid(ticket)) {
            loginWithToken();
        }
        return true;
    }

    public void registDevice() {
        if (deviceRegistered) {
            return;
        }
        JsonHashMap params = new JsonHashMap();
        // generate(params) runs first, so a key it sets under the same name is overwritten by the
        // puts below.
        generate(params);
        clientId = PrefsStore.getString("clientid");
        params.put("pushtoken", clientId);
        params.put("devicemodel", AppInfoHelper.getModel());
        params.put("server_version", 2.0);
        netRequester.post(ApiConfig.currentBaseUrl + "/common/device/register", params, DeviceInfo.class, null,
                new RequestListener<DeviceInfo>() {
                    @Override
                    public void onSuccess(DeviceInfo response) {
                        super.onSuccess(response);
                        // On 200, deviceid and openid are stored only when the reply carries data.
                        // Any other status removes both keys, and status 0 also shows the server
                        // message. loginWithToken falls back to the IMEI when openid is not valid.
                        if (response.getStatus() == 200) {
                            DeviceInfo.DataBean data = response.getData();
                            if (data != null) {
                                PrefsStore.putInt("deviceid", data.getId());
                                PrefsStore.putString("openid", data.getOpenid());
                            }
                            if (PrefsStore.getString("openid") != null && !"".equals(PrefsStore.getString("openid"))) {
                                registDevice();
                            }
                            deviceRegistered = true;
                        } else if (response.getStatus() == 0) {
                            //设备注册失败
                            PrefsStore.removeRawDataKey("deviceid");
                            PrefsStore.removeRawDataKey("openid");
                            ToastUtil.showToastShort(response.getMsg());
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
                        return !MainActivity.this.destroyed;
                    }
                });
    }
    /**
     * 上报位置
     */
    public void registLocation() {
        // Without network, it only shows a toast and sends nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        JsonHashMap params = new JsonHashMap();
        int uid = PrefsStore.getInt("uid");
        String ticket = PrefsStore.getString("ticket");
        // Coordinates start at 0. With no location and no valid cached strings, the request sends
        // latitude 0 and longitude 0.
        double latitude = 0;
        double longitude = 0;
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        } else {
            String latitude_string = PrefsStore.getString("latitude");
            String longitude_string = PrefsStore.getString("longitude");
            if (isValid(latitude_string) && isValid(longitude_string)) {
                latitude = Double.parseDouble(latitude_string);
                longitude = Double.parseDouble(longitude_string);
            }
        }

        String cardid = null;
        if (cardInfo != null) {
            // cardid stays null unless cardInfo is loaded. Example: card id 57 is sent as
            // CryptoUtil.encode(StringEncoder.encodeString("57")).
            cardid = CryptoUtil.encode(StringEncoder.encodeString(cardInfo.getId() + ""));
        }
        // When either coordinate equals Double.MIN_VALUE, both are left out and only cardid and
        // platformType 2 are sent.
        if (latitude != Double.MIN_VALUE &&
                longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("cardid", cardid);
        params.put("platformType", 2);
        netRequester.post(ApiConfig.currentBaseUrl + "/user/card/updateLocaltion", params, JsonEntity.class, null,
                new RequestListener<JsonEntity>() {

                    @Override
                    public void onSuccess(JsonEntity entity) {
                        super.onSuccess(entity);
                        // Status 200 needs no further action, 900404 calls showOverdue(4), and
                        // status 0 shows the server message.
                        if (entity.getStatus() == 200) {


                        } else if (entity.getStatus() == 900404) {
                            showOverdue(4);
                            return;
                        } else if (entity.getStatus() == 0) {
                            ToastUtil.showToastShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                    }

                    @Override
                    public boolean isValid() {
                        return !MainActivity.this.destroyed;
                    }
                });
    }

    /**
     * 获取所有城市列表
     *
     */
    private void loadCityList(int level, String parentCode, boolean showProgress) {
        LogUtils.d(TAG, "getCitysList");
        // Without network, nothing is sent and LocationManager keeps whatever city list it had.
        if (NetworkUtils.isNetworkAvailable()) {
            JsonHashMap params = new JsonHashMap();
            params.put("level", level);
            params.put("parentcode", parentCode);
            netRequester.post(ApiConfig.currentBaseUrl + "/common/city/list", params, CityList.class, null,
                    new RequestListener<CityList>() {

                        @Override
                        public void onSuccess(CityList response) {
                            super.onSuccess(response);
                            // On 200, the cities are converted and stored. Any other status stores
                            // null, and status 0 also shows the message; a transport error leaves
                            // the stored list unchanged.
                            if (response.getStatus() == 200) {
                                LocationManager.getManager().setCityList(toSortModels(response.getData()));
                            } else if (response.getStatus() == 0) {
                                LocationManager.getManager().setCityList(null);
                                ToastUtil.showToastShort(response.getMsg());
                            } else {
                                LocationManager.getManager().setCityList(null);
                            }
                        }

                        @Override
                        public void onError(QSErrorResponse error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public boolean isValid() {
                            return !MainActivity.this.destroyed;
                        }
                    }, showProgress);
        }
    }

    private List<SortModel> toSortModels(List<CityInfo> citysList) {
        // Builds one SortModel per city with its name, id and index letter, keeping input order;
        // an empty input gives an empty list.
        List<SortModel> sortList = new ArrayList<>();
        for (int i = 0; i < citysList.size(); i++) {
            SortModel sortModel = new SortModel();
            citysList.get(i).getHot();
            sortModel.setName(citysList.get(i).getName());
            sortModel.setId(citysList.get(i).getId());
            String pinyin = characterParser.getSelling(citysList.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // The letter is the upper-cased first character of the parser's string, or "#" when
            // that is not A to Z. Example: "b..." gives "B", and a leading digit gives "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }
            sortList.add(sortModel);
        }
        return sortList;
    }

    private void initPush() {
        final PushManager pushManager = PushManager.getInstance();
        // Initialises the push SDK with the application context, then reads its client id into
        // clientId.
        pushManager.initialize(this.getApplicationContext());
        clientId = PushManager.getInstance().getClientid(this);
        // The Handler uses the looper of the creating thread, here the main thread. After 5000 ms
        // it turns push on if the SDK reports it off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isOn = pushManager.isPushTurnedOn(MainActivity.this.getApplicationContext());
                if (true != isOn) {
                    pushManager.turnOnPush(MainActivity.this.getApplicationContext());
                }
            }
        }, 5000);
    }

    private PromptDialog promptDialog4;
    /**
     * 显示广告启动图
     */
    private void showStartImage(final String imgStartUpPath) {
        enterFullScreen();
        splashLayout.setVisibility(View.VISIBLE);
        // A null path leaves imgStartUp unchanged. Otherwise ImageLoaderHelper shows the path in
        // imgStartUp, with R.drawable.shoufa also passed to the helper.
        if (imgStartUpPath != null) {
            ImageLoaderHelper.displayImage(R.drawable.shoufa, imgStartUp, imgStartUpPath);
        }
        // The splash stays full screen until skipTimer finishes, and its onFinish fades the layout
        // and calls exitFullScreen.
        skipTimer.start();
    }

    /**
     * 显示启动图
     */
    private void showSplashScreen() {
        LogUtils.d(MainActivity.class, "in .... showScreenImage()....");
        enterFullScreen();
        // The plain splash shows today's date text and the prompt, and it hides tvSkip because
        // there is no ad countdown.
        tvTime.setText(DateUtils.getCurrentTimeYMDE());
        splashLayout.setVisibility(View.VISIBLE);
        lyPrompt.setVisibility(View.VISIBLE);
        tvSkip.setVisibility(View.GONE);

        // The 600 ms fade runs after the layout is set to GONE; exitFullScreen is called when the
        // fade ends.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(600);
        animationSet.addAnimation(new AlphaAnimation(1, 0));
        animationSet.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                exitFullScreen();
            }
        });
        // After 3000 ms the splash closes with the same steps as SkipCountDownTimer.onFinish.
        new SimpleCountDownTimer(3000) {
            @Override
            public void onFinish() {
                splashLayout.setVisibility(View.GONE);
                splashLayout.startAnimation(animationSet);
            }
        }.start();
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        LogUtils.d(MainActivity.class, "in .... gotoFullScreen()....");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations while the splash shows.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Removes both flags that enterFullScreen added and applies the changed attributes.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setAttributes(attrs);
    }

    /**
     * 首次启动时显示引导页，返回是否已显示
     */
    private boolean showSlidesIfFirstTime() {
        boolean result = true;
        // startFirstTime defaults to true when absent, so an install where onCreate has never
        // written false opens SlidePagerActivity and finishes this one. Later calls return false.
        if (PrefsStore.getBoolean("startFirstTime", true)) {
            ActivityLauncher.startActivity(this, SlidePagerActivity.class);
            finish();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 初始化环境
     */
    private void initEnvironment() {
        // testMode comes from the TAG_U preference and defaults to false.
        ApiConfig.testMode = PrefsStore.getBoolean("TAG_U", false);
        if (ApiConfig.testMode) {
        }
        ApiConfig.currentBaseUrl = "https://m.payapp.example/app2/api/v2";
        // The value from ApiConfig.serverUrl() replaces the one assigned on the previous line, and
        // requests built after this call use it.
        ApiConfig.currentBaseUrl = ApiConfig.serverUrl();
        if (ApiConfig.testMode) {
            ToastUtil.showToastShort("当前为测试环境数据");
        }
    }

    /**
     * 初始化聊天
     */
    private void initChat() {
        // The chat client and its UI kit are initialised with the same default EMOptions, and
        // debug mode is then turned on.
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(MainActivity.this, options);
        EaseUI.getInstance().init(MainActivity.this, options);
        EMClient.getInstance().setDebugMode(true);
    }

    /**
     * Shows the ad countdown. SkipCountDownTimer.onTick fills it, and showSplashScreen hides it.
     */
    TextView tvSkip;
    /**
     * 加载广告页
     */
    private void loadAdvertisement() {
        // Uses a new local NetRequester for this request instead of the netRequester used
        // elsewhere.
        NetRequester netRequester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        bdLocation = cityManager.getBDLocation();
        double latitude = 0;
        double longitude = 0;
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        } else {
            String latitude_string = PrefsStore.getString("latitude");
            String longitude_string = PrefsStore.getString("longitude");
            if (isValid(latitude_string) && isValid(longitude_string)) {
                latitude = Double.parseDouble(latitude_string);
                longitude = Double.parseDouble(longitude_string);
            }
        }
        // When a coordinate equals Double.MIN_VALUE, the cached strings are sent as they are, or 0
        // when a string is empty. Example: cached "31.2" is sent as the string "31.2".
        if (latitude != Double.MIN_VALUE &&
                longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        } else {
            String latitude_string = PrefsStore.getString("latitude");
            String longitude_string = PrefsStore.getString("longitude");
            params.put("latitude", TextUtils.isEmpty(latitude_string) ? 0 : latitude_string);
            params.put("longitude", TextUtils.isEmpty(longitude_string) ? 0 : longitude_string);
        }
        netRequester.post(ApiConfig.currentBaseUrl + "/common/boot/bossInfo", params, Advertisement.class, null,
                new RequestListener<Advertisement>() {
                    @Override
                    public void onSuccess(Advertisement response) {
                        // A 200 reply with data shows the ad image and the skip countdown and
                        // hides the date prompt. A 200 without data, any other status, or a
                        // transport error falls back to showSplashScreen.
                        if (response.getStatus() == 200) {
                            if (response.getData() != null) {
                                advertisement = response.getData();
                                showStartImage(advertisement.getImgUrl());
                                splashLayout.setVisibility(View.VISIBLE);
                                tvSkip.setVisibility(View.VISIBLE);
                                lyPrompt.setVisibility(View.GONE);
                            } else {
                                showSplashScreen();
                            }

                        } else {
                            showSplashScreen();
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        hideProgressDialog();
                        showSplashScreen();

                    }

                    @Override
                    public boolean isValid() {
                        return !MainActivity.this.destroyed;
                    }
                });
    }

    /**
     * Drives the ad splash: each tick writes the remaining whole seconds into tvSkip, and onFinish
     * fades the splash out and leaves full screen.
     */
    class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setDuration(600);
            animationSet.addAnimation(new AlphaAnimation(1, 0));
            animationSet.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    exitFullScreen();
                }
            });
            // The layout is set to GONE before the fade starts, as in showSplashScreen.
            splashLayout.setVisibility(View.GONE);
            splashLayout.startAnimation(animationSet);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder. Example: 2500 ms left shows 2, in the colour
            // set by the font tag.
            String stringText = "跳过(<font color='#F47373'>" + millisUntilFinished / 1000 + "</font>)";
            tvSkip.setText(Html.fromHtml(stringText));
        }
    }


}
