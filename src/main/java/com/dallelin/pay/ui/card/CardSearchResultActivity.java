/*
 * Shows paged card search results for a keyword passed in the launching intent, with pull to
 * refresh and load more. bindView reads the keyword, sets up the list and the refresh layout, and
 * schedules an automatic refresh. A refresh resets pageIndex to 1 and clears items, and both
 * refresh and load more call loadSearchResults. A successful reply is merged into the base class's
 * items list and pageIndex advances, so the next load more asks for the following page. Tapping a
 * result opens either the current user's own card screen or another user's detail screen.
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
import com.dallelin.pay.network.entity.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseListActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.ToastUtil;

public class CardSearchResultActivity extends BaseListActivity<UserInfo> {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_view)
    ListView listView;
    CardSearchResultAdapter adapter;
    String keyword = "";

    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search_result;
    }

    @Override
    protected void bindView() {

        mTxtCenterTitle.setText("名片搜索");
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // search target.
        keyword = getIntent().getStringExtra("ContentKey");

        setPtrClassicFrameLayout(this,ptrClassicFrameLayout);

        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.selector_bg_ffffff_f2f2f2);
        listView.setBackgroundColor(0xfff2f2f2);
        // An empty header shifts list positions by one, as in BossFragment.
        View headerView = new View(this);
        listView.addHeaderView(headerView);
        adapter = new CardSearchResultAdapter(this);
        adapter.setShowNum(false);

        listView.setAdapter(adapter);

        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }

        // Posting the auto refresh lets the handler and listener set below be installed before it
        // fires.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh starts again from page 1 with an empty list.
                pageIndex = 1;
                items.clear();
                loadSearchResults(keyword);

            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                loadSearchResults(keyword);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UserInfo user = (UserInfo) parent.getItemAtPosition(position);
                Intent intent;
                // The current user's own card opens MyCardDetailActivity with no extras. Anyone
                // else opens CardDetailActivity with the id under "userid".
                if (user.getId() == getUserId()) {
                    intent = new Intent(CardSearchResultActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(CardSearchResultActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", user.getId());
                }

                startActivity(intent);
            }
        });

    }

    private void loadSearchResults(String keyword) {
        // With no network, the indicators are closed here, because no request is sent and so no
        // onFinish follows.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.loadMoreComplete(true);
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        // type is sent as 1 on every request, and pagecount is the page to fetch.
        params.put("target", keyword);
        params.put("type", 1);
        params.put("pagecount", pageIndex);

        String url = ApiConfig.BASE_URL + "/search/get/detail";

        netRequester.post(url, params, CardInfo.class, null, new RequestListener<CardInfo>() {
            @Override
            public void onSuccess(CardInfo result) {
                super.onSuccess(result);
                // Status 200 with non-null data is the only path that touches the list: page 1
                // replaces it and later pages append. Example: a refresh fetches page 1 and moves
                // pageIndex to 2, so the next load more sends pagecount 2.
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    if (pageIndex == 1) {

                        items.clear();
                    }
                    items.addAll(result.getData());
                    adapter.setLists(items);
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                    // More data is always reported as possible here, and 20 is passed as the page
                    // size instead of a value from the reply.
                    setLoadMoreView(ptrClassicFrameLayout, emptyView,true, adapter.getList().size(), 20);

                } else {
                    // Reached also when result is null, which shows no message.
                    if (result != null && result.getStatus() == 0) {

                        ToastUtil.showToastShort("获取数据失败，" + result.getMsg());
                    }
                }

            }

            @Override
            public void onFinish() {
                // Both indicators are closed whenever the requester reports the request finished.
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
