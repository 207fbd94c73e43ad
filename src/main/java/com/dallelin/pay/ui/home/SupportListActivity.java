/*
 * Shows a paged, pull-to-refresh list of supporters for the corp id given to start, and opens a
 * card detail page for a tapped entry. start puts the id and display name in the intent. bindView
 * reads them back, sets the title, hands the shared dataList to the adapter, and installs the
 * refresh and click listeners. requestCardsList posts corpid and pagecount to the support-info
 * endpoint. A successful non-empty page either replaces dataList (page 1) or is appended to it,
 * and then pageNo advances, so pageNo and dataList are the state shared between the refresh
 * listener and the response handler.
 */
package com.dallelin.pay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.SupportListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.SupportList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;

/**
 * 他人的支持列表
 */
public class SupportListActivity extends BaseActivity {

    private static final String TAG = "SupportListActivity";

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    private ListView listView;
    private String userName;
    /**
     * -1 means no corp id arrived in the intent, and requestCardsList sends nothing while it holds
     * that value.
     */
    private int corpId = -1;
    /**
     * The adapter is given this same list, so changes made here show up once notifyDataSetChanged
     * is called.
     */
    private ArrayList<SupportList.DataEntity> dataList = new ArrayList<SupportList.DataEntity>();

    private SupportListAdapter adapter;
    /**
     * Next page to request, starting at 1. A pull-down resets it to 1, and each successful
     * non-empty page advances it, so a pull-up asks for the page after the last one loaded.
     */
    private int pageNo = 1;

    /**
     * The user id is stored under the "corpid" key that bindView reads back into corpId, and the
     * name is used for the title.
     */
    public static void start(Activity activity, int userId, String userName) {
        Intent intent = new Intent(activity, SupportListActivity.class);
        intent.putExtra("corpid", userId);
        intent.putExtra("name", userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        requestCardsList();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    protected void bindView() {
        userName = getIntent().getStringExtra("name");
        corpId = getIntent().getIntExtra("corpid", -1);

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(userName + "的支持");
        listView = pullRefreshList.getRefreshableView();
        adapter = new SupportListAdapter(SupportListActivity.this, dataList);
        listView.setAdapter(adapter);

        // BOTH lets a pull-down and a pull-up each fire the onRefresh callback below.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1, so the response handler clears the list. A
                // pull-up keeps pageNo: after two pages have loaded it requests pagecount 3 and
                // appends the result.
                if (pullRefreshList.isHeaderShown()) {
                    pageNo = 1;
                } else if (pullRefreshList.isFooterShown()) {
                }
                requestCardsList();
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // position counts the list's header views, so they are subtracted before
                    // indexing the adapter. With one header, a tap at position 1 reads item 0.
                    SupportList.DataEntity dataEntity = (SupportList.DataEntity) adapter.getItem(position - listView.getHeaderViewsCount());
                    if (dataEntity != null) {
                        Intent intent;
                        // An entry whose id equals the current user's id opens
                        // MyCardDetailActivity, and any other entry opens CardDetailActivity. Both
                        // receive the id under CardDetailActivity.userIdKey.
                        if (getUserId() == dataEntity.getId()) {//点进自己的详情页面
                            intent = new Intent(SupportListActivity.this, MyCardDetailActivity.class);
                        } else {
                            intent = new Intent(SupportListActivity.this, CardDetailActivity.class);
                        }
                        intent.putExtra(CardDetailActivity.userIdKey, dataEntity.getId());
                        startActivity(intent);
                    }
                }

            }
        });
    }

    public void requestCardsList() {
        //网络不可用时，提示
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            pullRefreshList.onRefreshComplete();
            return;
        }
        if (corpId == -1) {
            return;
        }
        JsonHashMap params = new JsonHashMap();
        params.put("corpid", corpId);
        params.put("pagecount", pageNo);
        String url = ApiConfig.currentBaseUrl + "/user/privilige/corpSupportInfo";
        System.out.println("url:" + url + " params:" + params.toString());
        LogUtils.d(TAG, "url:" + url);
        RequestListener<SupportList> listener = new RequestListener<SupportList>() {

            @Override
            public void onSuccess(SupportList supportList) {
                super.onSuccess(supportList);
                if (supportList != null && supportList.getStatus() == 200) {
                    //如果请求到数据，则解析加载到页面
                    if (supportList.getData() != null && (supportList).getData().size() > 0) {
                        // Page 1 replaces the list and later pages append to it. A null or empty
                        // page changes nothing and leaves pageNo as it is, so the next pull-up
                        // asks for the same page again.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(supportList.getData());
                        adapter.notifyDataSetChanged();
                        pageNo++;
                    }
                } else {
                    // Status 0 shows the failure text joined to the server message by a comma. Any
                    // other non-200 status, or a null response, shows nothing.
                    if (supportList != null && supportList.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.get_cards_fail) + "，" + supportList.getMsg());
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the refresh here stops the pull indicator once the request completes;
                // onError does the same for failures.
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public boolean isValid() {
                // The listener reports itself invalid once the activity's inherited destroyed flag
                // is set.
                return !destroyed;
            }
        };
        netRequester.post(url, params, SupportList.class, null, listener);
    }
}
