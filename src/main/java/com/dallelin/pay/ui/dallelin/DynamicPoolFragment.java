/*
 * Shows a paged list of posts from the "/dynamic/user/list" endpoint for one user and type.
 * Pulling down reloads from page one and pulling up fetches the next page. The root view is
 * inflated once in onCreate and reattached in each onCreateView, where the newInstance arguments
 * are read and the adapter and listeners are wired. The first onResume calls loadData, which sends
 * location, user id and page, then replaces or appends rows in dataList. When type is "我", a long
 * press leads through one or two confirmation dialogs to deleteDynamic, which reloads from page
 * one.
 */
package com.dallelin.pay.ui.dallelin;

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

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.DynamicPoolAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DynamicPoolList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicPoolFragment extends BaseFragment {
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Inner list of pullRefreshList, taken in initRequester. Click handlers subtract its header
     * count to map list positions to dataList indexes.
     */
    ListView listView;
    private DynamicPoolAdapter adapter;
    private View rootView;
    /**
     * True until the first onResume has loaded data, so later resumes do not fetch again.
     * Refreshes and deletions call loadData directly instead.
     */
    private boolean needLoad = true;
    /**
     * Next page to request, counted from 1. A pull-down or a deletion resets it to 1, and it grows
     * only after a page returns rows. An empty page therefore leaves it unchanged, and the next
     * pull-up asks for the same page again.
     */
    private int page = 1;
    private int userId;
    /**
     * Backing list shared with the adapter. It is only cleared and refilled in place, each time
     * followed by notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<DynamicPoolList.DataBean> dataList = new ArrayList<>();
    /**
     * Type passed to newInstance. The value "我" is what enables deletion by long press.
     */
    private String type;
    /**
     * Latest position from LocationManager, updated by locationListener. It may be null, and
     * loadData then falls back to coordinates saved in PrefsStore.
     */
    private BDLocation location;
    private LocationManager locationManager;



    @Override
    public String getUmengId() {
        return "DynamicPoolFragment";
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
        if (needLoad) {
            loadData();
            needLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in onCreateView keeps a single view tree for the fragment's
        // whole lifetime, and onCreateView reuses it.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        locationManager = LocationManager.getManager();
        // Tracking is started and the listener registered before the current fix is read. That fix
        // may still be null until onLocationSuccess fires.
        locationManager.startLocation();
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
    }


    /**
     * Stores type and userid as fragment arguments so onCreateView can read them back, including
     * after the system recreates the fragment.
     */
    static DynamicPoolFragment newInstance(String type, int userid) {
        DynamicPoolFragment contentInfoFragment = new DynamicPoolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("userid", userid);
        contentInfoFragment.setArguments(bundle);
        LogUtils.d("0000", "DynamicPoolFragment newInstance" + type);
        return contentInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is reused, so it may still be attached to the previous container. Android
        // throws when a view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding has to happen before initRequester, which dereferences pullRefreshList.
        ButterKnife.bind(this, rootView);
        type = getArguments().getString("type");
        userId = getArguments().getInt("userid");
        LogUtils.d("0000", "CardsListFragment onCreate" + type);
        initRequester();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        adapter = new DynamicPoolAdapter(getActivity(), dataList);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        // Mode BOTH enables both pull-down and pull-up. The refresh listener tells them apart by
        // which loading indicator is showing.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1, and loadData clears dataList once that page
                // returns rows. A pull-up keeps page where the last successful load left it, so
                // its rows are appended.
                if (pullRefreshList.isHeaderShown()) {
                    page = 1;
                } else if (pullRefreshList.isFooterShown()) {
                }
                loadData();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the list's header views, which are subtracted to get the
                // adapter index. For example, with one header, a long press at position 3 reads
                // item 2. Returning true consumes the press, so no item click follows even when
                // deletion is not offered.
                final DynamicPoolList.DataBean item = (DynamicPoolList.DataBean) adapter.getItem(position - listView.getHeaderViewsCount());
                // 只有自己的趣赏可以删除
                if ("我".equals(type)) {
                    showDeleteConfirm(item);
                }
                return true;
            }
        });


        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the detail screen for the post at the same header-adjusted index, read
                // from dataList.
                DynamicPoolList.DataBean dataBean = dataList.get(position - listView.getHeaderViewsCount());
                DynamicDetailActivity.start(getActivity(),dataBean.getId(),null);
            }
        });

    }


    /**
     * Pressing yes either deletes at once or, when getHasPacket() is 1, opens a second warning
     * dialog first. The first dialog is dismissed in both cases.
     */
    private void showDeleteConfirm(final DynamicPoolList.DataBean bean) {
        final PromptDialog dialog = new PromptDialog(getActivity());
        dialog.setTvContentText("是否删除此条趣赏？");
        dialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getHasPacket() == 1) {
                    showPacketDeleteConfirm(bean);
                } else {
                    deleteDynamic(bean);
                }
                dismissDialog(dialog);
            }
        });
        dialog.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.show();
    }


    /**
     * Second confirmation for posts whose getHasPacket() is 1. Only its yes button calls
     * deleteDynamic.
     */
    private void showPacketDeleteConfirm(final DynamicPoolList.DataBean bean) {
        final PromptDialog dialog = new PromptDialog(getActivity());
        dialog.setTvContentText("此条趣赏有福利，删除将损失福利金，是否删除？");
        dialog.onTvYes(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDynamic(bean);
                dismissDialog(dialog);
            }
        });
        dialog.onTvNo(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Replaces the cached location whenever LocationManager reports a fix, so the next loadData
     * request sends the newer coordinates.
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            location = locationManager.getBDLocation();
        }
    };

    private void loadData() {
        // Without a network connection no request is sent, but the progress and refresh indicators
        // are still ended so the pull gesture is not left spinning.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
            pullRefreshList.onRefreshComplete();
        } else {
            // Both coordinates stay 0 unless there is a live fix, or unless both saved strings
            // pass isValidText and are parsed.
            double longitude = 0;
            double latitude = 0;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                // 没有定位结果时使用保存的经纬度
                String latituder = PrefsStore.getString("latitude");
                String longituder = PrefsStore.getString("longitude");
                if (isValidText(latituder) && isValidText(longituder)) {
                    latitude = Double.parseDouble(latituder);
                    longitude = Double.parseDouble(longituder);
                }
            }

            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);

            }
            // pagecount carries the page counted from 1. On a successful response with rows, page
            // 1 replaces dataList and later pages append to it.
            params.put("userid", userId);
            params.put("pagecount", page);
            String url = ApiConfig.currentBaseUrl + "/dynamic/user/list";
            requester.post(url, params, DynamicPoolList.class, null, new RequestListener<DynamicPoolList>() {
                @Override
                public void onSuccess(DynamicPoolList result) {
                    super.onSuccess(result);
                    if (result.getStatus() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Example: page 1 returns 10 rows, so dataList holds those 10 and page
                            // becomes 2. A pull-up that then returns 5 rows appends them for 15 in
                            // total, and page becomes 3.
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(result.getData());
                            lyNoNews.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            page += 1;
                        } else {
                            // The empty view is shown only for an empty first page and is hidden
                            // again above once data arrives.
                            if (page == 1) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                                lyNoNews.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (result.getStatus() == 0) {
                        // Status 0 shows the server's message. Any other non-200 status leaves the
                        // list and page unchanged without a message.
                        ToastUtil.showToastShort(result.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish and onError both end the indicators, so they are cleared whichever
                    // of the two callbacks runs.
                    dismissProgress();
                    pullRefreshList.onRefreshComplete();
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
                    ToastUtil.showToastShort(R.string.get_datas_fail);
                    dismissProgress();
                    pullRefreshList.onRefreshComplete();
                }

                @Override
                public boolean isValid() {
                    // Ties the callbacks' validity to the fragment's destroyed flag.
                    return !destroyed;
                }
            });
        }
    }

    /**
     * Sends only the post id. On status 200 the list is rebuilt from the server instead of being
     * edited locally. Status 900404 calls gotoLogin, and status 0 shows the server's message.
     */
    private void deleteDynamic(final DynamicPoolList.DataBean bean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            params.put("id", bean.getId());
            String url = ApiConfig.currentBaseUrl + "/dynamic/delete";
            requester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity jsonEntity) {
                    if (jsonEntity.getStatus() == 200) {
                        ToastUtil.showToastShort("删除成功");
                        // Resetting page makes the reload replace dataList. If the deleted post
                        // was the only one, the empty first page brings up lyNoNews.
                        page = 1;
                        loadData();
                    } else if (jsonEntity.getStatus() == 900404) {
                        gotoLogin(4);
                    } else if (jsonEntity.getStatus() == 0) {
                        ToastUtil.showToastShort(jsonEntity.getMsg());
                    }
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    dismissProgress();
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
