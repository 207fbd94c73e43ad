/*
 * Shows community search results for a keyword passed in the launching intent, one page per
 * request, in a pull-to-refresh list. bindView sets up the list and adapter, then schedules an
 * automatic refresh. The refresh handler restarts at page 1 and load-more asks for the next page,
 * both through searchCommunities. These callbacks share the inherited pageIndex and items: a
 * successful response appends its data to items, hands the whole list to the adapter and advances
 * pageIndex. Tapping a row opens that community's homepage with its id and background colour.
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
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.ui.adapter.CommunitiesSearchResultAdapter;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.util.ToastUtil;

public class CommunitiesSearchResultActivity extends BaseListActivity<CommunityList.DataBean> {

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    CommunitiesSearchResultAdapter communitiesAdapter;
    String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("圈子搜索");
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        keyword = getIntent().getStringExtra("ContentKey");
        setPtrClassicFrameLayout(this, ptrClassicFrameLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xFFF2F2F2);
        // The empty header row shifts list positions by one; the click handler reads items through
        // getItemAtPosition, which counts header rows.
        listView.addHeaderView(new View(this));

        communitiesAdapter = new CommunitiesSearchResultAdapter(this);
        communitiesAdapter.setShowNum(false);
        listView.setAdapter(communitiesAdapter);

        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // The call is posted rather than made directly, so autoRefresh runs after bindView
        // returns, when the refresh handler set below is already in place.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the next successful response replace the list rather
                // than extend it.
                pageIndex = 1;
                items.clear();
                searchCommunities(keyword);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Uses the current pageIndex, which the last successful page has already advanced.
                searchCommunities(keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommunityList.DataBean entity = (CommunityList.DataBean) parent.getItemAtPosition(position);
                CommunitiesHomepageActivity.start(CommunitiesSearchResultActivity.this, entity.getId(), entity.getBgColor());
            }
        });
    }

    /**
     * 搜圈子
     *
     * @param keyword 搜索关键字
     */
    private void searchCommunities(String keyword) {
        // With no network no request runs, so both the refresh and load-more indicators are ended
        // here instead of in onFinish.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
        } else {
            JsonHashMap<String, String> map = new JsonHashMap<>();
            map.put("target", keyword);
            map.put("type", 6);
            map.put("pagecount", pageIndex);
            String url = ApiConfig.currentBaseUrl + "/search/get/detail";
            netRequester.post(url, map, CommunityList.class, null, new RequestListener<CommunityList>() {
                @Override
                public void onSuccess(CommunityList response) {
                    super.onSuccess(response);

                    if (response != null && response.getStatus() == 200 && response.getData() != null) {
                        // A first-page response replaces what is in items; later pages are
                        // appended.
                        if (pageIndex == 1) {
                            items.clear();
                        }

                        items.addAll(response.getData());
                        communitiesAdapter.setLists(items);
                        communitiesAdapter.notifyDataSetChanged();

                        // pageIndex only moves on after a page is appended, so a request that
                        // fails or returns another status asks for the same page on the next
                        // load-more.
                        pageIndex++;
                        setLoadMoreView(ptrClassicFrameLayout, emptyView, true, communitiesAdapter.getList().size(), 20);

                    } else if (response != null && response.getStatus() == 0) {
                        // Status 0 shows the server's message; any other status, or 200 with no
                        // data, changes nothing in this method.
                        ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends both indicators, because the same request path serves both refresh and
                    // load-more.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Ties the callbacks' validity to this activity's inherited destroyed flag.
                    return !destroyed;
                }
            });
        }
    }
}
