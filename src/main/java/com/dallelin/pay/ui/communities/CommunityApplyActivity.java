/*
 * Screen where the user writes a reason and asks to join one community. The community id arrives
 * as an intent extra set by start and is read in bindView. Tapping the right-hand button sends the
 * trimmed reason to the join endpoint. On a 200 status the screen posts two tagged events and
 * closes itself.
 */
package com.dallelin.pay.ui.communities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.bbhui.CommunityListFragment;
import com.dallelin.pay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请加入圈子
 */

public class CommunityApplyActivity extends BaseActivity {

    /**
     * Used as the tag on the event posted after a successful application, so listeners can tell it
     * came from this screen.
     */
    public final static String TAG = CommunityApplyActivity.class.getSimpleName();
    /**
     * Extra key shared by start and bindView; both must use it for the id to arrive.
     */
    private static final String KEY_COMMUNITY_ID = "key_community_id";


    /**
     * Starts this screen for the given community id, for example start(activity, 12) opens it with
     * 12 stored under KEY_COMMUNITY_ID.
     */
    public static void start(Activity activity, int communityId) {
        Intent intent = new Intent(activity, CommunityApplyActivity.class);
        intent.putExtra(KEY_COMMUNITY_ID, communityId);
        activity.startActivity(intent);
    }

    @Override protected int getResLayoutId() {
        return R.layout.activity_community_apply;
    }

    @Bind(R.id.txtCenterTitle) TextView txtCenterTitle;
    @Bind(R.id.btnRight) TextView btnRight;
    @Bind(R.id.et_reason) EditText etReason;
    private int communityId;

    @Override protected void bindView() {
        // When the extra is missing the id falls back to -1, and that value is then sent as
        // groupId.
        communityId = getIntent().getIntExtra(KEY_COMMUNITY_ID, -1);
        txtCenterTitle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("申请加入圈子");
        btnRight.setText("申请");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The reason is trimmed before the check, so input made only of spaces counts as
                // empty and shows the "reason can't be empty" toast instead of sending a request.
                String reason = etReason.getText().toString().trim();
                if (isValid(reason)) sendJoinRequest(reason);
                else ToastUtil.showToastShort("申请理由不能为空");
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login and user/card info are loaded after super.onCreate, which is the call that
        // leads into bindView through the base class.
        initLoginInfo();
        initUserAndCardInfo();
    }

    /**
     * Gives up with a toast when the network is unavailable. Otherwise it posts groupId and msg to
     * the join endpoint.
     */
    private void sendJoinRequest(String reason) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("groupId", communityId);
        params.put("msg", reason);
        String url = ApiConfig.currentBaseUrl + "/group/joinGroup";
        netRequester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                // Status 200 means success and status 0 shows the server's message. Any other
                // status shows nothing and leaves the screen open.
                if (response.getStatus() == 200) {
                    ToastUtil.showToastShort("申请成功");
                    // Two events go out, one tagged with this screen's TAG and one with the
                    // community list fragment's TAG. Any screen listening for either tag can react
                    // to the new application.
                    EventBus.getDefault().post(BundleHolderBean.newInstance(CommunityApplyActivity.TAG, null));
                    EventBus.getDefault().post(BundleHolderBean.newInstance(CommunityListFragment.TAG, null));
                    CommunityApplyActivity.this.finish();
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            // Reports the request as still wanted only until this activity is marked destroyed.
            @Override public boolean isValid() {
                return !destroyed;
            }

            // A failed request hides the dialog here as well as in onFinish, then shows a generic
            // network error toast.
            @Override public void onError(QSErrorResponse qsError) {
                super.onError(qsError);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }
        });
    }
}
