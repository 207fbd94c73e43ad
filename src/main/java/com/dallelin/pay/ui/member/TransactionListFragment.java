/*
 * Shows a paged list of all account records with pull-to-refresh. onCreate inflates one root view
 * that is reused. onCreateView detaches that view from any old parent, binds the views, reads the
 * type argument and wires the adapter and the refresh listener. onResume sends the first request
 * once. requestTransactionList posts the current page number; its success callback replaces the
 * rows on page 1 or appends them, then advances pageIndex. Pulling down, or a changed balance
 * passed to setAccountBalance, restarts at page 1; pulling up asks for the next page.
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
 * 收支记录明细
 */
public class TransactionListFragment extends BaseFragment {
    private static final String TAG = "TransactionListFragment";
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    private Activity activity2;
    ListView listView;
    private View rootView;
    private String type;
    /**
     * Cleared after the first request in onResume; until then setAccountBalance never reloads.
     */
    private boolean firstLoad = true;
    private TransactionListAdapter adapter;

    /**
     * The adapter holds this same list, so rows change by mutating it and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<Transaction.DataBean> transactions = new ArrayList<>();
    /**
     * Number of the next page to fetch, starting at 1; a successful page 1 replaces the shown rows
     * instead of appending.
     */
    private int pageIndex = 1;
    /**
     * The account balance last handed over by the activity; NaN until the first one.
     */
    private double accountBalance = Double.NaN;

    @Override
    public void onResume() {
        super.onResume();
        // 页面初始化完成，开始网络请求
        if (firstLoad) {
            // By onResume the views are bound; later resumes keep the rows already loaded.
            requestTransactionList();
            firstLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once without a parent, so the same view and its rows survive when the
        // fragment's view is destroyed and created again.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused view may still sit in the container from an earlier onCreateView; Android
        // lets a view have only one parent, so adding it again without removing it would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Must come before initRequester, which uses the bound fields.
        ButterKnife.bind(this, rootView);
        // Arguments come from newInstance; without them getArguments returns null and this line
        // throws.
        type = getArguments().getString("type");
        // Runs on every view creation, building a new adapter over the same transactions list.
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

    static TransactionListFragment newInstance(String type) {
        TransactionListFragment f = new TransactionListFragment();
        Bundle args = new Bundle();
        // Arguments are kept when the system recreates the fragment, so type survives that.
        args.putString("type", type);
        f.setArguments(args);
        LogUtils.d("0000", "SimpleInfoFragment newInstance" + type);
        return f;
    }

    /**
     * A balance that differs from the last one means new records, so the shown list reloads from
     * page 1; the first balance is only kept.
     */
    public void setAccountBalance(double balance) {
        // Example: balances 100 then 100 do nothing; 100 then 80 after the first load set
        // pageIndex to 1 and reload. The NaN test matters because NaN never equals a balance, so
        // the first call would otherwise count as a change.
        if (!Double.isNaN(accountBalance) && balance != accountBalance && !firstLoad && mPullRefreshList != null) {
            pageIndex = 1;
            requestTransactionList();
        }
        // Stored whether or not a reload ran, so the next call compares against the latest
        // balance.
        accountBalance = balance;
    }

    /**
     * 初始化控件与数据
     */
    private void initRequester() {
        tvNoNews.setText("暂无收支记录");
        adapter = new TransactionListAdapter(
                QSApplication.getContext(),
                transactions
        );
        mPullRefreshList.setAdapter(adapter);
        listView = mPullRefreshList.getRefreshableView();
        // BOTH turns on pull-down refresh and pull-up loading at the end of the list.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-down restarts at page 1; pull-up leaves pageIndex, which already names the
                // page after the last successful one.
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
        // No callback will arrive, so the refresh indicator is stopped here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mPullRefreshList.onRefreshComplete();
            return;
        }
        // Without a type argument nothing is sent.
        if (type == null) {
            return;
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            if (type.equals(getString(R.string.all_acount))) {
            } else if (type.equals(getString(R.string.income_acount))) {
            } else if (type.equals(getString(R.string.pay_acount))) {
            } else {
            }
            // This fragment sends code 0 whatever string type holds; the income and expense
            // fragments send 1 and 2.
            params.put("type", 0);//1代表收入，2代表支出，0代表所有
            // pagecount carries the 1-based page number.
            params.put("pagecount", pageIndex);
            String url = ApiConfig.BASE_URL + "/account/daily/list";
            LogUtils.d(TAG, "url:" + url);
            requester.post(url, params, Transaction.class, null, new RequestListener<Transaction>() {

                /**
                 * 当访问成功时被调用
                 */
                @Override
                public void onSuccess(Transaction result) {
                    super.onSuccess(result);
                    // Only status 200 with a non-empty page changes the rows and advances
                    // pageIndex. Example: after pages 1 and 2 pageIndex is 3; an empty page 3
                    // keeps it at 3 and keeps the rows, and the empty-state layout shows only when
                    // page 1 is empty.
                    if (result != null && result.getStatus() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            if (pageIndex == 1) {
                                // Clearing when the page arrives, not before the request, keeps
                                // the old rows visible until then.
                                transactions.clear();
                            }
                            lyNoNews.setVisibility(View.GONE);
                            transactions.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                            pageIndex++;
                        } else {
                            if (pageIndex == 1) {
                                lyNoNews.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (result != null && result.getStatus() == 0) {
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
                    // Ends the pull-to-refresh animation once the request is over.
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
                    // Ties the listener to the fragment's lifetime through the inherited destroyed
                    // flag.
                    return !destroyed;
                }
            });
        }
    }
}
