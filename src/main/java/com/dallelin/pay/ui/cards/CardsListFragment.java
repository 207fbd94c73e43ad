/*
 * Lists cards for one tab, chosen by the "type" argument as nearby, recommend or profession, in a
 * pull-to-refresh list, with a rotating text switcher and three entries above the list. Each
 * onResume requests the lamp texts and reloads the tab from page 1 with the latest location. A
 * pull down restarts at page 1, and a pull up asks for the current page counter. CardsListCallback
 * accepts a reply only for the page that is still expected, while LampInfoCallback fills
 * lampTexts, which the handler and the scroll thread rotate through. The listeners and callbacks
 * are static nested classes that hold the fragment explicitly and use its bound views.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardsListAdapter;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.DataRefreshEvent;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.network.entity.LampInfo;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.dallelin.AddDallelinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the {@link CardsListFragment#newInstance} factory method to create
 * an instance of this fragment.
 *
 */
public class CardsListFragment extends BaseFragment {

	/**
	 * Extra key that carries the grade 0, 1 or 2 to AddDallelinActivity.
	 */
	public static final String TYPE_ARG = "dallelin_type";
	private static final String LOG_TAG = "CardsFragment";
	private static final int FIRST_PAGE = 1;
	/**
	 * Compared against the tab string resources to choose the list endpoint.
	 */
	String tabType;
	Activity activity;
	/**
	 * Read from the "id" argument, so it stays 0 when the one-argument factory was used. The value
	 * -1 makes a profession request return without sending anything.
	 */
	private int categoryId;
	ArrayList<CardsList.DataBean> cards = new ArrayList<>();
	CardsListAdapter adapter;
	ListView listView;
	/**
	 * The next page to request. It starts at FIRST_PAGE, and CardsListCallback adds one after each
	 * non-empty reply.
	 */
	int page;
	LocationManager locationManager;
	/**
	 * 位置信息
	 */
	BDLocation location;
	/**
	 * Created together with the fragment, so the same listener instance is registered on every
	 * onResume.
	 */
	LocationManager.LocationListener locationListener = new CardsLocationListener(this);
	@Override
	public String getUmengId() {
		return "downloadTab";
	}

	/**
	 * Bound in onCreateView and cleared in onDestroyView; null outside that span.
	 */
	@Bind(R.id.pull_refresh_list) PullToRefreshListView mPullRefreshList;
	@Bind(R.id.ll_A_dallelin) LinearLayout llADallelin;
	@Bind(R.id.ll_S_dallelin) LinearLayout llSDallelin;
	@Bind(R.id.ll_SS_dallelin) LinearLayout llSSDallelin;
	@Bind(R.id.textSwitcher) TextSwitcher textSwitcher;

