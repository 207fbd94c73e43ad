/*
 * Shows a paged list of information items, with pull-to-refresh and load-more, and switches
 * between list, empty and network-error layouts. A refresh resets the page to 1, reads the stored
 * longitude and latitude, and asks the presenter for that page. The presenter answers through the
 * InformationListView callbacks, where showInformationListData merges results into items and
 * advances page. Load-more reuses the stored coordinates and the current page, and it is gated by
 * pageCount from the last response.
 */
package com.dallelin.pay.ui.information;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationResponse.InformationItem;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.information.presenter.InformationListPresenter;
import com.dallelin.pay.ui.information.adapter.InformationListAdapter;
import com.dallelin.pay.ui.information.contract.InformationListView;
import com.dallelin.pay.widget.PagingListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表界面.
 */
public class InformationListActivity extends BaseActivity implements InformationListView {
    private static final String TAG = InformationListActivity.class.getSimpleName();
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_view)
    PagingListView mListView;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    private InformationListAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared only when a page-1 result arrives, so
     * later pages append to it.
     */
    private List<InformationItem> items = new ArrayList<>();
    private String longitude;
    private String latitude;
    /**
     * Next page to request. It starts at 1 and grows only after a response leaves items non-empty.
     */
    private int page = 1;
    /**
     * Total page count as reported by the last response, used to stop load-more.
     */
    private long pageCount = 1;
    /**
     * Fully qualified because the imported presenter class has the same simple name as this
     * contract type.
     */
    private com.dallelin.pay.ui.information.contract.InformationListPresenter presenter;

    /**
     * Starts the information list screen.
     *
     * @param activity 上下文
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InformationListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void bindView() {
        initTitle();
        initViews();
        // The presenter is created after initViews, and the view setup itself does not call it.
        // Only the refresh below sends the first request.
        presenter = new InformationListPresenter(this, this);
        mSwipeRefreshLayout.setRefreshing(true);
        // Calling the listener directly loads page 1 on open. setRefreshing(true) beforehand shows
        // the spinner, because setRefreshing does not fire onRefresh.
        refreshListener.onRefresh();
    }

    /**
     * 设置界面标题.
     */
    private void initTitle() {
        mTxtCenterTitle.setText("资讯");
    }

    /**
     * 初始化界面.
     */
    private void initViews() {
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mListView.setOnLoadListener(loadListener);
        adapter = new InformationListAdapter(this);
        // Adds an empty header before setAdapter, since older ListView versions reject headers
        // added after the adapter.
        mListView.addHeaderView(new View(this));
        mListView.setAdapter(adapter);
        mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);
        /**
         * item 的点击事件.
         */
        adapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, InformationItem item) {
                // Opens the detail screen with the tapped item and its id.
                InformationDetailActivity.start(InformationListActivity.this, item.getId(), item);
            }
        });
    }

    /**
     * 加载数据.
     */
    @OnClick(R.id.ll_network_anomaly)
    public void requestListData() {
        // Runs the same page-1 refresh as a pull gesture. It is reached by tapping the error
        // layout.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    @Override
    public void showInformationListData(List<InformationItem> list, long pageCountNew) {
        // pageCount is taken from every response, including one that arrives with no items.
        pageCount = pageCountNew;
        // A page-1 result replaces the list, so a refresh never duplicates rows.
        if (page == 1) {
            items.clear();
        }
        items.addAll(list);
        // The empty state only shows when the whole list is empty. An empty later page with
        // earlier rows keeps the list visible but still advances page.
        if (items.size() <= 0) {
            showState(ContentState.SHOW_EMPTY);
        } else {
            showState(ContentState.SHOW_NORMAL);
            adapter.setLists(items);
            adapter.notifyDataSetChanged();
            // Example: with pageCount 3, loading pages 1, 2 and 3 leaves page at 4.
            page++;
        }
    }

    @Override
    public void refreshFinish() {
        // The null check guards against calls made after unbind.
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

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String info) {
        // An error only replaces the screen when nothing is shown yet. With rows already loaded,
        // the list stays as it is.
        if (adapter.getCount() <= 0) {
            showState(ContentState.SHOW_ERROR);
        }
    }

    @Override
    public void showToast(String info) {
        ToastUtil.showToastShort(info);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The coordinates are read from preferences only here. Later load-more pages reuse
            // them, so every page of one session asks with the same location.
            page = 1;
            longitude = PrefsStore.getString("longitude");
            latitude = PrefsStore.getString("latitude");
            // The first argument is true for a refresh and false for load-more.
            presenter.requestInformationListData(true, longitude, latitude, page);

        }
    };

    private PagingListView.OnLoadListener loadListener = new PagingListView.OnLoadListener() {

        @Override
        public void onLoad() {
            if (null != mListView) {
                // Continuing the example, page 4 > pageCount 3 passes true. A request goes out
                // only when showNoMoreDataView returns false.
                boolean result = mListView.showNoMoreDataView(page > pageCount);
                if (!result) {
                    presenter.requestInformationListData(false, longitude, latitude, page);
                }
            } else {
                // Without the list view there is no no-more-data check, so the request is sent
                // regardless of pageCount.
                presenter.requestInformationListData(false, longitude, latitude, page);
            }
        }
    };

    /**
     * Exactly one of the list, empty and error layouts is made visible. Any state other than empty
     * or error falls back to showing the list.
     */
    private void showState(ContentState contentState) {
        if (ContentState.SHOW_NORMAL == contentState) {
            isShowView(mListView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
            return;
        } else if (ContentState.SHOW_EMPTY == contentState) {
            isShowView(mListView, false);
            isShowView(llEmpty, true);
            isShowView(llNetworkAnomaly, false);
            return;
        } else if (ContentState.SHOW_ERROR == contentState) {
            isShowView(mListView, false);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, true);
            return;
        } else {
            isShowView(mListView, true);
            isShowView(llEmpty, false);
            isShowView(llNetworkAnomaly, false);
        }
    }
}
