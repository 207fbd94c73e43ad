/*
 * Shows a header row with the top-spender ranking above a list of circles. Every resume and every
 * pull reloads both with no paging. initViews2 builds the header with a horizontal RecyclerView
 * for the ranking and adds it above the circle list. RankingCallback fills the ranking adapter and
 * switches the no-data hint, and CircleCallback replaces the circles. Tapping a circle opens its
 * cards in CircleListActivity, "more" opens the full ranking, and tapping an avatar opens the
 * picture large.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.adapter.CircleAdapter;
import com.dallelin.pay.adapter.CircleRankingListAdapter;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.DataRefreshEvent;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.CircleRankingList;
import com.dallelin.pay.network.entity.SocialCircleInfoVo;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.dallelin.BigPictureActivity;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CircleFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    private ImageView bannerView;
    private TextView moreText;
    private TextView noDataText;
    ListView listView;
    /**
     * Horizontal row of ranking items inside the header, fed by rankingAdapter.
     */
    RecyclerView rankingRecycler;
    CircleRankingListAdapter rankingAdapter;
    /**
     * Wraps the circles list itself; CircleCallback changes that list and then calls
     * notifyDataSetChanged.
     */
    CircleAdapter circleAdapter;
    /**
     * Added above the circles, so list positions are shifted by the header count.
     */
    private View headerView;
    private String type;
    /**
     * Read from the arguments; it is 0 for fragments built with newInstance(String), because that
     * factory puts no id.
     */
    private int id;
    int pendingId;
    public static final String TYPE_KEY = "dallelin_type";
    public static final String NAME_KEY = "name";
    /**
     * Backing list shared with circleAdapter; each successful reply replaces its whole content.
     */
    ArrayList<SocialCircleInfoVo.DataBean> circles = new ArrayList<SocialCircleInfoVo.DataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    public void onResume() {
        // Sends both requests on every resume; they run independently, so one can fail while the
        // other fills its part.
        super.onResume();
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
    protected void initViews2() {
        // Inflated without a parent; the list takes it as a header view further down.
        headerView = View.inflate(getActivity(), R.layout.list_head_circle, null);
        bannerView = (ImageView) headerView.findViewById(R.id.iv_banner);
        moreText = (TextView) headerView.findViewById(R.id.tv_more);
        noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
        rankingRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the ranking items out side by side in the single header row.
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankingRecycler.setLayoutManager(recyclerLayoutManager);
        rankingAdapter = new CircleRankingListAdapter(getActivity());
        // Puts a white divider between ranking items.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.white));
        rankingRecycler.addItemDecoration(divider);
        rankingRecycler.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemPartClickListener(new RankingItemPartClickListener(this));
        listView = pullRefreshList.getRefreshableView();
        circleAdapter = new CircleAdapter(getActivity(), circles);
        // addHeaderView comes before setAdapter, which ListView required on older Android
        // versions.
        listView.addHeaderView(headerView);
        listView.setAdapter(circleAdapter);
        // Both pull directions are enabled, and CircleFragmentRefreshListener treats them the same
        // way.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        moreText.setOnClickListener(new CircleMoreClickListener(this));
        pullRefreshList.setOnRefreshListener(new CircleFragmentRefreshListener(this));
        // The click listener goes on the inner ListView, so positions include the header row and
        // the listener subtracts it.
        listView.setOnItemClickListener(new CircleItemClickListener(this));

    }

    public static CircleFragment newInstance(String type) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        LogUtils.d("0000", "CardsListFragment newInstance" + type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments, as newInstance sets them; the type and the id are read before the
        // base class builds the view.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        id = bundle.getInt("id");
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
        // Offline it only shows a toast; during a pull, requestCircle is the call that ends the
        // refresh animation.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        RequestParams<String, String > params = new RequestParams<String, String>();
        // The ranking request carries no parameters; the reply is parsed as CircleRankingList and
        // goes to RankingCallback.
        String url = AppConfig.baseUrl + "/rank/costLisTopFive";
        RankingCallback callback = new RankingCallback(this);
        httpClient.post(url, params, CircleRankingList.class, null, callback);
    }

    public void requestCircle() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            pullRefreshList.onRefreshComplete();
            return;
        }
        // The circle list request carries no parameters or page, which is why both pull directions
        // reload the same full list.
        RequestParams<String, String> params = new RequestParams<String, String>();
        String url = AppConfig.baseUrl + "/circle/list";
        CircleCallback callback = new CircleCallback(this);
        httpClient.post(url, params, SocialCircleInfoVo.class, null, callback);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // Only DataRefreshEvent is handled: the circle list redraws from the data it holds, and
        // nothing is requested.
        if (event instanceof DataRefreshEvent) {
            if (circles != null) {
                for (int i = 0; i < circles.size(); i++) {
                    break;
                }
                circleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the top spenders in the header row; with none the "no data" hint shows instead.
     */
    static class RankingCallback extends RequestCallback<CircleRankingList> {
        private final CircleFragment fragment;

        RankingCallback(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onSuccess(CircleRankingList result) {
            if (fragment.destroyed) return;
            // Null data counts as an empty list, so the adapter is cleared and the hint shows.
            List<CircleRankingList.DataBean> list = result.getData() != null ? result.getData() : new ArrayList<CircleRankingList.DataBean>();
            fragment.rankingAdapter.setList(list);
            fragment.rankingAdapter.notifyDataSetChanged();
            fragment.noDataText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFailure(String status, String info) {
            if (fragment.destroyed) return;
            // A failure keeps the ranking already shown; the hint only appears if nothing was
            // loaded before.
            fragment.noDataText.setVisibility(fragment.rankingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the circle list with the reply and ends the pull refresh.
     */
    static class CircleCallback extends RequestCallback<SocialCircleInfoVo> {
        private final CircleFragment fragment;

        CircleCallback(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onSuccess(SocialCircleInfoVo result) {
            if (fragment.destroyed) return;
            // Clearing first makes each reply a full replacement; a reply without data leaves the
            // list empty.
            fragment.circles.clear();
            if (result.getData() != null) {
                fragment.circles.addAll(result.getData());
            }
            fragment.circleAdapter.notifyDataSetChanged();
            fragment.pullRefreshList.onRefreshComplete();
        }

        @Override
        public void onFailure(String status, String info) {
            if (fragment.destroyed) return;
            fragment.pullRefreshList.onRefreshComplete();
            ToastUtil.showToastShort(R.string.get_datas_fail);
        }
    }

    /**
     * Either pull reloads the ranking and the whole circle list; the list has no pages.
     */
    static class CircleFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        private final CircleFragment fragment;

        CircleFragmentRefreshListener(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Both requests run on every pull, so the ranking row stays in step with the list.
            fragment.loadRanking();
            fragment.requestCircle();
        }
    }

    /**
     * Opens the cards of the tapped circle; the header row above the circles is skipped.
     */
    static class CircleItemClickListener implements AdapterView.OnItemClickListener {
        private final CircleFragment fragment;

        CircleItemClickListener(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For example, with one header row, position 1 is circle 0; a tap on the header gives
            // a negative index and is ignored.
            int index = position - fragment.listView.getHeaderViewsCount();
            if (index < 0 || index >= fragment.circles.size()) return;
            SocialCircleInfoVo.DataBean circle = fragment.circles.get(index);
            Intent intent = new Intent(fragment.getActivity(), CircleListActivity.class);
            // The circle id goes under TYPE_KEY, which CircleListActivity reads as its type and
            // sends with its card request.
            intent.putExtra(CircleListActivity.TYPE_KEY, circle.getId());
            intent.putExtra(CircleListActivity.NAME_KEY, circle.getName());
            fragment.startActivity(intent);
        }
    }

    /**
     * "More" next to the top spenders opens the full ranking lists.
     */
    static class CircleMoreClickListener implements View.OnClickListener {
        private final CircleFragment fragment;

        CircleMoreClickListener(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Opens RankingListActivity without extras.
            fragment.startActivity(new Intent(fragment.getActivity(), RankingListActivity.class));
        }
    }

    /**
     * A tapped avatar in the ranking row opens the picture large, as the card list does.
     */
    static class RankingItemPartClickListener implements BaseListAdapter.OnItemPartClickListener {
        private final CircleFragment fragment;

        RankingItemPartClickListener(CircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemPartClick(View view, int position, Object object) {
            // The cast expects the ranking adapter to pass its CircleRankingList.DataBean as the
            // clicked object.
            CircleRankingList.DataBean item = (CircleRankingList.DataBean) object;
            Intent intent = new Intent(fragment.getActivity(), BigPictureActivity.class);
            // The avatar address goes under the "imgUrl" extra for BigPictureActivity.
            intent.putExtra("imgUrl", item.getAvatar());
            fragment.startActivity(intent);
        }
    }
}
