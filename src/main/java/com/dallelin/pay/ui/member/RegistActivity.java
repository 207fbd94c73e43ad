/*
 * Runs phone-number sign-up: the screen reads the number passed in the launching intent, asks the
 * server for an SMS code for it at once, and loads the profession list that feeds the industry
 * picker. Sending a code needs a stored openid, so when none is stored the get-code button
 * registers the device first, and that callback then asks for the code. The register button checks
 * the form in a fixed order and then posts the credentials. On success it saves login data and
 * profession tags and opens the avatar editor. A 60-second countdown blocks re-sending, and every
 * request callback is dropped once the activity is destroyed.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProfessionThemeList;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.SMSCode;
import com.dallelin.pay.network.entity.TicketLogin;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.network.entity.request.RegistReq;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.activitys.UserAgreementActivity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class RegistActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.btn_regist)
    TextView btnRegist;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_got_code)
    TextView etGotCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;
    @Bind(R.id.ly_regist)
    LinearLayout lyRegist;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    /**
     * Request code matched in onActivityResult. A RESULT_OK under this code passes OK back to this
     * screen's caller and closes the screen.
     */
    private static final int REQUEST_AVATAR = 1;
    /**
     * Number taken from the "cellnum" intent extra. It is copied into username only when it passes
     * isValid, and username is what the SMS request and registration send.
     */
    private String cellNum;
    private String username;
    /**
     * Written by two paths: the SMS response stores the server's code here, and the register click
     * overwrites it with the text in etCode. The click value is what register posts.
     */
    private String smsCode;
    private String password;
    private String nickname;
    private String industry;
    private String inviteCode;
    private OptionsPickerView pickerView;
    private SmsCountDownTimer countDownTimer;
    /**
     * Set only by the picker's select callback. While it is null, the register click stops at the
     * "choose industry" toast, so register and saveProfessionTags never see it null.
     */
    private ProvinceBean selectedProfession;
    /**
     * Raw server list kept after loading so saveProfessionTags can look up a profession's themes
     * by id after registration.
     */
    private List<ProfessionList.DataBean> professions;
    private WechatLoginInfo wechatLoginInfo;
    private BDLocation bdLocation;
    private LocationManager locationManager;
    /**
     * Picker items built from each successful profession load. The list is never cleared in this
     * class, so every successful load appends its entries to whatever is already there.
     */
    private ArrayList<ProvinceBean> industryList = new ArrayList<ProvinceBean>();

    /**
     * Countdown for the get-code view: it disables the view and shows the seconds left, then
     * restores the label and clickability when it finishes. Seconds use integer division, so
     * 59,999 ms left shows as "(59s)".
     */
    class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 倒计时间隔时间
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etGotCode.setText("获取验证码");
            etGotCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            etGotCode.setClickable(false);
            etGotCode.setText("(" + millisUntilFinished / 1000 + "s)" + "后重新获取");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestSmsCode();
        loadProfessions();
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void bindView() {

        // When the extra is missing or fails isValid, username stays null and that null is sent as
        // the cellnum of the SMS request.
        cellNum = getIntent().getStringExtra("cellnum");
        wechatLoginInfo = (WechatLoginInfo) getIntent().getSerializableExtra("wechat");
        if (isValid(cellNum)) {
            username = cellNum;
        }
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("注册乐享");

        // One timer instance is reused: 60,000 ms total with 1,000 ms ticks. Each successful SMS
        // response calls start on it again, which restarts the countdown.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgree.getPaint().setAntiAlias(true);
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(RegistActivity.this, UserAgreementActivity.class);
            }
        });

        // Clears any typed code first. With no stored openid it registers the device, and the
        // device callback asks for the code; otherwise it asks for the code directly.
        etGotCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
                String openid = PrefsStore.getString("openid");
                if (!isValid(openid)) {
                    registDevice();
                } else {
                    requestSmsCode();
                }

            }
        });
        tvIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the profession load has not succeeded yet. The prompt
                // dialog's confirm button runs loadProfessions again.
                if (industryList.size() > 0) {
                    pickerView = new OptionsPickerView<>(RegistActivity.this);
                    pickerView.setPicker(industryList);
                    pickerView.setTitle("行业选择");
                    pickerView.setCyclic(false);
                    pickerView.setSelectOptions(0);

                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Only the first picker column is used; options1 indexes industryList
                            // directly.
                            selectedProfession = industryList.get(options1);
                            String tx = selectedProfession.getPickerViewText();
                            tvIndustry.setText(tx);
                        }
                    });
                    pickerView.show();
                } else {
                    showPromptDialog("分类信息获取失败，请重新获取", 1);
                }

            }
        });
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are read at click time, and only the first failing check shows a
                // toast. The order is: password empty, name empty, no profession, password length
                // outside 6..20 inclusive, code empty. For example, a 5-character password passes
                // the first check but fails the length check.
                smsCode = etCode.getText().toString();
                password = etPwd.getText().toString();
                nickname = etName.getText().toString();
                industry = tvIndustry.getText().toString();
                inviteCode = etInvitationCode.getText().toString().trim();
                if (!isValid(password)) {
                    ToastUtil.showToastLong(R.string.hint_pwd);
                } else if (!isValid(nickname)) {
                    ToastUtil.showToastLong("请输入真实姓名");
                } else if (selectedProfession == null) {
                    ToastUtil.showToastLong("请选择行业");
                } else if (!(password.length() >= 6) || !(password.length() <= 20)) {
                    ToastUtil.showToastLong(R.string.pwd_too_short);
                } else if (!isValid(smsCode)) {
                    ToastUtil.showToastLong(R.string.hint_code);
                } else {
                    // The progress dialog is hidden by register's onFinish callback, or by its
                    // early return when there is no network.
                    showProgressDialog("操作中...");
                    register();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Packs username, code, password and invite code into a RegistReq under the "user" extra for
     * EditAvatorActivity. Its result comes back through REQUEST_AVATAR in onActivityResult.
     */
    private void openAvatarEditor() {
        RegistReq registUser = new RegistReq();
        registUser.username = username;
        registUser.smscode = smsCode;
        registUser.password = password;
        registUser.inviteCode = inviteCode;

        Intent intent = new Intent(RegistActivity.this, EditAvatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", registUser);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_AVATAR);
        startActivity(intent);
    }

    /**
     * Confirm reloads professions before dismissing; cancel only dismisses. Both listeners capture
     * the same final dialog.
     */
    private void showPromptDialog(String content, final int type) {
        final PromptDialog dialog = new PromptDialog(RegistActivity.this);
        dialog.setTvContentText(content);
        dialog.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfessions();

                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AVATAR:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels the timer before the default back handling runs, and the event is always passed
        // on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && countDownTimer != null) {
            countDownTimer.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the response's user id, cellphone (as "username") and password in PrefsStore. These
     * are the values later read as the saved login.
     */
    private void saveLoginInfo(TicketLogin loginUser) {
        PrefsStore.putInt("uid", loginUser.getData().getUserid());
        PrefsStore.putString("username", loginUser.getData().getCellphone());
        PrefsStore.putString("password", loginUser.getData().getPassword());
    }

    /**
     * ************************************* 注册设备 **** start ************************************
     */
    public void registDevice() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        final JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        generate(params);
        params.put("pushtoken", PrefsStore.getString("clientid"));
        params.put("devicemodel", AppInfoHelper.getModel());
        params.put("server_version", 2.0);

        String url = ApiConfig.BASE_URL + "/common/device/register";
        RequestListener<DeviceInfo> listener = new RequestListener<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo result) {
                super.onSuccess(result);
                if (result.getStatus() == 200) {
                    DeviceInfo.DataBean device = result.getData();
                    if (device != null) {
                        PrefsStore.putInt("deviceid", device.getId());
                        PrefsStore.putString("openid", device.getOpenid());
                    }
                    requestSmsCode();
                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastLong(result.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        // Every listener here returns !destroyed from isValid, so responses arriving after the
        // activity is destroyed are dropped.
        netRequester.post(url, params, DeviceInfo.class, null, listener);


    }
    /*********************************** 注册设备 ***** end ************************************/

    /**
     * 行业获取
     */

    private void loadProfessions() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        final JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        String url = ApiConfig.BASE_URL + "/profession/all";
        RequestListener<ProfessionList> listener = new RequestListener<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList result) {
                super.onSuccess(result);
                if (result.getStatus() == 200) {
                    if (result != null) {
                        professions = result.getData();
                        if (professions != null && professions.size() != 0) {
                            for (ProfessionList.DataBean bean : professions) {
                                industryList.add(new ProvinceBean(bean.getId(), bean.getName()));
                            }
                        }
                    } else {
                        ToastUtil.showToastShort("null");
                    }

                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish hides the progress dialog on every outcome. This matters when the load
                // was started from the retry dialog.
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        netRequester.post(url, params, ProfessionList.class, null, listener);


    }

    /**
     * Requests an SMS code of type 1 for username, sending the stored openid. Status 200 keeps the
     * returned code and restarts the countdown; status 0 shows the server message; a network error
     * shows a generic toast.
     */
    private void requestSmsCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        final JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        String openid = PrefsStore.getString("openid");
        params.put("cellnum", username);
        params.put("type", 1);
        params.put("openid", openid);

        String url = ApiConfig.BASE_URL + "/user/smscode/get";
        RequestListener<SMSCode> listener = new RequestListener<SMSCode>() {
            @Override
            public void onSuccess(SMSCode result) {
                if (result.getStatus() == 200) {
                    smsCode = result.getData().getCode();
                    // The countdown only starts after the server accepts the request, so a failed
                    // request leaves the get-code view clickable.
                    countDownTimer.start();
                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastLong(result.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                ToastUtil.showToastLong(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }

        };

        netRequester.post(url, params, SMSCode.class, null, listener);

    }

    /**
     * Posts the registration. It is called only after the click checks pass, so selectedProfession
     * is non-null here.
     */
    private void register() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        // Username and password are run through StringEncoder and then CryptoUtil. Nickname, SMS
        // code and invite code are sent as typed, with platformType fixed at 2.
        String encodedUsername = CryptoUtil.encode(StringEncoder.encodeString(username));
        String encodedPassword = CryptoUtil.encode(StringEncoder.encodeString(password));
        final JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        params.put("username", encodedUsername);
        params.put("password", encodedPassword);
        params.put("nickname", nickname);
        params.put("smscode", smsCode);
        params.put("professionTypeId", selectedProfession.getId());
        params.put("platformType", 2);
        params.put("inviteCode", inviteCode);
        String url = ApiConfig.BASE_URL + "/user/regist";
        RequestListener<TicketLogin> listener = new RequestListener<TicketLogin>() {
            @Override
            public void onSuccess(TicketLogin result) {
                super.onSuccess(result);
                if (result.getStatus() == 200) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    //注册成功的载体 ：TicketLogin，返回之后，立即保存登录信息
                    saveLoginInfo(result);
                    // This relies on professions having been loaded; the selected id must come
                    // from that list for its themes to be found.
                    saveProfessionTags(selectedProfession.getId());
                    // Opens the avatar editor without closing this screen. RESULT_OK is set now so
                    // the caller receives it whenever this activity finishes.
                    startActivity(new Intent(RegistActivity.this, EditAvatorActivity.class));
                    RegistActivity.this.setResult(RESULT_OK);
                } else {
                    ToastUtil.showToastShort(result.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, TicketLogin.class, null, listener);
    }

    /**
     * Finds the profession with the given id; when several match, the last one wins. Each theme
     * string becomes a SubCategory with id 0 and that name. For example, themes {"a","b"} give two
     * entries, and these are stored under "userTag".
     */
    private void saveProfessionTags(int professionid) {
        ProfessionList.DataBean professionBean = new ProfessionList.DataBean();
        for (ProfessionList.DataBean bean : professions) {
            if (bean.getId() == professionid) {
                professionBean = bean;
            }
        }
        ProfessionThemeList.DataBean.SubCategory[] subCategories = new ProfessionThemeList.DataBean.SubCategory[professionBean.getThemes().length];
        for (int i = 0; i < professionBean.getThemes().length; i++) {
            ProfessionThemeList.DataBean.SubCategory subCategory = new ProfessionThemeList.DataBean.SubCategory();
            subCategory.setId(0);
            subCategory.setSubName(professionBean.getThemes()[i]);
            subCategories[i] = subCategory;
        }
        PrefsStore.putSubCategories("userTag", subCategories);
    }

    /**
     * Registers through the WeChat flow using wechatLoginInfo. Location comes from LocationManager
     * or, when it has no fix, from the saved latitude, longitude and address preferences,
     * defaulting to 0.0. When no openid is stored, the IMEI is sent in its place. Status 200
     * returns OK and closes the screen.
     */
    private void registerWechat() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        String encodedUsername = CryptoUtil.encode(StringEncoder.encodeString(username));
        String encodedPassword = CryptoUtil.encode(StringEncoder.encodeString(password));
        //初始化定位对象
        locationManager = LocationManager.getManager();
        //设置定位监听
        locationManager.setLocationListener(locationListener);
        bdLocation = locationManager.getBDLocation();
        double latitude;
        double longitude;
        String address;
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            address = bdLocation.getAddrStr();

        } else {
            String lat = PrefsStore.getString("latitude");
            String longt = PrefsStore.getString("longitude");
            String add = PrefsStore.getString("address");
            address = add;
            if (isValid(lat) && isValid(longt)) {
                // parseDouble throws NumberFormatException if a saved coordinate passes isValid
                // but is not numeric.
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(longt);
            } else {
                longitude = 0.0;
                latitude = 0.0;
            }
        }

        String openid = PrefsStore.getString("openid");
        if (!isValid(openid)) {
            openid = AppInfoHelper.getImei();
        }
        final JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("userid", wechatLoginInfo.getUserid());
        params.put("address", address);
        params.put("inviteCode", inviteCode);
        params.put("platformType", 2);
        params.put("openid", openid);
        params.put("third_type", 1);
        params.put("password", encodedPassword);
        params.put("username", encodedUsername);
        params.put("code", wechatLoginInfo.getCode());
        params.put("smscode", smsCode);
        params.put("type", wechatLoginInfo.getType());
        String url = ApiConfig.BASE_URL + "/user/wxRegist";
        RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result.getStatus() == 200) {
                    setResult(RESULT_OK);
                    finish();
                    ToastUtil.showToastLong("注册成功");
                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastShort(result.getMsg());
                }

            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, JsonEntity.class, null, listener);
    }

    //百度定位的监听
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            bdLocation = locationManager.getBDLocation();
        }

    };
}
