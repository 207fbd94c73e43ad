/*
 * Shows the services attached to one card, fetched from the server and refreshed by pulling down,
 * and lets the list's owner open, add or delete them. onCreate reads the card id and the id of the
 * user whose list is shown from the intent, hides owner-only controls for anyone else, and sends
 * the first request. bindView wires the adapter and listeners over the shared serviceList, which
 * each successful response refills in place. A long press records the chosen service id and, for
 * the owner, shows the delete bar; confirming there calls deleteService, whose success sends a
 * fresh list request.
 */
package com.dallelin.pay.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.ServiceListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.service.AddServiceActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务列表界面
 */
public class ServiceListActivity extends BaseActivity {

    private static final String TAG = "ServiceListActivity";
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.iv_add_service)
    ImageView mIvAddService;                //添加服务
    @Bind(R.id.lv_services)
    ListView mLvServices;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout mPtrListViewLayout;
    @Bind(R.id.btn_finish)
    Button mBtnFinish;                      //结束
    @Bind(R.id.delete_service)
    TextView mDeleteService;
    @Bind(R.id.delete_service_cancel)
    TextView mDeleteServiceCancel;
    @Bind(R.id.ly_delete)
    LinearLayout mLyDelete;
    private ServiceListAdapter adapter;

    /**
     * The adapter is given this same instance in bindView, so responses clear and refill it rather
     * than replacing it, and only notifyDataSetChanged makes the change show.
     */
    private ArrayList<ServiceList.DataBean> serviceList = new ArrayList<>();
    public CardsDetail cardsDetail;

    private LocationManager locationManager;
    private BDLocation bdLocation;
    private String ticket;

    //要显示的服务列表用户的id or 要释放服务的卡片id
    private int destUserId = -1;
    /**
     * Stays -1 when the intent carries no card id; this field, not a method argument, is the value
     * sent with every list request.
     */
    private int cardId = -1;
    /**
     * Set by a long press and read by the delete button; while it is still -1, deleteService sends
     * nothing.
     */
    private int selectedServiceId = -1;
    /**
     * Updates the cached bdLocation only when the manager reports a successful fix.
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        //定位成功接口
        @Override
        public void onLocationSuccess() {
            bdLocation = locationManager.getBDLocation();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // Missing extras default to -1, so without destuserid the id matches the current user only
        // if getUserId also returns -1, and otherwise the owner-only controls are hidden.
        cardId = getIntent().getIntExtra("cardid", -1);
        destUserId = getIntent().getIntExtra("destuserid", -1);
        if (destUserId != getUserId()) {                  //去掉添加服务和结束按钮
            mIvAddService.setVisibility(View.GONE);
            mBtnFinish.setVisibility(View.GONE);
        }
        showProgressDialog(getString(R.string.get_service_list));
        //注册定位监听
        locationManager = LocationManager.getManager();
        // The callback only fires on a later fix, so any location the manager already holds is
        // read straight away.
        locationManager.setLocationListener(locationListener);
        bdLocation = locationManager.getBDLocation();
        // Only the owner of the list sees the release button.
        if (destUserId == getUserId()) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("发布服务");
        }
        //发送请求
        showProgressDialog("正在加载中...");
        // The request sends the cardId field read from the intent above.
        requestServiceList(cardId);


    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.service_list_title);
        // Opens the same screen as the add-service image; onCreate makes this button visible only
        // when the list belongs to the current user.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceListActivity.this, AddServiceActivity.class));
            }
        });
        mPtrListViewLayout.setPullToRefresh(false);
        mPtrListViewLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestServiceList(cardId);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the list cannot scroll further up, so pulling in the
                // middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Built over serviceList, so every later change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new ServiceListAdapter(this, serviceList, false, true);
        mLvServices.setAdapter(adapter);
        mLvServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ServiceListActivity.this, ServiceDetailActivity.class);
                // A null item makes the tap do nothing, and any exception while adding the id or
                // starting the detail screen is caught and ignored.
                ServiceList.DataBean adapterItem = (ServiceList.DataBean) adapter.getItem(position);
                if (adapterItem != null) {
                    try {
                        intent.putExtra("service_id", adapterItem.getId());
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });
        mLvServices.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any user's long press records the id, but only the owner sees the delete bar, so
                // the recorded id is acted on only on the owner's screen.
                if (getUserId() == destUserId) {
                    mLyDelete.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the long press, so the item click does not also fire
                // when the finger lifts.
                selectedServiceId = ((ServiceList.DataBean) adapter.getItem(position)).getId();
                return true;
            }
        });
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDeleteService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar hides at once; the dialog is hidden by the delete request's onFinish, or
                // right away in deleteService when there is no network.
                showProgressDialog("正在删除中...");
                deleteService(selectedServiceId);
                mLyDelete.setVisibility(View.GONE);
            }
        });
        mDeleteServiceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyDelete.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Receives the ViewBinder's debounced click on the add-service image.
     */
    @OnClick(R.id.iv_add_service)
    public void onClick() {
        ActivityLauncher.startActivity(this, AddServiceActivity.class);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void requestServiceList(int cardId) {
        // An open delete bar is closed before every load, including the reload that follows a
        // delete.
        mLyDelete.setVisibility(View.GONE);
        // Without a network nothing is sent, and the progress dialog shown by the caller is hidden
        // here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();// 隐藏请求的菊花
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("cardid", this.cardId);
            String url = ApiConfig.BASE_URL + "/card/service/list";
            RequestListener<ServiceList> listener = new RequestListener<ServiceList>() {
                @Override
                public boolean isValid() {
                    // isValid reports false once the base activity's destroyed flag is set.
                    return !destroyed;
                }

                @Override
                public void onSuccess(ServiceList t) {
                    super.onSuccess(t);
                    // An empty data list clears the old items, and the adapter is told either way.
                    if (t.getData() != null && t.getStatus() == 200) {
                        serviceList.clear();
                        List<ServiceList.DataBean> data = t.getData();
                        if (data != null && data.size() > 0) {
                            serviceList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();

                    } else if (t.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.get_service_list_fail) + "，" + t.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // Clears both the progress dialog and the pull-to-refresh indicator, whichever
                    // of the two started this load.
                    super.onFinish();
                    hideProgressDialog();
                    mPtrListViewLayout.refreshComplete();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    // Shows a generic network error toast and leaves the current list unchanged.
                    ToastUtil.showToastShort(R.string.network_error);
                }
            };
            netRequester.post(url, params, ServiceList.class, null, listener);
        }
    }

    /**
     * 删除服务
     */
    public void deleteService(final int serviceId) {
        // Checks run in order: no network shows a toast and hides the dialog; otherwise a service
        // id of -1 (nothing long-pressed) or a missing userInfo returns without sending.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();// 隐藏请求的菊花
        } else if (serviceId == -1 || userInfo == null) {
            return;
        } else {
            // With loginData null, ticket keeps the value from an earlier call, or null if there
            // was none.
            if (loginData != null) {
                ticket = loginData.getTicket();
            }
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("serviceid", serviceId);
            params.put("userid", getUserId());
            params.put("ticket", ticket);
            String url = ApiConfig.BASE_URL + "/user/card/service/delete";
            RequestListener<CardsDetail> listener = new RequestListener<CardsDetail>() {
                @Override
                public boolean isValid() {
                    return !destroyed;
                }

                @Override
                public void onSuccess(CardsDetail t) {
                    super.onSuccess(t);
                    // On status 200 the deleted id is also removed locally; for example, ids [3,
                    // 7, 9] with 7 deleted leave [3, 9], so the row disappears at once. The list
                    // request sent just before this then replaces the contents again when its
                    // response arrives.
                    if (t != null && t.getStatus() == 200) {
                        requestServiceList(cardId);
                        List<ServiceList.DataBean> serviceLists = new ArrayList<>();
                        for (int i = 0; i < serviceList.size(); i++) {
                            if (serviceList.get(i).getId() != serviceId) {
                                serviceLists.add(serviceList.get(i));
                            }
                        }
                        serviceList.clear();
                        serviceList.addAll(serviceLists);
                        adapter.notifyDataSetChanged();
                    } else if (t != null && t.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (t != null && t.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.delete_service_fail) + "，" + t.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                    // Stops a refresh indicator that may still be showing when the delete
                    // finishes.
                    mPtrListViewLayout.refreshComplete();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    ToastUtil.showToastShort(R.string.network_error);
                }
            };
            // The reply is parsed as CardsDetail, and only its status and msg are read in the
            // listener.
            netRequester.post(url, params, CardsDetail.class, null, listener);
        }
    }
}
