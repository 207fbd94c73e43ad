/*
 * Lists the services matching the keyword from the launching intent, in a pull-to-refresh list
 * with load-more paging. After bindView configures the list, adapter and handlers, it posts an
 * automatic refresh. Refresh and load-more both go through loadResults, which posts the keyword,
 * type 2 and the current pageIndex to the search endpoint and, on success, appends the returned
 * page to items and moves pageIndex on. pageIndex, items, netRequester and destroyed are inherited
 * from BaseListActivity. Tapping a row starts ServiceDetailActivity with that service's id as the
 * "service_id" extra.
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
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.ui.service.ServiceDetailActivity;
import com.dallelin.pay.util.ToastUtil;

public class ServiceSearchResultActivity extends BaseListActivity<ServiceList.DataBean> {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    ServiceSearchResultAdapter searchAdapter;
    String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("服务搜索");
        // getStringExtra returns null when the "ContentKey" extra is absent, replacing the empty
        // default, and that null becomes the request's target.
        keyword = getIntent().getStringExtra("ContentKey");
        setPtrClassicFrameLayout(ServiceSearchResultActivity.this, ptrClassicFrameLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xfff2f2f2);
        // The empty header view takes list position 0; it goes in before setAdapter because older
        // Android releases reject headers added after an adapter is set.
        listView.addHeaderView(new View(this));
        searchAdapter = new ServiceSearchResultAdapter(ServiceSearchResultActivity.this);
        // Lifts the adapter's three-row limit so all loaded services appear.
        searchAdapter.setShowNum(false);
        listView.setAdapter(searchAdapter);
        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // Posted rather than called directly, so the refresh starts only after bindView has
        // finished installing the handlers below.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 lets the first response replace the list rather than append
                // to it.
                pageIndex = 1;
                items.clear();
                loadResults(keyword);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageIndex already points one past the last page received, so this fetches the
                // next page.
                loadResults(keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes through getItemAtPosition, which skips the header: position 3
                // maps to items index 2.
                ServiceList.DataBean dataBean = (ServiceList.DataBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(ServiceSearchResultActivity.this, ServiceDetailActivity.class);
                intent.putExtra("service_id", dataBean.getId());
                startActivity(intent);
            }
        });
    }


    private void loadResults(String keyword) {
        // Without a network no request runs, so onFinish cannot stop the indicators; they are
        // stopped here and pageIndex is unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("target", keyword);
            params.put("type", 2);
            params.put("pagecount", pageIndex);

            String url = ApiConfig.currentBaseUrl + "/search/get/detail";
            netRequester.post(url, params, ServiceList.class, null, new RequestListener<ServiceList>() {
                @Override
                public void onSuccess(ServiceList serviceList) {
                    super.onSuccess(serviceList);
                    if (serviceList != null) {
                        if (serviceList.getStatus() == 200 && serviceList.getData() != null) {
                            if (pageIndex == 1) {
                                items.clear();
                            }
                            items.addAll(serviceList.getData());
                            searchAdapter.setLists(items);
                            searchAdapter.notifyDataSetChanged();

                            // Moves on only after a 200 response with data, so page 2 arriving
                            // sets pageIndex to 3, while an error or rejected response makes the
                            // next load request the same page again.
                            pageIndex++;
                            setLoadMoreView(ptrClassicFrameLayout, emptyView, true, searchAdapter.getList().size(), 20);
                        } else if (serviceList.getStatus() == 0) {
                            ToastUtil.showToastShort("获取数据失败，" + serviceList.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears the pull and load-more indicators once the request is over.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                @Override
                public void onError(QSErrorResponse errmsg) {
                    super.onError(errmsg);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

}
