/*
 * Screen for choosing a service address. On creation it prefills the city label and the detailed
 * address from the shared LocationManager. A result returned under request code 19 replaces the
 * city and clears the detailed address. Views come from the @Bind fields through the generated
 * binder, which also routes clicks on the right title button, the location row and the OK button
 * to onClick.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.network.entity.SortModel;

public class LocationAddressActivity extends BaseActivity {



    private static final String TAG = "LocationAddressActivity";
    /**
     * Request code whose RESULT_OK result carries the chosen city.
     */
    private static final int REQUEST_CODE_CITY = 19;

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mBtnRight;
    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.rl_location_layout)
    RelativeLayout mRlLocationLayout;
    @Bind(R.id.et_exact_address)
    EditText mEtExactAddress;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    private String address;
    private String cityName;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = LocationManager.getManager();
        // fillAddress writes into the bound views, so it must run after super.onCreate and after
        // locationManager is assigned; with a null manager nothing is filled.
        fillAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.service_location);
        mBtnRight.setVisibility(View.VISIBLE);
    }


    private void fillAddress() {
        if (locationManager != null) {
            address = locationManager.getAddress();
            cityName = locationManager.getCityName();
            // The address is set even when null, which leaves the field empty, while a null
            // cityName leaves the city label with its layout text.
            mEtExactAddress.setText(address);
            if (cityName != null) {
                mTvCityname.setText(cityName);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    // Requires the returned intent to carry a SortModel under "result"; without it
                    // cityModel is null and getName throws.
                    SortModel cityModel = (SortModel) data.getSerializableExtra("result");
                    cityName = cityModel.getName();
                    if (cityName != null) {
                        mTvCityname.setText(cityName);
                        // A new city makes the old detailed address stale, so the field is
                        // cleared; a null name leaves both views unchanged.
                        mEtExactAddress.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.btn_ok, R.id.btnRight, R.id.rl_location_layout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnRight:
                break;
            case R.id.rl_location_layout:
                break;
            case R.id.btn_ok:
                break;
        }
    }


}
