/*
 * Shows a discovery screen: a list header with weather, a banner pager and four headline entries,
 * above a paged and filterable list of dynamics. initViews2 wires listeners, the header and the
 * adapter, creates the presenter, and then starts a refresh. Each refresh asks the presenter for
 * headlines, dynamics, weather and banners, and the presenter answers through the FindView show
 * callbacks. The fields page and totalPage are shared by refresh, load-more, the filter dialog and
 * showDynamicListData to decide which page to request next. Event-bus events and the sign-in
 * request change the sign-in label.
 */
package com.dallelin.pay.ui.find;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.SignInfo;
import com.dallelin.pay.refactor.dialog.SignInDialog;
import com.dallelin.pay.ui.activitys.EventActivity;
import com.dallelin.pay.ui.activitys.H5BuyActivity;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.card.CardSearchActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.find.adapter.FindAdapter;
import com.dallelin.pay.ui.find.contract.FindPresenter;
import com.dallelin.pay.ui.find.contract.FindView;
import com.dallelin.pay.ui.find.impl.FindPresenterImpl;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.information.InformationListActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.AddNewActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.release.WidthMatchVideoActivity;
import com.dallelin.pay.util.DisplayInfo;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.widget.BannerViewPager;
import com.dallelin.pay.widget.PagingListView;
import com.dallelin.pay.widget.dialog.ClassifySortingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发现界面
 */
public class FindFragment extends BaseFragment implements SignInDialog.OnSignInClickListener, FindView, BannerViewPager.OnItemClickListener {

