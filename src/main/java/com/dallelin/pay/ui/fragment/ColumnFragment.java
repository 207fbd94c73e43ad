/*
 * Shows one column's information feed as a paged list. It acts as a BGARefreshLayout delegate and
 * ends the refresh or load-more state through its parent, which must be a HomePageFragment. Each
 * load posts the stored coordinates, the column id and currentPage to /info/list. A successful
 * page replaces the list when it is page 1 and is appended otherwise; the response's count then
 * becomes maxPage and currentPage advances. The loadType given to requestList decides which parent
 * indicator stops when the request finishes.
 */
package com.dallelin.pay.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.homepage.HomePageFragment;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.information.adapter.InformationListAdapter;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ColumnFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = ColumnFragment.class.getSimpleName();
    @Bind(R.id.list_view)
    ListView mListView;
    private InformationListAdapter informationAdapter;
    private List<InformationResponse.InformationItem> informations = new ArrayList<>();
    /**
     * Page limit taken from the response count; starting at 1 lets the first load-more check pass
     * before any response has arrived.
     */
    private long maxPage = 1;
    /**
     * Next page to request, 1-based; it advances only after a successful page with data, so a
     * failed request is repeated with the same page.
     */
    private int currentPage = 1;
    /**
     * Sent as themeId; read from the IdKey argument in initViews2, defaulting to 0.
     */
    private int columnId = 0;

    /**
     * Stores columnId under IdKey, the key initViews2 reads back.
     */
    public static ColumnFragment newInstance(int columnId) {
        ColumnFragment fragment = new ColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("IdKey", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column;
    }

    @Override
    protected void initViews2() {
        columnId = getArguments().getInt("IdKey", 0);
        LogUtils.d(TAG, "columnId==>" + columnId);
        //设置监听器
        showListData();
        currentPage = 1;
        // loadType 3 matches neither branch in onFinish, so the first load leaves the parent's
        // refresh and load-more indicators alone.
        requestList(3);
    }

    /**
     * 设置列表适配器和监听器
     */
    public void showListData() {
        // The adapter must exist before requestList runs, because onSuccess fills it.
        informationAdapter = new InformationListAdapter(getActivity());
        //设置item监听器
        informationAdapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, InformationResponse.InformationItem object) {
                // Opens the detail screen with both the clicked item's id and the item itself.
                InformationDetailActivity.start(getActivity(), object.getId(), object);
            }
        });
        mListView.setAdapter(informationAdapter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the old items before adding the fresh page, so the
        // old list stays visible until the response arrives.
        currentPage = 1;
        requestList(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean canLoad = true;
        // Example: with count 3, three successful loads leave currentPage at 4, so 4 > 3 ends the
        // parent's load-more state here and returns false.
        if (currentPage > maxPage) {
            ((HomePageFragment) getParentFragment()).endLoadingMore();
            ToastUtil.showToastShort("没有更多数据了");
            canLoad = false;
        } else {
            requestList(1);
            // Evaluated right after requestList returns; currentPage only moves in onSuccess, so
            // this uses the counter as it stands at that moment.
            canLoad = currentPage > maxPage ? false:true;
        }
        return canLoad;
    }

    /**
     * 资讯列表数据
     */
    private void requestList(final int loadType) {
        NetRequester requester = new NetRequester();
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");

        JsonHashMap<String, String> params = new JsonHashMap<>();
        // An empty stored coordinate is sent as 0.
        params.put("longitude", TextUtils.isEmpty(longitude) ? 0 : longitude);
        params.put("latitude", TextUtils.isEmpty(latitude) ? 0 : latitude);
        //栏目对应ID
        params.put("themeId", columnId);
        // pagecount carries currentPage, the page being requested.
        params.put("pagecount", currentPage);
        requester.post(ApiConfig.currentBaseUrl + "/info/list", params, InformationResponse.class, null, new RequestListener<InformationResponse>() {
            @Override
            public void onSuccess(InformationResponse result) {
                super.onSuccess(result);
                // Only status 200 with non-null data changes the list; status 0 shows the server
                // message, and any other status is ignored.
                if (result != null && result.getStatus() == 200) {
                    if (result.getData() != null) {
                        // Page 1 means an initial load or a refresh, so earlier items are dropped
                        // before appending.
                        if (currentPage == 1) {
                            informations.clear();
                        }
                        informations.addAll(result.getData());
                        informationAdapter.setLists(informations);
                        informationAdapter.notifyDataSetChanged();
                        // This count becomes the limit checked in
                        // onBGARefreshLayoutBeginLoadingMore.
                        maxPage = result.getCount();
                        currentPage++;
                        LogUtils.d(TAG, "page==>" + currentPage + "     maxPager==>" + maxPage + "     columnId==>" + columnId);
                    }
                } else if (result != null && result.getStatus() == 0) {
                    ToastUtil.showToastShort("获取资讯列表数据失败，" + result.getMsg());
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // 0 is the pull-to-refresh path and 1 the load-more path; the parent stops the
                // matching indicator. Any other value, such as the initial 3, stops neither.
                if (loadType == 0) {
                    ((HomePageFragment) getParentFragment()).endRefreshing();
                } else if (loadType == 1) {
                    ((HomePageFragment) getParentFragment()).endLoadingMore();
                }
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                // Failures only show a toast; currentPage is unchanged, so the next attempt asks
                // for the same page.
                ToastUtil.showToastShort(R.string.network_error);
            }


            @Override
            public boolean isValid() {
                // Reports the listener as invalid once the inherited destroyed flag is set.
                return !destroyed;
            }
        });
    }

}
