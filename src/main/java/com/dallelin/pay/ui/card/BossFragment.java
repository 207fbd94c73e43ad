/*
 * Shows a paged list of nearby users from the card boss list endpoint, with pull to refresh and
 * load more. initViews2 wires the list, the adapter and the refresh layout, then triggers an
 * automatic refresh. Both refresh and load more go through initRequester, which posts the stored
 * coordinates and the current page and merges the reply into the shared items list. The page
 * counter and the items list live in the base class and are shared by the refresh handler, the
 * load-more listener and the request callback, so a refresh must reset page to 1 before it
 * requests.
 */
package com.dallelin.pay.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

public class BossFragment extends BaseListFragment<NearbyUsersResponse.NearbyUser> {
    /**
     * Also used as the key for the argument stored by newInstance.
     */
    private static final String TAG = BossFragment.class.getSimpleName();
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    private HeatAdapter adapter;
    @Bind(R.id.empty_view)
    View emptyView;

    /**
     * Stores param in the arguments bundle under the TAG key.
     */
    public static BossFragment newInstance(String param) {
        BossFragment fragment = new BossFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss;
    }

    @Override
    protected void initViews2() {

        LogUtils.d(TAG, "bindView");
        setPtrClassicFrameLayout(getActivity(), ptrClassicFrameLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xfff2f2f2);
        // This empty header shifts every list position by one. Its row gives null from
        // getItemAtPosition, which the row click handler below checks for.
        View headerView = new View(getActivity());
        listView.addHeaderView(headerView);
        adapter = new HeatAdapter(getActivity());

        listView.setAdapter(adapter);

        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }

        // Posting the refresh, even with no delay, runs it after this method returns, by which
        // time the refresh handler and the load-more listener below are installed.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging: page 1 is requested, and the old items are dropped
                // first.
                page = 1;
                items.clear();
                initRequester();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load more requests whatever page the last successful reply moved the counter to.
                initRequester();
            }
        });

        adapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int id, Object data) {
                // Tapping a marked part of a row opens the recommended screen for that row's user
                // id.
                NearbyUsersResponse.NearbyUser user = (NearbyUsersResponse.NearbyUser) data;
                Intent intent = new Intent(getActivity(), RecommendedActivity.class);
                intent.putExtra(MyCardDetailActivity.USER_ID_KEY, user.getUserInfo().getId());
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NearbyUsersResponse.NearbyUser user = (NearbyUsersResponse.NearbyUser) parent.getItemAtPosition(position);
                if (user == null) {
                    return;
                }
                Intent intent;
                // The signed-in user's own card opens MyCardDetailActivity with no extras. Any
                // other user opens CardDetailActivity with the id under "userid".
                if (user.getUserInfo().getId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    intent.putExtra("userid", user.getUserInfo().getId());
                }
                startActivity(intent);
            }
        });
    }


    private void initRequester() {

        // With no network, both indicators are closed here, because no request is sent and so no
        // onFinish follows.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
            return;
        }

        JsonHashMap<String, String> map = new JsonHashMap<>();
        // CardFragment writes these two keys when it gets a location fix with usable coordinates.
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");

        // fall back to 0 when no location has been stored yet
        map.put("longitude", TextUtils.isEmpty(longitude) ? 0 : longitude);
        map.put("latitude", TextUtils.isEmpty(latitude) ? 0 : latitude);
        // pagecount carries the page counter: 1 after a refresh, then 2, 3 and so on after each
        // successful reply.
        map.put("pagecount", page);

        String url = ApiConfig.BASE_URL + "/card/boss/list";

        requester.post(url, map, NearbyUsersResponse.class, null, new RequestListener<NearbyUsersResponse>() {
            @Override
            public void onSuccess(NearbyUsersResponse result) {
                super.onSuccess(result);
                // Only status 200 with non-null data changes the list. A 200 reply with null data
                // leaves both items and page untouched.
                if (result != null && result.getStatus() == 200) {
                    if (result.getData() != null) {

                        // Page 1 replaces the list and later pages append; the clear here repeats
                        // the one done in onRefreshBegin.
                        if (page == 1) {
                            items.clear();
                            items.addAll(result.getData());
                        } else {
                            items.addAll(result.getData());
                        }

                        adapter.setLists(items);
                        adapter.notifyDataSetChanged();

                        // Example: a refresh sends pagecount 1, this reply raises page to 2, and
                        // the next load more sends pagecount 2. The more-data flag passed on is
                        // true unless the reply's page cursor equals 1.
                        page++;
                        setLoadMoreView(ptrClassicFrameLayout, emptyView, result.getPageCursor() != 1, adapter.getList().size(), result.getPageSize());

                    }
                } else {
                    // Reached also when result is null, which the check below skips.
                    if (result != null && result.getStatus() == 0) {

                        ToastUtil.showToastShort("获取数据失败，" + result.getMsg());
                    }
                }

            }

            @Override
            public void onFinish() {

                // Both indicators are closed whenever the requester reports the request finished,
                // whatever the reply's status.
                super.onFinish();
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

                // Reports false once the base class's destroyed flag is set.
                return !destroyed;
            }
        });
    }

}
