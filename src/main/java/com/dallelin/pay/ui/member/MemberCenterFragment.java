/*
 * Drives the "me" tab of the app. It switches the screen between a logged-in and a logged-out
 * layout, routes taps on its rows to other activities, and keeps the phone and WeChat binding
 * labels in step with the user record. Binding WeChat takes several steps: a click registers a
 * broadcast receiver, sends a WeChat auth request, and the code that comes back is posted to the
 * server before the local flags are updated. Session changes come in as bus events that reload the
 * login data and redraw the screen.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dallelin.pay.R;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.event.LabelBean;
import com.dallelin.pay.event.NameBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.WxDataResult;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.util.ViewUtils;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.ui.coach.activity.BindCoachActivity;
import com.dallelin.pay.refactor.ui.coach.activity.CoachHomeActivity;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.my.MyCollectActivity;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.setting.AboutActivity;
import com.dallelin.pay.ui.setting.QrCodeActivity;
import com.dallelin.pay.ui.setting.SettingActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.preview.ImagePreviewActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreateView and released in onDestroyView, so these fields
 * are only valid between those two calls.
 */
public class MemberCenterFragment extends BaseFragment {
    private static final String TAG = "MemberCenterFragment";

    /**
     * Request code sent with the phone-binding launch and matched again in onActivityResult.
     */
    private static final int REQUEST_BIND_MOBILE = 1;

    /**
     * Message id handled by onMessage; the message's obj must be a Drawable, which becomes the
     * header background.
     */
    private static final int MSG_SET_TOP_BACKGROUND = 20;

    /**
     * Action and extra keys the WeChat auth broadcast must carry for the receiver built in
     * initRequester to read it; a missing result extra reads as -1.
     */
    public static final String ACTION_WX_AUTH_RESULT = "com.dallelin.weixin.result.auth";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CODE = "code";

