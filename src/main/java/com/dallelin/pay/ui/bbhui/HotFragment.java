/*
 * Shows nearby users in a recycler grid with pull-to-refresh and load-more paging, based on stored
 * longitude and latitude. A refresh reads the coordinates, resets currentPage and asks the
 * presenter for page 1. The presenter answers through showListData, refreshFinish and
 * loadingFinish. loadMoreListener, registered on the adapter, requests later pages using the
 * coordinates saved by the last refresh. initViews2 builds the views and presenter first and then
 * starts the first refresh itself.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.bbhui.impl.HotPresenterImpl;
import com.dallelin.pay.ui.bbhui.adapter.HotAdapter;
import com.dallelin.pay.ui.bbhui.adapter.WrapperAdapter;
import com.dallelin.pay.ui.bbhui.contract.HotListPresenter;
import com.dallelin.pay.ui.bbhui.contract.HotListView;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.recyclerview.adapter.BaseRecyclerAdapter;
import com.dallelin.pay.widget.recyclerview.util.RecyclerViewUtils;
import com.dallelin.pay.widget.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment implements HotListView {

    private final static String TAG = HotFragment.class.getSimpleName();
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    private BaseRecyclerAdapter adapter;
    /**
     * The coordinates are captured at each refresh and reused by load-more, so paging stays on one
     * location until the next refresh.
     */
    private String longitude;
    private String latitude;

    private List<NearbyUsersResponse.NearbyUser> dataList = new ArrayList<>();
    private HotListPresenter presenter = null;
    private int currentPage = 1;
    private long totalPages = 1;

    public static HotFragment newInstance() {
        return new HotFragment();
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initViews2() {
        initViews();
        presenter = new HotPresenterImpl(getActivity(), this);
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    private void initViews() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new HotAdapter(getContext(), dataList);
        // The adapter is given loadMoreListener as its request-data listener, which is how further
        // pages are asked for.
        adapter.setRequestDataListener(loadMoreListener);
        ((HotAdapter) adapter).setOnItemViewClickListener(new HotAdapter.HotItemClickListener() {
            @Override
            public void onItemClick(View view, NearbyUsersResponse.NearbyUser nearbyUser) {
                Intent intent;
                // The current user's own card opens a different screen
                if (nearbyUser.getUserInfo().getId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    // Only the other-user screen gets the user id extra; the own-card screen is
                    // started with none.
                    intent.putExtra("userid", nearbyUser.getUserInfo().getId());

                }
                startActivity(intent);
            }
        });
        WrapperAdapter mWrapperAdapter = new WrapperAdapter(adapter);
        RecyclerViewUtils.initRecyclerViewSV(getContext(), mRecyclerView, mWrapperAdapter, 2);
    }

    @OnClick(R.id.ll_network_anomaly)
    public void requestListData() {
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            longitude = PrefsStore.getString("longitude");
            latitude = PrefsStore.getString("latitude");
            LogUtils.d(TAG, "mLongitude==>" + longitude + "mLatitude==>" + latitude);
            // Both coordinates must be non-empty. Otherwise no request is sent: a toast is shown,
            // the spinner stops, and showError shows the error panel if the list is empty.
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                presenter.requestHotListData(true, longitude, latitude, currentPage);
            } else {
                ToastUtil.showToastShort("定位信息获取失败，请重新获取！");
                refreshFinish();
                showError(null);
            }
        }
    };

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // With totalPages 2, two successful loads leave currentPage at 3, so 3 > 2 tells the
            // adapter there is no more data instead of sending a request.
            if (currentPage > totalPages) {
                adapter.noMoreData();
                return;
            }
            presenter.requestHotListData(false, longitude, latitude, currentPage);
        }
    };

    @Override
    public void showListData(List<NearbyUsersResponse.NearbyUser> list, long totalPages) {
        this.totalPages = totalPages;
        // Page 1 clears the old rows, so a refresh replaces the list while later pages append.
        // currentPage advances only when the accumulated list is non-empty.
        if (currentPage == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (dataList.size() <= 0) {
            showState(ContentState.SHOW_EMPTY);
        } else {
            showState(ContentState.SHOW_NORMAL);
            adapter.updateItems(dataList);
            currentPage++;
        }
    }


    @Override
    public void refreshFinish() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void loadingFinish() {
        // Ends the adapter's loading-more state and then redraws every row.
        adapter.loadComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The error panel replaces the grid only while the adapter has no items, so a failed later
        // page keeps the rows already shown.
        if (adapter.getItemCount() == 0) {
            showState(ContentState.SHOW_ERROR);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    /**
     * Each state shows exactly one of the grid, the empty panel and the error panel, and unknown
     * states fall back to the grid.
     */
    private void showState(ContentState state) {
        if (ContentState.SHOW_NORMAL == state) {
            isShowView(mRecyclerView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_EMPTY == state) {
            isShowView(mRecyclerView, false);
            isShowView(llEmpty, true);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_ERROR == state) {
            isShowView(mRecyclerView, false);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, true);
        } else {
            isShowView(mRecyclerView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
        }
    }
}
