/*
 * Lets the user open a money packet. Tapping the egg image sends the packet id, received as the
 * "id" intent extra, to the server together with the encoded user id and the login ticket. A
 * successful reply shows the amount in an OpenRedDialog. The network callback ignores replies that
 * arrive after the activity is destroyed, and tapping the dialog's message closes both the dialog
 * and the screen.
 */
package com.dallelin.pay.ui.dallelin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.OpenRedDialog;

public class RedEggsActivity extends BaseActivity {
    private static final String TAG = "RedEggsActivity";
    /**
     * Kept in a field so OpenLuckListener can dismiss the dialog that showLuckSumDialog created
     * last; it stays null until the first successful open.
     */
    OpenRedDialog openRedDialog;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_red_eggs)
    ImageView imgRedEggs;
    /**
     * Packet to open, read from the "id" extra in bindView; -1 means the extra was absent, and
     * openMoney then sends nothing.
     */
    private int packageId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_red_eggs;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("");
        packageId = getIntent().getIntExtra("id",-1);
        if(packageId != -1){
        }
        imgRedEggs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoney();
            }
        });
    }

    /**
     * 显示幸运红包金额
     */
    final void showLuckSumDialog(double sum) {
        openRedDialog = new OpenRedDialog(this);
        // A new dialog is built on every call. The amount is shown as a currency sign followed by
        // the double's default text, so 5 becomes "￥5.0" and 0.5 becomes "￥0.5".
        openRedDialog.setOpenLuckSum("￥"+sum);
        openRedDialog.onOpenLuckMessag(new OpenLuckListener(this));
        openRedDialog.show();
    }

    /**
     * 领取幸运红包
     */
    public void openMoney() {
        // The progress dialog goes up before any check, so every path below must take it down: the
        // offline and missing-id branches do so here, and the callback does so otherwise.
        showProgressDialog(getString(R.string.open_money));
        boolean networkAvailable = NetworkUtils.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            if (packageId != -1) {
                // Each id is passed through StringEncoder and then CryptoUtil, and only these
                // encoded forms are sent and logged, never the raw numbers.
                String afterUserId = StringEncoder.encodeString(String.valueOf(userInfo.getId()));
                afterUserId = CryptoUtil.encode(afterUserId);
                String afterPackageId = StringEncoder.encodeString(String.valueOf(packageId));
                afterPackageId = CryptoUtil.encode(afterPackageId);
                RequestParams<String, String> requestParams = new RequestParams<>();
                requestParams.put("id", afterPackageId);
                requestParams.put("userid", afterUserId);    // 需要加密
                requestParams.put("ticket", loginfo.getData().getTicket());
                requestParams.put("platformType", 2);
                String url = AppConfig.BASE_URL + "/moneypacket/open";
                LogUtils.d(TAG, "packageId:" + afterPackageId
                        + " userid:" + afterUserId);
                MoneyOpenCallback openRedCallback = new MoneyOpenCallback(this);
                httpClient.post(url, requestParams, MoneyOpenResult.class, null, openRedCallback);
            } else {
                hideProgressDialog();
            }
        }
    }

    /**
     * Shows the amount the packet gave; a refusal shows the server's message.
     */
    static class MoneyOpenCallback extends RequestCallback<MoneyOpenResult> {
        private final RedEggsActivity activity;

        MoneyOpenCallback(RedEggsActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(MoneyOpenResult result) {
            // A reply can come back after the screen is gone; returning here keeps it from
            // touching the progress dialog or opening a new dialog on a destroyed activity.
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // A success with no data only closes the progress dialog and shows nothing.
            if (result.getData() != null) {
                activity.showLuckSumDialog(result.getData().getMoney());
            }
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // The server's own message is preferred; a null or empty one falls back to the generic
            // open-failed text.
            if (info != null && info.length() > 0) {
                ToastUtil.showToastShort(info);
            } else {
                ToastUtil.showToastShort(R.string.open_failed);
            }
        }
    }

    /**
     * Tapping the message under the amount closes the dialog and this screen: the packet is open.
     */
    static class OpenLuckListener implements View.OnClickListener {
        private final RedEggsActivity activity;

        OpenLuckListener(RedEggsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dismissing before finish keeps the dialog from staying attached to a finishing
            // activity's window. The check guards the field, which is set only in
            // showLuckSumDialog.
            if (activity.openRedDialog != null) {
                activity.openRedDialog.dismiss();
            }
            activity.finish();
        }
    }
}
