/*
 * Card coupons screen that loads the user's coupon list once and shows it in a ListView. bindView
 * attaches a VoucherListAdapter over couponList, and onCreate shows a progress dialog before
 * loadCardCoupons posts the user id and page 1 to the coupon endpoint. A successful non-empty
 * response replaces couponList's contents and notifies the adapter, while the no-network branch
 * and the listener's onFinish close the progress dialog.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.VoucherListAdapter;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardCoupons;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券页面
 */
public class MyCardCouponsActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.lv_my_voucher)
    ListView lvMyVoucher;

    // 卡券列表
    private List<CardCoupons.DataBean> couponList = new ArrayList<>();
    // 卡券适配器
    private VoucherListAdapter voucherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();

        // The dialog shown here is closed by loadCardCoupons, either at once when there is no
        // network or in the listener's onFinish.
        showProgressDialog("获取卡券列表中");
        //获取卡券列表
        loadCardCoupons();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_card_coupons;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的卡券");
        // loadCardCoupons changes couponList in place and then calls notifyDataSetChanged on this
        // adapter, so the adapter must be built before a response arrives.
        voucherAdapter = new VoucherListAdapter(this, couponList);
        lvMyVoucher.setAdapter(voucherAdapter);
    }

    /**
     * 获取卡券列表信息
     */
    private void loadCardCoupons() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // A raw JsonHashMap is used so values of any type, such as the integer page count, can
            // be put into it.
            JsonHashMap map = new JsonHashMap();
            map.put("userid",getUserId());
            // Only page 1 is requested; no further pages are loaded by this screen.
            map.put("pagecount", 1);

            String couponUrl = ApiConfig.currentBaseUrl + "/user/myCouponList";
            netRequester.post(couponUrl, map, CardCoupons.class, null,
                    new RequestListener<CardCoupons>() {
                        @Override
                        public void onSuccess(CardCoupons cardCoupons) {
                            super.onSuccess(cardCoupons);
                            if (cardCoupons.getStatus() == 200) {
                                //获取成功
                                List<CardCoupons.DataBean> data = cardCoupons.getData();
                                // A null or empty list leaves any coupons already shown in place;
                                // otherwise the list is cleared before adding so a reload does not
                                // duplicate entries.
                                if (data != null && data.size() != 0) {//有券
                                    couponList.clear();
                                    couponList.addAll(cardCoupons.getData());
                                    voucherAdapter.notifyDataSetChanged();
                                }
                            } else if (cardCoupons.getStatus() == 0) {//获取失败
                                // Status 0 shows the server message; statuses other than 200 and 0
                                // give no feedback.
                                ToastUtil.showToastShort("获取卡券信息失败，" + cardCoupons.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(QSErrorResponse response) {
                            super.onError(response);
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