	/**
	 * Replaced wholesale by LampInfoCallback and read by both the handler and the scroll thread.
	 */
	List<String> lampTexts = new ArrayList<>();
	/**
	 * Sends an empty message to lampHandler, then sleeps four seconds, for as long as lampIndex is
	 * below the list size. The text itself changes inside the handler, on the handler's thread.
	 */
	class ScrollThread extends Thread{
		@Override
		public void run() {
			super.run();
			// With no texts, the thread ends at once without posting anything.
			if(lampTexts == null || lampTexts.size() == 0){
				return;
			}
			while (lampIndex<lampTexts.size()){
				try {
					synchronized(this) {
						lampHandler.sendEmptyMessage(0);
						sleep(4000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		}
	}

	class LampHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(textSwitcher == null || lampTexts == null || lampTexts.size() == 0){
				return;
			}
			textSwitcher.setText(Html.fromHtml(lampTexts.get(lampIndex)));
			lampIndex++;
			if(lampIndex == lampTexts.size()){
				lampIndex = 0;
			}
		}
	}
	/**
	 * Index of the next lamp text to show; the handler, the scroll thread and LampInfoCallback all
	 * share it.
	 */
	private int lampIndex = 0;
	/**
	 * Created only when lampEnabled is true. While it is null, LampInfoCallback shows the first
	 * text but starts no rotation.
	 */
	LampHandler lampHandler;
	private String label;


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment CardsFragment.
	 */
	public static CardsListFragment newInstance(String param1) {
		// Stores the tab string under "type". No "id" is put, so categoryId reads as 0.
		CardsListFragment fragment = new CardsListFragment();
		Bundle args = new Bundle();
		args.putString("type", param1);
		fragment.setArguments(args);
		LogUtils.d("0000", "CardsListFragment newInstance" + param1);
		return fragment;
	}
	public static CardsListFragment newInstance(String param1,int categoryId) {
		CardsListFragment fragment = new CardsListFragment();
		Bundle args = new Bundle();
		args.putInt("id", categoryId);
		args.putString("type",param1);
		fragment.setArguments(args);
		LogUtils.d("0000", "CardsListFragment newInstance"+categoryId);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_cards;
	}

	public CardsListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must have been set by a newInstance factory, since both values are read from
		// them here.
		tabType = getArguments().getString("type");
		categoryId = getArguments().getInt("id");
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		/**
		 * 请求走马灯数据
		 */
		requestLampInfo();

		if(activity != null){
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			// Registers this fragment's listener with the manager and takes the current fix, which
			// may be null; requestCardsList then falls back to stored coordinates.
			locationManager = LocationManager.getManager();
			locationManager.setLocationListener(locationListener);
			location = locationManager.getBDLocation();
			// Both branches reset page to FIRST_PAGE and issue the same request, so a non-empty list
			// is reloaded from page 1.
			if (cards.size() == 0) {
				page = FIRST_PAGE;
				// Only the three known tab strings send a request; any other type loads nothing.
				if (tabType.equals(getString(R.string.cards_tab_nearby))) {
					requestCardsList(page, getString(R.string.cards_tab_nearby), location);
				} else if (tabType.equals(getString(R.string.cards_tab_recommend))) {
					requestCardsList(page, getString(R.string.cards_tab_recommend), location);
				} else if (tabType.equals(getString(R.string.cards_tab_prefession))) {
					requestCardsList(page, getString(R.string.cards_tab_prefession), location);
				}
			} else {
				page = FIRST_PAGE;
				if (tabType.equals(getString(R.string.cards_tab_nearby))) {
					requestCardsList(page, getString(R.string.cards_tab_nearby), location);
				} else if (tabType.equals(getString(R.string.cards_tab_recommend))) {
					requestCardsList(page, getString(R.string.cards_tab_recommend), location);
				} else if (tabType.equals(getString(R.string.cards_tab_prefession))) {
					requestCardsList(page, getString(R.string.cards_tab_prefession), location);
				}
			}
		}

	}

	@Override
	public void	onPause() {
		super.onPause();
	}

	@Override
	protected void initViews2() {
		initListView();
	}

