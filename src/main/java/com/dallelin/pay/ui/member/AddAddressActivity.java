/*
 * A form screen for entering a shipping address and posting it as JSON to the address-add
 * endpoint. onCreate copies the login ticket and user id from BaseActivity state. bindView wires
 * the submit button and three picker fields; each picker opens ProvinceAndCitySortSelectActivity
 * with a level (1 province, 2 city, 3 area) and the code chosen one level up. onActivityResult
 * writes the returned names and codes back, and submitting validates every field, shows a progress
 * dialog and posts. On success it broadcasts a TextBean over EventBus and closes.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.event.TextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddAddress;
import com.dallelin.pay.network.entity.request.AddAddressReq;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity;
import com.dallelin.pay.view.LineEditText;
import com.dallelin.pay.view.LineTextView;
import com.dallelin.pay.network.entity.SortModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址添加界面
 */
public class AddAddressActivity extends BaseActivity{
    private static final String TAG = "AddAddressActivity";
    @Bind(R.id.txtCenterTitle) TextView mTxtCenterTitle;
    @Bind(R.id.iv_close_addview) ImageView mIvCloseAddview;
    @Bind(R.id.et_name) LineEditText mEtName;
    @Bind(R.id.et_phone) LineEditText mEtPhone;
    @Bind(R.id.et_post_code) LineEditText mEtPostCode;
    @Bind(R.id.et_province) LineTextView mEtProvince;
    @Bind(R.id.et_city) LineTextView mEtCity;
    @Bind(R.id.et_area) LineTextView mEtArea;
    @Bind(R.id.et_exact_address) LineEditText mEtExactAddress;
    @Bind(R.id.btn_ok) Button mBtnOk;

