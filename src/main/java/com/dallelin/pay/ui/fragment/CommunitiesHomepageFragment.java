/*
 * Shows one community group's items as a paged list, identified by a position among its siblings.
 * It reads group, type, position and colour from its arguments. It then creates a
 * PagingListPresenter, handing itself over as the PagedListView, and requests page currentPage.
 * showListData appends each page and advances currentPage, PagingListView asks for further pages
 * through loadData, and an event tagged with CommunitiesHomepageActivity.TAG that carries this
 * fragment's position restarts the list from page 1.
 */
package com.dallelin.pay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.CommonBean;
import com.dallelin.pay.ui.adapter.CommunitiesHomepageAdapter;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.presenter.PagingListPresenter;
import com.dallelin.pay.ui.presenter.impl.PagingListPresenterImpl;
import com.dallelin.pay.ui.views.PagedListView;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.paginglistview.PagingListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 社群主页分页列表
 */
public class CommunitiesHomepageFragment extends BaseFragment implements PagedListView, PagingListView.LoadDataListener {

    private static final String TAG = CommunitiesHomepageFragment.class.getSimpleName();
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_DEFAULT_COLOR = "key_default_color";

    @Bind(R.id.paging_list_view)
    PagingListView mPagingListView;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private CommunitiesHomepageAdapter adapter = null;
    private List<CommunityData.CommunityItem> dataList = new ArrayList<>();

    private int groupId = 0;
    private int type = 0;
    /**
     * Position given by the creator; onEventMainThread reloads only when an event carries this
     * same value.
     */
    private int position = 0;
    /**
     * Colour handed to the adapter; it falls back to color_subtopic when the argument is absent.
     */
    private int defaultColor;

    /**
     * Next page to request, starting at 1; showListData advances it only when the accumulated list
     * is non-empty.
     */
    private int currentPage = 1;
    /**
     * Last page count passed to showListData.
     */
    private int pageCount = 1;

    private PagingListPresenter presenter = null;


    /**
     * Packs all four values as int arguments that initViews2 reads back; each defaults to 0 there
     * except the colour.
     */
    public static CommunitiesHomepageFragment newInstance(int groupId, int type, int position, int defaultColor) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GROUP_ID, groupId);
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_DEFAULT_COLOR, defaultColor);
        CommunitiesHomepageFragment fragment = new CommunitiesHomepageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override//不用统计
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communities_homepage;
    }

    @Override
    protected void initViews2() {

        groupId = getArguments().getInt(KEY_GROUP_ID, 0);
        type = getArguments().getInt(KEY_TYPE, 0);
        position = getArguments().getInt(KEY_POSITION, 0);
        defaultColor = getArguments().getInt(KEY_DEFAULT_COLOR, ContextCompat.getColor(getActivity(), R.color.color_subtopic));
        // The adapter and listeners are set up before the first request so that showListData has
        // an adapter to fill.
        initRequester();

        presenter = new PagingListPresenterImpl(getActivity(), this);
        // The first load uses currentPage, still 1 at this point.
        presenter.loadingPagingListData(groupId, type, currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initRequester() {
        adapter = new CommunitiesHomepageAdapter(getActivity(), defaultColor);
        mPagingListView.setAdapter(adapter);
        mPagingListView.setOnILoadListener(this);

        mPagingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter at the tapped position.
                CommunityData.CommunityItem item = (CommunityData.CommunityItem) parent.getItemAtPosition(position);
                Intent intent;
                // The user's own entry opens the personal card screen without extras; anyone
                // else's opens the card detail with their id as userid.
                if (item.getId() == getUserId()) {
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);

                    intent.putExtra("userid", item.getId());
                }
                startActivity(intent);
            }
        });
    }


    @Subscribe
    @Override
    public void onEventMainThread(BaseBean object) {
        if (object instanceof BundleHolderBean) {
            BundleHolderBean bundleHolder = (BundleHolderBean) object;
            CommonBean commonBean = bundleHolder.getCommonBean();
            if (CommunitiesHomepageActivity.TAG.equals(commonBean.tag)) {
                if (position == (int) commonBean.object) {
                    refreshData();
                }
            }
        }
    }

    private void refreshData() {
        // Resetting the page and clearing the stored items makes the next showListData rebuild the
        // list from page 1.
        currentPage = 1;
        dataList.clear();
        presenter.loadingPagingListData(groupId, type, currentPage);
    }

    @Override
    public void loadData() {
        // Requests currentPage, which showListData has already moved past the last page shown.
        presenter.loadingPagingListData(groupId, type, currentPage);
    }

    @Override
    public void showListData(List<CommunityData.CommunityItem> list, int pageCount) {
        LogUtils.d(TAG, "pageCount==》" + pageCount);
        this.pageCount = pageCount;
        // The page bound is checked only after the response arrives. Example: with pageCount 2,
        // pages 1 and 2 are appended and currentPage becomes 3. A further loadData still requests
        // page 3, and that reply only produces the toast, leaving the list untouched.
        if (currentPage > this.pageCount) {
            showToast("没有更多的数据了！");
        } else {
            dataList.addAll(list);
            // The list is empty only when nothing has accumulated; the empty layout is then set
            // and currentPage stays, so the next load asks for the same page.
            if (dataList.size() <= 0) {
                mPagingListView.setEmptyView(llEmpty);
            } else {
                adapter.setLists(dataList);
                adapter.notifyDataSetChanged();
                currentPage++;
            }
        }

    }

    @Override
    public void showEmpty(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
        // Tells the paging list view that the current load has finished.
        mPagingListView.loadFinish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void showError(String msg) {
    }
}
