/*
 * Shows a paged list of official messages, with pull-down to reload and pull-up to load more.
 * pageCount is the state shared between the refresh listener, which resets or advances it, and
 * loadSystemMessages and its callbacks, which send it to the server and step it back when a page
 * fails or comes back empty. Page 1 replaces messageList and later pages append to it. The adapter
 * created in bindView wraps that same list. When a load ends, both the progress dialog and the
 * pull indicator are closed.
 */
package com.dallelin.pay.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.SystemMessageAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.SystemMessage;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Inner list of the pull-to-refresh view, assigned in bindView rather than bound by
     * annotation.
     */
    ListView listView;
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;

    private List<SystemMessage.DataBean> messageList = new ArrayList<>();
    private SystemMessageAdapter messageAdapter;
    /**
     * One-based page number sent as pagecount. The shown code only decrements it while it is above
     * 1, so it never drops below 1.
     */
    private int pageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        showProgressDialog("正在加载中...");
        loadSystemMessages();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("官方消息");

        // The adapter and the header-view count belong to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = pullRefreshList.getRefreshableView();
        messageAdapter = new SystemMessageAdapter(this, messageList);
        listView.setAdapter(messageAdapter);

        // BOTH allows pulling from the top and from the bottom, and the listener below tells the
        // two apart.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // 判断是否到顶部
                if (pullRefreshList.isHeaderShown()) {
                    // A pull from the top restarts at page 1, which makes onSuccess clear the list
                    // before adding.
                    pageCount = 1;
                } else if (pullRefreshList.isFooterShown()) {
                    // A pull from the bottom asks for the next page. After pages 1 and 2 have
                    // loaded, this sends 3.
                    pageCount++;
                }

                showProgressDialog("正在加载中...");
                loadSystemMessages();
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicked positions include the ListView's header views, so these are subtracted.
                // With one header, position 1 maps to adapter item 0.
                SystemMessage.DataBean dataBean = (SystemMessage.DataBean) messageAdapter.getItem(position - listView.getHeaderViewsCount());

            }
        });
    }

    private void loadSystemMessages() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            // The page that could not be requested is taken back, for example 3 returns to 2, so
            // the next pull-up asks for 3 again.
            if (pageCount > 1) {
                pageCount--;
            }
            hideProgressDialog();
            // Stops the pull indicator here because no request callback will run.
            pullRefreshList.onRefreshComplete();
        } else {
            PrefsStore.getString("ticket");
            int userId = PrefsStore.getInt("uid");
            JsonHashMap hashMap = new JsonHashMap();
            // The stored uid is sent as userid together with the current page number.
            hashMap.put("userid", userId);
            hashMap.put("pagecount", pageCount);

            Class<SystemMessage> clazz = SystemMessage.class;
            String url = ApiConfig.currentBaseUrl + "/msg/systemMsg/list";
            netRequester.post(url, hashMap, clazz, null, new RequestListener<SystemMessage>() {


                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                    // The dialog and the pull indicator both close once the request ends.
                    pullRefreshList.onRefreshComplete();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                    // A failed page is taken back as in the no-network branch, while page 1 stays
                    // at 1.
                    if (pageCount > 1) {
                        pageCount--;
                    }
                    pullRefreshList.onRefreshComplete();
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }

                @Override
                public void onSuccess(SystemMessage data) {
                    super.onSuccess(data);
                    // Any status other than 200, including 0, rolls the page back before the
                    // status is handled below.
                    if (data.getStatus() != 200 && pageCount > 1) {
                        pageCount--;
                    }
                    if (data.getStatus() == 200) {

                        List<SystemMessage.DataBean> dataList = data.getData();
                        // Page 1 starts the list again; a later page is added below it. The
                        // adapter keeps pointing at the same list.
                        if (pageCount == 1) {
                            messageList.clear();
                            // Notifying right after the clear keeps the adapter in step even when
                            // the new page turns out empty.
                            messageAdapter.notifyDataSetChanged();
                        }
                        if (dataList == null || dataList.size() == 0) {
                            // Past the last page the count goes back, so the next pull-up asks
                            // for that page again.
                            if (pageCount > 1) {
                                pageCount--;
                            } else {
                                // Only an empty first page shows the empty-state text, and the
                                // list has already been cleared above.
                                tvNoMessage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages append to the list. If pages 1 and 2 each return 10
                            // items, 20 rows show.
                            messageList.addAll(data.getData());
                            messageAdapter.notifyDataSetChanged();
                            tvNoMessage.setVisibility(View.GONE);
                        }
                    } else if (data.getStatus() == 0) {
                        // Only status 0 shows a toast with the server message. Other failing
                        // statuses just roll the page back.
                        ToastUtil.showToastShort("加载系统消息列表失败，" + data.getMsg());
                    }
                }
            });
        }
    }
}
