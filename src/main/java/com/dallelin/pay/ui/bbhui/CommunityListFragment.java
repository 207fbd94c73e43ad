/*
 * Shows a paged list of communities with pull-to-refresh and load-more paging, plus panels for
 * empty, network error and not logged in. A refresh resets currentPage to 1 and asks the presenter
 * for data. The presenter answers through showCommunityListData, which replaces or appends rows
 * and advances currentPage, while refreshFinish and loadingFinish stop the spinners. Loads start
 * from onResume when the login flag is set, from a matching bus event, from a tap on the error
 * panel, or from the list's pull and scroll gestures. The listeners dereference presenter, so
 * initViews2 must set it before any trigger fires.
 */
package com.dallelin.pay.ui.bbhui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.bbhui.adapter.CommunityAdapter;
import com.dallelin.pay.ui.bbhui.impl.CommunityPresenterImpl;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListPresenter;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListView;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.communities.CommunityApplyActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.PagingListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityListFragment extends BaseFragment implements CommunitiesListView {

    public final static String TAG = CommunityListFragment.class.getSimpleName();
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.list_view)
    PagingListView mListView;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    @Bind(R.id.ll_please_login)
    LinearLayout llPleaseLogIn;

    private CommunityAdapter adapter;

    /**
     * Accumulates every page loaded since the last refresh and is handed whole to the adapter
     * after each response.
     */
    private List<CommunityList.DataBean> dataList = new ArrayList<>();
    private CommunitiesListPresenter presenter = null;
    /**
     * currentPage is the next page to request. totalPages is overwritten by each response, and
     * paging stops once currentPage passes it.
     */
    private int currentPage = 1;
    private long totalPages = 1;

    public static CommunityListFragment newInstance() {
        return new CommunityListFragment();
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initViews2() {
        initRequester();
        presenter = new CommunityPresenterImpl(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login flag is re-read on every resume, so the login panel hides and a refresh starts
        // as soon as the user returns logged in.
        boolean login = PrefsStore.getBoolean("user_login");
        isShowView(llPleaseLogIn, !login);
        if (login) {
            mSwipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    private void initRequester() {
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mListView.setOnLoadListener(loadMoreListener);
        adapter = new CommunityAdapter(getActivity());

        mListView.setAdapter(adapter);
        mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);
        // Part clicks inside a row act only on non-null items whose type is 2, opening the apply
        // screen with that community's id; other items are ignored.
        adapter.setListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View v, int position, Object obj) {
                CommunityList.DataBean dataBean = (CommunityList.DataBean) obj;
                if (dataBean != null && dataBean.getType() == 2) {
                    CommunityApplyActivity.start(getActivity(), dataBean.getId());
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A whole-row click opens the community homepage with the item's id and background
                // color.
                CommunityList.DataBean item = (CommunityList.DataBean) parent.getItemAtPosition(position);
                CommunitiesHomepageActivity.start(getActivity(), item.getId(), item.getBgColor());

            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 1 makes showCommunityListData clear the old rows before adding the
            // new first page.
            currentPage = 1;
            presenter.requestCommunitiesListData(true, currentPage);
        }
    };

    private PagingListView.OnLoadListener loadMoreListener = new PagingListView.OnLoadListener() {
        @Override
        public void onLoad() {
            // Stop paging once every page has been loaded
            if (mListView != null && mListView.showNoMoreDataView(currentPage > totalPages)) {
                // With totalPages 3, loading page 3 leaves currentPage at 4, so 4 > 3 shows the
                // no-more-data view, and that method's true result stops further requests.
                return;
            }
            // Refresh flag false means results are appended to the rows already shown.
            presenter.requestCommunitiesListData(false, currentPage);
        }
    };

    @OnClick(R.id.ll_network_anomaly)
    public void requestListData() {
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    @OnClick(R.id.tv_login_btn)
    public void loginBtn() {
        LoginActivity.start(getActivity(), true);
    }

    @Override
    @Subscribe
    public void onEventMainThread(BaseBean event) {
        // Only BundleHolderBean events whose common tag equals TAG trigger a refresh; every other
        // event is ignored.
        if (event instanceof BundleHolderBean) {
            BundleHolderBean bundleBean = (BundleHolderBean) event;
            if (bundleBean.getCommonBean().tag.equals(TAG)) {
                mSwipeRefreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void showCommunityListData(List<CommunityList.DataBean> list, long totalPages) {

        this.totalPages = totalPages;
        // For example, a first response with 10 items clears the old rows, shows 10 and sets
        // currentPage to 2; the next load then appends page 2.
        if (currentPage == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        // An empty accumulated list shows the empty panel and leaves currentPage unchanged, so the
        // next load asks for the same page again.
        if (dataList.size() <= 0) {
            showState(ContentState.SHOW_EMPTY);
        } else {
            showState(ContentState.SHOW_NORMAL);
            adapter.setLists(dataList);
            adapter.notifyDataSetChanged();
            currentPage++;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The error panel replaces the list only while nothing is shown, so a failed load-more
        // keeps the existing rows visible.
        if (adapter.getCount() == 0) {
            showState(ContentState.SHOW_ERROR);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void refreshFinish() {
        // The null check covers the field after unbind has cleared it, and the isRefreshing check
        // skips the call when no spinner is running.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadingFinish() {
        if (mListView != null) {
            mListView.loadingFinish();
        }
    }

    /**
     * Each state shows exactly one of the list, the empty panel and the error panel, and unknown
     * states fall back to the list. The login panel is not changed here.
     */
    private void showState(ContentState state) {
        if (ContentState.SHOW_NORMAL == state) {
            isShowView(mListView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_EMPTY == state) {
            isShowView(mListView, false);
            isShowView(llEmpty, true);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_ERROR == state) {
            isShowView(mListView, false);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, true);
        } else {
            isShowView(mListView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
        }
    }
}
