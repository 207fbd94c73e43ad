/*
 * Shows a paged list of recommended user cards, with two ranking child fragments above it inside a
 * list header. initViews2 wires everything: pull-to-refresh resets the page and calls
 * initRequester, load-more calls initRequester again, and taps open detail screens. initRequester
 * posts the stored location and the current page number, then appends or replaces rows. It
 * advances the shared page counter only after a usable response. The page counter, the items list
 * and the requester are shared with BaseListFragment.
 */
package com.dallelin.pay.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

public class HeatFragment extends BaseListFragment<NearbyUsersResponse.NearbyUser> {
	private static final String TAG = HeatFragment.class.getSimpleName();

	@Bind(R.id.ptr_classic_frame_layout)
	PtrClassicFrameLayout ptrClassicFrameLayout;
	@Bind(R.id.list_view)
	ListView listView;

	View          emptyView;
	View          headerView;
	TextView      hintText;
	private HeatAdapter   hotUserAdapter;
	TodayRankingListFragment firstRankingFragment;
	TodayRankingListFragment secondRankingFragment;

	/**
	 * Stores the title in the arguments, keyed by the class's simple name.
	 */
	public static HeatFragment newInstance(String title) {
		HeatFragment fragment = new HeatFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TAG, title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public void onResume() {
		super.onResume();
		LogUtils.d(TAG, "onResume");
	}

	@Override
	public String getUmengId() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_heat;
	}

	/**
	 * Must run after the views are bound, because it uses ptrClassicFrameLayout and listView right
	 * away.
	 */
	@Override
	protected void initViews2() {
		LogUtils.d(TAG, "bindView");
		setPtrClassicFrameLayout(getActivity(), ptrClassicFrameLayout);
		//初始化列表
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
		listView.setBackgroundColor(0xFFF2F2F2);
		//添加lsitView头部
		headerView = View.inflate(getActivity(), R.layout.list_head_hot_user, null);
		emptyView = headerView.findViewById(R.id.empty_view);
		hintText = (TextView) headerView.findViewById(R.id.text_hint);
		listView.addHeaderView(headerView);

		hotUserAdapter = new HeatAdapter(getActivity());
		//绑定adapter
		listView.setAdapter(hotUserAdapter);

		//设置排行榜
		firstRankingFragment = TodayRankingListFragment.newInstance("靠谱榜");
		secondRankingFragment = TodayRankingListFragment.newInstance("土豪榜");
		// Both ranking fragments are added to containers inside the header layout, which must
		// already be attached to the list by this point.
		getChildFragmentManager().beginTransaction()
				.add(R.id.relative_ranking, firstRankingFragment)
				.add(R.id.relative_consumption, secondRankingFragment)
				.show(firstRankingFragment)
				.show(secondRankingFragment)
				.commit();

		//初始化集成上拉下拉刷新框架
		if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
			ptrClassicFrameLayout.setLoadMoreEnable(true);
		}
		// A zero delay still queues the refresh on the message loop, so it starts only after the
		// refresh handler and load-more listener below have been set.
		ptrClassicFrameLayout.postDelayed(new Runnable() {
			@Override public void run() {
				ptrClassicFrameLayout.autoRefresh(true);
			}
		}, 0);
		//下拉刷新
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			// A refresh resets to page 1 and empties the list before requesting again. It also
			// calls onResume on both ranking fragments so they reload along with the list.
			@Override public void onRefreshBegin(PtrFrameLayout frame) {
				page = 1;
				items.clear();
				initRequester();
				firstRankingFragment.onResume();
				secondRankingFragment.onResume();
			}
		});

		//上拉加载
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override public void loadMore() {
				initRequester();
			}
		});

		hotUserAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
			@Override public void onItemPartClick(View v, int index, Object item) {
				NearbyUsersResponse.NearbyUser userInfo = (NearbyUsersResponse.NearbyUser) item;
				Intent intent=new Intent(getActivity(), RecommendedActivity.class);
				intent.putExtra(MyCardDetailActivity.USER_ID_KEY, userInfo.getUserInfo().getId());
				startActivity(intent);
			}
		});
		// 列表项点击
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the header returns null here, because a header added without data has no
				// item, so the tap is ignored.
				NearbyUsersResponse.NearbyUser item = (NearbyUsersResponse.NearbyUser) parent.getItemAtPosition(position);
				if (item == null) {
					return;
				}
				Intent intent;
				// The user's own card opens MyCardDetailActivity with no extra. Any other card
				// opens CardDetailActivity, with the id passed under "userid".
				if (item.getUserInfo().getId() == getUserId()) {
					intent = new Intent(getActivity(), MyCardDetailActivity.class);
				} else {
					intent = new Intent(getActivity(), CardDetailActivity.class);
					intent.putExtra("userid", item.getUserInfo().getId());
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * Shows a toast when offline, still closing both indicators so the list does not stay stuck in
	 * a loading state. The request sends the page number that is current at the moment of the
	 * call.
	 */
	private void initRequester() {
		//无网
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			ptrClassicFrameLayout.refreshComplete();
			ptrClassicFrameLayout.loadMoreComplete(true);
		} else {
			//有网络
			JsonHashMap<String, String> params = new JsonHashMap<>();
			String longitude = PrefsStore.getString("longitude");
			String latitude = PrefsStore.getString("latitude");
			// When no coordinate has been stored, 0 is sent in its place.
			params.put("longitude", TextUtils.isEmpty(longitude) ? 0 : longitude);
			params.put("latitude", TextUtils.isEmpty(latitude) ? 0 : latitude);
			params.put("pagecount", page);
			String url = ApiConfig.currentBaseUrl + "/card/recommend/list";
			requester.post(url, params, NearbyUsersResponse.class, null, new RequestListener<NearbyUsersResponse>() {
				@Override public void onSuccess(NearbyUsersResponse response) {
					super.onSuccess(response);

					// Any status other than 200 leaves the list and page unchanged. Only status 0
					// shows the server message; other codes and a null response fail silently.
					if (response == null || response.getStatus() != 200) {
						//请求失败
						if (response != null && response.getStatus() == 0) {
							ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
						}
						return;
					}
					if (response.getData() == null)
						return;
					//请求成功
					if (page == 1) {
						items.clear();
						items.addAll(response.getData());
					} else {
						items.addAll(response.getData());
					}
					hotUserAdapter.setLists(items);
					hotUserAdapter.notifyDataSetChanged();
					// The page counter only moves forward here, so a failed load-more asks for the
					// same page again.
					page++;
					// Passes whether the response's page cursor differs from 1, the total number
					// of rows now shown and the server's page size. From these, BaseListFragment
					// decides about load-more and the empty view.
					setLoadMoreView(ptrClassicFrameLayout, emptyView, (response.getPageCursor() != 1), hotUserAdapter.getList().size(), response.getPageSize());
				}

				// Stops both the refresh and the load-more indicators when the request finishes.
				@Override public void onFinish() {
					super.onFinish();
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.loadMoreComplete(true);
				}

				@Override public void onError(QSErrorResponse response) {
					super.onError(response);
					ToastUtil.showToastShort(R.string.network_error);
				}

				// Reports the listener as invalid once the base class has set destroyed.
				@Override public boolean isValid() {
					return !destroyed;
				}
			});
		}
	}
}
