/*
 * Shows one screen of pending items fetched from the server as a list. onCreate loads login and
 * user data, opens a progress dialog and sends a single request for page 1. bindView sets the
 * title and attaches an adapter that wraps matterList, so the request callback only needs to
 * refill that list and notify the adapter. The dialog is closed when the request finishes, on the
 * no-network path, and in onDestroy.
 */
package com.dallelin.pay.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.PendingTreatmentMatterAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.WaitHandleMsgListVo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PendingTreatmentMatterActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.lv_matter)
    ListView lvMatter;
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;

    /**
     * Shared with matterAdapter from bindView, so it is refilled in place and never reassigned.
     */
    private List<WaitHandleMsgListVo.DataBean> matterList = new ArrayList<>();
    private PendingTreatmentMatterAdapter matterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // This dialog is closed by onFinish, by the no-network branch or by onDestroy, whichever
        // comes first.
        showProgressDialog("正在加载中...");
        loadPendingMatters();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pending_treatment_matter;
    }

    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("待处理事项");

        matterAdapter = new PendingTreatmentMatterAdapter(this, matterList);
        lvMatter.setAdapter(matterAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog in case the screen is destroyed while the request is still running,
        // before the base class tears down.
        hideProgressDialog();
        super.onDestroy();
    }

    private void loadPendingMatters() {
        // Without a network no request is sent, so no listener callback will close the dialog and
        // it must be closed here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            PrefsStore.getString("ticket");
            PrefsStore.getInt("uid");
            JsonHashMap hashMap = new JsonHashMap();
            // Always asks for page 1, since this screen has no paging.
            hashMap.put("pagecount", 1);

            Class<WaitHandleMsgListVo> clazz = WaitHandleMsgListVo.class;
            String url = ApiConfig.currentBaseUrl + "/msg/waitHandleMsg/list";
            netRequester.post(url, hashMap, clazz, null, new RequestListener<WaitHandleMsgListVo>() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The dialog is closed only here on the request path, because onError below
                    // does not hide it.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Reports the listener as no longer valid once the activity's destroyed flag
                    // is set, which lets the requester tell whether the screen still exists.
                    return !destroyed;
                }

                @Override
                public void onSuccess(WaitHandleMsgListVo data) {
                    super.onSuccess(data);
                    // Only status 200 updates the list. Status 0 shows the server message, and any
                    // other status is ignored.
                    if (data.getStatus() == 200) {

                        List<WaitHandleMsgListVo.DataBean> dataList = data.getData();
                        // A null or empty result only shows the empty-state text and leaves any
                        // items already in matterList untouched.
                        if (dataList == null || dataList.size() == 0) {
                            tvNoMessage.setVisibility(View.VISIBLE);
                        } else {

                            // Clearing and then adding keeps the adapter's list reference. For
                            // example, 3 old items and 2 new ones leave exactly the 2 new ones on
                            // screen.
                            matterList.clear();
                            matterList.addAll(data.getData());
                            matterAdapter.notifyDataSetChanged();
                            tvNoMessage.setVisibility(View.GONE);
                        }
                    } else if (data.getStatus() == 0) {
                        ToastUtil.showToastShort("列加载待处理消息列表失败，" + data.getMsg());
                    }
                }
            });
        }
    }
}
