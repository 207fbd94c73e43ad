/*
 * Shows a ranking page with two lists: a horizontal strip of the top reliability ranking and a
 * vertical category list the user can reorder by long-press drag. Items in the ranking strip open
 * either the user's own card detail or another card's detail. Categories are read first from a
 * JSON string cached in preferences and fetched from the server only when that cache is empty or
 * unreadable; a successful fetch refreshes the list and rewrites the cache. The ranking is
 * requested on every call to initViews2, which relies on the views that onCreateView binds.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.CardRankingList;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardClassifyData;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListFragment;
import com.dallelin.pay.ui.bbhui.adapter.ClassifyAdapter;
import com.dallelin.pay.ui.card.TodayRankingListAdapter;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.ExpenditureListActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 榜单Fragment
 */
public class ClassifyFragment extends BaseListFragment<String> {
    private static final String LOG_TAG = ClassifyFragment.class.getSimpleName();

    @Bind(R.id.recycler_view) SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.text_title) TextView textTitle;
    @Bind(R.id.text_more) TextView textMore;
    @Bind(R.id.relative_more) RelativeLayout relativeMore;
    @Bind(R.id.recycler_ranking) RecyclerView recyclerRanking;
    @Bind(R.id.text_hint) TextView textHint;

    private TodayRankingListAdapter rankingAdapter;


    /**
     * The title goes into the arguments under a key equal to this class's simple name,
     * "ClassifyFragment".
     */
    public static ClassifyFragment newInstance(String title) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(LOG_TAG, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    /**
     * Holds the categories shown by classifyAdapter. It is replaced whenever the cache is parsed
     * or a fetch succeeds, and drag moves reorder it in place.
     */
    private List<CardClassifyData.DataBean> classifyList = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Both positions are read from the adapter at the moment of the move. For example,
            // dragging the second row onto the third swaps entries 1 and 2 in classifyList, then
            // tells the adapter that item 1 moved to 2, so the data and the rows stay in the same
            // order.
            int srcHolder = from.getAdapterPosition(), targetHolder = to.getAdapterPosition();
            Collections.swap(classifyList, srcHolder,targetHolder);
            classifyAdapter.notifyItemMoved(srcHolder, targetHolder);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        }
    };

    @Override
    protected void initViews2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRanking.setLayoutManager(linearLayoutManager);
        rankingAdapter = new TodayRankingListAdapter(getActivity(), true);
        recyclerRanking.addItemDecoration(new RecycleViewDivider(getActivity(),
                0, 10, getResources().getColor(R.color.white)));
        recyclerRanking.setAdapter(rankingAdapter);
        relativeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(getActivity(), ExpenditureListActivity.class);
            }
        });
        rankingAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object data) {
                CardRankingList.DataBean bean = ((CardRankingList.DataBean) data);
                Intent intent;
                // Compares the signed-in user's id with the ranked card's id. A match opens the
                // user's own card detail, any other id opens the public card detail, and both
                // receive the id under the same extra key.
                if (getUserId() == bean.getId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                }
                intent.putExtra(CardDetailActivity.userIdKey, bean.getId());
                startActivity(intent);
            }
        });

        // set RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        classifyAdapter = new ClassifyAdapter(getActivity());

        recyclerView.setAdapter(classifyAdapter);

        // 设置长按拖拽。
        recyclerView.setLongPressDragEnabled(true);

        recyclerView.setOnItemMoveListener(itemMoveListener);// 监听拖拽，更新UI。

        // The category list is cached as a JSON array string under this key, written by
        // loadClassifyList after a successful fetch.
        String classifyData = PrefsStore.getString("CardClassifyData");

        if (!TextUtils.isEmpty(classifyData)) {
            try {
                // A malformed cache throws JSONException, which is only printed. classifyList then
                // keeps its previous contents (the empty list on first start), so the check below
                // still triggers a fetch.
                classifyList = JSON.parseArray(classifyData, CardClassifyData.DataBean.class);
                classifyAdapter.setList(classifyList);
                classifyAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Fetches from the server only when there is no cache or the parsed cache yielded null or
        // no entries; a non-empty cache suppresses the request entirely.
        if (TextUtils.isEmpty(classifyData) || classifyList == null || classifyList.size() <= 0) {
            loadClassifyList();
        }
        loadRankingList();
    }

    private void loadClassifyList() {
        // Does nothing without a network connection, leaving the list as it is. The requester is
        // created here if it is still null.
        if (NetworkUtils.isNetworkAvailable()) {
            if (requester == null) {
                requester = new NetRequester();
            }
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("platformType", "2");
            String reqURL = ApiConfig.currentBaseUrl + "/profession/list";
            requester.post(reqURL, params, CardClassifyData.class, null, new RequestListener<CardClassifyData>() {
                @Override
                public void onSuccess(CardClassifyData data) {
                    super.onSuccess(data);
                    LogUtils.d(LOG_TAG, "queryClassifyFragmentListData==>onSuccess");
                    // Only a 200 status with a non-empty data list replaces the categories and
                    // rewrites the cache. Status 0 shows the server's message, and any other
                    // status or an empty list leaves the current list and cache untouched.
                    if (null != data && data.getStatus() == 200 && data.getData() != null && data.getData().size() > 0) {
                        classifyList = data.getData();
                        classifyAdapter.setList(classifyList);
                        classifyAdapter.notifyDataSetChanged();
                        String strJSON = JSONArray.toJSONString(data.getData());
                        LogUtils.d(LOG_TAG, "JSONArray==>" + strJSON);
                        // Storing the fetched array means the next initViews2 reads it from
                        // preferences and skips this request.
                        PrefsStore.putString("CardClassifyData", strJSON);
                    } else if (null != data && data.getStatus() == 0) {
                        ToastUtil.showToastShort("获取数据失败，" + data.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(LOG_TAG, "queryClassifyFragmentListData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    LogUtils.d(LOG_TAG, "queryClassifyFragmentListData==>onError");
                    ToastUtil.showToastShort(R.string.network_error);
                }
            });
        }
    }

    private void loadRankingList() {
        // Sends an empty parameter map. Expects requester to be non-null already, since this
        // method does not create one.
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String reqURL = ApiConfig.currentBaseUrl + "/rank/reliabilityTop";
        requester.post(reqURL, params, CardRankingList.class, null, new RequestListener<CardRankingList>() {
            @Override
            public void onSuccess(CardRankingList data) {
                super.onSuccess(data);
                // A 200 status switches between the ranking strip and the hint: a non-empty list
                // shows the strip and hides the hint, while a null or empty list hides the strip
                // and shows the hint.
                if (null != data && data.getStatus() == 200) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        recyclerRanking.setVisibility(View.VISIBLE);
                        textHint.setVisibility(View.GONE);
                        rankingAdapter.setList(data.getData());
                        rankingAdapter.notifyDataSetChanged();
                    } else {
                        recyclerRanking.setVisibility(View.GONE);
                        textHint.setVisibility(View.VISIBLE);
                    }
                } else if (null != data && data.getStatus() == 0) {
                    ToastUtil.showToastShort("获取数据失败，" + data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // The listener counts as valid only while the inherited destroyed flag is false.
                return !destroyed;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls all six view fields, so nothing that runs later
        // may touch them.
        ButterKnife.unbind(this);
    }
}
