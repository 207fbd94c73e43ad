/*
 * Shows a member's withdrawal history with a running total, filtered by week, month or year and
 * paged by pull-to-refresh. onCreate loads login and user data, starts the first requestList call
 * and fills the header, while bindView wires the title, tab clicks and refresh listener. Each
 * request posts the current page and tab to the withdraw-cash list endpoint. The success callback
 * merges the page into a per-tab cache, copies that cache into the list the adapter shows and
 * advances pageNo. The click handlers and the callback share selectedTab and pageNo, so those must
 * be set before requestList is called.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.WithdrawListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.WithdrawList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;

    @Bind(R.id.tv_nickname)
    TextView tvNickname;

    @Bind(R.id.tv_sum)
    TextView tvSum;

    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_month)        TextView     tvMonth;
    @Bind(R.id.tv_year)         TextView     tvYear;
    @Bind(R.id.pull_refresh_list) PullToRefreshListView pullRefreshList;

    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;

    @Bind(R.id.withdraw_ok)
    TextView withdrawOk;
    @Bind(R.id.ly_withdraw_ok)
    LinearLayout lyWithdrawOk;

    /**
     * Boolean intent extra. When true, the activity opens with the withdraw-success banner visible
     * until withdrawOk is tapped.
     */
    public static final String IS_FROM_WITHDRAW = "isFromWithdraw";

    // 0 = week, 1 = month, 2 = year; sent to the server as dateType (selectedTab + 1)
    private int selectedTab = 0;
    /**
     * Both are refreshed from loginData and userInfo on each requestList call and keep these
     * defaults while those are null.
     */
    private String ticket   = null;
    private int    userId   = -1;

    /**
     * The 1-based page to fetch next. A header pull or a tab click resets it to 1, and it only
     * grows after a page returns at least one note.
     */
    private int pageNo = 1;

    private WithdrawListAdapter adapter;

    /**
     * The list the adapter was built on. It is refilled in place rather than replaced, so the
     * adapter keeps seeing this same instance.
     */
    private ArrayList<WithdrawList.DataEntity.WithdrawCashNote> notes = new ArrayList<>();
    /**
     * Per-tab caches of all pages fetched so far, so a footer pull appends to the period it
     * belongs to.
     */
    private ArrayList<WithdrawList.DataEntity.WithdrawCashNote> weekNotes = new ArrayList<>();
    private ArrayList<WithdrawList.DataEntity.WithdrawCashNote> monthNotes = new ArrayList<>();
    private ArrayList<WithdrawList.DataEntity.WithdrawCashNote> yearNotes = new ArrayList<>();

    ListView listView;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestList reads loginData and userInfo, so they are loaded first. It also uses
        // pullRefreshList and adapter, so the views must already be bound and bindView run by this
        // point.
        initLoginInfo();

        initUserAndCardInfo();

        requestList();

        Intent intent = getIntent();
        if (intent.getBooleanExtra(IS_FROM_WITHDRAW, false)) {
            lyWithdrawOk.setVisibility(View.VISIBLE);
        } else {
            lyWithdrawOk.setVisibility(View.GONE);
        }

        if (null != userInfo) {
            tvNickname.setText(userInfo.getNickname() + "累计提现");

            String imgUrl = userInfo.getAvatar();
            // The avatar is only requested when the URL passes isValid. Otherwise the image view
            // is left as the layout set it.
            if (isValid(imgUrl)) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgAvatar, imgUrl);
            }
        }
    }

    @Override protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(R.string.my_withdraw);

        withdrawOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                lyWithdrawOk.setVisibility(View.GONE);
            }
        });

        listView = pullRefreshList.getRefreshableView();
        adapter = new WithdrawListAdapter(this, notes);
        listView.setAdapter(adapter);
        // BOTH enables both the pull-down header and the pull-up footer, and the listener below
        // tells them apart.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull restarts from page 1. A footer pull keeps pageNo, which already
                // points past the last non-empty page.
                if (pullRefreshList.isHeaderShown()) {
                    pageNo = 1;
                }
                else if(pullRefreshList.isFooterShown()) {
                }
                requestList();
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes the success callback clear this tab's cache before
                // refilling it.
                selectedTab = 0;
                pageNo = 1;
                updateTabSelection(selectedTab);
                requestList();
            }
        });

        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                pageNo = 1;
                updateTabSelection(selectedTab);
                requestList();
            }
        });

        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                pageNo = 1;
                updateTabSelection(selectedTab);
                requestList();
            }
        });

        // Matches the initial selectedTab of 0.
        updateTabSelection(0);
    }

    /**
     * All three are cleared first, so exactly one tab ends up selected for 0, 1 or 2, and none for
     * any other value.
     */
    private void updateTabSelection(int selectedTab) {
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvYear.setSelected(false);

        if (selectedTab == 0) {
            tvWeek.setSelected(true);
        }
        else if (selectedTab == 1) {
            tvMonth.setSelected(true);
        }
        else if (selectedTab == 2) {
            tvYear.setSelected(true);
        }
    }

    private void updateNoNewsVisibility(ArrayList<WithdrawList.DataEntity.WithdrawCashNote> notes) {
        int size = notes.size();
        if (size == 0) {
            lyNoNews.setVisibility(View.VISIBLE);
        }
        else {
            lyNoNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Any progress dialog is dismissed before the base teardown, so it does not outlive the
        // window.
        hideProgressDialog();
        super.onDestroy();
    }

    public void requestList() {
        // When offline no callback will run, so the refresh indicator is stopped here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            pullRefreshList.onRefreshComplete();
            return;
        }

        if (null != loginData) {
            ticket = loginData.getTicket();
        }
        if (null != userInfo) {
            userId = userInfo.getId();
        }

        JsonHashMap params = new JsonHashMap();
        // pagecount is sent as a string and dateType as a number from 1 to 3.
        params.put("pagecount", pageNo + "");
        params.put("dateType", (selectedTab + 1));

        String url = ApiConfig.currentBaseUrl + "/account/withdrawCash/list";
        RequestListener listener = new RequestListener<WithdrawList>() {
            @Override
            public void onSuccess(WithdrawList withdrawList) {
                super.onSuccess(withdrawList);
                if (null != withdrawList && withdrawList.getStatus() == 200) {
                    if (null != withdrawList.getData()) {
                        tvSum.setText(withdrawList.getData().getTotalWithdrawCash() + "");

                        // The shown list is cleared on page 1 or when new notes arrived. An empty
                        // later page leaves both it and pageNo unchanged, so the next pull asks
                        // for that page again. Example: week page 1 returns 10 notes, so weekNotes
                        // and notes hold 10 and pageNo becomes 2. A footer pull then returns 5, so
                        // weekNotes grows to 15, notes is rebuilt to 15 and pageNo becomes 3.
                        if (pageNo == 1 || (null != withdrawList.getData().getNotes()
                                && withdrawList.getData().getNotes().size() > 0)) {
                            notes.clear();
                        }
                        if (null != withdrawList.getData().getNotes()) {
                            if (withdrawList.getData().getNotes().size() > 0) {

                                if (selectedTab == 0) {
                                    if (pageNo == 1) {
                                        weekNotes.clear();
                                    }
                                    weekNotes.addAll(withdrawList.getData().getNotes());
                                    // notes was cleared above whenever this branch runs, so
                                    // copying the whole cache adds no duplicates.
                                    notes.addAll(weekNotes);
                                }
                                else if (selectedTab == 1) {
                                    if (pageNo == 1) {
                                        monthNotes.clear();
                                    }
                                    monthNotes.addAll(withdrawList.getData().getNotes());
                                    notes.addAll(monthNotes);
                                }
                                else if (selectedTab == 2) {
                                    if (pageNo == 1) {
                                        yearNotes.clear();
                                    }
                                    yearNotes.addAll(withdrawList.getData().getNotes());
                                    notes.addAll(yearNotes);
                                }

                                pageNo++;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        lyNoNews.setVisibility(View.GONE);
                    }
                }
                else {
                    // Status 0 shows the server's message in a toast. A null response or any other
                    // status changes nothing here.
                    if (null != withdrawList && withdrawList.getStatus() == 0) {
                        lyNoNews.setVisibility(View.GONE);
                        ToastUtil.showToastShort(getString(R.string.get_withdraw_list_fail) + "，" + withdrawList.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator once the request ends.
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
                // Reports the listener as no longer valid once the activity is destroyed.
                return !destroyed;
            }
        };

        netRequester.post(url, params, WithdrawList.class, null, listener);
    }

}
