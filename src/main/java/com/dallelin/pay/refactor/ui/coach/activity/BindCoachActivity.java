/*
 * Screen where the user enters a coach's mobile number and picks a region, then confirms the
 * binding. createBindPresenter supplies the presenter that does the work. The view callbacks
 * report back to this screen: cityData2View builds the region picker from the delivered city data,
 * and showDialog shows a message with a single dismiss button. data2View posts a success event on
 * the EventBus, toasts the server message and closes the screen.
 */
package com.dallelin.pay.refactor.ui.coach.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.refactor.contract.BindContract;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.dialog.IosAlertDialog;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.refactor.picker.PickerBeanFactory;
import com.dallelin.pay.refactor.picker.PickerHelper;
import com.dallelin.pay.refactor.presenter.CityBindPresenter;
import com.dallelin.pay.refactor.ui.base.activity.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定教练
 */
public class BindCoachActivity extends BaseMvpActivity implements View.OnClickListener, BindContract.BindView {

    /**
     * Shows the chosen region as the province name followed directly by the city name.
     */
    private TextView cityView;
    private EditText phoneInput;

    /**
     * Id of the second-level region chosen in the picker, kept as text; it stays null until a
     * selection with both levels arrives.
     */
    private String cityId;

    /**
     * Stays null until cityData2View has run, so tapping the select-city button before the city
     * data arrives does nothing.
     */
    private PickerHelper<ProvinceBean> cityPicker = null;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_bind_coach;
    }

    @Override
    protected Presenter createPresenter() {
        return createBindPresenter();
    }

    @Override
    protected boolean hasHeadView() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneInput = (EditText) findView(R.id.et_phone);
        cityView = (TextView) findView(R.id.tv_city);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        findView(R.id.btn_select_city).setOnClickListener(this);
        findView(R.id.btn_bind_coach).setOnClickListener(this);
        findView(R.id.btn_affirm).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        setHeadTitle("绑定教练");
    }

    @Override
    protected void onDestroy() {
        // Releases the picker before the base class tears the activity down, and clears the
        // reference so the picker is not reused afterwards.
        if (cityPicker != null) {
            cityPicker.release();
            cityPicker = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_city:
                if (cityPicker != null) {
                    cityPicker.show();
                }
                break;
            case R.id.btn_affirm: {
                // The trimmed input must be non-empty, exactly 11 characters and pass
                // StringUtil.isMobileNO; for example " 13812345678 " passes the length test after
                // trimming, while a 10-digit entry shows the hint toast instead.
                if (!TextUtils.isEmpty(getPhone()) && getPhone().length() == 11 && StringUtil.isMobileNO(getPhone())) {
                    if (presenter != null) {
                        ((BindContract.BindPresenter) presenter).affirmBind(getPhone());
                    }
                } else {
                    showToast(R.string.toast_phone_hint);
                }
            }
            break;
        }
    }

    /**
     * Factory hook used by createPresenter; a subclass can override it to supply another
     * BindPresenter.
     */
    protected BindContract.BindPresenter createBindPresenter() {
        return new CityBindPresenter(this);
    }

    @Override
    public String getPhone() {
        // Trimmed so that spaces around the number do not count toward the 11-character check in
        // onClick.
        return phoneInput.getText().toString().trim();
    }


    @Override
    public void showDialog(String message) {
        new IosAlertDialog.Builder(this).setMessage(message).setButtonColor(ContextCompat.getColor(this, R.color.app_theme_color)).setPositiveButton("知道了", null).show();
    }

    @Override
    public void cityData2View(AllCityVo dataVo) {
        // Each call replaces any earlier picker with one built from the new data. The -1 passed to
        // createPickerBean is given as-is.
        cityPicker = new PickerHelper<>(this, "选择地区", PickerBeanFactory.createPickerBean(dataVo, -1), new PickerHelper.OptionsSelectListener<ProvinceBean>() {
            @Override
            public void onOptionsSelect(ProvinceBean t1, int option1, ProvinceBean t2, int option2, ProvinceBean t3, int option3) {
                // The label and id change only when both levels are present. Picking province A
                // and city B shows "AB", and if B has id 7, cityId becomes "7".
                if (t1 != null && t2 != null) {
                    cityView.setText(t1.getName() + t2.getName());
                    cityId = String.valueOf(t2.getId());
                }
            }
        });
    }

    public void data2View(JsonEntity jsonEntity) {
        // The event carries this class's simple name and "success", so a subscriber can tell which
        // screen finished.
        EventBus.getDefault().post(BundleHolderBean.newInstance(this.getClass().getSimpleName(), "success"));
        showToast(jsonEntity.getMsg());
        finish();
    }

}