    /**
     * These request codes only tell onActivityResult which picker returned; any three distinct
     * values would work.
     */
    private static final int REQUEST_PROVINCE = 18;
    private static final int REQUEST_CITY = 19;
    private static final int REQUEST_AREA = 20;
    private String consignee;//收货人姓名
    private String ticket;
    /**
     * Stays -1 when userInfo is null at creation.
     */
    private int userId = -1;
    private String consigneePhone;//收货人电话
    private String postCode;//邮编
    private String province;//省
    private String city;//市
    private String district;//地区
    private String address;//收货详细地址
    /**
     * The codes start empty. The city picker receives provinceCode as parentCode and the area
     * picker receives cityCode, so opening the city picker before choosing a province passes "".
     */
    private String provinceCode = "";
    private String cityCode = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        // ticket and userId are copied once below. postAddress sends these copies, so later
        // changes to loginData or userInfo are not seen.
        initUserAndCardInfo();
        if (loginData != null) {
            ticket = loginData.getTicket();
        }
        if(userInfo !=null){
            userId = userInfo.getId();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Hides the progress dialog in case the activity goes away before the request's onFinish
        // runs.
        hideProgressDialog();
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText(R.string.address_add_title);
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        mEtProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddAddressActivity.this,ProvinceAndCitySortSelectActivity.class);
                // The province level has no parent, hence the empty parentCode.
                intent.putExtra("level",1);
                intent.putExtra("parentCode","");
                startActivityForResult(intent,REQUEST_PROVINCE);
            }
        });

        mEtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddAddressActivity.this,ProvinceAndCitySortSelectActivity.class);
                intent.putExtra("level",2);
                intent.putExtra("parentCode",provinceCode);
                // Only the city picker receives the isFromActivitys extra.
                intent.putExtra("isFromActivitys",true);
                startActivityForResult(intent,REQUEST_CITY);
            }
        });
        mEtArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddAddressActivity.this,ProvinceAndCitySortSelectActivity.class);
                intent.putExtra("level",3);
                intent.putExtra("parentCode",cityCode);
                startActivityForResult(intent, REQUEST_AREA);
            }
        });
    }

    /**
     *  验证并且提交
     */
    private void validateAndSubmit() {
        // The fields are checked in form order, and the first one that fails shows its own hint
        // and stops, so nothing is sent. For example, with name and phone both empty, only
        // hint_name appears. postAddress runs only when every check passes.
        consignee = mEtName.getText().toString();
        consigneePhone = mEtPhone.getText().toString();
        postCode = mEtPostCode.getText().toString();
        province = mEtProvince.getText().toString();
        city = mEtCity.getText().toString();
        district = mEtArea.getText().toString();
        address = mEtExactAddress.getText().toString();
        if(!isValid(consignee)){
            ToastUtil.showToastShort(R.string.hint_name);
        }else if(!isValid(consigneePhone)){
            ToastUtil.showToastShort(R.string.hint_phone);
        }else if(!isValid(postCode)){
            ToastUtil.showToastShort(R.string.hint_post_code);
        }else if(!isValid(province)){
            ToastUtil.showToastShort(R.string.hint_province);
        }else if(!isValid(city)){
            ToastUtil.showToastShort(R.string.hint_city);
        }else if(district == null){
            ToastUtil.showToastShort(R.string.hint_town);
        }else if(!isValid(address)){
            ToastUtil.showToastShort(R.string.hint_address);
        }else {
            // The dialog opened here is hidden by the listener's onFinish, or right away in
            // postAddress when offline.
            showProgressDialog("正在提交中...");
            postAddress();
        }
    }

    /**
     * 添加收货地址
     */
    private void postAddress() {
        // When offline no request is made, so no listener callback will hide the dialog; it is
        // hidden here instead.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        }else{
            AddAddressReq reqParam = new AddAddressReq();
            // ticket and userid are set on reqParam only when the login data or user info existed
            // at submit time.
            if (loginData != null) {
                reqParam.ticket = ticket;
            }
            if (userInfo != null) {
                reqParam.userid = userId;
            }
            reqParam.consignee = consignee;
            reqParam.consigneecell = consigneePhone;
            reqParam.province = province;
            reqParam.city = city;
            reqParam.district = district;
            reqParam.address = address;
            reqParam.postnum = postCode;
            // Only these seven address values go into the posted map; ticket and userid stay on
            // reqParam, which is not passed to post.
            JsonHashMap jsonParam = new JsonHashMap();
            jsonParam.put("consignee",reqParam.consignee);
            jsonParam.put("consigneecell",reqParam.consigneecell);
            jsonParam.put("province",reqParam.province);
            jsonParam.put("city",reqParam.city);
            jsonParam.put("district",reqParam.district);
            jsonParam.put("address",reqParam.address);
            jsonParam.put("postnum",reqParam.postnum);
            RequestListener<AddAddress> myListener = new RequestListener<AddAddress>() {
                @Override
                public void onSuccess(AddAddress addresInfo) {
                    super.onSuccess(addresInfo);
                    // Status 200 posts "addsuc" to EventBus subscribers, shows success and closes
                    // the screen. 900404 calls showOverdue(4), and 0 shows the failure text joined
                    // with the server's msg. Any other status only leads to onFinish hiding the
                    // dialog.
                    if (addresInfo.getStatus() == 200) {
                        EventBus.getDefault().post(new TextBean("addsuc"));
                        ToastUtil.showToastShort(R.string.add_address_suc);
                        finish();
                    } else if(addresInfo.getStatus() == 900404){
                        showOverdue(4);
                    } else if(addresInfo.getStatus() == 0){
                        String msg = getResources().getString(R.string.add_address_fail);
                        ToastUtil.showToastShort(msg+"，" + addresInfo.getMsg());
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
                }

                @Override public boolean isValid() {
                    // Returns false once the BaseActivity destroyed flag is set.
                    return !destroyed;
                }
            };
            // The endpoint is ApiConfig.baseUrl followed by "/user/address/add".
            String messageUrl = ApiConfig.baseUrl+"/user/address/add";
            Class<AddAddress> taskClass = AddAddress.class;
            // Posts jsonParam to the URL with AddAddress as the response class, and myListener
            // receives the outcome.
            netRequester.post(messageUrl,jsonParam, taskClass,null,myListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        // A cancelled picker, meaning a result other than RESULT_OK, changes nothing. On RESULT_OK
        // the "result" extra is cast to SortModel for every picker.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_PROVINCE:
                    SortModel province = (SortModel) data.getSerializableExtra("result");
                    // Picking a different province clears the city, district and cityCode chosen
                    // under the previous one.
                    if (!province.getCode().equals(provinceCode)) {
                        cityCode = "";
                        mEtCity.setText("");
                        mEtArea.setText("");
                    }
                    // The code is stored after the comparison so the check above sees the previous
                    // one. Picking the same province again therefore leaves city and area as they
                    // were.
                    provinceCode = province.getCode();
                    mEtProvince.setText(province.getName());
                    break;
                case REQUEST_CITY:
                    SortModel city = (SortModel) data.getSerializableExtra("result");
                    // A new city does not clear the area text, unlike the province case.
                    cityCode = city.getCode();
                    mEtCity.setText(city.getName());
                    break;
                case REQUEST_AREA:
                    SortModel area = (SortModel) data.getSerializableExtra("result");
                    // Only the area's name is kept. It is shown here and later sent as district,
                    // and its code is not stored.
                    mEtArea.setText(area.getName());
                    break;
                default:
                    break;
            }
        }
    }
}
