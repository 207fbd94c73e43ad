/*
 * Shows the information-type favorites in a pull-to-refresh list that can load more pages and
 * delete entries. The root view is inflated once in onCreate and reattached in each onCreateView,
 * where initRequester sets up the list, the adapter and the listeners. loadCollectList posts the
 * current pageIndex to the favorite list endpoint, then either replaces or extends dataList.
 * Pulling down resets to page 1, and pulling up asks for the next page. A long press builds
 * dataList2 without the pressed item and asks for confirmation, and deleteCollect swaps dataList2
 * into dataList only when the server reports status 200.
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
import com.dallelin.pay.adapter.InformationCollectAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.MyCollectList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯类收藏
 */
public class InformationCollectFragment extends BaseFragment {

    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Taken from pullRefreshList in initRequester; its header count offsets the positions that
     * click handlers receive.
     */
    ListView listView;
    private View rootView;
    private String type;
    private int count;
    private InformationCollectAdapter adapter;
    /**
     * Set to false after the first onResume, so later resumes do not reload and fresh data then
     * comes only from pulls.
     */
    private boolean firstLoad = true;//第一次显示时从网上获取数据
    /**
     * Advanced only after a page that returned items, so pulling up after an empty page asks for
     * the same page again. Example: the first load of page 1 leaves it at 2, and the next pull-up
     * requests page 2.
     */
    private int pageIndex = 1;//当前请求的页码
    private List<MyCollectList.DataEntity> dataList = new ArrayList<MyCollectList.DataEntity>();
    /**
     * Filled at long-press time with every dataList entry whose item id differs from the pressed
     * one; deleteCollect copies it into dataList when the server confirms.
     */
    private List<MyCollectList.DataEntity> dataList2 = new ArrayList<MyCollectList.DataEntity>();//临时

    @Override
    protected void initViews2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funs_attention2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            //网络收藏
            loadCollectList();
            firstLoad = false;
        }
    }

    @Override
    public String getUmengId() {
        return "InformationCollectFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here with no parent rather than in onCreateView, so the same view and its bound
        // state survive re-creation of the fragment's view.
        rootView = View.inflate(getActivity(), getLayoutId(), null);

    }

    static InformationCollectFragment newInstance(String type) {
        InformationCollectFragment fragment = new InformationCollectFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused rootView still attached from an earlier
        // onCreateView is detached first; returning it while attached would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Requires the arguments set by newInstance; a fragment built without them gets null from
        // getArguments here.
        type = getArguments().getString("type");
        initRequester();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        adapter = new InformationCollectAdapter(getActivity(), dataList);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, and onRefresh tells them apart by which loading view
        // is shown.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (pullRefreshList.isHeaderShown()) {
                    // Pull-down restarts from page 1, so the success handler clears dataList
                    // before adding the new items.
                    pageIndex = 1;
                } else if (pullRefreshList.isFooterShown()) {
                    // 上拉时沿用当前页码继续加载
                }
                loadCollectList();
            }
        });

        listView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {

                        // Positions count header views, so the header count is subtracted; e.g.
                        // with one header, position 3 is the item at index 2.
                        final MyCollectList.DataEntity dataEntity = (MyCollectList.DataEntity) adapter.getItem(position - (listView.getHeaderViewsCount()));
                        dataList2.clear();
                        for (MyCollectList.DataEntity entity : dataList){
                            if (entity.getItemId() !=dataEntity.getItemId()){
                                dataList2.add(entity);
                            }
                        }

                        confirmDelete(dataEntity);

                        // Returning true consumes the long press, so no item click follows it.
                        return true;
                    }
                });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same header offset as the long-press handler, but this one indexes dataList
                // directly.
                MyCollectList.DataEntity dataEntity = dataList.get(position - listView.getHeaderViewsCount());
                InformationDetailActivity.start(getActivity(), dataEntity.getItemId(), null);
            }
        });
    }


    private void confirmDelete(final MyCollectList.DataEntity dataEntity) {

        final PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvContentText("确定是否删除该收藏？");
        promptDialog.onTvYes(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the confirm button sends the delete; both buttons close the dialog.
                deleteCollect(dataEntity.getItemId());
                dismissDialog(promptDialog);
            }
        });
        promptDialog.onTvNo(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 加载收藏列表
     */
    private void loadCollectList() {
        // Without a network connection the pull indicator and any progress dialog are closed here,
        // because no request callback will run to close them.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
            pullRefreshList.onRefreshComplete();
            return;
        }
        JsonHashMap<String, String> jsonHashMap = new JsonHashMap<>();
        // Paging is sent as pagecount carrying pageIndex; type is fixed at 2 for this list.
        jsonHashMap.put("type", 2);
        jsonHashMap.put("pagecount", pageIndex);
        String url = ApiConfig.BASE_URL + "/user/favorite/list";
        requester.post(url, jsonHashMap, MyCollectList.class, null, new RequestListener<MyCollectList>() {
            @Override
            public void onSuccess(MyCollectList collectList) {
                super.onSuccess(collectList);
                // Only status 200 updates the list; status 0 shows the server message, and any
                // other status does nothing.
                if (collectList.getStatus() == 200) {
                    // A non-empty page hides the empty view; on page 1 it replaces the list,
                    // otherwise it is appended.
                    if (collectList.getData() != null && collectList.getData().size() > 0) {
                        lyNoNews.setVisibility(View.GONE);

                        if (pageIndex == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(collectList.getData());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    } else {
                        // An empty page 1 shows the empty view, while an empty later page leaves
                        // the list and the empty view as they are.
                        if (pageIndex == 1) {
                            lyNoNews.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (collectList.getStatus() == 0) {
                    ToastUtil.showToastShort(collectList.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.get_datas_fail);
                dismissProgress();
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the progress and pull indicators after success as well, since onSuccess
                // does not do so itself.
                dismissProgress();
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public boolean isValid() {
                // Reports the listener as invalid once the fragment's destroyed flag is set.
                return !destroyed;
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteCollect(int id) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        showProgress("数据提交中...");
        JsonHashMap<String, String> jsonHashMap = new JsonHashMap<>();
        // The item id to remove is sent with actiontype and type both fixed at 2.
        jsonHashMap.put("id", id);
        jsonHashMap.put("actiontype", 2);
        jsonHashMap.put("type", 2);
        String url = ApiConfig.BASE_URL + "/user/favorite";
        requester.post(url, jsonHashMap, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity collectList) {
                super.onSuccess(collectList);
                if (collectList.getStatus() == 200) {
                    // The list is rebuilt from the dataList2 snapshot rather than by removing an
                    // item by position.
                    dataList.clear();
                    dataList.addAll(dataList2);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToastShort("删除成功");

                } else if (collectList.getStatus() == 900404) {
                    gotoLogin(4);
                } else if (collectList.getStatus() == 0) {
                    ToastUtil.showToastShort("提交数据失败，" + collectList.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }


}
