/*
 * Builds the home tab: a pull-to-refresh page with a banner carousel, an icon chosen by time of
 * day, a rotating headline strip, a horizontal channel bar and a pager of one ColumnFragment per
 * channel, plus an information/dynamic tab switch. initViews2 wires the views once and fetches the
 * community group; onResume refetches sign-in state, banners and headline texts each time the page
 * is shown. The channel bar and the pager are built from the same channel list, so index i in one
 * matches index i in the other, and selections flow both ways. Pull and load-more gestures are
 * forwarded to whichever child fragment is showing, and a background thread drives the headline
 * strip until onDestroyView interrupts it.
 */
package com.dallelin.pay.ui.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.ui.adapter.ViceNavigationAdapter;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.homepage.bean.ChannelItem;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.ImageViewFactory;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.network.entity.LampInfo;
import com.dallelin.pay.network.entity.ProfessionThemeList;
import com.dallelin.pay.network.entity.SignInfo;
import com.dallelin.pay.ui.activitys.H5BuyActivity;
import com.dallelin.pay.ui.card.CardSearchActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.fragment.ColumnFragment;
import com.dallelin.pay.ui.main.SignActivity;
import com.dallelin.pay.ui.member.AddNewActivity;
import com.dallelin.pay.ui.member.ChoiceIndustryActivity;
import com.dallelin.pay.ui.member.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh delegate, so every pull and load-more on bgaRefreshLayout lands
 * in the two onBGARefreshLayout methods below.
 */
