/*
 * Search results screen that pages through activities matching a keyword taken from the launching
 * intent. bindView wires a pull-to-refresh frame around a list view: a refresh resets pageIndex to
 * 1 and clears items before calling search, and a load-more calls search with the current
 * pageIndex. search posts the keyword and the page to the search endpoint, appends the returned
 * activities to the shared items list, hands that list to the adapter and advances pageIndex.
 * Refresh and load-more therefore depend on the same pageIndex and items state. Tapping a row
 * opens H5BuyActivity for activities whose expired flag is zero.
 */
package com.dallelin.pay.ui.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.activitys.H5BuyActivity;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.util.ToastUtil;

public class ActivitySearchResultActivity extends BaseListActivity<ActivityList.DataBean> {


    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Created in bindView with row counts left uncapped, because setShowNum(false) is called
     * before the adapter is attached.
     */
    ActivitySearchResultAdapter adapter;
    String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("悦选搜索");
        keyword = getIntent().getStringExtra("ContentKey");
        setPtrClassicFrameLayout(this, ptrClassicFrameLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xfff2f2f2);
        // 设置HeaderView
        listView.addHeaderView(new View(this));
        adapter = new ActivitySearchResultAdapter(this);
        adapter.setShowNum(false);
        listView.setAdapter(adapter);
        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // Posting the auto-refresh runs it on a later pass of the main loop rather than inside
        // bindView. The onRefreshBegin it triggers performs the first search.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and empties items, so a refreshed list does not
                // keep rows from earlier pages.
                pageIndex = 1;
                items.clear();
                search(keyword);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more reuses pageIndex as the last successful page left it. For example,
                // after page 1 succeeds it is 2, so page 2 is requested.
                search(keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityList.DataBean bean = (ActivityList.DataBean) parent.getItemAtPosition(position);
                // Only activities whose expired value equals 0 open H5BuyActivity, with the bean
                // passed as the "activitys" extra; taps on other rows do nothing.
                if (bean.getExpired() == 0) {
                    Intent intent = new Intent(ActivitySearchResultActivity.this, H5BuyActivity.class);
                    intent.putExtra("activitys", bean);
                    startActivity(intent);
                }
            }
        });
    }

    private void search(String content) {
        // Without a network no request is sent, so both the refresh and the load-more indicators
        // are completed here; otherwise nothing would stop them.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("target", content);
            // Type 5 and the page number are sent along with the keyword, and pagecount carries
            // the 1-based pageIndex.
            params.put("type", 5);
            params.put("pagecount", pageIndex);

            String url = ApiConfig.currentBaseUrl + "/search/get/detail";
            netRequester.post(url, params, ActivityList.class, null, new RequestListener<ActivityList>() {
                @Override
                public void onSuccess(ActivityList response) {
                    super.onSuccess(response);
                    // Only status 200 with non-null data changes the list. Status 0 shows the
                    // server message, and any other status shows nothing.
                    if (response != null && response.getStatus() == 200 && response.getData() != null) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        items.addAll(response.getData());
                        adapter.setLists(items);
                        adapter.notifyDataSetChanged();
                        // pageIndex advances only after a successful page, so a failed load-more
                        // asks for the same page again.
                        pageIndex++;
                        // Hands the adapter's total row count and 20 to setLoadMoreView, together
                        // with the frame and the empty view.
                        setLoadMoreView(ptrClassicFrameLayout, emptyView, true, adapter.getList().size(), 20);

                    } else if (response != null && response.getStatus() == 0) {
                        ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Completing both indicators here covers whichever of refresh or load-more
                    // started the request.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Reports the request as valid only while the activity has not been destroyed.
                    return !destroyed;
                }
            });
        }
    }

}
