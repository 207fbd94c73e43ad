/*
 * Lists a user's information entries page by page in a pull-to-refresh list and sends the device
 * position with each request. onCreate inflates the root view once and starts location updates.
 * onCreateView binds that same view and reads the "type" and "userid" arguments, and the first
 * onResume triggers loadData. Pull-down resets pageIndex to 1 before loading, while pull-up loads
 * with the current pageIndex; the response callbacks grow or replace dataList, which the adapter
 * shows. Tapping an entry opens its detail screen.
 */
package com.dallelin.pay.ui.dallelin;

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
import com.dallelin.pay.adapter.InformationPoolAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.InformationPoolList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationPoolFragment extends BaseFragment {
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    private View rootView;
    private String type;
    private int userId;

    /**
     * Limits the automatic load to the first onResume; after that, new pages come only from the
     * pull gestures.
     */
    private boolean firstLoad = true;
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private InformationPoolAdapter adapter;
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged.
     */
    private List<InformationPoolList.DataBean> dataList = new ArrayList<>();
    ListView listView;
    private LocationManager locationManager;
    private BDLocation bdLocation;

    @Override
    protected void initViews2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funs_attention2;
    }

    @Override
    public String getUmengId() {
        return "InformationFragment";
    }


    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once with no parent and kept for the fragment's lifetime, so onCreateView can
        // hand back the same view each time.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        //设置定位
        locationManager = LocationManager.getManager();
        locationManager.startLocation();
        locationManager.setLocationListener(locationListener);
        // Takes whatever position is already known; the callback replaces it when a new fix
        // arrives.
        bdLocation = locationManager.getBDLocation();
    }

    static InformationPoolFragment newInstance(String fragType, int userId) {
        InformationPoolFragment fragment = new InformationPoolFragment();
        Bundle args = new Bundle();
        args.putString("type", fragType);
        args.putInt("userid", userId);
        fragment.setArguments(args);
        LogUtils.d("0000", "InformationPoolFragment newInstance" + fragType);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from its previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        type = getArguments().getString("type");
        userId = getArguments().getInt("userid");
        LogUtils.d("0000", "CardsListFragment onCreate" + type);

        // initRequester needs the bound pullRefreshList, so it runs after ButterKnife.bind.
        initRequester();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        adapter = new InformationPoolAdapter(getActivity(), dataList);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up leaves pageIndex as it is, so loadData asks for the page after the last
                // one received.
                if (pullRefreshList.isHeaderShown()) {
                    pageIndex = 1;
                    // 刷新
                } else if (pullRefreshList.isFooterShown()) {
                    // 加载更多
                }
                loadData();
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the list's header views, so those are subtracted. With one
                // header, position 1 maps to dataList index 0.
                InformationPoolList.DataBean dataBean = dataList.get(position - listView.getHeaderViewsCount());
                InformationDetailActivity.start(getActivity(), dataBean.getId(), null);
            }
        });
    }


    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            // Keeps the newest fix for the next loadData call.
            bdLocation = locationManager.getBDLocation();
        }
    };

    private void loadData() {
        double latitude = 0, longitude = 0;
        // With no network no request is made, so the progress and refresh indicators are stopped
        // here because no callback will do it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
            pullRefreshList.onRefreshComplete();
        } else {
            // Position comes from the live fix first, then from the stored "latitude" and
            // "longitude" strings; otherwise both stay 0.
            if (bdLocation != null) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
            } else {
                String strLatitude = PrefsStore.getString("latitude");
                String strlongitude = PrefsStore.getString("longitude");
                if (isValidText(strLatitude) && isValidText(strlongitude)) {
                    latitude = Double.parseDouble(strLatitude);
                    longitude = Double.parseDouble(strlongitude);
                }
            }
            JsonHashMap<String, String> map = new JsonHashMap<>();
            // Coordinates are left out only when one of them equals Double.MIN_VALUE. With no
            // known position both are 0 and are still sent.
            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                map.put("latitude", latitude);
                map.put("longitude", longitude);
            }
            map.put("userid", userId);
            map.put("pagecount", pageIndex);
            /**
             * 请求接口返回业务数据
             */
            String url = ApiConfig.BASE_URL + "/info/user/list";
            RequestListener listener = new RequestListener<InformationPoolList>() {

                @Override
                public void onSuccess(InformationPoolList infoResult) {
                    super.onSuccess(infoResult);

                    if (infoResult.getStatus() == 200) {
                        if (infoResult.getData() != null && infoResult.getData().size() > 0) {
                            // Page 1 replaces the list. For example, the first load clears it,
                            // adds its entries and moves pageIndex to 2, so the next pull-up
                            // requests page 2.
                            if (pageIndex == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(infoResult.getData());
                            lyNoNews.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            pageIndex++;
                        } else if (pageIndex == 1) {
                            lyNoNews.setVisibility(View.VISIBLE);
                        }
                    } else if (infoResult.getStatus() == 0) {
                        ToastUtil.showToastShort(infoResult.getMsg());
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
                    dismissProgress();
                    pullRefreshList.onRefreshComplete();
                }

                @Override
                public boolean isValid() {
                    // Reports false once the fragment's destroyed flag is set.
                    return !destroyed;
                }
            };
            requester.post(url, map, InformationPoolList.class, null, listener);
        }
    }
}
