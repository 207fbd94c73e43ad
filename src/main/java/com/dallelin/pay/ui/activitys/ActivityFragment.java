/*
 * Shows a list of activities fetched from the server's /activity/list endpoint inside a
 * pull-to-refresh container, and opens an unexpired entry in H5BuyActivity when it is tapped. Once
 * the view exists, initListView wires the refresh handler, adapter and click listener, and the
 * first load then runs under a progress dialog. loadActivities posts the current pageIndex and, on
 * a 200 status, replaces the contents of the shared activities list that the adapter reads from.
 * onFinish closes the dialog and the refresh header, and pageIndex is the state shared by the
 * refresh handler, the first load and each successful response.
 */
package com.dallelin.pay.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.ActivityListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.base.BaseFragment2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment2 {


    /**
     * Intent extra key under which the tapped DataBean is passed to H5BuyActivity.
     */
    public static final String EXTRA_ACTIVITY = "activitys";
    private static final String TAG = "ActivityFragment";
    @Bind(R.id.lv_activitys)
    ListView mLvActivitys;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout ptrResultListViewLayout;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_null)
    TextView tvNull;
    private List<ActivityList.DataBean> activities = new ArrayList<>();
    private ActivityListAdapter adapter;
    /**
     * Sent as "pagecount". It is reset to 0 on view creation and on every pull, and rises by one
     * only after a response with a non-empty list.
     */
    private int pageIndex = 0;

    @Override
    public String getUmengId() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The back control is hidden and the centre title is shown, so this screen has no back
        // navigation in its title bar.
        llBackView.setVisibility(View.GONE);
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("活动");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageIndex = 0;
        ButterKnife.bind(this,super.onCreateView(inflater,container,savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        // The dialog opened here is closed either in the no-network branch of loadActivities or in
        // the request's onFinish.
        showProgressDialog(getString(R.string.get_activitying));
        loadActivities();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    private void initListView() {
        ptrResultListViewLayout.setPullToRefresh(false);
        ptrResultListViewLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.d(TAG, "onRefreshBegin");
                pageIndex = 0;
                loadActivities();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content cannot scroll further up, that is,
                // when it sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        adapter = new ActivityListAdapter(getActivity(), activities);
        mLvActivitys.setAdapter(adapter);

        mLvActivitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityList.DataBean activity = activities.get(position);
                // Only entries whose expired flag is 0 open a screen; taps on entries with any
                // other value are ignored.
                if (activity.getExpired() == 0) {
                    Intent it = new Intent(getActivity(), H5BuyActivity.class);
                    it.putExtra(EXTRA_ACTIVITY, activity);
                    startActivity(it);
                }
            }
        });
    }


    /**
     * 加载活动
     */
    private void loadActivities() {
        // Without a network no request is sent, so onFinish never runs and the dialog has to be
        // hidden here instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> map = new JsonHashMap<>();
        map.put("pagecount", pageIndex);
        String url = ApiConfig.currentBaseUrl + "/activity/list";
        netRequester.post(url, map, ActivityList.class, null, new RequestListener<ActivityList>() {
            @Override
            public void onSuccess(ActivityList response) {
                super.onSuccess(response);
                // Status 200 replaces the list contents, and status 0 shows the server message
                // after a failure text. Any other status changes nothing on screen.
                if (response.getStatus() == 200) {
                    activities.clear();
                    List<ActivityList.DataBean> list = response.getData();
                    // Example: a first load that returns three items shows them, hides the empty
                    // text and moves pageIndex from 0 to 1.
                    if (list != null && list.size() != 0) {
                        tvNull.setVisibility(View.GONE);
                        activities.addAll(response.getData());
                        pageIndex ++;
                        // The adapter is notified after rows were added here, and after the list
                        // was cleared in the empty branch below.
                        adapter.notifyDataSetChanged();
                    } else {
                        tvNull.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(getResources().getString(R.string.get_activitys_fail) + "，"+response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // Reports the listener as valid only while the inherited destroyed flag is false.
                return !destroyed;
            }

            @Override
            public void onFinish() {
                // Closes both the progress dialog from the first load and the header left by a
                // pull.
                super.onFinish();
                hideProgressDialog();
                ptrResultListViewLayout.refreshComplete();
            }
        });
    }

}
