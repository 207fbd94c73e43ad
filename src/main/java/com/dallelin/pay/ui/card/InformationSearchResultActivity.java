/*
 * Runs a paged keyword search for information items and lists the results, with pull-to-refresh
 * and load-more. bindView reads the keyword from the "ContentKey" extra and sets up the list. It
 * queues an automatic refresh, and both gestures go through loadData. loadData posts the keyword
 * and page number, replaces or appends rows, and advances the page index shared with
 * BaseListActivity. Tapping a row opens the item's detail screen.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.adapter.InformationSearchResultAdapter;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.util.ToastUtil;

public class InformationSearchResultActivity extends BaseListActivity<InformationResponse.InformationItem> {

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView                                      listView;
    @Bind(R.id.empty_view)
    LinearLayout                                  emptyView;

    InformationSearchResultAdapter         resultAdapter;
    String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("资讯搜索");
        // The keyword is read once here and reused by every later refresh and load-more.
        keyword = getIntent().getStringExtra("ContentKey");
        setPtrClassicFrameLayout(this, ptrClassicFrameLayout);
        //初始化列表
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xFFF2F2F2);
        //添加lsitView头部
        View headerView = new View(this);
        listView.addHeaderView(headerView);

        resultAdapter = new InformationSearchResultAdapter(this);
        resultAdapter.setShowNum(false);
        //绑定adapter
        listView.setAdapter(resultAdapter);

        //初始化集成上拉下拉刷新框架
        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // The refresh is queued with no delay, so it starts after the handlers below are
        // registered.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        //下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and empties the shared items before asking for the
                // first page again.
                pageIndex = 1;
                items.clear();
                loadData(keyword);
            }
        });

        //上拉加载
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadData(keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InformationResponse.InformationItem item = (InformationResponse.InformationItem) parent.getItemAtPosition(position);

                InformationDetailActivity.start(InformationSearchResultActivity.this, item.getId(), null);
            }
        });
    }

    /**
     * When offline, shows a toast and closes both indicators without sending a request.
     */
    private void loadData(String keyword) {
        //无网
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
        } else {
            //有网络 {target:搜索的内容, type:3资讯, pagecount:页码}
            JsonHashMap<String, String> params = new JsonHashMap<>();
            // pagecount is the page index at the time of the call, so it starts at 1 after a
            // refresh.
            params.put("target", keyword);
            params.put("type", 3);
            params.put("pagecount", pageIndex);
            String url = ApiConfig.currentBaseUrl + "/search/get/detail";
            netRequester.post(url, params, InformationResponse.class, null, new RequestListener<InformationResponse>() {

                @Override
                public void onSuccess(InformationResponse response) {
                    super.onSuccess(response);
                    // A null response, a non-200 status or null data all leave the list and page
                    // index unchanged. Only status 0 shows the server message.
                    if (response == null || response.getStatus() != 200 || response.getData() == null) {
                        //请求失败
                        if (response != null && response.getStatus() == 0) {
                            ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                        }
                        return;
                    }
                    //请求成功
                    if (pageIndex == 1) {
                        items.clear();
                    }
                    items.addAll(response.getData());
                    resultAdapter.setLists(items);
                    resultAdapter.notifyDataSetChanged();
                    pageIndex++;
                    // Unlike the other list, this one always passes true and a fixed page size of
                    // 20, together with the row count now shown.
                    setLoadMoreView(ptrClassicFrameLayout, emptyView, true, resultAdapter.getList().size(), 20);
                }

                // Closes both the refresh and the load-more indicators once the request completes.
                @Override
                public void onFinish() {
                    super.onFinish();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                // Marks the listener invalid after the activity's destroyed flag is set.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }
}