public class HomePageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = HomePageFragment.class.getSimpleName();
    /**
     * Pref keys written by requestCommunityGroup and read by the circle tab click, which falls
     * back to 0 and null when the request has not stored them yet.
     */
    private static final String GROUP_ID_KEY = "key_group_id";
    private static final String DEFAULT_COLOR_KEY = "key_default_color";
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.vice_navigation_bar)
    RecyclerView viceNavigationBar;
    @Bind(R.id.image_time_icon)
    ImageView imageTimeIcon;
    @Bind(R.id.text_switcher)
    TextSwitcher textSwitcher;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.iv_sign_in)
    ImageView ivSignIn;
    @Bind(R.id.iv_h5_entrance)
    ImageView ivH5Entrance;
    @Bind(R.id.tv_information)
    TextView tvInformation;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.tv_circle)
    TextView tvCircle;

    @Bind(R.id.ll_column)
    LinearLayout llColumn;
    @Bind(R.id.v_information)
    View vInformation;
    @Bind(R.id.v_dynamic)
    View vDynamic;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.bga_sticky_nav_layout)
    BGAStickyNavLayout bgaStickyNavLayout;
    @Bind(R.id.ll_more_column)
    LinearLayout llMoreColumn;
    /**
     * The user's subcategories loaded from prefs under "userTag"; they are reloaded on a
     * BundleHolderBean event, and objectTransfer treats null as no channels.
     */
    private ProfessionThemeList.DataBean.SubCategory[] subCategorys;
    private LampTextHandler lampHandler;
    /**
     * Set by computeBannerHeight just before setupBanner sizes the carousel container and its
     * pager.
     */
    private float bannerHeight;
    private BannerCarouselFragment bannerFragment;
    /**
     * Holds one image per banner plus a copy of the last in front and of the first at the end; it
     * is cleared together with banners before each rebuild.
     */
    private List<ImageView> bannerImageViews = new ArrayList<>();
    private List<ActivityList.DataBean> banners = new ArrayList<>();
    private LocationManager locationManager;
    private BDLocation location;
    private LinearLayoutManager navLayoutManager = null;
    private ViceNavigationAdapter navAdapter = null;
    /**
     * Offset passed to scrollToPositionWithOffset, so the selected channel sits this far from the
     * bar's start edge instead of flush against it.
     */
    private int navScrollOffset = 300;
    /**
     * lampTexts and lampIndex are shared by three parties: requestLampInfo refills the list and
     * resets the index to 0, LampTextHandler reads and advances the index, and LampTextThread
     * checks the index against the list size.
     */
    private List<String> lampTexts = new ArrayList<>();
    private int lampIndex = 0;
    private boolean lampStarted = false;
    private LampTextThread lampThread;
    private UiRecevier uiBroadcastRecevier;
    /**
     * Holds the last page chosen while column pages were showing; it is restored when the
     * information tab is tapped after the dynamic tab has reset the pager to 0.
     */
    private int selectedColumnIndex = 0;

    private FragmentListPagerAdapter columnPagerAdapter = null;

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews2() {
        locationManager = LocationManager.getManager();
        subCategorys = PrefsStore.getSubCategories("userTag");
        initRequester();
        requestCommunityGroup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These requests run on every resume, not only at creation; updateTimeIcon also triggers
        // requestLampInfo, so headline texts are refetched each time too.
        requestSignInfo();
        requestBannarList();
        updateTimeIcon();
        // requestSignInfo has already been sent regardless of login, so its later response can
        // still make one of these two views visible.
        if (!PrefsStore.getBoolean("user_login")) {
            ivSignIn.setVisibility(View.GONE);
            ivH5Entrance.setVisibility(View.GONE);
        }

    }

    protected void initRequester() {
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // initViceNavigationBar and setupColumnPager run before bindClickListeners, because the
        // listeners registered there use navAdapter, navLayoutManager and columnPagerAdapter when
        // they fire.
        initViceNavigationBar();
        setupColumnPager();
        setupLampSwitcher();
        bindClickListeners();
    }

    /**
     * Builds the full channel list: a fixed entry with id 0 first, then each theme from
     * getReleaseThemes, then userChannel in its given order. For example, two saved themes and
     * three subcategories give six channels, and pager page 5 is the third subcategory.
     */
    private List<ChannelItem> objectSwitch(List<ChannelItem> userChannel) {
        List<ChannelItem> channelItems = new ArrayList<ChannelItem>();
        channelItems.add(new ChannelItem(0, "最新推荐"));
        List<InformationWelfareResponse.ThemeItem> themeItems = getReleaseThemes();
        for (int i = 0; i < themeItems.size(); i++) {
            channelItems.add(new ChannelItem(themeItems.get(i).getId(), themeItems.get(i).getName()));
            LogUtils.d(TAG, new ChannelItem(themeItems.get(i).getId(), themeItems.get(i).getName()).toString());
        }
        // userChannel is appended whole, with no check against the themes, so an id present in
        // both lists yields two channels.
        channelItems.addAll(userChannel);
        return channelItems;
    }

    /**
     * Parses the JSON saved under "key_release_correlation_info". A parse error, a status other
     * than 200, or missing data or a missing theme list yields an empty list, and objectSwitch
     * then adds only the fixed entry and the user channels.
     */
    private List<InformationWelfareResponse.ThemeItem> getReleaseThemes() {
        String defaultTheme = PrefsStore.getString("key_release_correlation_info");
        LogUtils.d(TAG, defaultTheme);
        InformationWelfareResponse welfareResponse = null;
        try {
            welfareResponse = JSON.parseObject(defaultTheme, InformationWelfareResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return welfareResponse != null && welfareResponse.getStatus() == 200
                && welfareResponse.getData() != null && welfareResponse.getData().getDefaultTheme() != null ?
                welfareResponse.getData().getDefaultTheme() : new ArrayList<>();
    }

    /**
     * Maps each subcategory to a channel made of its id and subName, keeping array order; null or
     * empty input gives an empty list.
     */
    private List<ChannelItem> objectTransfer(ProfessionThemeList.DataBean.SubCategory[] categorys) {
        List<ChannelItem> channelItems = new ArrayList<>();
        if (categorys != null && categorys.length > 0) {
            for (int i = 0; i < categorys.length; i++) {
                channelItems.add(new ChannelItem(categorys[i].getId(), categorys[i
                        ].getSubName()));
            }
        }
        LogUtils.d(TAG, "objectSwitch==>" + channelItems.toString());
        return channelItems;
    }

    /**
     * 初始化副导航栏
     */
    public void initViceNavigationBar() {
        //设置RecyclerView的LayoutManager
        navLayoutManager = new LinearLayoutManager(getActivity());
        navLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viceNavigationBar.setLayoutManager(navLayoutManager);
        //设置RecyclerView的Adapter
        navAdapter = new ViceNavigationAdapter(getActivity(), objectSwitch(objectTransfer(subCategorys)));
        viceNavigationBar.setAdapter(navAdapter);
        // Starts on the fixed first channel, matching the pager's initial page 0.
        navAdapter.setSelectItem(0);
        navLayoutManager.scrollToPositionWithOffset(0, navScrollOffset);
        // A tap moves the highlight, scrolls the bar and turns the pager; the pager's
        // onPageSelected then repeats the highlight and scroll, but only while column pages are
        // shown.
        navAdapter.setOnItemClickListener(new ViceNavigationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, ChannelItem channelItem) {
                navAdapter.setSelectItem(postion);
                navLayoutManager.scrollToPositionWithOffset(postion, navScrollOffset);
                viewPager.setCurrentItem(postion);
            }
        });
    }

    private void setupColumnPager() {
        // The child fragment manager ties the column fragments to this fragment's lifecycle rather
        // than to the activity's.
        columnPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        List<ColumnFragment> columnFragments = new ArrayList<>();
        List<ChannelItem> channelItems = objectSwitch(objectTransfer(subCategorys));
        for (int i = 0; i < channelItems.size(); i++) {
            // Each page is a ColumnFragment keyed by its channel id, so page 0 always gets id 0.
            columnFragments.add(ColumnFragment.newInstance(channelItems.get(i).getId()));
        }
        columnPagerAdapter.setItems(columnFragments, channelItems);
        viewPager.setAdapter(columnPagerAdapter);
    }

    //初始化文字轮播
    private void setupLampSwitcher() {
        // 设置Factory
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The switcher calls this factory for each child view it needs; each view is a
                // single-line grey label at size 11, cut with an ellipsis at the end and centred
                // vertically on the left.
                TextView t = new TextView(getActivity());
                t.setSingleLine();
                t.setTextSize(11);
                t.setTextColor(Color.parseColor("#bfbfbf"));
                t.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                t.setLayoutParams(params);
                return t;
            }
        });

        // The receiver is registered on the activity here and unregistered in onDestroyView, so
        // registration is paired with each view's creation and destruction; a broadcast whose
        // "type" extra is 7 refetches the headline texts.
        uiBroadcastRecevier = new UiRecevier();
        IntentFilter uiIntentFilter = new IntentFilter();
        uiIntentFilter.addAction("org.itair.ui.horseRaceLamp");
        getActivity().registerReceiver(uiBroadcastRecevier, uiIntentFilter);
    }

    /**
     * 给各种view添加点击事件
     */
    private void bindClickListeners() {
        ivSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of the sign page.
                if (!PrefsStore.getBoolean("user_login")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityLauncher.startActivity(getActivity(), SignActivity.class);
                }
            }
        });
        ivH5Entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int uid = PrefsStore.getInt("uid");
                PersonInfoH5Activity.start(getActivity(), 1, uid);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardSearchActivity.start(getActivity());
            }
        });
        tvInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //信息
                if (!columnPagerAdapter.isShow()) {
                    updateTabStyle(true);
                    // setShow(true) runs before setCurrentItem, so if the page changes, the
                    // resulting onPageSelected sees column mode and re-highlights the matching
                    // channel in the bar.
                    columnPagerAdapter.setShow(true);
                    viewPager.setCurrentItem(selectedColumnIndex);
                }
            }
        });
        tvDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态
                if (columnPagerAdapter.isShow()) {
                    updateTabStyle(false);
                    columnPagerAdapter.setShow(false);
                    // setShow(false) has already run, so onPageSelected ignores this move to page
                    // 0 and selectedColumnIndex keeps the last column page for the information tab
                    // to restore.
                    viewPager.setCurrentItem(0);
                }
            }
        });
        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //圈子
                if (!PrefsStore.getBoolean("user_login")) {
                    gotoLogin(4);
                } else {
                    // Uses the group id and colour stored by requestCommunityGroup, falling back
                    // to 0 and null if that request has not yet succeeded.
                    CommunitiesHomepageActivity.start(getActivity(), PrefsStore.getInt(HomePageFragment
                            .GROUP_ID_KEY, 0), PrefsStore.getString(HomePageFragment.DEFAULT_COLOR_KEY, null));
                }
            }
        });

        llMoreColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多栏目
                Intent intent = new Intent(getActivity(), ChoiceIndustryActivity.class);
                intent.putExtra("Tag", "Tag");
                startActivity(intent);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only selections made in column mode are remembered and mirrored to the channel
                // bar.
                if (columnPagerAdapter.isShow()) {
                    selectedColumnIndex = i;
                    navAdapter.setSelectItem(i);
                    navLayoutManager.scrollToPositionWithOffset(i, navScrollOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Highlights one tab and dims the other, shows only the selected tab's underline, and shows
     * the column row only in information mode. The tab clicks always call it next to the matching
     * setShow, so the styling and the adapter flag agree.
     */
    private void updateTabStyle(boolean isInformation) {
        tvInformation.setTextColor(isInformation ? getResources().getColor(R.color.color_subtopic) :
                getResources().getColor(R.color.text_color_2b2b2b));
        vInformation.setVisibility(isInformation ? View.VISIBLE : View.GONE);
        tvDynamic.setTextColor(isInformation ? getResources().getColor(R.color.text_color_2b2b2b) :
                getResources().getColor(R.color.color_subtopic));
        vDynamic.setVisibility(isInformation ? View.GONE : View.VISIBLE);
        llColumn.setVisibility(isInformation ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据时间段来选择对应的图片显示
     */
    private void updateTimeIcon() {
        // The ranges share boundaries at 12:00, 14:00 and 18:00; the earlier test in the chain
        // wins when two report true, and if none does, the morning icon is used.
        linearLayout.setVisibility(View.VISIBLE);
        boolean isMorning = DateUtils.getScopeDate("06:00", "12:00");
        boolean isNoon = DateUtils.getScopeDate("12:00", "14:00");
        boolean isAfternoon = DateUtils.getScopeDate("14:00", "18:00");
        boolean isNight1 = DateUtils.getScopeDate("00:00", "06:00");
        boolean isNight2 = DateUtils.getScopeDate("18:00", "24:00");
        if (isMorning) {
            imageTimeIcon.setImageResource(R.drawable.good_morning_icon);
        } else if (isNoon) {
            imageTimeIcon.setImageResource(R.drawable.good_afternoon_icon);
        } else if (isAfternoon) {
            imageTimeIcon.setImageResource(R.drawable.good_pm_icon);
        } else if (isNight1 || isNight2) {
            imageTimeIcon.setImageResource(R.drawable.good_evening_icon);
        } else {
            imageTimeIcon.setImageResource(R.drawable.good_morning_icon);
        }
        requestLampInfo();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // The current pager index selects the column fragment to receive the pull, so the
        // adapter's fragment list must have an entry for every page the pager can show; in dynamic
        // mode the adapter's dynamic fragment receives it instead.
        if (columnPagerAdapter.isShow()) {
            LogUtils.d(TAG, "onBGARefreshLayoutBeginRefreshing==>ColumnFragment" + columnPagerAdapter
                    .isShow());
            ((ColumnFragment) columnPagerAdapter.getFragments().get(viewPager.getCurrentItem())).onBGARefreshLayoutBeginRefreshing(bgaRefreshLayout);
        } else {
            LogUtils.d(TAG, "onBGARefreshLayoutBeginRefreshing==>DynamicFragment" + columnPagerAdapter
                    .isShow());
            columnPagerAdapter.getDynamicFragment().onBGARefreshLayoutBeginRefreshing(bgaRefreshLayout);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The active child's answer is passed straight back to the refresh layout; exactly one
        // branch runs, so the false default is always replaced.
        boolean canLoadMore = false;
        if (columnPagerAdapter.isShow()) {
            LogUtils.d(TAG, "onBGARefreshLayoutBeginLoadingMore==>ColumnFragment" + columnPagerAdapter
                    .isShow());
            canLoadMore = ((ColumnFragment) columnPagerAdapter.getFragments().get(viewPager.getCurrentItem
                    ())).onBGARefreshLayoutBeginLoadingMore(bgaRefreshLayout);
        } else {
            LogUtils.d(TAG, "onBGARefreshLayoutBeginLoadingMore==>DynamicFragment" + columnPagerAdapter
                    .isShow());
            canLoadMore = columnPagerAdapter.getDynamicFragment().onBGARefreshLayoutBeginLoadingMore(bgaRefreshLayout);
        }
        return canLoadMore;
    }

    /**
     * These public helpers let code that holds this fragment stop the refresh or load-more
     * indicator once a forwarded request finishes.
     */
    public void endRefreshing() {
        bgaRefreshLayout.endRefreshing();
    }

    public void endLoadingMore() {
        bgaRefreshLayout.endLoadingMore();
    }

    /**
     * 设置banner
     */
    private void setupBanner() {
        // Must run only when banners is non-empty, because it reads the first and last entries;
        // requestBannarList calls it only after adding at least one banner.
        computeBannerHeight(getActivity());
        // The carousel fragment is found through the activity's fragment manager, not this
        // fragment's child manager, so it belongs to the activity's layout.
        bannerFragment = (BannerCarouselFragment) getActivity().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        getActivity().findViewById(R.id.fragment_cycle_viewpager_content).setVisibility(View.VISIBLE);
        //代码加载BannarView
        getActivity().findViewById(R.id.fragment_cycle_viewpager_content).getLayoutParams().height =
                (int) bannerHeight;
        bannerFragment.getViewPager().getLayoutParams().height = (int) bannerHeight;
        // The image list is padded for looping: the last banner, then banners 0 to n-1, then the
        // first banner. For example, banners A, B and C give the views C, A, B, C, A, five in all.
        bannerImageViews.add(ImageViewFactory.getImageView(getActivity(), banners.get(banners
                .size() - 1).getImgUrl()));
        for (int i = 0; i < banners.size(); i++) {
            bannerImageViews.add(ImageViewFactory.getImageView(getActivity(), banners.get(i).getImgUrl
                    ()));
        }
        bannerImageViews.add(ImageViewFactory.getImageView(getActivity(), banners.get(0).getImgUrl()));

        // Only two or more banners configure the carousel; it then receives the n+2 padded views
        // with the n banners, auto-scroll and a 5000 ms interval.
        if (banners.size() > 1) {
            bannerFragment.setCycle(true);
            bannerFragment.setData(bannerImageViews, banners, bannerClickListener);
            bannerFragment.setWheel(true);
            bannerFragment.setTime(5000);
        }
    }

    //计算banner高度
    private void computeBannerHeight(Context context) {
        // Scales the design ratio to the screen width: height = screen width × design height /
        // design width, with both margins 0. For example, a 1080 px screen with a design width of
        // 360 and a design height of 180 gives 1080 × 180 / 360 = 540.
        float leftMargin = 0.f;
        float rightMargin = 0.f;
        //获取屏幕宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;
        float designWidth = context.getResources().getDimension(R.dimen.service_width_720);
        float designHeight = context.getResources().getDimension(R.dimen.service_height_337);
        bannerHeight = (width - leftMargin * 2 - rightMargin * 2) * designHeight /
                designWidth;
    }

    /**
     * Acts only while the carousel is cycling. Type 1 opens the user's own card page when the item
     * id equals the current user id, and otherwise another user's card using the banner's userId.
     * Type 2 requires login before opening the web URL. Type 3 opens H5BuyActivity with the
     * expiry, the URL and the whole banner item. Any other type does nothing.
     */
    private BannerCarouselFragment.BannerClickListener bannerClickListener = new
            BannerCarouselFragment.BannerClickListener() {
                @Override
                public void onImageClick(ActivityList.DataBean activityObject, int position, View imageView) {
                    //轮播点击时间
                    if (bannerFragment.isCycle()) {
                        if (activityObject.getType() == 1) {
                            Intent intent = null;
                            if (activityObject.getItemId() == getUserId()) {
                                intent = new Intent(getActivity(), MyCardDetailActivity.class);
                            } else {
                                intent = new Intent(getActivity(), CardDetailActivity.class);
                                intent.putExtra("userid", activityObject.getUserId());
                            }
                            startActivity(intent);
                        } else if (activityObject.getType() == 2) {
                             /*判断用户登录状态*/
                            if (!PrefsStore.getBoolean("user_login")){
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }else {
                                AddNewActivity.start(getActivity(), activityObject.getWebUrl());
                            }
                        } else if (activityObject.getType() == 3) {
                            Intent intent = new Intent(getActivity(), H5BuyActivity.class);
                            intent.putExtra("type", activityObject.getExpired());
                            intent.putExtra("webUrl", activityObject.getWebUrl());
                            intent.putExtra("activitys", activityObject);
                            startActivity(intent);
                        }
                    }
                }
            };


    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // Rebuilds the channels after the user's subcategories change. The bar and the pager are
        // refilled from one fresh list, and the pager returns to page 0, so their indexes stay
        // aligned.
        if (baseBean instanceof BundleHolderBean) {
            subCategorys = PrefsStore.getSubCategories("userTag");
            LogUtils.d(TAG, subCategorys.toString());
            navAdapter.setList(objectSwitch(objectTransfer(subCategorys)));
            //重新对columnPager进行排列
            List<ColumnFragment> columnFragments = new ArrayList<>();
            List<ChannelItem> channelItems = objectSwitch(objectTransfer(subCategorys));
            for (int i = 0; i < channelItems.size(); i++) {
                columnFragments.add(ColumnFragment.newInstance(channelItems.get(i).getId()));
            }
            columnPagerAdapter.setItems(columnFragments, channelItems);
            viewPager.setCurrentItem(0);

        }
    }

    @Override
    public void onDestroyView() {
        // The next view registers its receiver and, once its lamp texts arrive, starts the lamp
        // again.
        getActivity().unregisterReceiver(uiBroadcastRecevier);
        // lampStarted is cleared only when a thread was created; interrupting it ends the sleep
        // and returns from run.
        if (lampThread != null) {
            lampThread.interrupt();
            lampStarted = false;
        }
        super.onDestroyView();
        // unbind runs after super.onDestroyView and nulls every bound view; LampTextHandler's
        // textSwitcher null check depends on this for messages that arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 获取banner图
     */
    public void requestBannarList() {
        // Location comes from the live fix when there is one; otherwise it comes from the saved
        // latitude and longitude strings if both pass isValidText; otherwise both values stay 0.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            location = locationManager.getBDLocation();
            double latitude = 0;
            double longitude = 0;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                    /*获取上次保存的经纬度*/
                String latitudeString = PrefsStore.getString("latitude");
                String longitudeString = PrefsStore.getString("longitude");
                if(isValidText(latitudeString)&&isValidText(longitudeString)){
                    latitude = Double.parseDouble(latitudeString);
                    longitude = Double.parseDouble(longitudeString);
                }
            }
            // Double.MIN_VALUE is the smallest positive double, not a negative bound, so this
            // branch switches to the saved strings only when a coordinate equals exactly that
            // value; an empty saved string is then sent as 0.
            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            } else {
                String latitudeString = PrefsStore.getString("latitude");
                String longitudeString = PrefsStore.getString("longitude");
                params.put("latitude", TextUtils.isEmpty(latitudeString) ? 0 : latitudeString);
                params.put("longitude", TextUtils.isEmpty(longitudeString) ? 0 : longitudeString);
            }
            String httpUrl = ApiConfig.BASE_URL + "/common/v2/bossInfo";
            // A 200 status with data replaces the banner list and rebuilds the carousel, and a 200
            // status with no data hides the carousel container. Status 0 shows the server message,
            // and any other status is ignored.
            RequestListener listener = new RequestListener<ActivityList>() {
                @Override
                public void onSuccess(ActivityList activityList) {
                    super.onSuccess(activityList);
                    if (null != activityList) {
                        //成功获取到数据
                        if (activityList.getStatus() == 200) {
                            if (null != activityList.getData() && activityList.getData().size() > 0) {
                                banners.clear();
                                bannerImageViews.clear();
                                banners.addAll(activityList.getData());
                                setupBanner();
                            } else {
                                getActivity().findViewById(R.id.fragment_cycle_viewpager_content)
                                        .setVisibility(View.GONE);
                            }
                        } else if (activityList.getStatus() == 0) {
                            ToastUtil.showToastShort("获取数据失败，" + activityList.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            requester.post(httpUrl, params, ActivityList.class, null, listener);
        }
    }

    /**
     * 跑马灯上的内容
     */
    public void requestLampInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            String httpUrl = ApiConfig.BASE_URL + "/common/lampInfo";
            LogUtils.d(TAG, "url:" + httpUrl);
            RequestListener listener = new RequestListener<LampInfo>() {
                @Override
                public void onSuccess(LampInfo lampInfo) {
                    super.onSuccess(lampInfo);
                    if (null != lampInfo) {
                        //成功获取到数据
                        if (lampInfo.getStatus() == 200) {
                            if (lampInfo.getData() != null && lampInfo.getData().size() > 0) {
                                // An empty or missing data list leaves the previous texts and
                                // index untouched, but on the first success the thread below is
                                // still started; it then returns at once if lampTexts is empty.
                                lampTexts.clear();
                                lampIndex = 0;
                                // Only the first five items are kept: 8 items give a lampCount of
                                // 5, and 3 items give 3.
                                int lampCount = lampInfo.getData().size() > 5 ? 5 : lampInfo.getData()
                                        .size();
                                for (int i = 0; i < lampCount; i++) {
                                    // Every "<p" in the content becomes an opening red bold font
                                    // tag and every "p>" becomes the closing tags; Html.fromHtml
                                    // renders the result in the switcher.
                                    String s = lampInfo.getData().get(i).getContent().replace(
                                            "<p", "<font color='#F47373'><b>");
                                    LogUtils.d(TAG, lampInfo.getData().get(i).getContent());
                                    String ss = s.replace("p>", "</b></font>");
                                    LogUtils.d(TAG, ss);
                                    lampTexts.add(ss);
                                }
                            }
                            // The cycling thread and its handler are created once for each view.
                            // Later fetches only replace the contents of lampTexts, which the
                            // running loop keeps reading from the first text on.
                            if (!lampStarted) {
                                lampHandler = new LampTextHandler();
                                lampThread = new LampTextThread();
                                lampThread.start();
                                lampStarted = true;
                            }
                        } else if (lampInfo.getStatus() == 0) {
                            ToastUtil.showToastShort(getString(R.string.get_cards_fail) + "，" +
                                    lampInfo.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            requester.post(httpUrl, params, LampInfo.class, null, listener);
        }
    }

    public void requestSignInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            // The progress indicator is dismissed on every path: no network, finish and error.
            dismissProgress();
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            String httpUrl = ApiConfig.BASE_URL + "/user/signIn/info";
            RequestListener listener = new RequestListener<SignInfo>() {
                @Override
                public void onSuccess(SignInfo signResponse) {
                    super.onSuccess(signResponse);
                    // A signed value of 1 swaps the sign-in button for the H5 entrance, 0 does the
                    // reverse, and any other value leaves both as they are.
                    if (signResponse.getStatus() == 200) {
                        if (signResponse.getData() != null) {
                            //已签到
                            if (signResponse.getData().getSigned() == 1) {
                                ivSignIn.setVisibility(View.GONE);
                                ivH5Entrance.setVisibility(View.VISIBLE);
                            } else if (signResponse.getData().getSigned() == 0) {
                                //未签到
                                ivSignIn.setVisibility(View.VISIBLE);
                                ivH5Entrance.setVisibility(View.GONE);
                            }
                        }
                    } else if (signResponse.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" +
                                signResponse.getMsg());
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
                    ToastUtil.showToastShort(R.string.network_error);
                    dismissProgress();
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            requester.post(httpUrl, params, SignInfo.class, null, listener);
        }
    }

    /**
     * Runs once per view creation, without a network check. On success with data, it stores only
     * the first group's id and background colour, which the circle tab later passes on.
     */
    private void requestCommunityGroup() {
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String httpUrl = ApiConfig.BASE_URL + "/group/commonGroup";
        RequestListener listener = new RequestListener<CommunityList>() {
            @Override
            public void onSuccess(CommunityList communityList) {
                super.onSuccess(communityList);
                if (null != communityList) {
                    //成功获取到数据
                    if (communityList.getStatus() == 200) {
                        if (communityList.getData() != null && communityList.getData().size() > 0) {
                            PrefsStore.putInt(GROUP_ID_KEY, communityList.getData().get(0).getId());
                            PrefsStore.putString(DEFAULT_COLOR_KEY, communityList.getData().get(0)
                                    .getBgColor());
                        }
                    } else if (communityList.getStatus() == 0) {
                        ToastUtil.showToastShort("获取数据失败，" + communityList.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        requester.post(httpUrl, params, CommunityList.class, null, listener);
    }

    /**
     * Posts a message every 4 seconds. The handler wraps lampIndex back to 0, so the loop
     * condition stays true for as long as the list is not empty. If the list is empty when the
     * thread starts, it returns at once; an interrupt (the view destroyed) ends it.
     */
    private class LampTextThread extends Thread {
        @Override
        public void run() {
            super.run();
            if (null == lampTexts || lampTexts.size() == 0) return;
            while (lampIndex < lampTexts.size()) {
                try {
                    synchronized (this) {
                        // sendEmptyMessage only queues the update; the text change happens in
                        // handleMessage, on the thread whose looper lampHandler was created with.
                        lampHandler.sendEmptyMessage(0);
                        sleep(4000);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }


    class LampTextHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early when the view is gone, which leaves textSwitcher null after unbind, or
            // when the list is empty.
            if (textSwitcher == null || lampTexts == null || lampTexts.size() == 0) return;
            // Shows the current text, then advances and wraps the index: with 3 texts the switcher
            // shows 0, 1, 2 and then 0 again.
            textSwitcher.setText(Html.fromHtml(lampTexts.get(lampIndex)));
            lampIndex++;
            if (lampIndex == lampTexts.size()) {
                lampIndex = 0;
            }
        }
    }


    public class UiRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 7 acts; a missing extra reads as -1 and is ignored like any other value.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 7:
                    requestLampInfo();
                    break;
                default:
                    break;
            }
        }
    }
}
