/*
 * Shows a ranking list with a cover card for the first-ranked user, refreshed on every resume.
 * onResume sets the request type to 2 and posts to the rank/costList endpoint. On success, the
 * first entry fills the cover card and all entries refill the list that the adapter wraps.
 * initViews2 must have created rankingAdapter before a success response arrives, because onSuccess
 * calls notifyDataSetChanged on it. Tapping a row opens either the user's own card detail or
 * another user's card detail.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.RankingListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜（周）
 * 
 * */
public class RankingListWeeklyFragment extends BaseFragment
{
	private final static String TAG = "RankingListWeeklyFragment";

	@Bind(R.id.tv_no_ranking)
	TextView tvNoRanking;

	@Bind(R.id.img_bg)
	ImageView imgBg;
	@Bind(R.id.img_avatar)
	ImageView imgAvatar;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;

	@Bind(R.id.lv_ranking)
	ListView lvRanking;

	@Bind(R.id.scrollView_ranking)
	ScrollView scrollViewRanking;

	private RankingListAdapter rankingAdapter;
	/**
	 * Sent as the "type" request parameter; it stays -1 until onResume sets it to 2.
	 */
	private int requestType = -1;
	private String cardType;
	/**
	 * Bundle.getInt returns 0 when the one-argument newInstance was used, since that factory
	 * stores no "id".
	 */
	private int cardId;
	/**
	 * The adapter wraps this same list instance, and onSuccess clears and refills it in place, so
	 * notifyDataSetChanged is enough to show new data.
	 */
	private List<RankingList.DataBean.Bean> rankingItems = new ArrayList<RankingList.DataBean.Bean>();
	/**
	 * Set to true after the first non-empty ranking response.
	 */
	private boolean dataLoaded = false;

