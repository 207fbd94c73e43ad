/*
 * Shows one ranking page: a header for the top entry and a list of all entries, or an empty-state
 * text when there are none. newInstance stores a type label, and optionally an id, in the
 * arguments, and onCreateView reads them back. initViews2 attaches an ExpenditureListAdapter that
 * shares the rankingItems list. Each onResume posts a request for ranking type 1, and its reply
 * refills that list in place and refreshes the adapter. Tapping a row opens either the current
 * user's own card page or another user's card page, depending on whether the row's id matches the
 * current user.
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
import com.dallelin.pay.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费榜日榜
 */
public class ExpenditureListDayFragment extends BaseFragment {
    private static final String TAG = "RankingListDayFragment";
    /**
     * Read from the "id" argument; it is 0 when the one-argument newInstance built the fragment,
     * because that factory stores no id.
     */
    private int fragmentId;
    private String fragmentType;
    private ExpenditureListAdapter listAdapter;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.lv_ranking)
    MyListView lvRanking;
    @Bind(R.id.scrollView_ranking)
    ScrollView scrollViewRanking;
    @Bind(R.id.tv_no_ranking)
    TextView tvNoRanking;

    /**
     * Ranking type sent to the server; it stays -1 until onResume sets it to 1 right before
     * requesting.
     */
    private int requestType = -1;
    /**
     * Owned by this fragment and handed to the adapter, so replies clear and refill it in place
     * rather than replacing it.
     */
    private List<RankingList.DataBean.Bean> rankingItems = new ArrayList<>();
    private boolean hasData = false;

    @Override
    public String getUmengId() {
        return null;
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
        // Both factories always set arguments, so getArguments() is non-null for fragments built
        // through them.
        fragmentType = getArguments().getString("type");
        fragmentId = getArguments().getInt("id");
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
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Requests again on every resume, so returning to this page reloads the ranking.
        requestType = 1;
        requestCardsList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only sets up the list's adapter and click handling; the data arrives later through
     * requestCardsList.
     */
    @Override
    protected void initViews2() {

        initRequester();
    }

    /**
     * Stores only the type label, so fragmentId will read 0.
     */
    public static ExpenditureListDayFragment newInstance(String type) {
        ExpenditureListDayFragment rankingListDayFragment = new ExpenditureListDayFragment();
        Bundle fragmentParams = new Bundle();
        fragmentParams.putString("type", type);
        rankingListDayFragment.setArguments(fragmentParams);
        LogUtils.d("0000", "CardsListFragment newInstance" + type);
        return rankingListDayFragment;
    }

    /**
     * Stores both the id and the type label for onCreateView to read.
     */
    public static ExpenditureListDayFragment newInstance(String type, int id) {
        ExpenditureListDayFragment listDayFragment = new ExpenditureListDayFragment();
        Bundle fragmentParams = new Bundle();
        fragmentParams.putInt("id", id);
        fragmentParams.putString("type", type);
        listDayFragment.setArguments(fragmentParams);
        LogUtils.d("0000", "CardsListFragment newInstance" + id);
        return listDayFragment;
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


    private void initRequester() {
        // The adapter wraps rankingItems directly, so calling clear and addAll and then
        // notifyDataSetChanged is how new data reaches the list.
        listAdapter = new ExpenditureListAdapter(getActivity(), rankingItems);
        lvRanking.setAdapter(listAdapter);
        lvRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RankingList.DataBean.Bean bean = (RankingList.DataBean.Bean) listAdapter.getItem(position);
                Intent it;
                // Rows for the current user open MyCardDetailActivity and all other rows open
                // CardDetailActivity; in both cases the row's id is passed under
                // CardDetailActivity.userIdKey.
                if (getUserId() == bean.getId()) {
                    it = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    it = new Intent(getActivity(), CardDetailActivity.class);
                }
                it.putExtra(CardDetailActivity.userIdKey, bean.getId());
                startActivity(it);
            }
        });
    }

    /**
     * Fills the header from one entry. A null background or avatar URL skips that image load, so
     * the view keeps whatever it showed before, while the nickname text is always set.
     */
    private void showHeader(RankingList.DataBean.Bean bean) {
        String card_bgp = bean.getCard_bgp();
        if (card_bgp != null) {
            ImageLoaderHelper.displayImage(R.drawable.icon_default, imgBg, card_bgp);
        }
        String avatar = bean.getAvatar();
        if (avatar != null) {
            ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, imgAvatar, avatar);
        }
        tvNickname.setText(bean.getNickname() + "占领了封面");
    }

    /**
     * Sets the list's height to fit all rows. Each row view is created and measured with an
     * unspecified size, the heights are summed, then the divider gaps and 30 extra pixels are
     * added. For three rows of 100 px with a 2 px divider, the height becomes 300 + 2 * 2 + 30 =
     * 334.
     */
    private void adjustListHeight() {
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, lvRanking);
            if (listItem != null) {
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
        }
        ViewGroup.LayoutParams params = lvRanking.getLayoutParams();
        params.height = totalHeight + (lvRanking.getDividerHeight() * (listAdapter.getCount() - 1)) + 30; // listView.getDividerHeight()获取子项间分隔符占用的高度，count-1为子项数
        lvRanking.setLayoutParams(params); // listView.getDividerHeight()是子项间分隔符占用的高度 count-1是子项的间隔个数
    }

    //更新榜单列表的数据
    public void requestCardsList() {
        // Without a network only a toast is shown, and the list keeps its current contents.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            String url;
            JsonHashMap params = new JsonHashMap();
            params.put("type", requestType);//1：日榜，2：周榜，3：总榜
            url = ApiConfig.currentBaseUrl + "/rank/reliabilityList";

            System.out.println("url:" + url + " params:" + params.toString());
            LogUtils.d(TAG, "url:" + url);
            RequestListener listListener = new RequestListener<RankingList>() {

                @Override
                public void onSuccess(RankingList jsonBean) {
                    super.onSuccess(jsonBean);
                    // A null reply, or one whose status is neither 200 nor 0, changes nothing on
                    // screen.
                    if (jsonBean != null && jsonBean.getStatus() == 200) {
                        // The list is shown only when the reply holds at least one entry. Its
                        // first entry becomes the header, and the whole list, first entry
                        // included, replaces rankingItems.
                        if (jsonBean.getData() != null && jsonBean.getData().getList() != null && jsonBean.getData()
                                .getList().size() > 0) {
                            tvNoRanking.setVisibility(View.GONE);
                            scrollViewRanking.setVisibility(View.VISIBLE);
                            showHeader(jsonBean.getData().getList().get(0));
                            rankingItems.clear();
                            rankingItems.addAll(jsonBean.getData().getList());
                            hasData = true;
                        } else {
                            // For an empty or missing list, the empty-state text replaces the
                            // scroll view; rankingItems keeps its previous entries, which are now
                            // hidden.
                            scrollViewRanking.setVisibility(View.GONE);
                            tvNoRanking.setVisibility(View.VISIBLE);
                        }
                        // Runs for both outcomes of a 200 reply, so the adapter stays in step with
                        // rankingItems.
                        listAdapter.notifyDataSetChanged();
                    } else if (jsonBean != null && jsonBean.getStatus() == 0) {
                        // A status of 0 is shown to the user with the server's message appended.
                        ToastUtil.showToastShort("获取排行数据失败，" + jsonBean.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    // Request errors only produce a toast, and the screen keeps what it already
                    // showed.
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Marks the listener invalid once the fragment's destroyed flag is set.
                    return !destroyed;
                }
            };
            // Posts through the inherited requester to the same endpoint the activity uses,
            // parsing the reply as RankingList.
            requester.post(url, params, RankingList.class, null, listListener);
        }
    }
}
