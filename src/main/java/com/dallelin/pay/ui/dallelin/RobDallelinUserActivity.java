/*
 * Shows who has claimed a given item: the "id" extra is encoded and posted, and the returned users
 * fill a pull-to-refresh list. onCreate reads the extra and makes the first request only when the
 * extra is present. bindView wires the list, its adapter over dataList and the refresh listener,
 * and pull-down repeats the same request. Each successful non-empty response replaces the whole
 * list, and tapping a user opens CardDetailActivity with that user's id.
 */
package com.dallelin.pay.ui.dallelin;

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
import com.dallelin.pay.adapter.RobQusahngUserAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.RobQusahngUserList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RobDallelinUserActivity extends BaseActivity {


    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    private RobQusahngUserAdapter adapter;
    /**
     * The adapter holds this same list, so it must be changed before notifyDataSetChanged is
     * called.
     */
    private List<RobQusahngUserList.DataBean> dataList = new ArrayList<>();
    ListView listView;
    private String title;
    private int pageIndex;
    /**
     * -1 means the "id" extra was absent.
     */
    private int id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        id = getIntent().getIntExtra("id", -1);
        // Without an id there is nothing to look up, so no request is made and the list stays
        // empty.
        if (id != -1) {
            loadDetail();
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_rob_dallelin_user;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("领取详情");
        listView = pullRefreshList.getRefreshableView();
        adapter = new RobQusahngUserAdapter(RobDallelinUserActivity.this, dataList);
        listView.setAdapter(adapter);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (pullRefreshList.isHeaderShown()) {
                    // Only pull-down reloads; pull-up makes no request, so its refresh indicator
                    // is completed at once.
                    pageIndex = 1;
                    // 刷新
                    loadDetail();
                } else if (pullRefreshList.isFooterShown()) {
                    // 加载更多
                    pullRefreshList.onRefreshComplete();
                }
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the list's header views. With one header, position 1 is
                // adapter item 0.
                RobQusahngUserList.DataBean dataBean = (RobQusahngUserList.DataBean) adapter.getItem(position - listView.getHeaderViewsCount());
                Intent intent = new Intent(RobDallelinUserActivity.this, CardDetailActivity.class);
                // The tapped user's id is passed under CardDetailActivity.userIdKey.
                intent.putExtra(CardDetailActivity.userIdKey, dataBean.getId());
                startActivity(intent);
            }
        });
    }

    private void loadDetail() {
        // With no network no request is made, so the indicators are stopped here instead of in
        // onFinish.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            pullRefreshList.onRefreshComplete();
        } else {
            JsonHashMap<String, String> map = new JsonHashMap<>();
            // The request is built and posted only when userInfo is set.
            if (userInfo != null) {
                CryptoUtil.encode(StringEncoder.encodeString(getUserId() + ""));
                // The id is passed through StringEncoder and the result through CryptoUtil; only
                // this encoded form is sent as "id".
                String encodeId = CryptoUtil.encode(StringEncoder.encodeString(id + ""));
                PrefsStore.getString("ticket");
                map.put("id", encodeId);
                map.put("platformType", 2);
                /**
                 * 请求接口返回业务数据
                 */
                String url = ApiConfig.BASE_URL + "/dynamic/opened/list";
                RequestListener listener = new RequestListener<RobQusahngUserList>() {

                    @Override
                    public void onSuccess(RobQusahngUserList result) {
                        super.onSuccess(result);

                        if (result.getStatus() == 200) {
                            // A non-empty list replaces the current entries in full, since
                            // pull-down reloads the same query. An empty list leaves the current
                            // entries on screen.
                            if (result.getData().size() > 0) {
                                dataList.clear();
                                dataList.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (result.getStatus() == 0) {
                            ToastUtil.showToastShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs when the request ends and stops the progress dialog and the refresh
                        // indicator.
                        super.onFinish();
                        hideProgressDialog();
                        pullRefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        ToastUtil.showToastShort(R.string.get_datas_fail);
                        hideProgressDialog();
                        pullRefreshList.onRefreshComplete();
                    }

                    @Override
                    public boolean isValid() {
                        // Reports false once the activity's destroyed flag is set.
                        return !RobDallelinUserActivity.this.destroyed;
                    }
                };
                netRequester.post(url, map, RobQusahngUserList.class, null, listener);
            }
        }
    }
}
