/*
 * Shows the paged search results for the keyword passed in the launching intent, in a
 * pull-to-refresh list that can also load more. bindView sets up the list and adapter, installs
 * the refresh and load-more handlers and queues an automatic first refresh. Both handlers call
 * loadResults, which posts the keyword with the current pageIndex and, on success, appends the
 * page to items and advances pageIndex. pageIndex, items, netRequester and destroyed come from
 * BaseListActivity. Tapping a row opens DynamicDetailActivity for that item's id.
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
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DalleLinList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.util.ToastUtil;

public class DalleLinSearchResultActivity extends BaseListActivity<DalleLinList.DataBean> {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    DalleLinSearchResultAdapter searchAdapter;
    String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("趣赏搜索");
        // Replaces the empty default; if the intent has no "ContentKey" extra this becomes null,
        // and null is then sent as the search target.
        keyword = getIntent().getStringExtra("ContentKey");
        setPtrClassicFrameLayout(DalleLinSearchResultActivity.this, ptrClassicFrameLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xfff2f2f2);
        // The blank header moves every result down by one list position. It is added before
        // setAdapter, which older Android versions require for header views.
        listView.addHeaderView(new View(this));
        searchAdapter = new DalleLinSearchResultAdapter(DalleLinSearchResultActivity.this);
        // Otherwise the adapter's getCount stops at 3 rows; false lists every loaded item.
        searchAdapter.setShowNum(false);
        listView.setAdapter(searchAdapter);
        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // A zero-delay post still runs only after bindView returns, so the refresh handler and
        // load-more listener set below are in place when the refresh begins.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the response replace the list instead of extending
                // it.
                pageIndex = 1;
                items.clear();
                loadResults(keyword);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadResults(keyword);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the header: tapping the first result gives
                // position 1, which maps to items index 0.
                DalleLinList.DataBean dataBean = (DalleLinList.DataBean) parent.getItemAtPosition(position);
                DynamicDetailActivity.start(DalleLinSearchResultActivity.this, dataBean.getId(), null);
            }
        });
    }


    private void loadResults(String keyword) {
        // Offline, no request is made and so onFinish never runs, which is why both indicators are
        // stopped here; pageIndex stays as it was.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("target", keyword);
            params.put("type", 4);
            params.put("pagecount", pageIndex);

            String url = ApiConfig.currentBaseUrl + "/search/get/detail";
            netRequester.post(url, params, DalleLinList.class, null, new RequestListener<DalleLinList>() {
                @Override
                public void onSuccess(DalleLinList dalleLinList) {
                    super.onSuccess(dalleLinList);
                    if (dalleLinList != null) {
                        if (dalleLinList.getStatus() == 200 && dalleLinList.getData() != null) {
                            if (pageIndex == 1) {
                                items.clear();
                            }
                            items.addAll(dalleLinList.getData());
                            searchAdapter.setLists(items);
                            searchAdapter.notifyDataSetChanged();

                            // Advanced only after a 200 status with data, so a failed request
                            // makes the next load ask for the same page; after page 1 arrives,
                            // pageIndex is 2.
                            pageIndex++;
                            setLoadMoreView(ptrClassicFrameLayout, emptyView, true, searchAdapter.getList().size(), 20);
                        } else if (dalleLinList.getStatus() == 0) {
                            ToastUtil.showToastShort("获取数据失败，" + dalleLinList.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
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
                    // The listener counts as valid only until the activity sets destroyed.
                    return !destroyed;
                }
            });
        }
    }

}