	public class UiRecevier extends  BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Only type 7 is acted on. Other values, and a missing extra (-1), are ignored.
			int type = intent.getIntExtra("type",-1);
			switch(type){

				case 7: //请求走马灯数据

					requestLampInfo();

					break;
				default:
					break;
			}

		}
	}

	boolean lampEnabled = false;
	UiRecevier receiver;
	private void initListView() {
		// A new receiver is registered every time views are initialised, and it is
		// unregistered in onDestroyView.
		receiver = new UiRecevier();		//实例化广播接收器
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver.
		filter.addAction("org.itair.ui.horseRaceLamp");
		getActivity().registerReceiver(receiver, filter);
		listView = mPullRefreshList.getRefreshableView();
		// The adapter wraps the same cards list that the callbacks change, so notifyDataSetChanged
		// is enough to show new data.
		adapter = new CardsListAdapter(activity,cards);
		listView.setAdapter(adapter);
		// BOTH allows pulls from the top and from the bottom; RefreshListener tells the two apart.
		mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshList.setOnRefreshListener(new RefreshListener(this));
		mPullRefreshList.setOnItemClickListener(new ItemClickListener(this));

		// The three entries open the add screen with grades 0, 1 and 2 respectively.
		llADallelin.setOnClickListener(new NearbyTabClickListener(this));
		llSDallelin.setOnClickListener(new RecommendTabClickListener(this));
		llSSDallelin.setOnClickListener(new ProfessionTabClickListener(this));

		initTextSwitcher();

	}

	private void initTextSwitcher(){
		textSwitcher.setFactory(new TextSwitcherFactory(this));
		// The flag is read only here, so changing it later has no effect until the views are built
		// again.
		if(lampEnabled){
			lampHandler = new LampHandler();
		}
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		int i = msg.what;
	}

	@Override
	public void onDestroyView() {
		// The receiver from initListView is unregistered before the views are unbound. Replies
		// that arrive after this must not touch the views.
		super.onDestroyView();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Sends one page request for the given tab. Without a network it instead shows a toast and
	 * ends the refresh spinner. Coordinates come from the passed location, otherwise from the
	 * stored "latitude" and "longitude" strings, and otherwise stay 0.
	 */
	public void requestCardsList(int pageNum,final String tab,BDLocation location){
		if (!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			mPullRefreshList.onRefreshComplete();
		}else {
			RequestParams params = new RequestParams();
			params.put("pagecount",pageNum);
			double latitude = 0,longitude = 0;
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}else{
				String lat = PrefsStore.getString("latitude");
				String lon = PrefsStore.getString("longitude");
				// The stored strings are parsed only when isValidText accepts both of them.
				if(isValidText(lat) && isValidText(lon)) {
					latitude = Double.parseDouble(lat);
					longitude = Double.parseDouble(lon);
				}
			}
			// The coordinates are left out only when one of them equals Double.MIN_VALUE; the
			// default of 0 is still sent.
			if(latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
				params.put("latitude", latitude);
				params.put("longitude", longitude);
			}
			String urlName = null;
			if (tab.equals(QSApplication.getContext().getString(R.string.cards_tab_nearby))) {
				urlName = "/card/nearby/list";
			} else if (tab.equals(QSApplication.getContext().getString(R.string.cards_tab_recommend))) {
				urlName = "/card/recommend/list";
			} else if (tab.equals(QSApplication.getContext().getString(R.string.cards_tab_prefession))) {
				// Without a category the profession tab returns here, before any request is made.
				if (categoryId == -1) return;
				urlName = "/profession/card/list";
				params.put("categoryid",categoryId);
			}
			// An unmatched tab leaves urlName null, and nothing is sent.
			if(urlName != null) {
				String url = AppConfig.BASE_URL + urlName;
				System.out.println("url:" + url + " params:" + params
						.toString());
				LogUtils.d(LOG_TAG, "url:" + url);
				CardsListCallback listCallback = new CardsListCallback(this);
				// The callback records the page it asked for, so that a reply for an older request
				// can be told apart.
				listCallback.requestPage = pageNum;
				httpClient.post(url, params, CardsList.class, null, listCallback);
			}
		}
	}

	/**
	 * Posts an empty parameter set, and the reply goes to LampInfoCallback. Without a network it
	 * shows the same toast and ends the list spinner.
	 */
	public void requestLampInfo(){
		if (!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			mPullRefreshList.onRefreshComplete();
		}else {
			RequestParams params = new RequestParams();
			String url = AppConfig.BASE_URL + "/moneypacket/lampInfo";
			System.out.println("url:" + url + " params:" + params
					.toString());
			LogUtils.d(LOG_TAG, "url:" + url);
			LampInfoCallback listCallback = new LampInfoCallback(this);
			httpClient.post(url, params, LampInfo.class, null, listCallback);
		}
	}


	@Override
	public void onEventMainThread(BaseBean event) {
		// On a DataRefreshEvent the list is redrawn from the current cards; other events are
		// ignored.
		if(event instanceof DataRefreshEvent && cards != null ){
			for (int i = 0; i < cards.size();i++) {
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Loads this tab's first page again, for example after the location changed.
	 */
	public void autoRefresh() {
		// Does nothing before the views are bound or after they are cleared.
		if (mPullRefreshList == null) return;
		page = FIRST_PAGE;
		requestCardsList(page, tabType, location);
	}

	/**
	 * The A, S and SS entries above the list open the screen that sends a dallelin of that grade
	 * (0 A, 1 S, 2 SS).
	 */
	final void openAddDallelin(int dallelinType) {
		Intent intent = new Intent(getActivity(), AddDallelinActivity.class);
		intent.putExtra(TYPE_ARG, dallelinType);
		startActivity(intent);
	}

	/**
	 * Page 1 replaces the list, later pages are appended; the page only advances when cards came.
	 */
	static class CardsListCallback extends RequestCallback<CardsList> {
		private final CardsListFragment fragment;
		int requestPage;

		CardsListCallback(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onSuccess(CardsList result) {
			// The page check drops a reply to a request that has been overtaken, for example a
			// reply for page 3 that arrives after a pull down reset the page to 1.
			if (fragment.destroyed || requestPage != fragment.page) return;
			if (fragment.page == FIRST_PAGE) {
				fragment.cards.clear();
			}
			// Example: a reply to page 2 with 20 cards appends them and sets page to 3. An empty
			// reply keeps page at 2, so the next pull up asks for page 2 again.
			if (result.getData() != null && result.getData().size() > 0) {
				fragment.cards.addAll(result.getData());
				fragment.page++;
			} else if (fragment.page > FIRST_PAGE) {
				ToastUtil.showToastShort("没有更多了");
			}
			fragment.adapter.notifyDataSetChanged();
			// Hides the header or footer spinner that the pull started.
			fragment.mPullRefreshList.onRefreshComplete();
		}

		@Override
		public void onFailure(String status, String info) {
			if (fragment.destroyed) return;
			fragment.mPullRefreshList.onRefreshComplete();
			ToastUtil.showToastShort(R.string.get_datas_fail);
		}
	}

	/**
	 * Takes the lamp messages; the switcher shows the first at once and the scroll thread, when
	 * enabled, rotates them.
	 */
	static class LampInfoCallback extends RequestCallback<LampInfo> {
		private final CardsListFragment fragment;

		LampInfoCallback(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onSuccess(LampInfo result) {
			// A null data list keeps the previous texts.
			if (fragment.destroyed || result.getData() == null) return;
			fragment.lampTexts.clear();
			for (LampInfo.DataBean lamp : result.getData()) {
				fragment.lampTexts.add(lamp.getContent());
			}
			fragment.lampIndex = 0;
			if (fragment.lampTexts.size() > 0 && fragment.textSwitcher != null) {
				fragment.textSwitcher.setText(Html.fromHtml(fragment.lampTexts.get(0)));
				if (fragment.lampHandler != null) {
					// A new ScrollThread is started on every reply that has texts, as long as the
					// handler exists.
					fragment.new ScrollThread().start();
				}
			}
		}
	}

	/**
	 * Pulling down starts again from page 1, pulling up loads the next page.
	 */
	static class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		private final CardsListFragment fragment;

		RefreshListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// isHeaderShown is true for a pull from the top. A pull from the bottom keeps the
			// current page, which is the next one not yet loaded.
			if (refreshView.isHeaderShown()) {
				fragment.page = FIRST_PAGE;
			}
			fragment.requestCardsList(fragment.page, fragment.tabType, fragment.location);
		}
	}

	/**
	 * Opens the tapped card: the user's own in the editable screen, anyone else's in the detail.
	 */
	static class ItemClickListener implements AdapterView.OnItemClickListener {
		private final CardsListFragment fragment;

		ItemClickListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// List positions include header views, so the header count is subtracted to index into
			// cards. Taps on headers, or on cards without user info, do nothing.
			int index = position - fragment.listView.getHeaderViewsCount();
			if (index < 0 || index >= fragment.cards.size() || fragment.cards.get(index).getUser_info() == null) return;
			int cardUserId = fragment.cards.get(index).getUser_info().getId();
			// Compares the card owner's id with getUserId() to choose between the two screens.
			Intent intent = new Intent(fragment.getActivity(), cardUserId == fragment.getUserId() ? MyCardDetailActivity.class : CardDetailActivity.class);
			// Both screens receive the owner id under CardDetailActivity.userIdKey.
			intent.putExtra(CardDetailActivity.userIdKey, cardUserId);
			fragment.startActivity(intent);
		}
	}

	static class NearbyTabClickListener implements View.OnClickListener {
		private final CardsListFragment fragment;

		NearbyTabClickListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Opens the add screen for grade 0, the A entry.
			fragment.openAddDallelin(0);
		}
	}

	static class RecommendTabClickListener implements View.OnClickListener {
		private final CardsListFragment fragment;

		RecommendTabClickListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Opens the add screen for grade 1, the S entry.
			fragment.openAddDallelin(1);
		}
	}

	static class ProfessionTabClickListener implements View.OnClickListener {
		private final CardsListFragment fragment;

		ProfessionTabClickListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Opens the add screen for grade 2, the SS entry.
			fragment.openAddDallelin(2);
		}
	}

	/**
	 * Makes the one-line text views the lamp switcher flips between.
	 */
	static class TextSwitcherFactory implements ViewSwitcher.ViewFactory {
		private final CardsListFragment fragment;

		TextSwitcherFactory(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View makeView() {
			// Uses the fragment's current activity as the context, so views can only be made while
			// the fragment is attached.
			TextView textView = new TextView(fragment.getActivity());
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			return textView;
		}
	}

	/**
	 * Keeps the newest fix; the first fix on the nearby tab loads that tab again.
	 */
	static class CardsLocationListener implements LocationManager.LocationListener {
		private final CardsListFragment fragment;

		CardsLocationListener(CardsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onCallBackLocation(BDLocation location) {
			// Null fixes are ignored, so a stored location is never cleared.
			if (location == null) return;
			boolean first = fragment.location == null;
			fragment.location = location;
			// isAdded is checked before getString, which needs an attached fragment. Later fixes
			// only update the location used by the next request.
			if (first && fragment.isAdded() && fragment.getString(R.string.cards_tab_nearby).equals(fragment.tabType)) {
				fragment.autoRefresh();
			}
		}
	}
}
