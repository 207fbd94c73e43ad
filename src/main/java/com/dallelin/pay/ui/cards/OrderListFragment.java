/*
 * Shows one tab of the user's order list, paged and refreshed through a pull-to-refresh list. The
 * tab is chosen by a type string passed to newInstance, which requestCardsList maps to a server
 * order type of 2, 1 or 0 before posting it with the page number to /user/order/list. The first
 * non-empty reply creates orderList and the adapter. Later replies are appended, or replace the
 * data when pageNum is back at the first page, and every non-empty reply advances pageNum.
 * onResume loads only while orderList is still null; pull-down resets to page 1, while pull-up
 * reuses the page number already advanced.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.OrderListAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.IntPairBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.OrderList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.MyOrderActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;

/**
 * 订单列表页面
 */
public class OrderListFragment extends BaseFragment {

    private static final String TAG = "OrderListFragment";

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    /**
     * Inflated once in onCreate and returned again from every onCreateView call.
     */
    private View rootView;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    ListView listView;
    private OrderListAdapter orderAdapter;

    int listMode;
    private String type;

    private static final int FIRST_PAGE = 1;
    /**
     * Next page to request: it starts at FIRST_PAGE, goes back to it on pull-down or when onResume
     * finds nothing loaded, and grows by one after each non-empty reply.
     */
    private int pageNum;
    // 已か未
    public static final int TYPE_UNPAID = 0;
    public static final int TYPE_PAID = 1;


    /**
     * Null until the first non-empty reply; its data list then becomes the adapter's content and
     * later pages change it in place.
     */
    private OrderList orderList;
    private Activity hostActivity;

    /**
     * The type string must match one of the order_* string resources to pick paid or unpaid
     * orders; any other value lists all orders.
     */
    public static OrderListFragment newInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        final Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here with no parent lets onCreateView hand back the same view each time the
        // fragment's view is recreated.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        pageNum = FIRST_PAGE;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cleared in onDetach; the item click handler checks it for null before use.
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned before may still sit in an old container, and a view can have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding must come before initRequester, which reads mPullRefreshList.
        ButterKnife.bind(this, rootView);

        initRequester();

        Bundle bundle = getArguments();
        // Assumes arguments are present, which holds when the fragment is built through
        // newInstance.
        type = bundle.getString("type");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Loads page 1 only when nothing has been shown yet, so coming back to the fragment keeps
        // the existing list and page.
        if (orderList == null) {
            pageNum = FIRST_PAGE;
            requestCardsList(type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound list field; rootView itself is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    private void initRequester() {

        listView = mPullRefreshList.getRefreshableView();
        // BOTH enables pulling down at the head and pulling up at the foot.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after pages 1 and 2 have loaded pageNum is 3. Pull-up then requests
                // page 3, while pull-down requests page 1 and, on success, clears the list before
                // refilling it.
                if (mPullRefreshList.isHeaderShown()) {
                    pageNum = FIRST_PAGE;
                } else if (mPullRefreshList.isFooterShown()) {
                    // fixme 无需处理？  页码已经递增
                }
                requestCardsList(type);
            }
        });

        mPullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hostActivity != null) {
                }
            }
        });
    }

    /**
     * 请求订单列表
     */
    public void requestCardsList(String type) {

        // Without a network the refresh indicator is stopped here, because no request callback
        // will stop it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mPullRefreshList.onRefreshComplete();
            return;
        }

        if (type == null) {
            return;
        }

        int orderType;
        // The tab label is compared with localized resource strings, and unmatched labels fall
        // back to 2 like order_all; for example order_paid sends type 1.
        if (type.equals(getString(R.string.order_all))) {
            orderType = 2;
        } else if (type.equals(getString(R.string.order_paid))) {
            orderType = 1;
        } else if (type.equals(getString(R.string.order_unpaid))) {
            orderType = 0;
        } else {
            orderType = 2;
        }


        String url = ApiConfig.currentBaseUrl + "/user/order/list";
        LogUtils.d(TAG, "url:" + url);

        if (userInfo != null) {
            userInfo.getId();
        }
        if (loginfo != null && loginfo.getData() != null) {
            loginfo.getData().getTicket();
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        // Both values go out as strings; pageNum 3 is sent as "3".
        params.put("pagecount", pageNum + "");
        params.put("type", orderType + "");

        RequestListener<OrderList> listener = new RequestListener<OrderList>() {
            @Override
            public void onSuccess(OrderList result) {
                super.onSuccess(result);

                // Status 900404 opens LoginActivity and closes the host activity, and status 0
                // shows the server message. A 200 with empty data changes nothing, so pageNum is
                // not advanced.
                if (result != null && result.getStatus() == 200) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        if (orderList == null) {
                            // 赋值展示
                            orderList = result;
                            orderAdapter = new OrderListAdapter(hostActivity, orderList);

                            // When the host is MyOrderActivity, it receives the adapter's order
                            // item clicks.
                            if (hostActivity instanceof MyOrderActivity) {
                                orderAdapter.setOrderItemClickListener((MyOrderActivity) hostActivity);
                            }
                            listView.setAdapter(orderAdapter);
                        } else {
                            // The list is cleared and refilled in place because the adapter was
                            // built around this orderList object.
                            if (pageNum == FIRST_PAGE) {
                                // 如果已经请求过, 先清空, 再添加进去
                                orderList.getData().clear();
                            }
                            orderList.getData().addAll(result.getData());
                            orderAdapter.notifyDataSetChanged();
                        }
                        // For example, a page-1 reply leaves pageNum at 2 for the next pull-up.
                        pageNum += 1;
                    }
                } else if (result != null && result.getStatus() == 900404) {
                    ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
                    getActivity().finish();
                } else if (result != null && result.getStatus() == 0) {
                    ToastUtil.showToastShort(getString(R.string.get_orders_fail) + "，" + result.getMsg());
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Refreshing is stopped both here and in onError, so the indicator does not keep
                // spinning after a failure.
                mPullRefreshList.onRefreshComplete();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);

                mPullRefreshList.onRefreshComplete();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };


        requester.post(url, params, OrderList.class, null, listener);

    }


    @Override
    public void onEventMainThread(BaseBean event) {
        // Any IntPairBean only redraws the rows. orderAdapter is null until the first page loads,
        // so an event arriving earlier is ignored.
        if (event instanceof IntPairBean && orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Receives pay and view actions for a single order entry.
     */
    public interface OrderActionListener {
        void onPayOrder(OrderList.DataEntity event);

        void onViewOrder(OrderList.DataEntity event);
    }
}
