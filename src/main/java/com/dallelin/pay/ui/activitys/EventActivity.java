/*
 * Runs a sign-in and event screen: it shows today's sign-in state with a streak count and a
 * progress widget, plus a list of events that open their HTML page when tapped. onCreate fires two
 * independent posts, one for the sign-in info and one for the event list, and each success writes
 * into fields that the views and adapter set up in bindView read. Tapping the sign text before
 * signing in posts a sign-in; on success the screen is updated locally from signInDays and the
 * result is posted on the default EventBus. The signed and signInDays fields are the state shared
 * by these requests and the click handler.
 */
package com.dallelin.pay.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.ActivityListAdapter;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.Sign;
import com.dallelin.pay.network.entity.SignInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.member.AddNewActivity;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.widget.SignInPregressView;
import com.dallelin.pay.widget.signin.SignInStatus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.sign_in_pregress_view)
    SignInPregressView mSignInPregressView;
    @Bind(R.id.lv_activity)
    MyListView lvActivity;
    @Bind(R.id.tv_contont)
    TextView tvContont;


    private List<ActivityList.DataBean> events = new ArrayList<>();
    private ActivityListAdapter adapter;

    /**
     * A value of 0 means the user has not signed in today. The sign text then reads as a sign-in
     * prompt and a tap sends the sign-in request; any other value blocks the tap.
     */
    private int signed;
    /**
     * Streak length from the last sign-in info. It is used for display, and plus one after a
     * successful sign-in.
     */
    private int signInDays = 0;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EventActivity.class));
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestSignInfo();
        // Only requestEvents opens the progress dialog, but both requests hide it when they end,
        // so whichever finishes first closes it.
        requestEvents();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("活动中心");
        adapter = new ActivityListAdapter(this, events);
        lvActivity.setAdapter(adapter);

        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityList.DataBean dataBean = events.get(position);
                // Unlike the fragment's list, no expired check is made here, and every row opens
                // its HTML URL.
                AddNewActivity.start(EventActivity.this, dataBean.getHtmlUrl());
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signed == 0) {
                    setSignInfo();
                }
            }
        });
    }

    /**
     * Maps a streak length to the SignInStatus constant whose ordinal is days - 1, scanning in
     * ordinal order as EnumSet iterates. For example, 3 days matches ordinal 2. A value of 0 days,
     * or more days than there are constants, matches nothing and returns null.
     */
    private SignInStatus getSignStatus(int days) {
        EnumSet<SignInStatus> sets = EnumSet.allOf(SignInStatus.class);
        SignInStatus result = null;
        for (SignInStatus status : sets) {
            if (days - 1 == status.ordinal()) {
                result = status;
                break;
            }
        }
        return result;
    }


    private void updateSignInfo(SignInfo.DataBean dataBean) {
        signed = dataBean.getSigned();
        signInDays = dataBean != null ?  dataBean.getSignInDays() : 0;
        if (signed == 0) {
            tvSign.setText("立即签到");
        } else {
            // Once the user has signed in, the text shows the stored streak, and the content line
            // below shows the same count in days.
            tvSign.setText("今日签到+" + (signInDays ));
        }
        tvContont.setText("已连续签到" + signInDays + "天");
        mSignInPregressView.setStatus(getSignStatus(signInDays));
    }

    /**
     * 获取签到信息
     */
    public void requestSignInfo() {
        // The sign-in info request sends an empty parameter map and opens no dialog of its own.
        JsonHashMap<String, String> map = new JsonHashMap<>();
        String url = ApiConfig.currentBaseUrl + "/user/signIn/info";
        RequestListener<SignInfo> callback = new RequestListener<SignInfo>() {
            @Override
            public void onSuccess(SignInfo response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    // A 200 response without data leaves the sign-in views as they were.
                    if (response.getData() != null) {
                        updateSignInfo(response.getData());
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, map, SignInfo.class, null, callback);
    }

    /**
     * 获取活动列表
     */
    public void requestEvents() {
        showProgressDialog("加载数据中...");
        JsonHashMap<String, String> map = new JsonHashMap<>();
        final String url = ApiConfig.currentBaseUrl + "/activity/list";
        RequestListener<ActivityList> callback = new RequestListener<ActivityList>() {
            @Override
            public void onSuccess(ActivityList response) {
                super.onSuccess(response);
                // The list is replaced only when the status is 200 and data is present. Status 0
                // shows the server message, and other statuses are ignored.
                if (response.getStatus() == 200) {
                    if (response.getData() != null) {
                        events.clear();
                        events.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, map, ActivityList.class, null, callback);
    }


    /**
     * 签到
     */
    public void setSignInfo() {
        // Opens its own dialog, which onFinish or onError hides.
        showProgressDialog("数据提交中...");
        JsonHashMap<String, String> map = new JsonHashMap<>();
        String url = ApiConfig.currentBaseUrl + "/user/signIn";
        RequestListener<Sign> callback = new RequestListener<Sign>() {
            @Override
            public void onSuccess(Sign response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    if (response.getData() != null) {
                        //eventbus---签到成功
                        EventBus.getDefault().post(BundleHolderBean.newInstance("sign", true));
                        // The screen advances by one day locally without refetching, and
                        // signInDays itself stays unchanged. With signInDays at 4, the text and
                        // content show 5 and the progress widget gets the constant with ordinal 4.
                        tvSign.setText("今日签到+" + (signInDays + 1));
                        // Setting signed to 1 makes later taps on the sign text do nothing.
                        signed = 1;
                        tvContont.setText("已连续签到" + (signInDays + 1) + "天");
                        mSignInPregressView.setStatus(getSignStatus(signInDays + 1));
                    }
                } else  {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                // Valid only while the activity's destroyed flag is false, as with the other two
                // listeners.
                return !destroyed;
            }
        };
        netRequester.post(url, map, Sign.class, null, callback);
    }
}