    @Bind(R.id.img_top_bg)
    ImageView imgTopBg;
    @Bind(R.id.img_take_phone)
    ImageView imgTakePhone;
    @Bind(R.id.tv_login_atonce)
    TextView tvLoginAtonce;  //立即登录
    @Bind(R.id.tv_nickname)
    TextView tvNickname;     //nickname
    @Bind(R.id.tv_my_card)
    TextView tvMyCard;

    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.ll_acount)
    LinearLayout llAcount;
    @Bind(R.id.ll_withdrawals)
    LinearLayout llWithdrawals;
    @Bind(R.id.ll_my_withdraw)
    LinearLayout llMyWithdraw;
    @Bind(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @Bind(R.id.rl_order_management)
    RelativeLayout rlOrderManagement;

    @Bind(R.id.tv_my_dallelin)
    TextView tvMyDallelin;
    @Bind(R.id.rl_my_dallelin_layout)
    RelativeLayout rlMyDallelinLayout;        //我的圈子

    @Bind(R.id.tv_favorite_content)
    TextView tvFavoriteContent;
    @Bind(R.id.rl_favorite_layout)
    RelativeLayout rlFavoriteLayout;        //我的收藏

    @Bind(R.id.tv_invitation_content)
    TextView tvInvitationContent;
    @Bind(R.id.rl_invitation_layout)
    RelativeLayout rlInvitationLayout;      //我的邀请

    @Bind(R.id.tv_achievement_content)
    TextView tvAchievementContent;
    @Bind(R.id.rl_achievement_layout)
    RelativeLayout rlAchievementLayout;   //我的成就

    @Bind(R.id.tv_my_card_coupons)
    TextView tvMyCardCoupons;
    @Bind(R.id.rl_my_card_coupons)
    RelativeLayout rlMyCardCoupons;    //我的卡券

    @Bind(R.id.tv_privilege_content)
    TextView tvPrivilegeContent;
    @Bind(R.id.rl_privilege_layout)
    RelativeLayout rlPrivilegeLayout;  //我的特权

    @Bind(R.id.rl_memberinfo)
    LinearLayout rlMemberinfo;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_phone_binding)
    RelativeLayout rlPhoneBinding;
    @Bind(R.id.tv_wechat_name)
    TextView tvWechatName;
    @Bind(R.id.rl_wechat_binding)
    RelativeLayout rlWechatBinding;

    @Bind(R.id.rl_advice_layout)
    RelativeLayout rlAdviceLayout;      //意见反馈
    @Bind(R.id.rl_setting_layout)
    RelativeLayout rlSettingLayout;     //设置
    @Bind(R.id.rl_change_pwd_layout)
    RelativeLayout rlChangePwdLayout;   //修改密码
    @Bind(R.id.rl_aboutus_layout)
    RelativeLayout rlAboutusLayout;     //关于我们
    @Bind(R.id.rl_rate_layout)
    RelativeLayout rlRateLayout;        //我要评级
    String lastText;
    @Bind(R.id.img_isopen)
    ImageView imgIsopen;
    @Bind(R.id.rl_binding_telephone)
    RelativeLayout rlBindingTelephone;
    @Bind(R.id.tv_telephone)
    TextView tvTelephone;
    @Bind(R.id.rl_telephone)
    RelativeLayout rlTelephone;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_integral_mall)
    LinearLayout llIntegralMall;
    @Bind(R.id.tv_member_center)
    TextView tvMemberCenter;
    @Bind(R.id.rl_member_center)
    RelativeLayout rlMemberCenter;
    @Bind(R.id.tv_authentication_center)
    TextView tvAuthenticationCenter;
    @Bind(R.id.rl_authentication_center)
    RelativeLayout rlAuthenticationCenter;
    @Bind(R.id.tv_qrcode_content)
    TextView tvQrcodeContent;
    @Bind(R.id.rl_qrcode_layout)
    RelativeLayout rlQrcodeLayout;
    @Bind(R.id.tv_help_content)
    TextView tvHelpContent;
    @Bind(R.id.rl_help_layout)
    RelativeLayout rlHelpLayout;
    /**
     * Shows the "coach already bound" text; only setCoachBoundVisible changes it.
     */
    @Bind(R.id.tv_is_bind)
    TextView mTvIsBind;

    @Override
    public String getUmengId() {
        return "MemberCenter";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    /**
     * Runs one refresh of the login-dependent layout once the views are ready.
     */
    @Override
    protected void initViews2() {
        refreshUserState();
    }

    /**
     * refreshUserState sets avatarUrl from the user record; avatarBitmap is filled by the image
     * loader callback and recycled when the view is destroyed.
     */
    String avatarUrl;
    Bitmap avatarBitmap;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every @Bind field and @OnClick handler in this class against the root view the
        // base class inflates.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册微信
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The bitmap is only recycled if the avatar load completed; unbinding afterwards drops the
        // injected view references.
        if(avatarBitmap != null){
            avatarBitmap.recycle();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMessage(Message msg){
        super.onMessage(msg);

        // Only the header-background message is handled; a null drawable leaves the current
        // background in place.
        switch (msg.what){
            case MSG_SET_TOP_BACKGROUND:{
                Drawable d = (Drawable)msg.obj;
                if(d != null){
                    imgTopBg.setBackgroundDrawable(d);
                }
                break;
            }
        }
    }

    private void setBitmapAsync(final Bitmap bitmap, final View view){
        new Thread(){
            @Override
            public void run(){
                super.run();

                setBitmap(bitmap, view);
            }
        }.start();
    }

    /**
     * A single handler for every tappable row and button listed here; ids that are listed but have
     * no case fall through to default and do nothing.
     */
    @OnClick({R.id.img_take_phone, R.id.tv_login_atonce, R.id.tv_my_card,R.id.rl_phone_binding, R.id.rl_wechat_binding,
            R.id.ll_acount, R.id.ll_withdrawals, R.id.ll_my_withdraw, R.id.ll_my_order, R.id.rl_member_center,R.id.rl_authentication_center,
            R.id.rl_advice_layout, R.id.rl_setting_layout, R.id.rl_aboutus_layout, R.id.ll_integral_mall, R.id.btn_bound_coach, R.id.btn_coach_home,
            R.id.rl_my_dallelin_layout, R.id.rl_favorite_layout, R.id.rl_invitation_layout, R.id.rl_achievement_layout,
            R.id.rl_my_card_coupons, R.id.rl_privilege_layout, R.id.rl_qrcode_layout, R.id.rl_help_layout})

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the bind-coach screen only when the session has user info and that user is not
            // yet bound; otherwise the tap does nothing.
            case R.id.btn_bound_coach:
                UserInfo info = UserSession.getInstance().getUserInfo();
                if (info != null && !info.isBind()) {
                    startActivity(new Intent(getActivity(), BindCoachActivity.class));
                }
                break;
            case R.id.btn_coach_home:
                startActivity(new Intent(getActivity(), CoachHomeActivity.class));
                break;
            case R.id.tv_my_card://我的卡片
                ActivityLauncher.startActivity(getActivity(), MyCardDetailActivity.class);
                break;
            case R.id.tv_login_atonce:
                ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.img_take_phone:
                // Preview opens only when logged in and an avatar URL has been loaded into
                // previewImages; it starts at item 0, the only entry, and passes 0,0 to
                // overridePendingTransition so no transition animation plays.
                if(PrefsStore.getBoolean("user_login")){
                    if(previewImages!=null&&previewImages.size()>0) {
                        Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("IMAGE_INFO", (Serializable) previewImages);
                        b.putInt("CURRENT_ITEM", 0);
                        intent1.putExtras(b);
                        getActivity().startActivity(intent1);
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
                break;
            case R.id.rl_my_dallelin_layout:
                intent = new Intent(getActivity(), DallelinPoolActivity.class);
                // The user id extra is added only when a user record exists, while the display
                // name "我" is always sent.
                if(userInfo != null){
                    intent.putExtra("userid", userInfo.getId());
                }
                intent.putExtra("name", "我");
                startActivity(intent);
                break;
            case R.id.rl_invitation_layout:
                ActivityLauncher.startActivity(getActivity(), MyInvitationActivity.class);
                break;
            case R.id.rl_favorite_layout:    //收藏
                ActivityLauncher.startActivity(getActivity(), MyCollectActivity.class);
                break;
                // 授权
            case R.id.rl_phone_binding: {
                // bindMobile 0 starts the binding screen for a result, and 1 shows a toast; any
                // other value does nothing.
                if (userInfo.getBindMobile() == 0) {
                    Intent i = new Intent(getActivity(), BindingMobileActivity.class);
                    startActivityForResult(i, REQUEST_BIND_MOBILE);
                } else if (userInfo.getBindMobile() == 1) {
                    ToastUtil.showToastShort("您已绑定手机，不必重复绑定");
                }
            }
            break;
            case R.id.rl_wechat_binding: {
                // The receiver is registered before the auth request goes out, so the result
                // broadcast from WeChat can be caught.
                if (userInfo.getBindWx() == 0)
                {
                    initRequester();
                    sendWxAuthRequest();
                } else if (userInfo.getBindWx() == 1) {
                    ToastUtil.showToastShort("您已绑定微信，不必重复绑定");
                }
            }
            break;
            case R.id.rl_advice_layout://意见反馈
                ActivityLauncher.startActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.rl_setting_layout://设置
                // The ticket extra is added only when login data has been loaded.
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("userid", userInfo.getId());
                if(loginfoData != null){
                    intent.putExtra("ticket", loginfoData.getTicket());
                }
                startActivity(intent);
                break;
            case R.id.rl_aboutus_layout: //关于我们
                ActivityLauncher.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.ll_acount: //我的账户
                ActivityLauncher.startActivity(getActivity(), MyAccountActivity.class);
                break;
            case R.id.ll_withdrawals: //提现管理
                ActivityLauncher.startActivity(getActivity(), WithdrawalsAdministrationActivity.class);
                break;
            case R.id.ll_my_withdraw: //提现记录
                ActivityLauncher.startActivity(getActivity(), WithdrawRecordActivity.class);
                break;
            case R.id.ll_integral_mall://积分商城
                ActivityLauncher.startActivity(getActivity(), IntegralMallActivity.class);
                break;
            case R.id.ll_my_order://我的订单
                ActivityLauncher.startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.rl_member_center: //会员中心
                ActivityLauncher.startActivity(getActivity(), VipCoreActivity.class);
                break;
            case R.id.rl_authentication_center://认证中心
                ActivityLauncher.startActivity(getActivity(), AuthenticationCenterActivity.class);
                break;
            case R.id.rl_my_card_coupons:    //我的卡券
                ActivityLauncher.startActivity(getActivity(), MyCardCouponsActivity.class);
                break;
            case R.id.rl_achievement_layout: //我的成就
                ActivityLauncher.startActivity(getActivity(), MyAccomplishmentsActivity.class);
                break;
            case R.id.rl_privilege_layout: //我的特权
                ActivityLauncher.startActivity(getActivity(), MyPrivilegeActivity.class);
                break;
            case R.id.rl_qrcode_layout: //二维码名片
                ActivityLauncher.startActivity(getActivity(), QrCodeActivity.class);
                break;
            case R.id.rl_help_layout: //帮助中心
                ActivityLauncher.startActivity(getActivity(), HelpActivity.class);
                break;
            default:
                break;
        }
    }

	/**
	 * Holds at most one entry, the current avatar; setPreviewImage rebuilds it each time.
	 */
	private List<ImageInfo> previewImages = new ArrayList<ImageInfo>();
	
	/**
	 * Clears the list, then adds one ImageInfo that uses the same URL for both the full image and
	 * the thumbnail.
	 */
	private void setPreviewImage(String url){
		previewImages.clear();
		ImageInfo info = new ImageInfo();
		info.setBigImageUrl(url);
		info.setThumbnailUrl(url);
		previewImages.add(info);
	}

    CardsDetail cardsDetail;
    /**
     * Created on first use by initRequester and reused after that, but registered again on every
     * call.
     */
    private BroadcastReceiver wxResultReceiver;
    private IWXAPI wxApi;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK is acted on. Setting the local flag to 1 makes the next tap on the phone
        // row show the "already bound" toast instead of starting the binding screen again.
        if(resultCode == activity.RESULT_OK){
            switch (requestCode) {
                case REQUEST_BIND_MOBILE:
                    tvPhone.setText("已绑定");
                    userInfo.setBindMobile(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the coach text before showing it; false hides the view completely (GONE), so it takes
     * no space in the layout.
     */
    private void setCoachBoundVisible(boolean isVisible) {
        if (isVisible) {
            mTvIsBind.setText("您已经绑定了教练");
            ViewUtils.setViewVisibility(mTvIsBind, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mTvIsBind, View.GONE);
        }
    }

    /**
     * Shows the logged-in layout and fills it from userInfo. Both binding labels read "not bound"
     * only for a flag of 0, so any other value shows "bound". The privilege row is shown only for
     * privilege level 3.
     */
    private void showLoggedInState() {
        tvLoginAtonce.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
        rlSettingLayout.setVisibility(View.VISIBLE);
        rlMemberinfo.setVisibility(View.VISIBLE);
        rlAdviceLayout.setVisibility(View.VISIBLE);
        llSetting.setVisibility(View.GONE);
        tvNickname.setText(userInfo.getNickname());
        if (userInfo != null) {
            if (userInfo.getBindMobile() == 0) {
                tvPhone.setText("未绑定");
            } else {
                tvPhone.setText("已绑定");
            }

            if (userInfo.getBindWx() == 0) {
                tvWechatName.setText("未绑定");
            } else {
                tvWechatName.setText("已绑定");
            }
            if (userInfo.getPrivilegeLevel() == 3) {
                rlPrivilegeLayout.setVisibility(View.VISIBLE);
            } else {
                rlPrivilegeLayout.setVisibility(View.GONE);
            }

        }

        // This local variable shadows the field, so the coach label comes from the UserSession
        // record and not from userInfo.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            setCoachBoundVisible(userInfo.isBind());
        }
        // The avatar shows the default drawable until loading finishes. The loaded bitmap is kept
        // so onDestroyView can recycle it, and a failed load leaves the default in place.
        if (isValidText(avatarUrl)) {
            setPreviewImage(avatarUrl);
            ImageLoaderHelper.displayImage(R.drawable.avatar, imgTakePhone, avatarUrl, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    super.onLoadingComplete(arg0, arg1, arg2);
                    avatarBitmap = arg2;
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason){
                    super.onLoadingFailed(imageUri, view, failReason);
                }
            });
        }
    }

    /**
     * Reverses showLoggedInState: it shows the login prompt and the settings block, hides the
     * member rows and resets the avatar to the default.
     */
    private void showLoggedOutState() {
        tvLoginAtonce.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        rlSettingLayout.setVisibility(View.GONE);
        rlMemberinfo.setVisibility(View.GONE);
        llSetting.setVisibility(View.VISIBLE);
        rlAdviceLayout.setVisibility(View.GONE);
        imgTakePhone.setImageResource(R.drawable.avatar);
    }

    /**
     * The logged-in layout needs both the stored "user_login" flag and a non-null userInfo. For
     * example, a flag of true with userInfo null still shows the logged-out layout.
     */
    private void refreshUserState() {
        if (PrefsStore.getBoolean("user_login")) {
            if (userInfo != null) {
                avatarUrl = null;
                if (userInfo != null) {
                    avatarUrl = userInfo.getAvatar();
                    showLoggedInState();
                } else {
                    showLoggedOutState();
                }
            } else {
                showLoggedOutState();
            }
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Starts the shared location client with fresh options and stops it through handler 60 * 1000
     * ms (one minute) later.
     */
    private void startLocating() {
        configureLocationOption();
        QSApplication.getLocationClient().start();
        // 1分钟后关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QSApplication.getLocationClient().stop();
            }
        }, 60 * 1000);
    }

    /**
     * Requests high-accuracy fixes in bd09ll coordinates, with address details, once every 1000 ms
     * until the client is stopped.
     */
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setScanSpan(1000);// 设置定位间隔
        option.setIsNeedAddress(true);// 设置需要地址信息
        QSApplication.getLocationClient().setLocOption(option);
    }

    /**
     * FlagTextBean and LabelBean trigger the same sequence: reload the login data, rebind the user
     * record, then redraw. A NameBean reading "addsuc" has no action.
     */
    @Override
    public void onEventMainThread(BaseBean eventAction) {
        if (eventAction instanceof FlagTextBean) {
            loadLoginfo();
            bindUserInfo();
            refreshUserState();
        }else if (eventAction instanceof NameBean){
            if (((NameBean) eventAction).name.equals("addsuc")) {
            }
        }else if (eventAction instanceof LabelBean){
            loadLoginfo();
            bindUserInfo();
            refreshUserState();
        } else if (eventAction instanceof BundleHolderBean) {
            // 绑定教练成功
            if (((BundleHolderBean) eventAction).getCommonBean().tag.equals(BindCoachActivity.class.getSimpleName())) {
                setCoachBoundVisible(UserSession.getInstance().updateUserInfo_InviteCode(true));
            }
        }
    }

    // 初始化微信授权返回广播接收者
    protected void initRequester() {
        // The receiver listens only for ACTION_WX_AUTH_RESULT. On API 33 and above it is
        // registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach it.
        if (wxResultReceiver == null) {
            wxResultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the result, message and code extras and hands all three to
                    // onWxAuthResult.
                    if (intent.getAction().equals(ACTION_WX_AUTH_RESULT)) {
                        int result = intent.getIntExtra(EXTRA_RESULT, -1);
                        String message = intent.getStringExtra(EXTRA_MESSAGE);
                        String code = intent.getStringExtra(EXTRA_CODE);
                        onWxAuthResult(result, message, code);
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WX_AUTH_RESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(wxResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(wxResultReceiver, filter);
        }
    }

    /**
     * Sends a WeChat SendAuth request with scope snsapi_userinfo and a fixed state string; wxApi
     * must already exist from onViewCreated.
     */
    protected void sendWxAuthRequest() {
        LogUtils.d(this.getClass().getSimpleName(), "startAuth");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dallelin";
        wxApi.sendReq(req);
    }

    /**
     * Ignores result and message and proceeds with the code alone. A spinner is shown first, and
     * bindWxOpenid dismisses it on every path.
     */
    protected void onWxAuthResult(int result, String message, String code){
        showProgress("正在加载中...");
        bindWxOpenid(code);
    }

    /**
     * Stops early, dismissing the spinner, when login data, the user record or the auth code is
     * missing; an empty code counts as missing.
     */
    private void bindWxOpenid(String code) {
        if (loginfoData == null) {
            dismissProgress();
            return;
        }
        if (userInfo == null) {
            dismissProgress();
            return;
        }

        if (code == null || code.equals("")) {
            dismissProgress();
            return;
        }

        // The server receives the user id, the login ticket and the one-time WeChat auth code.
        JsonHashMap jsonParams = new JsonHashMap();
        jsonParams.put("userid", getUserId());
        jsonParams.put("ticket", loginfoData.getTicket());
        jsonParams.put("code", code);

        // The listener reports itself invalid once destroyed is set; onFinish dismisses the
        // spinner.
        requester.post(ApiConfig.currentBaseUrl + "/common/bindWxOpenid", jsonParams, WxDataResult.class, null, new RequestListener<WxDataResult>() {
            @Override
            public void onSuccess(WxDataResult response) {
                super.onSuccess(response);

                // Status 200 marks WeChat as bound on screen and in userInfo; 900404 sends the
                // user to the login screen; 0 shows the server's message. Any other status changes
                // nothing on screen.
                if (response.getStatus() == 200) {
                    tvWechatName.setText("已绑定");
                    userInfo.setBindWx(1);

                    ToastUtil.showToastShort("绑定微信成功");
                } else if (response.getStatus() == 900404) {
                    ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                dismissProgress();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }
}
