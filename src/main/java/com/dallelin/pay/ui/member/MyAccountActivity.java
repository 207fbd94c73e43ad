/*
 * Account screen that shows the user's balance, cash coupons and promotion balance and lets them
 * buy promotion credit. onCreate fetches the purchasable promotion options once into
 * virtualMoneyList, while onResume and each successful payment reload the account summary into
 * accountData and the three text views. Tapping the promotion row opens a purchase dialog;
 * confirming creates an order in submitBuyPromotionGoldData, a PaymentOptionsDialog picks the pay
 * type, and startPayment sends the order to the pay gateway, handing off to Alipay or WeChat Pay
 * or finishing at once for other types. The withdrawal rows only open their own pages.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.widget.dialog.PurchasePromotionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户页面
 */
public class MyAccountActivity extends BasePayActivity {

    /**
     * Assigned by MyAccountActivity$$ViewBinder.bind and set back to null by its unbind, so they
     * are only usable between those calls.
     */
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.tv_cash_coupon)
    TextView tvCashCoupon;
    @Bind(R.id.tv_promotion_gold)
    TextView tvPromotionGold;
    @Bind(R.id.ly_promotion_gold)
    LinearLayout lyPromotionGold;
    @Bind(R.id.tv_cash_management_content)
    TextView tvCashManagementContent;
    @Bind(R.id.rl_cash_management_layout)
    RelativeLayout rlCashManagementLayout;
    @Bind(R.id.tv_present_record_content)
    TextView tvPresentRecordContent;
    @Bind(R.id.rl_present_record_layout)
    RelativeLayout rlPresentRecordLayout;

    private String placeholderText = null;
    private int pendingPayType = -1;

    /**
     * Recreated on every tap of the promotion row; the payment button callback reads the selected
     * item and amount from this field, so it refers to the most recently opened dialog.
     */
    private PurchasePromotionDialog promotionDialog;
    // 账户统计信息
    private AccountInfo.DataBean accountData;
    // 虚拟货币充值列表信息
    private List<VirtualMoneyResponse.BalanceInfo> virtualMoneyList = new ArrayList<>();
    private static final String TAG = "MyAccountActivity";

    /**
     * initLoginInfo and initUserAndCardInfo run before the requests, and the promotion options are
     * fetched only here, so the list reflects the first load for the life of this activity; the
     * account summary is left to onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        //查询用户信息
        initUserAndCardInfo();
        // 查询虚拟货币充值信息
        loadVirtualMoneyOptions();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的账户");
    }


    /**
     * One handler for the three rows wired in bind; the view id picks the target, and ids not
     * listed fall through without action.
     */
    @OnClick({R.id.rl_cash_management_layout, R.id.rl_present_record_layout, R.id.ly_promotion_gold})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cash_management_layout: // 提现管理页
                ActivityLauncher.startActivity(MyAccountActivity.this, WithdrawalsAdministrationActivity.class);
                break;
            case R.id.rl_present_record_layout: // 提现记录页
                ActivityLauncher.startActivity(MyAccountActivity.this, WithdrawRecordActivity.class);

                break;
            case R.id.ly_promotion_gold: // 购买推广金
                showPromotionDialog();
                break;

        }
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return from the withdrawal pages or any other screen, so
        // the balances are refetched each time the screen comes back.
        super.onResume();
        loadAccountInfo();
    }

    /**
     * 显示账户统计信息
     */
    private void showAccountInfo() {
        // accountData is only set by a successful account request with data, so before that the
        // text views keep their layout values.
        if (accountData != null) {
            // Concatenating with an empty string turns each value into text, whatever numeric type
            // the getter returns.
            tvAccountBalance.setText(accountData.getBalance() + "");
            // 现金券
            tvCashCoupon.setText(accountData.getRedpacketLimit() + "");
            // 推广币
            tvPromotionGold.setText(accountData.getVarBalance() + "");
        }
    }

    /**
     * 显示推广币购买窗口
     */
    private void showPromotionDialog() {
        // A new dialog is built each time with the user's level and nickname, the current
        // promotion balance from accountData and the list from loadVirtualMoneyOptions;
        // accountData must already be loaded for getVarBalance to be read.
        promotionDialog = PurchasePromotionDialog.newInstance(MyAccountActivity.this);
        promotionDialog.setViewData(userInfo.getUserLevel(), userInfo.getNickname(), accountData.getVarBalance(), virtualMoneyList);
        promotionDialog.setBtnPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selected item means the user pressed pay without choosing an option, so only
                // a toast is shown and the dialog stays open.
                if (promotionDialog.getItemSelect() == null) {
                    ToastUtil.showToastShort("请选择要购买的推广金！");
                } else {
                    // The order request is sent from the Handler given to dismissDialog, so it
                    // runs when the dialog delivers its message on dismissal, using the amount the
                    // dialog reports for the selected item; the Handler is created on the click's
                    // thread and handles messages on that thread's looper.
                    promotionDialog.dismissDialog(1, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            submitBuyPromotionGoldData(promotionDialog.getPayMoney());
                        }
                    });
                }
            }
        });
    }

    /**
     * Called with the outcome of a payment; a state of 0 is treated as success, which reloads the
     * account summary so the new promotion balance appears, and any other state shows the message
     * it came with.
     */
    @Override
    protected void onPayResult(int state, String msg) {
        if (0 == state) {
            loadAccountInfo();
            ToastUtil.showToastShort("支付成功！");
            LogUtils.d(TAG, "===>" + msg);
        } else {
            ToastUtil.showToastShort(msg);
        }
    }

    /**
     * 获取账户统计信息
     */
    private void loadAccountInfo() {
        // Without a network the request is skipped, and hideProgressDialog still closes any
        // progress dialog already showing.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> map = new JsonHashMap<>();
            String orderUrl = ApiConfig.currentBaseUrl + "/account/info";
            netRequester.post(orderUrl, map, AccountInfo.class, null,
                    new RequestListener<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo accountInfo) {
                            super.onSuccess(accountInfo);
                            // Only status 200 with data updates the screen and status 0 shows the
                            // server message; any other status is ignored without feedback.
                            if (accountInfo.getStatus() == 200) {
                                if (accountInfo.getData() != null) {
                                    accountData = accountInfo.getData();
                                    showAccountInfo();
                                }
                            } else if (accountInfo.getStatus() == 0) {
                                ToastUtil.showToastShort("fail，" + accountInfo.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes any progress dialog when the request finishes.
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(QSErrorResponse response) {
                            super.onError(response);
                            ToastUtil.showToastShort(R.string.get_datas_fail);
                        }

                        @Override
                        public boolean isValid() {
                            // Reports this listener as invalid once the activity has been
                            // destroyed, letting the requester know the screen is gone.
                            return !destroyed;
                        }
                    });
        }
    }

    /**
     * 获取虚拟货币充值信息
     */
    private void loadVirtualMoneyOptions() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> map = new JsonHashMap<>();
            String orderUrl = ApiConfig.currentBaseUrl + "/account/virMoney/toBuy";
            netRequester.post(orderUrl, map, VirtualMoneyResponse.class, null,
                    new RequestListener<VirtualMoneyResponse>() {
                        @Override
                        public void onSuccess(VirtualMoneyResponse response) {
                            super.onSuccess(response);
                            if (response.getStatus() == 200) {
                                // Entries are appended rather than replacing the list, so it holds
                                // one copy per successful call; this method is called only from
                                // onCreate. A null or empty option list leaves it unchanged.
                                if ((response.getData() != null) && (response.getData().getVirtualMoneyInfo() != null) && response.getData().getVirtualMoneyInfo().size() > 0)
                                    virtualMoneyList.addAll(response.getData().getVirtualMoneyInfo());
                            } else if (response.getStatus() == 0) {
                                ToastUtil.showToastShort("fail，" + response.getMsg());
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
                            ToastUtil.showToastShort(R.string.get_datas_fail);
                        }

                        @Override
                        public boolean isValid() {
                            return !destroyed;
                        }
                    });
        }
    }


    /**
     * 提交推广币添加数据
     */
    public void submitBuyPromotionGoldData(final double amount) {
        // Shows a progress dialog that onFinish closes, and uses its own NetRequester rather than
        // the inherited netRequester field. The body sends the fixed type value 2 with the chosen
        // amount to the order endpoint.
        showProgressDialog("数据加载中...");
        NetRequester netRequester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("type", 2);

        params.put("amount", amount);
        String orderUrl = ApiConfig.currentBaseUrl + "/order/vas/add";
        netRequester.post(orderUrl, params, RedPayOrder.class, null,
                new RequestListener<RedPayOrder>() {
                    @Override
                    public void onSuccess(final RedPayOrder redPayOrder) {
                        super.onSuccess(redPayOrder);
                        // Status 200 with order data builds the payment-options dialog for the
                        // same amount, filled with the balance, whether the promotion balance may
                        // be used, the welfare flag and the promotion balance from the order
                        // response.
                        if (redPayOrder.getStatus() == 200) {
                            if (redPayOrder.getData() != null) {
                                final PaymentOptionsDialog dialog = new PaymentOptionsDialog(MyAccountActivity.this, amount);
                                dialog.setBalance(redPayOrder.getData().getBalance());
                                dialog.setVirBalance(redPayOrder.getData().getIsAllowed(), redPayOrder.getData().getIsWelfare(), redPayOrder.getData().getVirBalance());
                                dialog.setOkPayment(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The pay type the user chose in the dialog, together with
                                        // the order type and id returned by the server, is what
                                        // startPayment sends to the gateway.
                                        int type = dialog.getType();
                                        MyAccountActivity.this.startPayment(type, redPayOrder.getData().getType(), redPayOrder.getData().getId());
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        } else if (redPayOrder.getStatus() == 900404) {
                            // Besides 200, only statuses 900404 and 0 are handled; any other
                            // status closes the progress dialog with no message.
                            showOverdue(4);
                        } else if (redPayOrder.getStatus() == 0) {
                            ToastUtil.showToastShort(redPayOrder.getMsg());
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
                        ToastUtil.showToastShort("获取余额数据失败！");
                    }
                });
    }

    /**
     * 推广币支付
     */
    private void startPayment(final int payType, int orderType, int id) {
        // Sends the created order's id and type with the chosen pay type to the pay gateway, under
        // a progress dialog closed in onFinish.
        showProgressDialog("正在支付中...");
        NetRequester netRequester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("id", id);
        params.put("payType", payType);
        params.put("type", orderType);
        String payUrl = ApiConfig.currentBaseUrl + "/pay/gateway";
        netRequester.post(payUrl, params, PayOrder.class, null, new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder payOrder) {
                super.onSuccess(payOrder);
                if (payOrder.getStatus() == 200) {
                    if (payOrder.getData() != null) {
                        // The pay type decides the next step: 1 passes the Alipay order string to
                        // startAliPay, 2 passes the WeChat order to startWXPay after checking it
                        // is present, and any other value is taken as paid by the gateway call
                        // itself, so the summary is reloaded and success is shown at once.
                        if (payType == 1) {
                            MyAccountActivity.this.startAliPay(payOrder.getData().getAlipay().getOrderInfo());
                        } else if (payType == 2) {
                            PayOrder.DataBean data = payOrder.getData();
                            if (data != null) {
                                WXOrder wxOrder = data.getWxpay();
                                if (wxOrder != null) {
                                    MyAccountActivity.this.startWXPay(wxOrder);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            }
                        } else {
                            MyAccountActivity.this.loadAccountInfo();
                            ToastUtil.showToastShort("推广金购买成功！");
                        }
                    }
                } else if (payOrder.getStatus() == 900404) {
                    // Same status handling as the order request: 900404 goes to showOverdue, 0
                    // shows the server message, other statuses are silent.
                    showOverdue(4);
                } else if (payOrder.getStatus() == 0) {
                    ToastUtil.showToastShort(payOrder.getMsg());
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
