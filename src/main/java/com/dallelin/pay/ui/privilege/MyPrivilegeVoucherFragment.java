/*
 * Lists the user's vouchers from the "/user/privilige/couponList" endpoint and opens
 * AddVoucherActivity for adding one. The root view is inflated once in onCreate and reattached in
 * onCreateView, where the adapter and the add button are wired. Each onResume shows a progress
 * message and fetches the list again, so returning from the add screen refreshes what is shown.
 */
package com.dallelin.pay.ui.privilege;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.VoucherListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardCoupons;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的特权模块---》卡券列表界面
 */
public class MyPrivilegeVoucherFragment extends BaseFragment {


    @Bind(R.id.ll_add_voucher)
    LinearLayout llAddVoucher;
    @Bind(R.id.lv_voucher)
    ListView lvVoucher;
    private View rootView;
    /**
     * Set from getActivity in onAttach and cleared in onDetach. initRequester, the add button and
     * onResume all use it, so they rely on the fragment being attached.
     */
    private Activity hostActivity;
    private int page;
    private VoucherListAdapter adapter;
    /**
     * Backing list shared with the adapter. loadVouchers clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    private List<CardCoupons.DataBean> vouchers = new ArrayList<>();


    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privilege_voucher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        page = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView outlives each view creation and may still be inside the old container, so it is
        // detached before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        initRequester();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden when the screen appears, and pans the window instead of
        // resizing it when the keyboard opens.
        hostActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The progress shown here is hidden in onFinish or, when there is no network, directly in
        // loadVouchers.
        this.showProgress("获取卡券列表中");
        loadVouchers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {
    }

    public static MyPrivilegeVoucherFragment newInstance(String type) {
        return new MyPrivilegeVoucherFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initRequester() {
        adapter = new VoucherListAdapter(hostActivity, vouchers);
        lvVoucher.setAdapter(adapter);
        llAddVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加代金券
                hostActivity.startActivity(new Intent(hostActivity, AddVoucherActivity.class));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadVouchers() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
        } else {
            JsonHashMap params = new JsonHashMap();
            params.put("userid", getUserId());
            // The page number is the literal 1, so the list only ever holds the first page of
            // results.
            params.put("pagecount", 1);
            String url = ApiConfig.currentBaseUrl + "/user/privilige/couponList";
            requester.post(url, params, CardCoupons.class, null, new RequestListener<CardCoupons>() {
                @Override
                public void onSuccess(CardCoupons cardCoupons) {
                    super.onSuccess(cardCoupons);
                    if (cardCoupons.getStatus() == 200) {
                        List<CardCoupons.DataBean> data = cardCoupons.getData();
                        // An empty or missing result leaves the previously shown vouchers in place
                        // instead of clearing them.
                        if (data != null && data.size() != 0) {
                            vouchers.clear();
                            vouchers.addAll(cardCoupons.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else if (cardCoupons.getStatus() == 0) {
                        // Status 0 shows the server's message after a fixed prefix. Other non-200
                        // statuses change nothing on screen.
                        ToastUtil.showToastShort("获取卡券列表失败，" + cardCoupons.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgress();
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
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