	@Override
	public String getUmengId()
	{
		return "downloadTab";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_ranking_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle saveInstanceState)
	{
		// getArguments() is null unless the fragment came from one of the newInstance factories.
		cardType = getArguments().getString("type");
		cardId = getArguments().getInt("id");
		ButterKnife.bind(this, super.onCreateView(infalter, container, saveInstanceState));

		return super.onCreateView(infalter, container, saveInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Keeps the soft keyboard hidden and pans the window instead of resizing it when input is
		// shown.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | // 隐藏软键盘
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// The request runs on every resume, so returning from a detail screen reloads the ranking.
		requestType = 2;
		requestCardsList();

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void initViews2()
	{
		initRequester();
	}

	/**
	 * Stores only "type", so the fragment later reads an id of 0.
	 */
	public static RankingListWeeklyFragment newInstance(String type)
	{
		RankingListWeeklyFragment cf = new RankingListWeeklyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		cf.setArguments(bundle);
		LogUtils.d("0000", "CardsListFragment newInstance" + type);

		return cf;
	}

	public static RankingListWeeklyFragment newInstance(String type, int para)
	{
		RankingListWeeklyFragment cf = new RankingListWeeklyFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("id", para);
		bundle.putString("type", type);
		cf.setArguments(bundle);
		LogUtils.d("0000", "CardsListFragment newInstance" + para);

		return cf;
	}

	@Override
	public void onStop()
	{
		super.onStop();

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Nulls the bound views; the request listener's isValid reports !destroyed, a flag
		// inherited from BaseFragment.
		ButterKnife.unbind(this);
	}

	/**
	 * 初始化排行列表及点击事件
	 * 
	 * */
	private void initRequester()
	{
		// Wraps rankingItems directly, so later refills of that list reach the adapter without
		// replacing it.
		rankingAdapter = new RankingListAdapter(getActivity(), rankingItems);
		lvRanking.setAdapter(rankingAdapter);

		lvRanking.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				RankingList.DataBean.Bean data = (RankingList.DataBean.Bean) rankingAdapter.getItem(position);

				Intent intent = null;
				// Rows whose id equals the signed-in user's id open MyCardDetailActivity; every
				// other row opens CardDetailActivity. Both intents carry the id under
				// CardDetailActivity.userIdKey.
				if (getUserId() == data.getId())
				{
					intent = new Intent(getActivity(), MyCardDetailActivity.class);

				} else
				{
					intent = new Intent(getActivity(), CardDetailActivity.class);
				}

				intent.putExtra(CardDetailActivity.userIdKey, data.getId());

				startActivity(intent);

			}
		});
	}

	/**
	 * 显示名片
	 * 
	 * */
	private void showTopCard(RankingList.DataBean.Bean data)
	{
		// An image is only loaded when its URL is non-null; otherwise the ImageView keeps whatever
		// it showed before.
		String card_bgp = data.getCard_bgp();
		if (card_bgp != null)
		{
			ImageLoaderHelper.displayImage(R.drawable.icon_default, imgBg, card_bgp);
		}

		String avatar = data.getAvatar();
		if (avatar != null)
		{
			ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, imgAvatar, avatar);
		}

		tvNickname.setText(data.getNickname() + "占领了封面");
	}

	/**
	 * 根据所有子项重新计算列表高度
	 * 
	 * */
	private void adjustListViewHeight()
	{
		int totalHeight = 0;
		for (int i = 0; i < rankingAdapter.getCount(); i++)
		{
			// rankingAdapter.getCount()返回数据项的数目
			View listItem = rankingAdapter.getView(i, null, lvRanking);
			if (listItem != null)
			{
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

			}
		}

		ViewGroup.LayoutParams params = lvRanking.getLayoutParams();
		params.height = totalHeight + (lvRanking.getDividerHeight() * (rankingAdapter.getCount() - 1)) + 30;

		lvRanking.setLayoutParams(params);
	}

	/**
	 * 请求周/总榜列表数据
	 * */
	public void requestCardsList()
	{
		// With no network it only shows a toast and returns, so no request is sent and the current
		// list stays as it is.
		if (!NetworkUtils.isNetworkAvailable())
		{
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			return;
		}

		JsonHashMap params = new JsonHashMap();
		params.put("type", requestType);

		String url = ApiConfig.currentBaseUrl + "/rank/costList";
		System.out.println("url:" + url + " params:" + params.toString());
		LogUtils.d(TAG, "url:" + url);

		RequestListener listener = new RequestListener<RankingList>()
		{
			@Override
			public void onFinish()
			{
				super.onFinish();
			}

			@Override
			public void onSuccess(RankingList response)
			{
				super.onSuccess(response);

				// 请求数据返回
				if (response != null && response.getStatus() == 200)
				{
					// A null data object, a null list or an empty list all take the empty branch,
					// which hides the scroll view but leaves rankingItems holding any earlier
					// entries.
					if ((response.getData() == null) || (response.getData().getList() == null)
							|| (response.getData().getList().size() <= 0)) // 无排行数据
					{
						scrollViewRanking.setVisibility(View.GONE);
						tvNoRanking.setVisibility(View.VISIBLE);
					} else
					{
						tvNoRanking.setVisibility(View.GONE);
						scrollViewRanking.setVisibility(View.VISIBLE);

						// The first entry is used for the cover and also stays as the first row of
						// the list.
						showTopCard(response.getData().getList().get(0)); // 显示封面名片

						rankingItems.clear();
						rankingItems.addAll(response.getData().getList());
						dataLoaded = true;
					}

					// Called in both branches, so the list redraws even when the empty state is
					// shown.
					rankingAdapter.notifyDataSetChanged(); // 显示列表

				} else if (response != null && response.getStatus() == 0)
				{
					ToastUtil.showToastShort("获取排行数据失败，" + response.getMsg());
				}
			}

			@Override
			public void onError(QSErrorResponse errorResponse)
			{
				super.onError(errorResponse);

				ToastUtil.showToastShort(R.string.network_error);
			}

			@Override
			public boolean isValid()
			{
				return !destroyed;
			}

		};

		// requester is inherited from BaseFragment; the response body is parsed as RankingList
		// before onSuccess receives it.
		this.requester.post(url, params, RankingList.class, null, listener);

	}

}
