/*
 * Shows a paged list of cards for one industry category, requested with the user's location.
 * onCreate reads the category id and title from the intent, caches the current location and
 * requests the first page. The pull-to-refresh listener calls requestCardsList again, resetting to
 * page 1 on pull-down. Each successful response adds to the shared cards list, which the
 * HeatAdapter displays, and moves pageCount forward. Tapping a row opens either the user's own
 * card detail or another user's card detail. The banner pager starts hidden, is filled only by
 * requestBannarList, and opens banner links in H5Activity.
 */
package com.dallelin.pay.ui.industry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.BannarList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.card.HeatAdapter;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.ImageViewFactory;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.cycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class CardsListActivity extends BaseActivity {
	private static final String TAG = "CardsListActivity";
	@Bind(R.id.txtCenterTitle)
	TextView mTxtCenterTitle;
	/**
	 * Category from the "id" extra, or -1 when the extra is absent.
	 */
	private int categoryId;
	private String title;
	@Bind(R.id.pull_refresh_list)
	PullToRefreshListView pullRefreshList;
	ListView listView;
	private HeatAdapter heatAdapter;
	private ArrayList<Fragment> fragments;
	private ImageView[] indicators;
	private int currentIndex = 0;
	private CycleViewPager cycleViewPager;
	private List<BannarList.DataBean> banners = new ArrayList<>();
	private  List<ImageView> bannerViews = new ArrayList<>();
	private float bannerHeight;
	private FragmentListPagerAdapter adapter;
	/**
	 * Next page number to request. It starts at 1, goes back to 1 on pull-down, and is incremented
	 * only after a page returns at least one card.
	 */
	private int pageCount = 1;
	private LocationManager locationManager;
	private com.baidu.location.BDLocation location;
	/**
	 * All cards loaded so far across pages. It is cleared when page 1 comes back and passed whole
	 * to the adapter after each append.
	 */
	private ArrayList<NearbyUsersResponse.NearbyUser> cards = new ArrayList<>();
	private String[] imageUrls = new String[] {
			"http://img4.imgtn.bdimg.com/it/u=3101458991,3978953343&fm=11&gp=0.jpg",
			"http://imgsrc.baidu.com/forum/w=580/sign=97108dd0d6160924dc25a213e405359b/e3115739b6003af31b6a36e6332ac65c1238b6a3.jpg",
			"http://h.hiphotos.baidu.com/image/pic/item/3801213fb80e7beceb738e0a272eb9389a506bb4.jpg",
			"http://imgsrc.baidu.com/forum/w=580/sign=3c78762e858ba61edfeec827713597cc/aeb7670a304e251f1887941ca086c9177e3e5362.jpg",
			"http://d.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=f99f3e47b4de9c82a630f18b59b1ac3c/e850352ac65c1038388414bcb5119313b17e89d2.jpg" };

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_industry_cardlist;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getIntent().getIntExtra("id",-1);
		title = getIntent().getStringExtra("title");
		// The title view can be used here only because super.onCreate has already bound the views.
		mTxtCenterTitle.setVisibility(View.VISIBLE);
		mTxtCenterTitle.setText(title);
		locationManager = LocationManager.getManager();
		// The listener is registered before the location is read, so a later fix updates the
		// cached field. The read may still return null, in which case requestCardsList falls back
		// to the coordinates stored in preferences.
		locationManager.setLocationListener(locationListener);
		location  = locationManager.getBDLocation();
		requestCardsList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering again on resume reattaches this screen's callback and refreshes the cached
		// location after the user returns from another screen.
		locationManager = LocationManager.getManager();
		locationManager.setLocationListener(locationListener);
		location  = locationManager.getBDLocation();
	}
	@Override
	protected void bindView() {
		listView = pullRefreshList.getRefreshableView();
		heatAdapter = new HeatAdapter(this);
		listView.setAdapter(heatAdapter);
		// BOTH enables pull-down refresh and pull-up loading of the next page, and both go through
		// the same listener.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新从第一页开始；上拉时页码在请求成功后递增
				if (pullRefreshList.isHeaderShown()) {
					pageCount = 1;
				} else if (pullRefreshList.isFooterShown()) {
				}
				// If no location was available in onCreate, it is read again before each request.
				if(location == null){
					location  = locationManager.getBDLocation();
				}
				requestCardsList();
			}
		});
		pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// List positions include header views, so subtracting the header count gives the
				// adapter index; with one header, position 3 maps to item 2.
				NearbyUsersResponse.NearbyUser item = (NearbyUsersResponse.NearbyUser) heatAdapter.getItem(position -listView.getHeaderViewsCount());
				if(item != null){
					Intent intent;
					// Comparing the logged-in user id with the card owner's id chooses the
					// own-card screen. Both screens receive the owner id under the same extra key.
					if (getUserId() == item.getUserInfo().getId()) {  //判断是否是自己
						intent = new Intent(CardsListActivity.this,MyCardDetailActivity.class);
					} else {
						intent = new Intent(CardsListActivity.this,CardDetailActivity.class);
					}
					intent.putExtra(CardDetailActivity.userIdKey,item.getUserInfo().getId());
					startActivity(intent);
				}
			}
		});
		// The banner container starts hidden, and only setupBanner makes it visible.
		findViewById(R.id.fragment_cycle_viewpager_content).setVisibility(View.GONE);
	}

	private void setupBanner() {
		// The height is computed first because both the container and the inner ViewPager are
		// resized to it below.
		computeBannerHeight(this);
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
		findViewById(R.id.fragment_cycle_viewpager_content).setVisibility(View.VISIBLE);
		findViewById(R.id.fragment_cycle_viewpager_content).getLayoutParams().height = (int) bannerHeight;
		cycleViewPager.getViewPager().getLayoutParams().height = (int) bannerHeight;
		// The views are padded for wraparound: the last banner first, then every banner in order,
		// then the first one. Banners A, B, C therefore give the views C, A, B, C, A. The pager is
		// given data and set to cycle only when there is more than one banner.
		bannerViews.add(ImageViewFactory.getImageView(this, banners.get(banners.size() - 1).getImgUrl()));
		for (int i = 0; i < banners.size(); i++) {
			bannerViews.add(ImageViewFactory.getImageView(this, banners.get(i).getImgUrl()));
		}
		bannerViews.add(ImageViewFactory.getImageView(this,banners.get(0).getImgUrl()));
		if(banners.size() > 1){
			cycleViewPager.setCycle(true);
			cycleViewPager.setData(bannerViews, banners, cycleListener);
			cycleViewPager.setWheel(true);
			cycleViewPager.setTime(2000);
		}

	}

	private void computeBannerHeight(Context context){

		int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		float bmpw = context.getResources().getDimension(R.dimen.service_width_720);
		float padding = 0 * 2.0f;
		float bmph =  context.getResources().getDimension(R.dimen.service_height_337);
		// Scales the screen width by the ratio of the two dimension resources to keep the banner's
		// aspect. For example, a 1080 px screen with dimensions of 720 px and 337 px gives 505.5,
		// which becomes 505 when applied.
		bannerHeight =  (mScreenWidth - padding) * bmph / bmpw;
	}

	private CycleViewPager.ImageCycleViewListener cycleListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(BannarList.DataBean info,
								 int position, View imageView) {
			// Clicks act only in cycle mode. They open H5Activity with the banner's web URL under
			// "webUrl", the key H5Activity reads.
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				//跳转h5
				Intent intent = new Intent(CardsListActivity.this,H5Activity.class);
				intent.putExtra("webUrl",info.getWebUrl());
				startActivity(intent);
			}

		}

	};

	//获取当前位置
	LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {

		@Override
		public void onLocationSuccess() {
			// Each successful fix replaces the cached location that the next card request will
			// use.
			location  = locationManager.getBDLocation();
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fetches the ad banners for the category. A 200 status with data replaces the banner list and
	 * builds the pager, an empty list hides the container, and status 0 shows the server message.
	 */
	public void requestBannarList() {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			pullRefreshList.onRefreshComplete();;
			return;
		}
		JsonHashMap params = new JsonHashMap();
		params.put("categoryid",categoryId);
		String url = ApiConfig.currentBaseUrl + "/profession/card/adList";
		System.out.println("url:" + url
				+ " params:" + params.toString());
		LogUtils.d(TAG, "url:" + url);
		netRequester.post(url, params, BannarList.class, null,
				new RequestListener<BannarList>() {
					@Override
					public void onSuccess(BannarList result) {
						super.onSuccess(result);
						if (result != null && result.getStatus() == 200) {
							if(result.getData() != null &&  result.getData().size() > 0){
								banners.clear();
								banners.addAll(result.getData());
								setupBanner();
							} else {
								findViewById(R.id.fragment_cycle_viewpager_content).setVisibility(View.GONE);
							}
						}else if(result != null && result.getStatus() == 0){
							ToastUtil.showToastShort("获取广告失败，" + result.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Ends the refresh animation once the request finishes.
						pullRefreshList.onRefreshComplete();
					}

					@Override
					public void onError(QSErrorResponse error) {
						super.onError(error);
						ToastUtil.showToastShort(R.string.network_error);
						pullRefreshList.onRefreshComplete();;
					}

					@Override
					public boolean isValid() {
						// Reports the listener as invalid once the activity has been destroyed.
						return !destroyed;
					}
				});
	}
	public void requestCardsList() {
		// With no network, the pending refresh is completed at once so the pull indicator does not
		// stay active.
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			pullRefreshList.onRefreshComplete();
			return;
		}
		JsonHashMap jsonHashMap = new JsonHashMap();
		jsonHashMap.put("pagecount",pageCount);
		double latitude = 0;
		double longitude = 0;
		String cityName = "";
		// Without a usable fix (a null location, or either coordinate equal to Double.MIN_VALUE),
		// the last coordinates and city saved in preferences are used. If those are missing too,
		// latitude and longitude stay 0.
		if(location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE ){
			String lat = PrefsStore.getString("latitude");
			String lng = PrefsStore.getString("longitude");
			String city = PrefsStore.getString("cityName");
			if (isValid(city)){
				// The city name is cut before the first "市", so "深圳市" becomes "深圳". A name without
				// that character is sent unchanged.
				int end = city.indexOf("市");
				cityName = end >= 0 ? city.substring(0, end) : city;
			}
			if(isValid(lat) &&  isValid(lng)){
				latitude = Double.parseDouble(lat);
				longitude = Double.parseDouble(lng);
			}
		}else{
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			String city = location.getCity();
			if (isValid(city)){
				int end = city.indexOf("市");
				cityName = end >= 0 ? city.substring(0, end) : city;
			}
		}
		// Coordinates are sent only when neither equals Double.MIN_VALUE. The city name is always
		// sent, even when it is empty.
		if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
			jsonHashMap.put("latitude", latitude);
			jsonHashMap.put("longitude", longitude);
		}
		jsonHashMap.put("cityName",cityName);
		// The request is sent only for a real category; with -1 the method builds the parameters
		// and returns without sending anything.
		if(categoryId!=-1){
			jsonHashMap.put("categoryid",categoryId);
			String url = ApiConfig.currentBaseUrl + "/card/profession/list";
			System.out.println("url:" + url
					+ " params:" + jsonHashMap.toString());
			LogUtils.d(TAG, "url:" + url);
			netRequester
					.post(url, jsonHashMap, NearbyUsersResponse.class,
							null,
							new RequestListener<NearbyUsersResponse>() {

								@Override
								public void onSuccess(NearbyUsersResponse result) {
									super.onSuccess(result);
									if (result != null
											&& result.getStatus() == 200) {
										if (result.getData() != null
												&& result.getData().size() > 0) {
											// Page 1 replaces the list and later pages append to
											// it. The page counter advances only when cards
											// arrive, so after an empty page the next pull-up asks
											// for the same page again.
											if(pageCount == 1){
												cards.clear();
											}
											cards.addAll(result.getData());
											heatAdapter.setLists(cards);
											heatAdapter.notifyDataSetChanged();
											pageCount++;
										}
									}else if(result != null && result.getStatus() == 0){
										// A status of 0 carries a server message, which is shown
										// after the localized failure text; other statuses are
										// ignored.
										ToastUtil.showToastShort(getString(R.string.get_cards_fail) + "，" + result.getMsg());
									}
								}

								@Override
								public void onFinish() {
									super.onFinish();
									pullRefreshList.onRefreshComplete();
								}

								@Override
								public void onError(QSErrorResponse error) {
									super.onError(error);
									ToastUtil.showToastShort(R.string.network_error);
									pullRefreshList.onRefreshComplete();
								}

								@Override
								public boolean isValid() {
									return !destroyed;
								}
							});
		}
	}

}
