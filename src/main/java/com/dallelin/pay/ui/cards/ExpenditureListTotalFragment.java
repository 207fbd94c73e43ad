/*
 * Shows a ranking list fetched from the server, with its first entry featured as a cover card
 * above the list. onResume sets the rank type to 3 and calls requestCardsList, which posts that
 * type. A successful reply swaps the list contents, fills the cover card and refreshes the
 * adapter, or else shows the empty-state text. The adapter and the item-click handler are built in
 * initViews2, and both must exist before any reply arrives. Views are bound in onCreateView and
 * unbound in onDestroyView.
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
import com.dallelin.pay.adapter.ExpenditureListAdapter;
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

public class ExpenditureListTotalFragment extends BaseFragment {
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
    private static final String TAG = "RankingListTotalFragment";
    private int cardId;
    private String cardType;
    /**
     * Holds -1 until the first onResume; only its value at request time is sent.
     */
    private int rankType = -1;
    /**
     * Passed to the adapter at construction; each reply refills this list in place rather than
     * replacing it.
     */
    private List<RankingList.DataBean.Bean> rankings = new ArrayList<>();
    private ExpenditureListAdapter adapter;
    /**
     * Becomes true after the first non-empty reply and is never reset.
     */
    private boolean hasData = false;

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflation. When the one-argument newInstance was used there is no "id" key,
        // and getInt then yields 0.
        cardType = getArguments().getString("type");
        cardId = getArguments().getInt("id");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Each resume sends the request again, so coming back to this fragment refreshes the list.
        rankType = 3;
        requestCardsList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {
        initRequester();
    }


    public static ExpenditureListTotalFragment newInstance(String type) {
        ExpenditureListTotalFragment f = new ExpenditureListTotalFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        LogUtils.d("0000", "CardsListFragment newInstance" + type);
        return f;
    }

    public static ExpenditureListTotalFragment newInstance(String type, int id) {
        ExpenditureListTotalFragment f = new ExpenditureListTotalFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("type", type);
        f.setArguments(args);
        LogUtils.d("0000", "CardsListFragment newInstance" + id);
        return f;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds the adapter over rankings. onSuccess later calls adapter.notifyDataSetChanged, so
     * this must run before a reply arrives.
     */
    private void initRequester() {
        adapter = new ExpenditureListAdapter(getActivity(), rankings);
        // Type 1 is set only in this fragment; the weekly fragment leaves the adapter's default.
        adapter.setType(1);
        lvRanking.setAdapter(adapter);
        lvRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RankingList.DataBean.Bean bean = (RankingList.DataBean.Bean) adapter.getItem(position);
                Intent intent;
                // If getUserId() equals the tapped entry's id, MyCardDetailActivity opens; any
                // other entry opens CardDetailActivity. Both receive that id under
                // CardDetailActivity.userIdKey.
                if (getUserId() == bean.getId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                }
                intent.putExtra(CardDetailActivity.userIdKey, bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * A null URL skips loading, so that image keeps whatever it showed before. A null nickname is
     * joined as the text "null" in front of the fixed suffix.
     */
    private void showTopCard(RankingList.DataBean.Bean bean) {
        String cardBg = bean.getCard_bgp();
        if (cardBg != null)
            ImageLoaderHelper.displayImage(R.drawable.icon_default, imgBg, cardBg);
        String avatar = bean.getAvatar();
        if (avatar != null)
            ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, imgAvatar, avatar);
        tvNickname.setText(bean.getNickname() + "占领了封面");
    }

    /**
     * 增加height,以显示列表中其它item
     */
    private void adjustListHeight() {
        // Sums the heights of all rows, each built fresh from the adapter and measured without
        // bounds, then adds the dividers between rows and 30 px. For example, three 100 px rows
        // with 2 px dividers give 300 + 2*2 + 30 = 334 px. With no rows the divider term is
        // negative.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, lvRanking);
            if (listItem != null) {
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
        }
        ViewGroup.LayoutParams params = lvRanking.getLayoutParams();
        params.height = totalHeight + (lvRanking.getDividerHeight() * (adapter.getCount() - 1)) + 30;//公式不变，加值达到显示其它item目的
        lvRanking.setLayoutParams(params);

    }

    public void requestCardsList() {
        // With no network only a toast appears: nothing is sent, and the list and its visibility
        // stay as they were.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        JsonHashMap jsonHashMap = new JsonHashMap();
        // The only request parameter; it comes from rankType as set in onResume.
        jsonHashMap.put("type", rankType);
        String url = ApiConfig.currentBaseUrl + "/rank/reliabilityList";
        System.out.println("url:" + url + " params:" + jsonHashMap.toString());
        LogUtils.d(TAG, "url:" + url);
        RequestListener mUserLoginListener = new RequestListener<RankingList>() {

            @Override
            public void onSuccess(RankingList result) {
                super.onSuccess(result);
                // Status 200 updates the screen and status 0 shows the server's message. Any other
                // status, or a null result, does nothing.
                if (result != null && result.getStatus() == 200) {
                    // A missing data object, a missing list or an empty list all count as no
                    // ranking.
                    if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() <= 0) {
                        scrollViewRanking.setVisibility(View.GONE);
                        tvNoRanking.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRanking.setVisibility(View.GONE);
                        scrollViewRanking.setVisibility(View.VISIBLE);
                        // The first entry fills the cover card and also stays in the list, so it
                        // appears in both places.
                        showTopCard(result.getData().getList().get(0));
                        rankings.clear();
                        rankings.addAll(result.getData().getList());
                        hasData = true;
                    }
                    // Runs for both 200 branches. After an empty reply the adapter keeps its
                    // earlier entries, because the list is cleared only when new data arrives.
                    adapter.notifyDataSetChanged();
                } else if (result != null && result.getStatus() == 0) {
                    ToastUtil.showToastShort("获取排行数据失败，" + result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                // Request errors give a generic toast and leave the screen unchanged.
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // Ties the listener's validity to the destroyed flag this fragment inherits.
                return !destroyed;
            }
        };

        requester.post(url, jsonHashMap, RankingList.class, null, mUserLoginListener);
    }
}
