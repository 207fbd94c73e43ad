/*
 * Displays the overall ranking using the same layout and endpoint as the daily view, but sends
 * request type 3. Every onResume calls requestCardsList, which posts the type to /rank/costList.
 * On a good reply, the first entry fills the header card and the whole list refills the rankings
 * list that the adapter reads; an empty reply shows the no-ranking text instead. initViews2 builds
 * the adapter and the row click handler. The view fields are valid between ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView.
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

public class RankingListTotalFragment extends BaseFragment{

    private static final String TAG="RankingListTotalFragment";
    private String type;
    private int rankingId;


    /**
     * 请求参数中的排行榜类型
     */
    private int listType = -1;


    private List<RankingList.DataBean.Bean> rankings = new ArrayList<>();

    /**
     * Built in initRequester and refreshed from the response callback, so it has to exist before a
     * reply comes back.
     */
    private RankingListAdapter adapter;


    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.lv_ranking)
    ListView lvRanking;
    @Bind(R.id.tv_no_ranking)
    TextView tvNoRanking;
    @Bind(R.id.scrollView_ranking)
    ScrollView scrollViewRanking;



    private boolean dataLoaded = false;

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

        this.type = getArguments().getString("type");
        // getArguments must be non-null, as both factories ensure; without a stored id, getInt
        // yields 0.
        this.rankingId = getArguments().getInt("id");

        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard on entry and pans the window rather than resizing it; this is
        // reapplied each time the fragment resumes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                |WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Type 3 is the only field in the request body; it is assigned before every fetch, so each
        // resume requests the ranking again.
        listType = 3;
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

    public static RankingListTotalFragment newInstance(String type) {
        RankingListTotalFragment fragment = new RankingListTotalFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        LogUtils.d("0000", "CardsListFragment newInstance"+type);
        return fragment;
    }

    /**
     * Stores both id and type; onCreateView reads them back from these arguments.
     */
    public static RankingListTotalFragment newInstance(String type, int id) {
        RankingListTotalFragment fragment = new RankingListTotalFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("type", type);
        fragment.setArguments(args);
        LogUtils.d("0000", "CardsListFragment newInstance"+id);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the generated ViewBinder.
        ButterKnife.unbind(this);
    }


    private void initRequester() {

        // The adapter holds the rankings list itself, so the response handler must update that
        // list in place and then notify.
        adapter = new RankingListAdapter(getActivity(), rankings);
        lvRanking.setAdapter(adapter);

        lvRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row in the adapter. If its id matches getUserId(), the
                // own-card detail opens; otherwise the general card detail opens.
                RankingList.DataBean.Bean rankBean = (RankingList.DataBean.Bean) adapter.getItem(position);
                Intent intent;
                // 点击自己的名片时打开我的名片详情
                if( getUserId() == rankBean.getId()){
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                }else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                }
                // Either screen gets the ranked user's id under CardDetailActivity.userIdKey.
                intent.putExtra(CardDetailActivity.userIdKey, rankBean.getId());
                startActivity(intent);
            }
        });

    }

    private void bindTopCard(RankingList.DataBean.Bean data){
        // Null image URLs are skipped, so the header keeps its previous images. The caption is set
        // regardless, and a null nickname appears as "null" followed by the suffix.
        String card_bgp =  data.getCard_bgp();
        if(card_bgp != null) {
            ImageLoaderHelper.displayImage(R.drawable.icon_default, imgBg, card_bgp);
        }
        String userAvatar = data.getAvatar();
        if(userAvatar != null) {
            ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, imgAvatar, userAvatar);
        }
        tvNickname.setText(data.getNickname() + "占领了封面");
    }

    private void adjustListHeight() {
        int listHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lvRanking);
            if (listItem != null) {
                listItem.measure(0, 0);
                listHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = lvRanking.getLayoutParams();
        params.height = (adapter.getCount()-1) * lvRanking.getDividerHeight() + listHeight + 30;
        lvRanking.setLayoutParams(params);
    }

    public void requestCardsList() {
        // No network means a toast and an early return; no request is sent and the views are
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }

        JsonHashMap params = new JsonHashMap();
        // Sends, for example, type = 3 as set in onResume.
        params.put("type", listType);
            String url = ApiConfig.currentBaseUrl + "/rank/costList";

            System.out.println("url:"+url+" params:"+params.toString());
            LogUtils.d(TAG, "url:"+url);
            RequestListener<RankingList> requestListener = new RequestListener<RankingList>() {

                @Override
                public boolean isValid() {
                    // Validity follows the inherited destroyed flag of the fragment.
                    return !destroyed;
                }

                @Override
                public void onSuccess(RankingList entity) {
                    super.onSuccess(entity);

                    // Null or non-200 replies stop here. Status 0 shows the server's message; any
                    // other code passes silently.
                    if(entity == null || entity.getStatus() !=200){
                        if (entity != null && entity.getStatus() == 0) {
                            ToastUtil.showToastShort("获取排行数据失败，" + entity.getMsg());
                        }
                        return;
                    }

                    if(entity.getData() == null || entity.getData().getList()==null
                            || entity.getData().getList().size() <=0){
                        scrollViewRanking.setVisibility(View.GONE);
                        tvNoRanking.setVisibility(View.VISIBLE);
                    }else{
                        tvNoRanking.setVisibility(View.GONE);
                        scrollViewRanking.setVisibility(View.VISIBLE);

                        // The top-ranked entry fills the header and is also kept as the first row
                        // of the list.
                        bindTopCard(entity.getData().getList().get(0));

                        rankings.clear();
                        rankings.addAll(entity.getData().getList());
                        dataLoaded = true;
                    }
                    // Called on both the empty and the filled path, so the list always redraws
                    // after a valid reply.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                        // Every error response shows the same generic network toast.
                        ToastUtil.showToastShort(R.string.network_error);
                }
            };
            // Posted through the base class requester, with RankingList as the reply type passed
            // to the listener.
            requester.post(url, params, RankingList.class, null, requestListener);

    }


}