    private static final String TAG = FindFragment.class.getSimpleName();

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    /**
     * These bound views are assigned by the binder's bind and set to null by its unbind, which is
     * why refreshFinish and loadingFinish check them for null.
     */
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;
    @Bind(R.id.iv_screening)
    ImageView ivScreening;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.swipe_refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_view)
    PagingListView mListView;

    /** 头部View */
    View headerView = null;
    /**
     * Header widgets are looked up by hand in initHeaderView, not bound, and live as long as
     * headerView.
     */
    LinearLayout headlineList;
    ImageView weatherBg;
    BannerViewPager bannerViewPager;
    RelativeLayout information1Layout;
    ImageView headlineImage1;
    TextView dateText, weatherAddressText, nameText;
    TextView content1Text, readNumber1Text, content2Text, content3Text, content4Text;
    TextView checkMoreText;
    RelativeLayout emptyOrNetworkAnomalyLayout;     /** 空或网络异常布局 */
    LinearLayout emptyLayout, networkAnomalyLayout; /** 空，网络异常布局 */

    /**
     * Created in initViews2 only after initRequester; the listeners set up there read it only when
     * they fire, so it is never null by then.
     */
    private FindPresenter presenter;
    private FindAdapter adapter;
    /**
     * Read in initRequester before initHeaderView, because setupHeaderDefaults sizes the
     * empty/error layout from it.
     */
    private int screenHeight = 0;
    /**
     * Re-read from PrefsStore on each refresh; load-more and the filter dialog reuse the values
     * from the last refresh.
     */
    private String longitude, latitude;
    /**
     * Holds every page received since the last page-1 response; the adapter is given this same
     * list.
     */
    private List<DynamicListResponse.Dynamic> dynamicList = new ArrayList<>();
    /**
     * Comma-separated filter sent with every dynamics request; starts with all five types and is
     * replaced by the dialog's choice.
     */
    private String sortingTypes = "0,1,2,3,4";
    private ClassifySortingDialog screeningDialog;
    /**
     * Null until headlines arrive, so a click on the first headline does nothing before then.
     */
    private InformationResponse.InformationItem firstInformation = null;
    /**
     * Null until banners arrive; onItemClick checks for this and for the position range.
     */
    private List<ActivityList.DataBean> bannerList = null;
    /**
     * Next page to request. Refresh and the filter reset it to 1, and showDynamicListData adds 1
     * after each response that leaves the list non-empty.
     */
    private int page = 1;
    /**
     * Page count from the latest dynamics response, compared with page in the load listener.
     */
    private long totalPage = 1;
    private String cityName = null;

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Views, adapter and listeners must exist before the presenter and the first refresh.
     * setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh is
     * called directly as well.
     */
    @Override
    protected void initViews2() {
        initRequester();

        presenter = new FindPresenterImpl(getActivity(), this);

        /** 初始化时自动刷新 */
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    protected void initRequester() {
        // Must be set before initHeaderView runs, since setupHeaderDefaults subtracts from it.
        screenHeight = DisplayInfo.getNewInstance(getActivity()).height;

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mListView.setOnLoadListener(loadListener);

        // Called before the adapter is set, so the header is in place when the list first fills.
        initHeaderView();

        /**设置信息适配器*/
        adapter = new FindAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);

        adapter.setOnItemViewClickListener(new FindAdapter.ItemClickListener() {
            @Override
            public void onAvatarClick(View v, int position, Object object) {
                // The adapter hands back the clicked item as a plain Object, cast here to the
                // dynamic it holds.
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;
                Intent intent;
                // The user's own card opens MyCardDetailActivity with no extra; anyone else's
                // opens CardDetailActivity with the poster's id under "userid".
                if (dynamic.getUserInfo().getId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    intent.putExtra("userid", dynamic.getUserInfo().getId());
                }
                startActivity(intent);
            }

            @Override
            public void onVideoPlayClick(View v, int position, Object object) {
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;
                WidthMatchVideoActivity.start(getActivity(), dynamic.getVideoUrl());
            }

            @Override
            public void onItemClick(View v, int position, Object object) {
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;

                DynamicDetailActivity.start(getActivity(), dynamic.getId(), dynamic);
            }
        });

        /**
         * 签到
         */
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as onSignInClick: logged-out users go to login, logged-in users
                // go to the event screen.
                if (!PrefsStore.getBoolean("user_login")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    EventActivity.start(getActivity());
                }
            }
        });

        /**
         * 筛选
         */
        ivScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is opened each time, seeded with the current selection, and its
                // confirm listener is attached to that instance.
                screeningDialog = ClassifySortingDialog.showDialog(getActivity(), sortingTypes);
                screeningDialog.setConfirmBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty selection is refused with a toast and the dialog stays open.
                        if (TextUtils.isEmpty(screeningDialog.getClassSorting())) {
                            showToast("请选择一个选项筛选！");
                        } else {
                            screeningDialog.dismiss();
                            // Store the choice and restart from page 1, so showDynamicListData
                            // clears the old list when the reply comes. The first argument is
                            // false here, unlike the true passed during a pull refresh.
                            sortingTypes = screeningDialog.getClassSorting();
                            page = 1;
                            presenter.requestDynamicListData(false, sortingTypes, longitude, latitude, page);
                        }
                    }
                });
            }
        });

        /**
         * 搜索
         */
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardSearchActivity.start(getActivity());
            }
        });
    }

    /** 初始化头部View */
    protected void initHeaderView() {
        // Inflated with no parent and added as a list header, so it scrolls with the dynamics.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_head_find, null);
        mListView.addHeaderView(headerView);

        headlineList = (LinearLayout) headerView.findViewById(R.id.ll_headline_list);
        weatherBg = (ImageView) headerView.findViewById(R.id.iv_weather_bg);
        bannerViewPager = (BannerViewPager) headerView.findViewById(R.id.banner_view_pager);
        information1Layout = (RelativeLayout) headerView.findViewById(R.id.rl_information1);
        headlineImage1 = (ImageView) headerView.findViewById(R.id.iv_headline1);
        dateText = (TextView) headerView.findViewById(R.id.tv_date);
        weatherAddressText = (TextView) headerView.findViewById(R.id.tv_weather_address);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        content1Text = (TextView) headerView.findViewById(R.id.tv_content1);
        readNumber1Text = (TextView) headerView.findViewById(R.id.tv_read_number1);
        content2Text = (TextView) headerView.findViewById(R.id.tv_content2);
        content3Text = (TextView) headerView.findViewById(R.id.tv_content3);
        content4Text = (TextView) headerView.findViewById(R.id.tv_content4);
        checkMoreText = (TextView) headerView.findViewById(R.id.tv_check_more);

        /** 空或网络异常布局 */
        emptyOrNetworkAnomalyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_empty_or_network_anomaly);
        /** 空，网络异常布局 */
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.ll_empty);
        networkAnomalyLayout = (LinearLayout) headerView.findViewById(R.id.ll_network_anomaly);

        /** banner点击监听 */
        bannerViewPager.setOnItemClickListener(this);
        /** 初始化一些默认值 */
        setupHeaderDefaults();

        /** 第一条头条事件 */
        information1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(firstInformation != null) {
                    InformationDetailActivity.start(getActivity(), firstInformation.getId(),firstInformation);
                }
            }
        });

        headlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationListActivity.start(getActivity());
            }
        });
    }

    /**
     * Routes a banner tap by the banner's type. Type 1 opens a card: the user's own card when the
     * item id equals the current user id, otherwise card detail with the banner's user id. Type 2
     * requires login and then opens AddNewActivity with the web URL. Type 3 opens H5BuyActivity
     * with the expired flag under "type", the URL, and the bean itself. Any other type, or a
     * position outside bannerList, does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (bannerList != null && position < bannerList.size()) {
            ActivityList.DataBean activitys = bannerList.get(position);
            if (activitys.getType() == 1) {
                Intent intent;
                if (activitys.getItemId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    intent.putExtra("userid", activitys.getUserId());
                }
                startActivity(intent);
            } else if (activitys.getType() == 2) {
                if (!PrefsStore.getBoolean("user_login")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    AddNewActivity.start(getActivity(), activitys.getWebUrl());
                }
            } else if (activitys.getType() == 3) {
                Intent intent = new Intent(getActivity(), H5BuyActivity.class);
                intent.putExtra("type", activitys.getExpired());
                intent.putExtra("webUrl", activitys.getWebUrl());
                intent.putExtra("activitys", activitys);
                startActivity(intent);
            }
        }
    }

    /** 初始化一些默认值 */
    protected void setupHeaderDefaults() {
        // Sizes the empty/error area to fill the screen below the fixed top area: screen height
        // minus the padding_98 dimension minus the status bar. For example, 1920 px - 300 px - 75
        // px gives 1545 px. The area starts hidden until showViewState shows it.
        nameText.setText("头条");

        ViewGroup.LayoutParams layoutParams = emptyOrNetworkAnomalyLayout.getLayoutParams();
        int padding = (int) getActivity().getResources().getDimension(R.dimen.padding_98);
        layoutParams.height = screenHeight - padding - DisplayInfo.getStatusBarHeight(getActivity());
        emptyOrNetworkAnomalyLayout.setLayoutParams(layoutParams);
        emptyOrNetworkAnomalyLayout.setVisibility(View.GONE);

        /** 头条事件 */
        headlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationListActivity.start(getActivity());

            }
        });

        /** 网络异常布局点击事件 */
        networkAnomalyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewState(ContentState.SHOW_NORMAL);
                mSwipeRefreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * 签到按钮点击回调
     *
     * @param view
     */
    @Override
    public void onSignInClick(View view) {
        // Callback from SignInDialog; it uses the same login branching as the sign-in label's
        // click handler.
        if (!PrefsStore.getBoolean("user_login")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            EventActivity.start(getActivity());
        }
    }

    /**
     * Posts empty parameters to the sign-in info endpoint through the inherited requester. The
     * label and dialog are driven only by the response status: 200 with data updates them, 0 shows
     * the server message, and any other status changes nothing.
     */
    public void requestSignInfo() {
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String url = ApiConfig.BASE_URL + "/user/signIn/info";
        RequestListener<SignInfo> listener = new RequestListener<SignInfo>() {
            @Override
            public void onSuccess(SignInfo signInfo) {
                super.onSuccess(signInfo);

                if (signInfo.getStatus() == 200) {
                    if (signInfo.getData() != null) {
                        // Not yet signed in (0): show the sign-in label and pop the dialog, with
                        // this fragment handling its button. Any other value means signed, so the
                        // label reads "活动".
                        if (signInfo.getData().getSigned() == 0) {
                            tvSignIn.setText("签到");
                            //弹出签到信息的窗口
                            SignInDialog.newInstance(getActivity())
                                    .setOnSignInClickListerner(FindFragment.this)
                                    .show();
                        } else {
                            tvSignIn.setText("活动");
                        }
                    }
                } else if (signInfo.getStatus() == 0) {
                    ToastUtil.showToastShort(signInfo.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed both here and in onError, so the progress indicator closes whatever
                // the outcome.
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
                // Reports the listener as no longer valid once the fragment is destroyed.
                return !destroyed;
            }
        };

        requester.post(url, params, SignInfo.class, null, listener);
    }

    /**
     * 订阅事件，发布此事件可实现自动刷新、签到等功能
     *
     * @param event
     */
    @Subscribe
    @Override
    public void onEventMainThread(BaseBean event) {
        // A BundleHolderBean tagged with MainActivity.TAG scrolls to the top and refreshes. One
        // tagged "sign" whose object unboxes to true switches the label to "活动", so a "sign" event
        // must carry a Boolean. A FlagTextBean requests sign-in info again.
        if (event instanceof BundleHolderBean) {
            BundleHolderBean holderBean = (BundleHolderBean) event;
            if (holderBean.getCommonBean().tag.equals(MainActivity.TAG)) { /** 刷新界面数据 */
                mListView.setSelection(0);
                mSwipeRefreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            } else if (holderBean.getCommonBean().tag.equals("sign")) {/** 签到状态 */
                if ((boolean) holderBean.getCommonBean().object) {
                    tvSignIn.setText("活动");
                }
            }
        } else if (event instanceof FlagTextBean) {
            /** 请求签到信息 */
            requestSignInfo();
        }

    }

    /** 头条列表 */
    @Override
    public void showInformationListData(List<InformationResponse.InformationItem> informationList) {
        // Only the first four entries are used. Entry 0 is kept for the click handler and fills
        // the image, text and read count; entries 1–3 fill only their text. With fewer than four
        // entries, the remaining slots keep their earlier text, and an empty list changes nothing.
        for (int index = 0; index < informationList.size(); index++) {
            if (index < 4) {
                if (index == 0) {
                    firstInformation = informationList.get(0); /** 头条第一条详细信息 */
                    ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, headlineImage1, informationList.get(0).getFileUrl());
                    // The pattern removes each shortest "<...>" span and every newline; for
                    // example "<p>Hi</p>\n" becomes "Hi".
                    String content1 = informationList.get(0).getAbstractContent().replaceAll("\\<.*?>|\\n", "");
                    content1Text.setText(content1);
                    readNumber1Text.setText(informationList.get(0).getNum());
                } else if (index == 1) {
                    String content2 = informationList.get(1).getAbstractContent().replaceAll("\\<.*?>|\\n", "");
                    content2Text.setText(content2);
                } else if (index == 2) {
                    String content3 = informationList.get(2).getAbstractContent().replaceAll("\\<.*?>|\\n", "");
                    content3Text.setText(content3);
                } else if (index == 3) {
                    String content4 = informationList.get(3).getAbstractContent().replaceAll("\\<.*?>|\\n", "");
                    content4Text.setText(content4);
                }
            }
        }
    }

    /** 名片列表 */
    @Override
    public void showDynamicListData(List<DynamicListResponse.Dynamic> response, long totalPage) {
        // Trace: a refresh sets page to 1; a reply of 10 items with totalPage 3 clears the list,
        // adds 10 and moves page to 2. Later replies append and advance page. The empty check is
        // on the whole accumulated list, not on the reply, so an empty later page still advances
        // page while older items remain.
        this.totalPage = totalPage;
        if (page == 1)
            dynamicList.clear();
        dynamicList.addAll(response);
        if (dynamicList.size() <= 0) {
            // Nothing at all to show: the empty view appears and page stays where it was.
            showViewState(ContentState.SHOW_EMPTY);
        } else {
            showViewState(ContentState.SHOW_NORMAL);
            adapter.setLists(dynamicList);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    /** 天气 */
    @Override
    public void showCityWeatherData(WeatherResponse response) {
        // Any failure while reading the response, such as an empty results list, is caught and
        // printed, and the previous weather display stays as it was.
        try {
            String date = response.getDate().replace("-", "/");
            // Dashes become slashes, then replace("", " ") puts a space before and after every
            // character, and trim drops the outer ones; "ab-c" becomes "a b / c".
            dateText.setText(date.replace("", " ").toString().trim());
            // The text and background come from the first result's first weather entry, followed
            // by that result's city name.
            weatherAddressText.setText(response.getResults().get(0).getWeather_data().get(0).getWeather() + "，" + response.getResults().get(0).getCurrentCity());
            weatherBg.setImageResource(getWeatherIconRes(response.getResults().get(0).getWeather_data().get(0).getWeather()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 完成刷新 */
    @Override
    public void refreshFinish() {
        // Also reached after the views are unbound, when the field is null.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** 完成加载 */
    @Override
    public void loadingFinish() {
        // Finishes the load only while a load is running or the no-more-data state is showing.
        if (mListView != null && (mListView.isLoading() || mListView.isNoMoreData())) {
            mListView.loadingFinish();
        }
    }

    /** 提取banner图片URL */
    private List<String> extractImageUrls(List<ActivityList.DataBean> array) {
        // Keeps the order of the beans, so a banner position indexes straight back into
        // bannerList; null or empty input gives an empty list.
        List<String> imageUrls = new ArrayList<>();
        if (array == null || array.isEmpty()) {
            return imageUrls;
        }
        for (ActivityList.DataBean pic : array) {
            imageUrls.add(pic.getImgUrl());
        }
        return imageUrls;
    }

    /** banner图片 */
    @Override
    public void showBannerListData(List<ActivityList.DataBean> data) {
        // Kept so onItemClick can turn a page position back into its bean.
        bannerList = data;
        bannerViewPager.setViewData(extractImageUrls(bannerList));
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorEvent) {
        // The error view replaces content only when nothing is listed; with items already shown
        // they stay and the error is not displayed.
        if (adapter.getCount() == 0)
            showViewState(ContentState.SHOW_ERROR);
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToastShort(text);
    }

    /**
     * Both the normal state and any other state hide all three layouts. Empty shows the container
     * with the empty layout, and error shows the container with the network-error layout.
     */
    private void showViewState(ContentState state) {
        if (ContentState.SHOW_NORMAL == state) {
            isShowView(emptyOrNetworkAnomalyLayout, false);
            isShowView(emptyLayout, false);
            isShowView(networkAnomalyLayout, false);
        } else if (ContentState.SHOW_EMPTY == state) {
            isShowView(emptyOrNetworkAnomalyLayout, true);
            isShowView(emptyLayout, true);
            isShowView(networkAnomalyLayout, false);
        } else if (ContentState.SHOW_ERROR == state) {
            isShowView(emptyOrNetworkAnomalyLayout, true);
            isShowView(emptyLayout, false);
            isShowView(networkAnomalyLayout, true);
        } else {
            isShowView(emptyOrNetworkAnomalyLayout, false);
            isShowView(emptyLayout, false);
            isShowView(networkAnomalyLayout, false);
        }
    }

    /** 刷新监听 */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reset before the requests, so the page-1 reply clears the old list in
            // showDynamicListData.
            page = 1;
            // Location is re-read on every refresh and reused by later load-more and filter
            // requests.
            longitude = PrefsStore.getString("longitude");
            latitude = PrefsStore.getString("latitude");
            /** 请求头条数据 */
            presenter.requestInformationListData(true, longitude, latitude, 0);
            /** 请求名片列表的数据 */
            presenter.requestDynamicListData(true, sortingTypes, longitude, latitude, page);
            /** 天气 */
            cityName = PrefsStore.getString("key_city_name");
            // With no stored city name, the weather request falls back to "北京市".
            presenter.getCityWeatherData(TextUtils.isEmpty(cityName) ? "北京市" : cityName);
            /** 获取banner列表 */
            presenter.requestBannarListData(latitude, longitude);
        }
    };

    /** 加载更多监听 */
    private PagingListView.OnLoadListener loadListener = new PagingListView.OnLoadListener() {
        @Override
        public void onLoad() {
            // Passes whether every page has been loaded; the next page is requested only when
            // showNoMoreDataView returns false or the list is gone. For example, with totalPage 3
            // and page 4, 4 > 3 is passed.
            boolean b = mListView == null || !mListView.showNoMoreDataView(page > totalPage);
            if (b) {
                presenter.requestDynamicListData(false, sortingTypes, longitude, latitude, page);
            }
        }
    };

    /**
     * Maps a weather description to a background. Null gives -1. Keywords are tested in order with
     * indexOf > 0, so a keyword counts only past the first character: "多云" finds 云 at index 1 and
     * gets the cloudy image, and "小雪转中雪" finds 雪 at index 1 and gets snow. A 晴 found past the
     * start keeps the default resource.
     */
    private int getWeatherIconRes(String weather) {
        int res = R.drawable.bg_weather_yintian;
        if (weather == null)
            return -1;
        if (weather.indexOf("晴") > 0) {
            // 保持默认背景
        } else if (weather.indexOf("云") > 0) {
            res = R.drawable.bg_weather_duoyun;
        } else if (weather.indexOf("雨") > 0) {
            res = R.drawable.bg_weather_zhenyu;
        } else if (weather.indexOf("雪") > 0) {
            res = R.drawable.bg_weather_xiaxue;
        } else if (weather.indexOf("冰") > 0) {
            res = R.drawable.bg_weather_bingbao;
        } else if (weather.indexOf("阴") > 0) {
            res = R.drawable.bg_weather_yintian;
        } else if (weather.indexOf("沙") > 0) {
            res = R.drawable.bg_weather_shachengbao;
        } else if (weather.indexOf("雾") > 0) {
            res = R.drawable.bg_weather_wumai;
        } else {
            //具体情况
            if ("晴".equals(weather)) {
                // Reached only when no keyword is found past the first character; for example, a
                // lone "晴" has all its matches at index 0 and lands here. Unmatched text keeps the
                // default resource.
                res = R.drawable.bg_weather_qingtian;
            } else if ("多云".equals(weather)) {
                res = R.drawable.bg_weather_duoyun;
            } else if ("阴".equals(weather)) {
                res = R.drawable.bg_weather_yintian;
            } else if ("阵雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("雷阵雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("雷阵雨伴有冰雹".equals(weather)) {
                res = R.drawable.bg_weather_bingbao;
            } else if ("雨夹雪".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("小雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("中雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("大雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("大暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("特大暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("阵雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("小雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("中雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("大雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("暴雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("雾".equals(weather)) {
                res = R.drawable.bg_weather_wumai;
            } else if ("冻雨".equals(weather)) {
                res = R.drawable.bg_weather_bingbao;
            } else if ("沙尘暴".equals(weather)) {
                res = R.drawable.bg_weather_shachengbao;
            } else if ("小雨转中雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("中雨转大雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("大雨转暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("暴雨转大暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("大暴雨转特大暴雨".equals(weather)) {
                res = R.drawable.bg_weather_zhenyu;
            } else if ("小雪转中雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("中雪转大雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("大雪转暴雪".equals(weather)) {
                res = R.drawable.bg_weather_xiaxue;
            } else if ("浮尘".equals(weather)) {
                res = R.drawable.bg_weather_shachengbao;
            } else if ("扬沙".equals(weather)) {
                res = R.drawable.bg_weather_shachengbao;
            } else if ("强沙尘暴".equals(weather)) {
                res = R.drawable.bg_weather_shachengbao;
            } else if ("霾".equals(weather)) {
                res = R.drawable.bg_weather_shachengbao;
            }
        }
        return res;
    }
}
