/*
 * Daily sign-in screen. onCreate loads the login and user info, marks the VIP or SVIP button from
 * the user level, then fetches "/user/signIn/info"; showSignInfo fills the date, running total,
 * advert and three descriptions, and records signDays and signed. Tapping sign while signed is 0
 * shows a progress dialog and posts "/user/signIn". On status 200 with data, signed becomes 1 and
 * showSignResult shows the total plus one and a reward dialog. Both requests hide the progress
 * dialog on finish, on error and when offline, and their listeners report isValid false once
 * destroyed is set.
 */
package com.dallelin.pay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Sign;
import com.dallelin.pay.network.entity.SignInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.SignDialog;

public class SignActivity extends BaseActivity {

    /**
     * These fields are package-private because SignActivity$$ViewBinder assigns them directly.
     */
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_month)
TextView tvMonth;
    @Bind(R.id.tv_day)
TextView tvDay;
    @Bind(R.id.tv_sign_number)
TextView tvSignNumber;
    @Bind(R.id.tv_sign)
TextView tvSign;

    @Bind(R.id.tv_vip_open)
    TextView tvVipOpen;
    @Bind(R.id.tv_svip_open)
    TextView tvSvipOpen;

    @Bind(R.id.img_advertisement)
    ImageView imgAdvertisement;
    @Bind(R.id.tv_common_desc)
    TextView tvCommonDesc;
    @Bind(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @Bind(R.id.tv_svip_desc)
    TextView tvSvipDesc;
    private SignDialog signDialog;
    /**
     * Running total from the last info response; showSignResult adds one to it for display rather
     * than fetching again.
     */
    private int signDays;
    /**
     * 0 means sign-in is still open and the sign button acts; showSignInfo copies it from the
     * server and a successful sign-in sets it to 1.
     */
    private int signed;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // Level 0 selects neither button, 1 selects VIP and 2 selects SVIP; any other level, or a
        // null userInfo, leaves both as they are.
        if (userInfo!=null){
            if (userInfo.getUserLevel()==0){
                tvVipOpen.setSelected(false);
                tvSvipOpen.setSelected(false);
            }else if (userInfo.getUserLevel()==1){
                tvVipOpen.setSelected(true);
                tvSvipOpen.setSelected(false);
            }else if (userInfo.getUserLevel()==2){
                tvVipOpen.setSelected(false);
                tvSvipOpen.setSelected(true);
            }
        }
        requestSignInfo();
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("趣赏签到");
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once signed is non-zero, taps do nothing. The progress dialog shown here is
                // hidden by setSignInfo's offline branch or its onFinish and onError callbacks.
                if (signed==0) {
                    showProgressDialog("数据提交中...");
                    setSignInfo();
                }
            }
        });
        tvVipOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button opens VipCoreActivity unless the user already has that level: 1 for
                // VIP, 2 for SVIP below. Nothing happens while userInfo is null.
                if (userInfo!=null&&userInfo.getUserLevel()!=1){
                    Intent intent = new Intent(SignActivity.this, VipCoreActivity.class);
                    startActivity(intent);
                }

            }
        });
        tvSvipOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo!=null&&userInfo.getUserLevel()!=2) {
                    Intent intent = new Intent(SignActivity.this, VipCoreActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void showSignInfo(SignInfo.DataBean dataBean) {
        // The advert image is loaded only when isValid accepts the URL;
        // R.drawable.icon_boss_bannar is passed along with it.
        if(isValid(dataBean.getAdUrl())) {
            ImageLoaderHelper.displayImage(R.drawable.icon_boss_bannar, imgAdvertisement,
                    dataBean.getAdUrl());
        }
        // The first three characters of today go to the month view and the rest to the day view,
        // so today needs at least three characters; e.g. "Jan08" gives "Jan" and "08".
        tvMonth.setText(dataBean.getToday().substring(0,3));
        tvDay.setText(dataBean.getToday().substring(3));
        signDays = dataBean.getSignInDays();
        tvSignNumber.setText("累计签到"+signDays+"天");
        signed = dataBean.getSigned();
        // Any non-zero signed value shows the button as selected.
        if (signed==0) {
            tvSign.setSelected(false);
        }else {
            tvSign.setSelected(true);
        }
        String comm = dataBean.getCommonDesc();
        // Each "<p" becomes an opening font-colour-and-bold pair and each "p>" the matching
        // closing pair, in that order, before Html.fromHtml renders the text. The same rewrite is
        // applied to the VIP and SVIP descriptions below.
        String commonDesc = comm.replace("<p","<font color='#ffcc4f'><b>").replace("p>","</b></font>");
        tvCommonDesc.setText(Html.fromHtml(commonDesc));

        String vip = dataBean.getVipDesc();
        String vipDesc = vip.replace("<p","<font color='#ffcc4f'><b>").replace("p>","</b></font>");
        tvVipDesc.setText(Html.fromHtml(vipDesc));

        String vipS = dataBean.getSvipDesc();
        String sViipDesc = vipS.replace("<p","<font color='#ffcc4f'><b>").replace("p>","</b></font>");
        tvSvipDesc.setText(Html.fromHtml(sViipDesc));

    }

    private void showSignResult(Sign.DataBean dataBean){
        // E.g. signDays 6 shows "累计签到7天". The dialog itself uses the response's days, amount and
        // activity value.
        tvSignNumber.setText("累计签到"+(signDays+1)+"天");
        tvSign.setSelected(true);
        signDialog = new SignDialog(this);
        signDialog.setTvDays("已成功签到"+dataBean.getDays()+"天");
        signDialog.setTvContent("恭喜你，获得"+dataBean.getAmount()+"推广金\n同时获得"+dataBean.getActivityValue()+"分颜值");
        signDialog.onTvOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed only by its OK button handler.
                dismiss(signDialog);
            }
        });
        signDialog.show();
    }

    public void setSignInfo(){
        // When offline, the request is skipped and the progress dialog shown by the tap is hidden
        // here, because no callback will hide it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String url = ApiConfig.BASE_URL + "/user/signIn";
        RequestListener<Sign> callback = new RequestListener<Sign>() {
            @Override
            public void onSuccess(Sign response) {
                super.onSuccess(response);
                // Status 0 shows a toast with the server message; any other non-200 status is
                // silently ignored.
                if (response.getStatus() == 200) {
                    if (response.getData() != null) {
                     // signed is set before the result is shown, so further taps on the sign
                     // button are ignored.
                     signed = 1;
                        showSignResult(response.getData());
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" + response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                // Reports false once the activity's destroyed flag is set.
                return !destroyed;
            }
        };
        netRequester.post(url, params, Sign.class, null, callback);

    }



    /**
     * Uses the same request pattern as setSignInfo, but posts to the info endpoint and passes the
     * data to showSignInfo; onCreate calls it without showing a progress dialog first.
     */
    public void requestSignInfo(){
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String url = ApiConfig.BASE_URL + "/user/signIn/info";
        RequestListener<SignInfo> callback = new RequestListener<SignInfo>() {
            @Override
            public void onSuccess(SignInfo response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    if (response.getData() != null) {
                        showSignInfo(response.getData());
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" + response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, SignInfo.class, null, callback);

    }
}
