/*
 * Shows the user's favourites list page by page from /user/favorite/list and opens a card detail
 * screen for a tapped entry. onCreate reads the ticket and user id and loads page 0 only when both
 * are present. The pull listener changes pageCount before a delayed call to loadFocusList. The
 * load's callback either replaces focusList for page 0 or appends a later page, then hands the
 * list to the adapter. pageCount is shared state: a failed or offline load steps it back so the
 * same page is asked for again.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FocusListAdapter;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.network.entity.FocusList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FocusListActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    FocusListAdapter adapter;
    /**
     * A Vector, so appends are synchronized. Page 0 replaces it with the reply's own list, and
     * later pages are added to whatever list that is.
     */
    List<FocusList.DataBean> focusList = new Vector<>();
    private List<FocusList.DataBean> cachedList = new ArrayList<>();
    private String ticket;
    /**
     * -1 means no user is known; onCreate loads nothing while userId is -1 or the ticket is
     * invalid.
     */
    private int userId = -1;
    /**
     * Zero-based page index sent as "pagecount"; 0 means the first page, whose reply replaces the
     * list instead of adding to it.
     */
    int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();

        if (loginData != null) {
            ticket = loginData.getTicket();
        }
        if (userInfo != null) {
            userId = userInfo.getId();
        }

        if (isValid(ticket) && userId != -1) {
            showProgressDialog("正在加载中...");
            loadFocusList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress dialog when the activity is destroyed, so a load still in flight
        // doesn't leave it showing.
        hideProgressDialog();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_focus_list;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText(R.string.focus_list_title);
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        listView = mPullRefreshList.getRefreshableView();
        adapter = new FocusListAdapter(QSApplication.getContext(), focusList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FocusList.DataBean mData = (FocusList.DataBean) parent.getItemAtPosition(position);
                if (mData == null) {
                    return;
                }
                String userId = mData.getUserId();
                Intent userIntent = new Intent(FocusListActivity.this, com.dallelin.pay.ui.cards.CardDetailActivity.class);
                // getUserId() is text; Integer.parseInt throws NumberFormatException if it is not
                // a whole number, so the server must send digits.
                userIntent.putExtra(com.dallelin.pay.ui.cards.CardDetailActivity.userIdKey, Integer.parseInt(userId));
                userIntent.putExtra("profession_type",mData.getFollower().getProfessionType());
                userIntent.putExtra("profession_type_name",mData.getFollower().getProfessionTypeName());
                startActivity(userIntent);
            }
        });
        // PULL_FROM_END turns on only the pull-up gesture at the bottom of the list, which drives
        // the paging handler below.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 0 makes the next reply replace the list rather than add to
                // it; the reload comes 2000 ms later.
                pageCount = 0;
                QSApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshList.onRefreshComplete();
                        mPullRefreshList.setLastUpdatedLabel(DateUtils.formatDateTime(QSApplication.getContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                        showProgressDialog("正在加载中...");
                        loadFocusList();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the 1000 ms delay, so loadFocusList sends the next
                // page. For example, after two pulls it sends 2.
                pageCount++;
                QSApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshList.onRefreshComplete();
                        mPullRefreshList.setLastUpdatedLabel(DateUtils.formatDateTime(QSApplication.getContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                        showProgressDialog("正在加载中...");
                        loadFocusList();
                    }
                }, 1000);
            }
        });
    }

    final void loadFocusList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            // Undoes the pull's increment, so after a failed page 3 request pageCount is 2 and the
            // next pull asks for 3 again. Page 0 is never taken below zero.
            if (pageCount > 0) {
                pageCount--;
            }
            return;
        }

        final RequestParams params = new RequestParams();
        params.put("ticket", ticket);
        params.put("userid", userId);
        params.put("pagecount", pageCount);
        httpClient.post(
                AppConfig.BASE_URL + "/user/favorite/list",
                params,
                FocusList.class,
                null,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, AppBaseResult responseData) {
                        FocusList result = (FocusList) responseData;
                        if (isSuccess(result.getReturnCode())) {
                            List<FocusList.DataBean> focuses = result.getData();
                            if (focuses != null) {
                                // Later pages append, but an empty later page shows "没有更多",
                                // hides the dialog and returns.
                                if (pageCount != 0) {
                                    if (focuses.size() != 0) {
                                        focusList.addAll(focuses);
                                    } else {
                                        Toast.makeText(FocusListActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                                        hideProgressDialog();
                                        return;
                                    }
                                } else {
                                    // Page 0 takes the reply's list as the new focusList, dropping
                                    // every earlier entry.
                                    focusList = result.getData();
                                }
                                // notifyDateSetChanged hands the current focusList reference to
                                // the adapter, which matters after page 0 replaced it, and
                                // notifyDataSetChanged then redraws the list.
                                adapter.notifyDateSetChanged(focusList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastShort(result.getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        hideProgressDialog();
                        // A failed request also steps the page back, as the offline path does, so
                        // the page that failed is asked for again on the next pull.
                        if (pageCount > 0) {
                            pageCount--;
                        }
                        ToastUtil.showToastShort(R.string.server_error);
                    }
                });

    }

}
