/*
 * Shows the dynamic feed as a paged list. It acts as a BGARefreshLayout delegate and ends the
 * refresh or load-more state through its parent, which must be a HomePageFragment. Each request
 * posts the stored coordinates and currentPage to /dynamic/list. A successful page replaces the
 * list at page 1 and is appended otherwise; the response's count then becomes maxPage and
 * currentPage advances. Taps on an item's avatar, its video or the item itself open the user's
 * card, a video player or the detail screen.
 */
package com.dallelin.pay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.ui.adapter.DynamicListAdapter;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.homepage.HomePageFragment;
import com.dallelin.pay.ui.release.WidthMatchVideoActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = DynamicFragment.class.getSimpleName();

    @Bind(R.id.list_view)
    ListView listView;
    private DynamicListAdapter adapter;
    private List<DynamicListResponse.Dynamic> dynamicList = new ArrayList<>();
    /**
     * Next page to request, 1-based; it advances only after a successful page with data.
     */
    private int currentPage = 1;
    /**
     * Page limit taken from the response count; starting at 1 lets the first load-more check pass.
     */
    private long maxPage = 1;

    /**
     * Takes no arguments; all state is built in initViews2.
     */
    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews2() {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Removes dividers and paints the list white before the adapter is attached.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new DynamicListAdapter(getActivity());
        listView.setAdapter(adapter);

        // Listeners need the adapter, so they come first; the first request then uses loadType 3,
        // which stops no parent indicator in onFinish.
        setListeners();
        requestList(3);
    }

    private void setListeners() {
        //点击头像
        adapter.setOnAvatarClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object object) {
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;
                // Entries without user info ignore avatar taps.
                if (dynamic.getUserInfo() == null) {
                    return;
                }
                Intent intent;
                // The user's own avatar opens the personal card screen without extras; others open
                // the card detail with the user id as userid.
                if (dynamic.getUserInfo().getId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    intent.putExtra("userid", dynamic.getUserInfo().getId());
                }
                startActivity(intent);
            }
        });
        //视频点击
        adapter.setOnVideoPlayClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object object) {
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;
                Intent intent = new Intent(getActivity(), WidthMatchVideoActivity.class);
                // Passes the item's video URL to the player screen as videoPath.
                intent.putExtra("videoPath", dynamic.getVideoUrl());
                startActivity(intent);
            }
        });

        //item点击
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object object) {
                DynamicListResponse.Dynamic dynamic = (DynamicListResponse.Dynamic) object;
                // The detail screen receives both the id and the whole item.
                DynamicDetailActivity.start(getActivity(), dynamic.getId(), dynamic);
            }
        });

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Unlike the page-1 handling in onSuccess, this clears the stored items at once, before
        // the request is sent.
        dynamicList.clear();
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
     * 动态列表数据
     */
    private void requestList(final int loadType) {
        NetRequester requester = new NetRequester();
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");

        JsonHashMap<String, String> params = new JsonHashMap<>();
        // An empty stored coordinate is sent as 0.
        params.put("longitude", TextUtils.isEmpty(longitude) ? 0 : longitude);
        params.put("latitude", TextUtils.isEmpty(latitude) ? 0 : latitude);
        // pagecount carries currentPage, the page being requested.
        params.put("pagecount", currentPage);
        requester.post(ApiConfig.currentBaseUrl + "/dynamic/list", params, DynamicListResponse.class, null, new RequestListener<DynamicListResponse>() {
            @Override
            public void onSuccess(DynamicListResponse result) {
                super.onSuccess(result);
                // Only status 200 with non-null data changes the list; status 0 shows the server
                // message, and any other status is ignored.
                if (result != null && result.getStatus() == 200) {
                    if (result.getData() != null) {
                        // Page 1 means an initial load or a refresh, so the new data replaces the
                        // earlier items.
                        if (currentPage == 1) {
                            dynamicList.clear();
                            dynamicList.addAll(result.getData());
                        } else {
                            dynamicList.addAll(result.getData());
                        }
                        adapter.setLists(dynamicList);
                        adapter.notifyDataSetChanged();
                        // This count becomes the limit checked in
                        // onBGARefreshLayoutBeginLoadingMore.
                        maxPage = result.getCount();
                        currentPage++;
                        LogUtils.d(TAG, "page==>" + currentPage + "     maxPager==>" + maxPage);
                    }
                } else if (result != null && result.getStatus() == 0) {
                    ToastUtil.showToastShort("获取动态列表数据失败，" + result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 0 is the pull-to-refresh path and 1 the load-more path; the parent stops the
                // matching indicator. The initial 3 stops neither.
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
