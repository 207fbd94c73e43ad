/*
 * Shows a paged list of the records with filter code 1, which the code's own comment marks as
 * income, with pull-to-refresh. The root view is inflated once in onCreate and reattached in
 * onCreateView, where the views are bound, the type argument is read and the adapter and refresh
 * listener are set up. onResume sends the first request once. A successful non-empty page replaces
 * the rows when pageIndex is 1, otherwise appends them, then advances pageIndex. Pull-down resets
 * to page 1; pull-up fetches the next page.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.TransactionListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Transaction;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入记录明细
 */
public class TransactionListIncomeFragment extends BaseFragment {
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private Activity activity3;
    ListView listView;
    private View rootView;
    private String type;
    /**
     * Becomes false after the first request in onResume, so later resumes do not reload.
     */
    private boolean firstLoad = true;
    private TransactionListAdapter adapter;

    /**
     * Shared with the adapter; rows change by mutating this list and calling notifyDataSetChanged.
     */
    private List<Transaction.DataBean> transactions = new ArrayList<>();
    /**
     * Next page to request, 1-based; page 1 replaces the rows on success.
     */
    private int pageIndex = 1;

    @Override
    public void onResume() {
        super.onResume();
        // 页面初始化完成，开始网络请求
        if (firstLoad) {
            requestTransactionList();
            firstLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One inflation without a parent keeps the same view and its rows across view recreation.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view can still be attached to an earlier container, and a view may have only
        // one parent, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding has to happen before initRequester uses the fields.
        ButterKnife.bind(this, rootView);
        // Set by newInstance; a fragment without arguments gets null from getArguments and throws
        // here.
        type = getArguments().getString("type");
        initRequester();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
        ButterKnife.unbind(this);
    }

    @Override
    public String getUmengId() {
        return "transaction";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_list;
    }

    @Override
    protected void initViews2() {

    }

    static TransactionListIncomeFragment newInstance(String type) {
        TransactionListIncomeFragment f = new TransactionListIncomeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        // Arguments survive system recreation of the fragment, carrying type with them.
        f.setArguments(args);
        LogUtils.d("0000", "SimpleInfoFragment newInstance" + type);
        return f;
    }

    /**
     * 初始化控件与数据
     */
    private void initRequester() {
        tvNoNews.setText("暂无收入记录");
        adapter = new TransactionListAdapter(
                QSApplication.getContext(),
                transactions
        );
        mPullRefreshList.setAdapter(adapter);
        listView = mPullRefreshList.getRefreshableView();
        // BOTH allows pull-down refresh and pull-up loading.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-down starts over at page 1; pull-up keeps pageIndex, already pointing past
                // the last loaded page.
                if (mPullRefreshList.isHeaderShown()) {
                    pageIndex = 1;
                } else if (mPullRefreshList.isFooterShown()) {
                }
                requestTransactionList();
            }
        });
        mPullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * 调用接口
     */
    public void requestTransactionList() {
        // No request means no callback, so the refresh indicator is stopped here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mPullRefreshList.onRefreshComplete();
            return;
        }
        // Without a type argument no request goes out; type is not otherwise used to build the
        // request.
        if (type == null) {
            return;
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();

            params.put("type", 1);//1代表收入，2代表支出，0代表所有
            // pagecount is the 1-based page number held in pageIndex.
            params.put("pagecount", pageIndex);
            String url = ApiConfig.BASE_URL + "/account/daily/list";
            RequestListener<Transaction> listener = new RequestListener<Transaction>() {

                /**
                 * 当访问成功时被调用
                 */
                @Override
                public void onSuccess(Transaction result) {
                    super.onSuccess(result);
                    // Status 200 with data changes rows and advances pageIndex. Example: pageIndex
                    // 2 and five records append them and make it 3; an empty reply leaves it 2 and
                    // shows the empty state only on page 1.
                    if (result != null && result.getStatus() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            lyNoNews.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                // Cleared on arrival so the old rows stay until the new page is
                                // ready.
                                transactions.clear();
                            }
                            transactions.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                            pageIndex++;
                        } else {
                            if (pageIndex == 1) {
                                lyNoNews.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (result != null && result.getStatus() == 0) {
                        // Status 0 shows the empty state and a toast with the server message;
                        // other statuses change nothing.
                        lyNoNews.setVisibility(View.VISIBLE);
                        ToastUtil.showToastShort(getString(R.string.get_transaction_fail) + "，" + result.getMsg());
                    }
                }

                /**
                 * 访问完成后被调用
                 */
                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgress();
                    // Finishes the pull-to-refresh animation after the request ends.
                    mPullRefreshList.onRefreshComplete();
                }

                /**
                 * 当网络访问出现错误时被调用
                 */
                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                    mPullRefreshList.onRefreshComplete();
                }

                @Override
                public boolean isValid() {
                    // Links the listener to the fragment's lifetime through the inherited
                    // destroyed flag.
                    return !destroyed;
                }
            };
            requester.post(url, params, Transaction.class, null, listener);
        }
    }
}
