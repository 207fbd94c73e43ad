/*
 * Shows one top ranking as a horizontal list, using the ranking's name, passed as the only
 * argument, as title, request selector and display switch. initViews2 builds the adapter and wires
 * the "more" area and avatar clicks. loadRankingList runs on every onResume, posts to the endpoint
 * picked by the name, and either fills the adapter or shows the empty hint. Only the name "靠谱榜"
 * selects trust values and the reliability endpoint; any other name gets amounts and the other
 * endpoint.
 */
package com.dallelin.pay.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.CardRankingList;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.ExpenditureListActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.cards.RankingListActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;

/**
 * Description :排行榜fragment
 */

public class TodayRankingListFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the ranking name; each later read of the name uses this
     * same key.
     */
    private static final String ARG_TYPE = TodayRankingListFragment.class.getSimpleName();
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.relative_more)
    RelativeLayout relativeMore;
    @Bind(R.id.text_more)
    TextView textMore;
    @Bind(R.id.text_hint)
    TextView textNoData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private TodayRankingListAdapter adapter;
    /**
     * @param type 哪一个排行榜,靠谱榜或者土豪榜
     */
    public static TodayRankingListFragment newInstance(String type) {
        TodayRankingListFragment fragment = new TodayRankingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads on each resume, so returning from a detail or list screen refreshes the ranking; the
     * success callback uses the adapter created in initViews2.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRankingList();
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_today_ranking_list;
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected void initViews2() {
        textTitle.setText(getArguments().getString(ARG_TYPE));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The flag is true only for the exact string "靠谱榜"; for example, "土豪榜" gives false, so
        // rows show 靠谱券 amounts.
        adapter = new TodayRankingListAdapter(getActivity(), "靠谱榜".equals(getArguments().getString(ARG_TYPE)));

        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, 10, getResources().getColor(R.color.white)));
        recyclerView.setAdapter(adapter);

        // Each click rereads the argument: "靠谱榜" opens ExpenditureListActivity, "土豪榜" opens
        // RankingListActivity, and any other name does nothing.
        relativeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("靠谱榜".equals(getArguments().getString(ARG_TYPE))) {
                    ActivityLauncher.startActivity(getActivity(), ExpenditureListActivity.class);
                } else if ("土豪榜".equals(getArguments().getString(ARG_TYPE))) {
                    ActivityLauncher.startActivity(getActivity(), RankingListActivity.class);
                }
            }
        });

        adapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object item) {
                CardRankingList.DataBean data = (CardRankingList.DataBean) item;
                Intent intent;
                // Compares the user id from the base fragment with the entry's id. A match opens
                // the own-card screen, otherwise the other-user card screen opens; both receive
                // the id under CardDetailActivity.userIdKey.
                if (getUserId() == data.getId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                }

                intent.putExtra(CardDetailActivity.userIdKey, data.getId());
                startActivity(intent);
            }
        });
    }

    private void loadRankingList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            // No parameters are sent; the ranking is chosen only by the URL path.
            JsonHashMap<String, String> params = new JsonHashMap<>();
            String url = ApiConfig.currentBaseUrl
                    + ("靠谱榜".equals(getArguments().getString(ARG_TYPE)) ? "/rank/reliabilityTop" : "/rank/costLisTopFive");

            requester.post(url, params, CardRankingList.class, null, new RequestListener<CardRankingList>() {

                @Override
                public void onSuccess(CardRankingList entity) {
                    super.onSuccess(entity);
                    // Status 200 with at least one entry replaces the adapter's list and shows it.
                    // Status 200 with null or empty data hides the list and shows the hint. Status
                    // 0 toasts the server message, and any other status or a null entity changes
                    // nothing.
                    if (entity != null && entity.getStatus() == 200) {
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.GONE);
                            adapter.setList(entity.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            textNoData.setVisibility(View.VISIBLE);
                        }

                    } else if (entity != null && entity.getStatus() == 0) {
                        ToastUtil.showToastShort("获取数据失败，" + entity.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse errorInfo) {
                    super.onError(errorInfo);

                    // A failed request only toasts; the list and hint keep whatever visibility
                    // they had from the previous load.
                    ToastUtil.showToastShort(R.string.network_error);
                }

                // Reports the callback as valid only while the base fragment's destroyed flag is
                // false.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }
}
