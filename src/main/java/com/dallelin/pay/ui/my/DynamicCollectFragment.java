/*
 * Shows the user's favourites as a pull-to-refresh list that is loaded page by page from
 * "/user/favorite/list". The root view is inflated once in onCreate and handed back from every
 * onCreateView. The first onResume loads page 1, pulling down reloads from page 1, and pulling up
 * requests pageIndex. A long press first builds remainingList, which holds every entry whose id
 * differs from the pressed item, and then asks for confirmation. After a successful delete,
 * dataList is replaced by that snapshot without a reload, and tapping an item opens
 * DynamicDetailActivity with its id.
 */
package com.dallelin.pay.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.DynamicCollectAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.MyCollectList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicCollectFragment extends BaseFragment {
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Inflated once in onCreate and reused, so the same view object outlives view recreation.
     */
    private View rootView;
    ListView listView;
    private String type;
    private int count;
    /**
     * Makes only the first onResume start a load; later resumes keep the current list.
     */
    private boolean needsLoad = true;
    /**
     * Next page to request, sent as "pagecount" and starting at 1. It advances only after a
     * non-empty page, so two successful loads leave it at 3.
     */
    private int pageIndex = 1;

    private DynamicCollectAdapter adapter;
    /**
     * Shared by reference with the adapter. Every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MyCollectList.DataEntity> dataList = new ArrayList<>();
    /**
     * Snapshot taken on long press and swapped into dataList when the delete succeeds.
     */
    private List<MyCollectList.DataEntity> remainingList = new ArrayList<>();

    @Override
    public String getUmengId() {
        return "InformationCollectFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funs_attention2;
    }

    @Override
    protected void initViews2() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            loadData();
            // Cleared after the call, so resuming again does not fetch again.
            needsLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, which is why onCreateView detaches it from a previous
        // container.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    static DynamicCollectFragment newInstance(String type) {
        DynamicCollectFragment fragment = new DynamicCollectFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After view recreation the reused rootView may still belong to the old container. Adding
        // a view that already has a parent throws IllegalStateException, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Views are bound before initRequester, which uses pullRefreshList.
        ButterKnife.bind(this, rootView);
        initRequester();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        adapter = new DynamicCollectAdapter(getActivity(), dataList);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        // BOTH enables pull-down (header) and pull-up (footer) refreshes.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets to page 1, so the next success clears the list. A pull-up
                // keeps pageIndex, so the next page is appended.
                if (pullRefreshList.isHeaderShown()) {
                    pageIndex = 1;
                } else if (pullRefreshList.isFooterShown()) {
                }
                loadData();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so they are subtracted to index the
                // adapter data. With one header, position 3 maps to item 2.
                final MyCollectList.DataEntity entity = (MyCollectList.DataEntity) adapter.getItem(position - listView.getHeaderViewsCount());
                remainingList.clear();
                for (MyCollectList.DataEntity en : dataList) {
                    // Filters by item id, so every entry sharing the pressed item's id is left out
                    // of the snapshot.
                    if (en.getItemId() != entity.getItemId()) {                        // 保留未被删除的收藏
                        remainingList.add(en);
                    }
                }
                // The snapshot is built before the dialog opens, and a later long press overwrites
                // it.
                confirmDelete(entity);
                return true;
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyCollectList.DataEntity data = dataList.get(position - listView.getHeaderViewsCount());
                DynamicDetailActivity.start(getActivity(),data.getItemId(),null);
            }
        });
    }

    private void confirmDelete(final MyCollectList.DataEntity entity) {
        final PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvContentText("确定是否删除该收藏？");
        promptDialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away, whatever the request's outcome.
                deleteFavorite(entity.getItemId());
                dismissDialog(promptDialog);
            }
        });
        promptDialog.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null)
            dialog.dismiss();
    }

    /* 请求网络数据 */
    private void loadData() {
        // When offline, ends the refresh animation so the pull indicator does not stay spinning.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
            pullRefreshList.onRefreshComplete();
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        params.put("type", 1);
        params.put("pagecount", pageIndex);
        String url = ApiConfig.currentBaseUrl + "/user/favorite/list";
        requester.post(url, params, MyCollectList.class, null, new RequestListener<MyCollectList>() {
            @Override
            public void onSuccess(MyCollectList myCollectList) {
                super.onSuccess(myCollectList);
                if (myCollectList.getStatus() == 200) {
                    // A null or empty page shows the empty view only on page 1. On later pages
                    // pageIndex stays put, so the next pull-up asks for the same page again.
                    if (myCollectList.getData() == null || myCollectList.getData().size() <= 0) {
                        if (pageIndex == 1) {
                            lyNoNews.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lyNoNews.setVisibility(View.GONE);
                        // Page 1 replaces the list instead of appending to it.
                        if (pageIndex == 1) { // 第一页要清空数据
                            dataList.clear();
                        }
                        dataList.addAll(myCollectList.getData());
                        adapter.notifyDataSetChanged();
                        // Advances only after the data has been appended.
                        pageIndex++;
                    }
                } else if (myCollectList.getStatus() == 0) {
                    // Status 0 shows the server's message; other statuses are not reported.
                    ToastUtil.showToastShort(myCollectList.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.get_datas_fail);
                // Error handling repeats the cleanup done in onFinish, so the progress view and
                // refresh state are reset on this path as well.
                dismissProgress();
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public boolean isValid() {
                // Tied to the inherited destroyed flag, so the listener reports itself stale after
                // the fragment is destroyed.
                return !destroyed;
            }
        });

    }


    private void deleteFavorite(int id) {
        // When offline, returns before showing progress, so there is nothing to dismiss.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        showProgress("数据提交中...");
        JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        params.put("id", id);
        params.put("actiontype", 2);
        params.put("type", 1);
        String url = ApiConfig.currentBaseUrl + "/user/favorite";
        requester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity entity) {
                super.onSuccess(entity);
                if (entity.getStatus() == 200) {
                    // Replaces the list with the long-press snapshot instead of reloading.
                    // pageIndex is left unchanged.
                    dataList.clear();
                    dataList.addAll(remainingList);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToastShort("删除成功");
                } else if (entity.getStatus() == 900404) {
                    gotoLogin(4);
                } else if (entity.getStatus() == 0) {
                    ToastUtil.showToastShort("提交数据失败，" + entity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Progress is dismissed here; onError only adds a toast.
                dismissProgress();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }
}
