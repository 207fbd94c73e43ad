package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CircleAdapter;
import com.dallelin.pay.adapter.CircleRankingListAdapter;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.event.BaseEvent;
import com.dallelin.pay.event.DataRefreshEvent;
import com.dallelin.pay.utils.LogUtil;
import com.dallelin.pay.utils.NetworkUtils;
import com.dallelin.pay.utils.ToastUtils;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.CircleRankingList;
import com.dallelin.pay.network.entity.SocialCircleInfoVo;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class CircleFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    private ImageView bannerView;
    private TextView moreText;
    private TextView noDataText;
    ListView listView;
    RecyclerView rankingRecycler;
    CircleRankingListAdapter rankingAdapter;
    CircleAdapter circleAdapter;
    private View headerView;
    private String type;
    private int id;
    int pendingId;
    public static final String TYPE_KEY = "dallelin_type";
    public static final String NAME_KEY = "name";
    ArrayList<SocialCircleInfoVo.DataBean> circles = new ArrayList<SocialCircleInfoVo.DataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUmengId() {
        // A null id is returned for this fragment.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ranking and the circle list are reloaded on every resume.
        loadRanking();
        requestCircle();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent and added with addHeaderView before setAdapter,
        // the order older ListView versions require.
        headerView = View.inflate(getActivity(), R.layout.list_head_circle, null);
        bannerView = (ImageView) headerView.findViewById(R.id.iv_banner);
        moreText = (TextView) headerView.findViewById(R.id.tv_more);
        noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
        rankingRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankingRecycler.setLayoutManager(recyclerLayoutManager);
        rankingAdapter = new CircleRankingListAdapter(getActivity());
        // The 10 and white colour configure the divider drawn between horizontal ranking items.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.white));
        rankingRecycler.addItemDecoration(divider);
        rankingRecycler.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemPartClickListener(new RankingItemPartClickListener(this));
        listView = pullRefreshList.getRefreshableView();
        circleAdapter = new CircleAdapter(getActivity(), circles);
        listView.addHeaderView(headerView);
        listView.setAdapter(circleAdapter);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        moreText.setOnClickListener(new CircleMoreClickListener(this));
        pullRefreshList.setOnRefreshListener(new CircleFragmentRefreshListener(this));
        // The listener is set on the inner ListView, so the header takes position 0 and item
        // positions are shifted by one.
        listView.setOnItemClickListener(new CircleItemClickListener(this));

    }

    public static CircleFragment newInstance(String type) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        LogUtil.d("0000", "CardsListFragment newInstance" + type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        // newInstance never puts "id", so this always reads 0.
        id = bundle.getInt("id");
        // ButterKnife.bind is not called here, so pullRefreshList is only set if the base class
        // binds the views.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadRanking() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastShort(R.string.network_unavaiLable);
            return;
        }
        RequestParams<String, String > params = new RequestParams<String, String>();
        String url = AppConfig.baseUrl + "/rank/costLisTopFive";
        RankingCallback callback = new RankingCallback(this);
        httpClient.post(url, params, CircleRankingList.class, null, callback);
    }

    public void requestCircle() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastShort(R.string.network_unavaiLable);
            return;
        }
        RequestParams<String, String> params = new RequestParams<String, String>();
        String url = AppConfig.baseUrl + "/circle/list";
        CircleCallback callback = new CircleCallback(this);
        httpClient.post(url, params, SocialCircleInfoVo.class, null, callback);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof DataRefreshEvent) {
            if (circles != null) {
                for (int i = 0; i < circles.size(); i++) {
                    // The loop exits at once; only the adapter refresh takes effect.
                    break;
                }
                circleAdapter.notifyDataSetChanged();
            }
        }
    }
}
