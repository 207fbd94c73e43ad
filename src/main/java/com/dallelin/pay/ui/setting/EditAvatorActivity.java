/*
 * Runs a profile screen that both finishes registration and edits an existing profile, chosen by
 * the boolean "edit" intent extra that readIntent reads. A camera or gallery pick goes through
 * PhotoIntentHelper and the CropCallback methods. The cropped file is uploaded, and the returned
 * image id and url are stored on registReq or on editUserInfoReq, depending on editMode. Region
 * and profession lists come from two server requests started in onCreate, and the sex, region and
 * profession pickers are built from them. The next-step button chooses one of four requests: a
 * user edit, a wechatInfo registration, a cellphone-and-password registration, or the plain
 * profile-completion request. The wechatInfo and credential paths then run tokenLogin, which saves
 * the session, opens the main screen and closes this one.
 */
package com.dallelin.pay.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.event.LabelBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.TicketLogin;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.network.entity.request.EditUserInfoReq;
import com.dallelin.pay.network.entity.request.RegistReq;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.main.ChatUserHelper;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StorageUtils;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonAlertDialog;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CropCallback so that PhotoIntentHelper can read cropParams, start follow-up intents
 * through handleIntent, and report the outcome to onPhotoCropped, onCancel or onFailed.
 */
public class EditAvatorActivity extends BaseActivity implements CropCallback {

    private static final String TAG = "EditAvatorActivity";
    /**
     * Passed to showOverdue when the edit request answers with status 900404.
     */
    private static final int OVERDUE_EDIT = 4;
    private static final int RESERVED_CODE_5 = 5;
    private static final int RESERVED_CODE_6 = 6;
    private static final int RESERVED_CODE_1 = 1;
    private static final int RESERVED_CODE_2 = 2;
    private static final int RESERVED_CODE_3 = 3;
    private static final int RESERVED_CODE_8 = 8;
    private static final int RESERVED_CODE_9 = 9;

    /**
     * Intent extra key. When true, readIntent creates editUserInfoReq, and the next-step button
     * goes straight to editUserInfo without checking the region or avatar.
     */
    public  static final String EXTRA_EDIT = "edit";
    /**
     * Directory under external storage where showAvatar looks for a local avatar named "SQ_" plus
     * registReq.username plus ".png". It is computed once, when the class loads.
     */
    public  static String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/Android/data/com.dallelin.pay/cache";
    @Bind(R.id.tv_icon_avatar)
    TextView tvIconAvatar;
    @Bind(R.id.iv_take_phone)
    ImageView ivTakePhone;
    @Bind(R.id.rl_take_phone)
    RelativeLayout rlTakePhone;
    @Bind(R.id.tv_text_nivname)
    TextView tvTextNivname;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.tv_text_sex)
    TextView tvTextSex;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.img_sex_right)
    ImageView imgSexRight;
    @Bind(R.id.rl_sex_layout)
    RelativeLayout rlSexLayout;
    @Bind(R.id.tv_text_position)
    TextView tvTextPosition;
    @Bind(R.id.et_position)
    EditText etPosition;
    @Bind(R.id.rl_position_layout)
    RelativeLayout rlPositionLayout;
    @Bind(R.id.tv_text_address)
    TextView tvTextAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.img_address_right)
    ImageView imgAddressRight;
    @Bind(R.id.rl_address_layout)
    RelativeLayout rlAddressLayout;
    @Bind(R.id.tv_next_step)
    TextView tvNextStep;


    /**
     * Starts from the stored "gender" preference. A value of -1 makes showGender show an empty
     * label and makes the next-step button refuse to continue. Values 0, 1 and 2 match the sex
     * picker ids and index R.array.gender_arr.
     */
    private int gender = PrefsStore.getInt("gender");

    /**
     * Guards showAlertInfoDialog so that a call made while its dialog is active builds nothing.
     * Both dialog buttons reset it to false.
     */
    private boolean alertShowing2 = false;
    public  boolean editMode = false;

    private File avatarFile;

    /**
     * Set by takePhoto and pickPhoto, cleared in onPhotoCropped. onActivityResult forwards results
     * to PhotoIntentHelper only while it is true.
     */
    protected   boolean waitingForCrop = false;
    /**
     * Shared with PhotoIntentHelper through getCropParams. onCreate fixes it to a 1:1 aspect ratio
     * with a 400 by 400 output.
     */
    protected CropParams cropParams;

    private Dialog waitDialog;

    /**
     * Registration payload, taken from the "user" extra or created empty in onCreate. uploadAvatar
     * fills imageid and imageurl, and the next-step button sets gender just before sending.
     */
    private RegistReq registReq;
    /**
     * Exists only in edit mode. refreshUserInfo seeds avatar, nickname and userid from userInfo,
     * uploadAvatar overwrites imageid and imageurl, and the button adds gender and nickname.
     */
    private EditUserInfoReq editUserInfoReq;
    private int pendingStep;
    private String pendingText;
    /**
     * Last known avatar url in edit mode. uploadAvatar sends it as oldimageurl with action "edit",
     * and replaces it with the newly uploaded url on success.
     */
    private String currentAvatarUrl;

    /**
     * Rebuilt on every sex or region click, so each picker starts fresh with its own listener.
     */
    private OptionsPickerView optionsPicker;
    private ArrayList<ProvinceBean> sexOptions = new ArrayList<>();
    private ArrayList<ProvinceBean> professionOptions = new ArrayList<>();
    /**
     * provinceOptions and cityOptions are parallel lists: entry i of cityOptions holds the city
     * names of province i, as filled by loadCities. This alignment is what lets the region
     * listener index both with the same options1.
     */
    private ArrayList<ProvinceBean> provinceOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
    private ProvinceBean selectedSex;
    /**
     * Its id is sent as professionTypeId by registerWechat and registerQl only when it is
     * non-null.
     */
    private ProvinceBean selectedProfession;
    /**
     * Id of the city picked in the region picker, found by matching names in cityData. It is sent
     * as settingAddressId and stays 0 until a match is found.
     */
    private int cityId;
    private String addressText;
    private WechatLoginInfo wechatInfo;
    private TicketLogin ticketLogin;
    private LocationManager locationManager;
    /**
     * Last location read from LocationManager. The registration methods read it, and
     * locationListener replaces it whenever a new fix is reported.
     */
    private BDLocation location;
    /**
     * Raw server list kept after loadCities, because the picker holds only names and the id lookup
     * in the region listener needs this data.
     */
    private List<AllCityVo.DataBean> cityData = new ArrayList<>();
    private String job;
    private String cellphone;
    private String password;
    /**
     * Read from the "RegistFlag" extra. A value of 1 sends registration through registerQl using
     * the "Cellphone" and "Password" extras; any other value, including the default 0, uses
     * registerNormal.
     */
    private int registFlag;
    /**
     * Read from the "isLog" extra in bindView, default -1. Any other value makes onKeyDown refuse
     * every key.
     */
    private int loginFlag = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must run first so that registReq and editMode are set before the checks and
        // requests below read them.
        readIntent(getIntent());
        cropParams = new CropParams(this);
        cropParams.aspectX = 1;
        cropParams.aspectY = 1;
        cropParams.outputX = 400;
        cropParams.outputY = 400;
        // These three extras are also set when tokenLogin reopens this activity after status
        // 100001.
        registFlag = getIntent().getIntExtra("RegistFlag",0);
        cellphone = getIntent().getStringExtra("Cellphone");
        password = getIntent().getStringExtra("Password");
        // Keeps registReq non-null when there was no "user" extra or the bundle entry was absent;
        // showAvatar and the next-step button rely on this.
        if (registReq == null) registReq = new RegistReq();
        // Both lists start loading at once. Each listener's onFinish hides the progress dialog,
        // and a failed region load can be retried through showPrompt type 2.
        loadProfessions();
        loadCities();
    }
    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo must run before refreshViews, because it copies the stored gender that
        // showGender then displays.
        refreshUserInfo();
        refreshViews();
        // wechatInfo is applied last, so its avatar, nickname and gender override whatever
        // refreshViews has just shown.
        if(wechatInfo!=null){
            showUserInfo(wechatInfo.getAvatar(), wechatInfo.getNickname(),wechatInfo.getGender());
        }
    }

    /**
     * In edit mode with a loaded userInfo, copies avatar, nickname, gender and user id into
     * editUserInfoReq and the screen state. It runs on every resume and on a FlagTextBean event,
     * so a sex picked but not yet saved is replaced by the stored value at those moments.
     */
    private void refreshUserInfo() {
        if(editMode && userInfo!=null){
            editUserInfoReq.avatar = userInfo.getAvatar();
            currentAvatarUrl = editUserInfoReq.avatar;
            gender = userInfo.getGender();
            editUserInfoReq.nickname =  userInfo.getNickname();
            editUserInfoReq.userid = getUserId();
        }
    }

    @Override
    public void onPause() 
    {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any progress dialog still open from a pending request, so the dialog does not
        // outlive the activity.
        hideProgressDialog();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_editinfo;
    }

    @Override
    protected void bindView() {
        // The extras are read here rather than in onCreate, so the click listeners set up below
        // can check wechatInfo.
        wechatInfo = (WechatLoginInfo) getIntent().getSerializableExtra("wechat");
        loginFlag = getIntent().getIntExtra("isLog",-1);
        // Sex options have ids 0, 1 and 2, labelled undisclosed, male and female. The picked id
        // becomes gender, so it lines up with showUserInfo and R.array.gender_arr.
        ProvinceBean provinceBean = new ProvinceBean(0, "保密");
        ProvinceBean provinceBean1 = new ProvinceBean(1, "男");
        ProvinceBean provinceBean2 = new ProvinceBean(2, "女");
        sexOptions.add(provinceBean);
        sexOptions.add(provinceBean1);
        sexOptions.add(provinceBean2);
        // With wechatInfo present, the nickname comes from that account and cannot be edited.
        if(wechatInfo!=null){
            etNickname.setFocusable(false);
            etNickname.setEnabled(false);
        }
        rlTakePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the avatar is disabled for wechatInfo registrations, which take their
                // avatar from wechatInfo in onResume.
                if(wechatInfo==null){
                    showAvatarDialog();
                }
            }
        });
        rlSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing sex is also disabled for wechatInfo registrations, which keep the
                // gender shown by showUserInfo.
                if(wechatInfo==null){
                   if(sexOptions.size()>0){
                       optionsPicker = new OptionsPickerView(EditAvatorActivity.this);
                       optionsPicker.setPicker(sexOptions);
                       optionsPicker.setTitle("性别选择");
                       optionsPicker.setCyclic(false);
                       // Always opens on the first option rather than on the current gender.
                       optionsPicker.setSelectOptions(0);
                       optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                           @Override
                           public void onOptionsSelect(int options1, int option2, int options3) {
                               selectedSex = sexOptions.get(options1);
                               String tx = selectedSex.getPickerViewText();
                               tvSex.setText(tx);
                               gender = selectedSex.getId();
                           }
                       });
                       optionsPicker.show();
                   }
                }
            }
        });
        rlAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are filled only after loadCities succeeds. Otherwise a type 2 prompt
                // offers to reload the cities.
                if(provinceOptions.size()>0 && cityOptions.size()>0){
                    optionsPicker  = new OptionsPickerView(EditAvatorActivity.this);
                    optionsPicker.setPicker(provinceOptions, cityOptions, true);
                    optionsPicker.setTitle("选择地区");
                    optionsPicker.setCyclic(false, false);
                    optionsPicker.setSelectOptions(0, 0);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The label is the province name plus the city name. When the two are
                            // equal, only one copy is kept: a province "X" whose only city is "X"
                            // shows "X", not "XX".
                            String tx = provinceOptions.get(options1).getPickerViewText() + cityOptions.get(options1).get(option2);
                            if (provinceOptions.get(options1).getPickerViewText().equals(cityOptions.get(options1).get(option2))){
                                tx = provinceOptions.get(options1).getPickerViewText();
                            }
                            tvAddress.setText(tx);
                            // Maps the chosen names back to an id by scanning cityData. A later
                            // name match overwrites an earlier one, and with no match cityId keeps
                            // its previous value.
                            for(AllCityVo.DataBean dataBean:cityData){
                                if(provinceOptions.get(options1).getPickerViewText().equals(dataBean.getProvince_name())){
                                    for(AllCityVo.DataBean.CityList cityList : dataBean.getCties()){
                                        if(cityOptions.get(options1).get(option2).equals(cityList.getCity_name())){
                                            cityId = cityList.getId();
                                        }
                                    }
                                }
                            }
                            // Stored for reference; the registration requests send the location
                            // address, not this label.
                            addressText = tx;
                        }
                    });
                    optionsPicker.show();
                }else{
                    showPrompt("地址信息获取失败，请重新获取", 2);
                }
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // job is read before any check so that registerNormal, which runs later in this
                // handler, can send it.
                job = etPosition.getText().toString().trim();
                // Order of checks: gender first, then edit mode (which skips the region check),
                // then region, then the registration path.
                if (gender == -1) {
                    ToastUtil.showToastLong(R.string.hint_gender);
                }
                else if (editMode) {
                    editUserInfoReq.gender = gender;
                    editUserInfoReq.nickname = etNickname.getText().toString().trim();
                    editUserInfo(editUserInfoReq);
                }
                else if (!isValid(tvAddress.getText().toString().trim())) {
                    ToastUtil.showToastLong("请选择您的地区");
                }else {
                    // A wechatInfo registration needs no uploaded avatar. The other paths require
                    // registReq.imageurl, which a successful upload sets or the "user" extra may
                    // already carry.
                    if(wechatInfo!=null){
                        showProgressDialog(getString(R.string.registing));
                        registerWechat();
                    }else {
                        registReq.gender=gender;
                        if (isValid(registReq.imageurl)) {
                            showProgressDialog(getString(R.string.registing));
                            if(registFlag==1){
                                registerQl(registReq);
                            }else {
                                registerNormal(registReq);
                            }
                        } else {
                            ToastUtil.showToastLong("请设置头像");
                        }
                    }
                }
            }
        });
    }
    /**
     * Fills avatar, nickname and sex label from the given values and stores ssex as gender. A
     * value outside 0 to 2 leaves the label empty but is still kept in gender.
     */
    private void showUserInfo(String headImg,String nick,int ssex) {
        //头像
        if(headImg!=null){
            // The avatar is loaded only when headImg is non-null; otherwise the current image
            // stays.
            ImageLoaderHelper.displayRoundImage(R.drawable.ic_avatar, ivTakePhone, headImg);
        }
        //昵称
        etNickname.setText(nick);
        //性别
        gender = ssex;
        if(ssex==0){
            tvSex.setText("保密");
        }else if(ssex==1){
            tvSex.setText("男");
        }else
        if(ssex==2){
            tvSex.setText("女");
        }else{
            tvSex.setText("");
        }
    }
    /**
     * Shows a retry prompt. Confirming with type 1 reloads professions and type 2 reloads cities,
     * each behind a progress dialog that the request's onFinish hides. Any other type only
     * dismisses the prompt.
     */
    private void showPrompt(String tx,final int type){
        final PromptDialog pmpmDialog = new PromptDialog(this);
        pmpmDialog.setTvContentText(tx);
        pmpmDialog.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pmpmDialog!=null){
                    pmpmDialog.dismiss();
                }
            }
        });
        pmpmDialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==1){
                    showProgressDialog("正在加载中...");
                    loadProfessions();
                }else if(type==2){
                    showProgressDialog("正在加载中...");
                    loadCities();
                }
                if(pmpmDialog!=null){
                    pmpmDialog.dismiss();
                }
            }
        });
        pmpmDialog.show();
    }
    /**
     * Because super is not called, the back key no longer closes this screen when loginFlag is
     * anything but -1.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(loginFlag==-1){
            return super.onKeyDown(keyCode, event);
        }else{
            return false;
        }
    }
    /**
     * Avatar display for registration mode. With no url it shows the default drawable. Otherwise
     * it first tries a locally cached file, rounded, then requests the remote url into the same
     * view.
     */
    private void showAvatar() {
        if (registReq == null) {
            LogUtils.e(TAG, "mRegistReq null error!");
        } else if (TextUtils.isEmpty(registReq.imageurl)) {
            ivTakePhone.setImageResource(R.drawable.ic_avatar);
        } else {
            LogUtils.d(EditAvatorActivity.class, "userInfo.avatar-----" + registReq.imageurl);

            if (StorageUtils.externalStorageAvailable()) {
                // For a username "abc", the path is CACHE_DIR + "/SQ_abc.png".
                String path = CACHE_DIR +  "/SQ_" + registReq.username + ".png";
                File file = new File(path);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        RoundedBitmapDisplayer.RoundedDrawable displayer = new RoundedBitmapDisplayer.RoundedDrawable(
                                bitmap, ivTakePhone.getLayoutParams().height/2,0);
                        ivTakePhone.setImageDrawable(displayer);
                    } else {
                        ivTakePhone.setImageResource(R.drawable.ic_avatar);
                    }
                } else {
                    ivTakePhone.setImageResource(R.drawable.ic_avatar);
                }
            }
            // The url image is requested whatever the cache lookup found, and also when external
            // storage is unavailable.
            String avatar = registReq.imageurl;
            if(avatar!=null){
                ImageLoaderHelper.displayRoundImage(0, ivTakePhone, avatar);
            }
        }
    }
    /**
     * Avatar display for edit mode: an unrounded image from the url, or the default drawable when
     * the path is empty.
     */
    private void showAvatarUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            ivTakePhone.setImageResource(R.drawable.ic_avatar);
        } else {
            LogUtils.d(EditAvatorActivity.class, "userInfo.avatar-----" + path);
            if(path!=null){
                ImageLoaderHelper.displayImage(0, ivTakePhone, path);
            }
        }
    }
    /**
     * Any extras bundle replaces registReq with its "user" entry, which is null when that key is
     * absent; onCreate then creates an empty request.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            registReq = (RegistReq) bundle.getSerializable("user");
        }
        editMode = intent.getBooleanExtra(EXTRA_EDIT, false);
        // editUserInfoReq exists only in edit mode. refreshUserInfo and the next-step handler
        // touch it only under editMode.
        if(editMode){
            editUserInfoReq = new EditUserInfoReq();
        }
    }
    /**获取职业信息*/
    private void loadProfessions() {
        // Posts with no parameters. On status 200, each returned entry is appended to
        // professionOptions as an id and name pair; the list is not cleared first.
        JsonHashMap<String, String> params = new JsonHashMap<>();
        final String url = ApiConfig.currentBaseUrl
                + "/profession/all";
        RequestListener<ProfessionList> requestListener = new RequestListener<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList professionList) {
                super.onSuccess(professionList);
                if (professionList.getStatus() == 200) {
                    if(professionList!=null){
                        List<ProfessionList.DataBean> dataBeens = professionList.getData();
                        if(dataBeens!=null && dataBeens.size()!=0){
                            for(ProfessionList.DataBean dataBean:dataBeens){
                                professionOptions.add(new ProvinceBean(dataBean.getId(),dataBean.getName()));
                            }
                        }
                    }else{
                        ToastUtil.showToastShort("null");
                    }
                } else if (professionList.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + professionList.getMsg());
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
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            // Reports the listener as no longer valid once the activity has been destroyed.
            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, ProfessionList.class, null, requestListener);
    }
    /**获取城市信息*/
    private void loadCities() {
        // On status 200, keeps the raw list in cityData and appends parallel province and city
        // lists. For example, two provinces with three and zero cities give city lists of sizes 3
        // and 1, where the second list holds a single empty string so every province still has a
        // city column.
        JsonHashMap<String, String> params = new JsonHashMap<>();
        final String url = ApiConfig.currentBaseUrl
                + "/common/city/allcities";
        RequestListener<AllCityVo> requestListener = new RequestListener<AllCityVo>() {
            @Override
            public void onSuccess(AllCityVo allCityVo) {
                super.onSuccess(allCityVo);
                if (allCityVo.getStatus() == 200) {
                    if(allCityVo!=null){
                        cityData = allCityVo.getData();
                        if(cityData!=null && cityData.size()!=0){
                            for(AllCityVo.DataBean dataBean : cityData){
                                provinceOptions.add(new ProvinceBean(dataBean.getCode(),dataBean.getProvince_name()));
                                ArrayList<String> citys = new ArrayList<>();
                                if(dataBean.getCties()!=null && dataBean.getCties().size()!=0){
                                    for(AllCityVo.DataBean.CityList cityList:dataBean.getCties()){
                                        citys.add(cityList.getCity_name());
                                    }
                                }else {
                                    citys.add("");
                                }
                                cityOptions.add(citys);
                            }
                        }
                    }else{
                        ToastUtil.showToastShort("null");
                    }
                } else if (allCityVo.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + allCityVo.getMsg());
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
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, AllCityVo.class, null, requestListener);
    }
    private void uploadAvatar() {
        // The wait dialog is built and shown here and dismissed in onFinish, whatever the outcome.
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();
        // Uses the stored openid, or the device IMEI when no valid openid is stored.
        String openid = PrefsStore.getString("openid");
        if (!isValid(openid)) {
            openid = AppInfoHelper.getImei();
        }
        // The multipart body carries type 1, an action, oldimageurl and openid, with the file
        // itself sent under the field name "file".
        JsonHashMap params = new JsonHashMap<>();
        params.put("type", 1);
        // In edit mode with a known avatar, the request replaces the old image. Otherwise it adds
        // a new image with an empty oldimageurl.
        if (editMode&&isValid(currentAvatarUrl)) {
            params.put("action", "edit");
            params.put("oldimageurl", currentAvatarUrl);
        }else {
            params.put("action", "add");
            params.put("oldimageurl","");
        }
        params.put("openid", openid);
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = avatarFile;
        fileInfo.fileName = "file";

        netRequester.uploadImageMultipart(ApiConfig.currentBaseUrl + "/common/file/upload", params, fileInfo,
                UploadFileInfo.class, null, new RequestListener<UploadFileInfo>() {
                    @Override
                    public void onSuccess(UploadFileInfo uploadFileInfo) {
                        super.onSuccess(uploadFileInfo);
                        if (uploadFileInfo.getStatus() == 200) {
                            // The returned id and url go to registReq in registration mode, or to
                            // editUserInfoReq in edit mode. Only edit mode updates
                            // currentAvatarUrl, so a second upload there replaces the image just
                            // uploaded.
                            if (!editMode) {
                                registReq.imageid = uploadFileInfo.getData().getId();
                                registReq.imageurl = uploadFileInfo.getData().getImgUrl();
                                showAvatar();
                            } else {
                                editUserInfoReq.imageid = uploadFileInfo.getData().getId();
                                editUserInfoReq.imageurl = uploadFileInfo.getData().getImgUrl();
                                currentAvatarUrl = editUserInfoReq.imageurl;
                                showAvatarUrl(editUserInfoReq.imageurl);
                            }
                        } else if (uploadFileInfo.getStatus() == 0) {
                            ToastUtil.showToastLong(uploadFileInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        ToastUtil.showToastShort(R.string.upload_fail);
                        // On failure, showAvatar redraws the registration-mode avatar from
                        // registReq.
                        showAvatar();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (waitDialog != null) {
                            if (waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public boolean isValid() {
                        return !destroyed;
                    }

                });
    }

    /**
     * Builds a cancelable dialog with the given message but does not show it; the caller shows it
     * and later dismisses it.
     */
    public static Dialog showWaitDialog(Context context, int resID) {
        View textview = View.inflate(context, R.layout.dialog_editinfo_uploadinfo, null);
        TextView txtMsg = (TextView) textview.findViewById(R.id.txtDialogMsg);
        txtMsg.setText(resID);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(textview);
        dialog.setCancelable(true);
        return dialog;
    }
    /**
     * Sends the profile-completion request with coordinates, avatar url, gender, city id, address
     * and job. On status 200 it stores isNew, keeps the ticket, calls ticketBaseLogin and closes
     * the screen.
     */
    private void registerNormal(RegistReq registReq) {
        double latitude = 0.0;
        double longitude = 0.0;
        String address="";
        // Registers locationListener so that later fixes update location; the value read on the
        // next line can still be null.
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location=locationManager.getBDLocation();
        String latitudeTemp;
        String longitudeTemp;
        // Location sources in order: a live fix, then the stored "latitude", "longitude" and
        // "address" strings. When neither source is available, the coordinates stay 0.0.
        if(location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = location.getAddrStr();
        }else {
             latitudeTemp = PrefsStore.getString("latitude");
             longitudeTemp = PrefsStore.getString("longitude");
             address = PrefsStore.getString("address");
            if (isValid(latitudeTemp) && isValid(longitudeTemp)) {
                latitude = Double.parseDouble(latitudeTemp);
                longitude = Double.parseDouble(longitudeTemp);
            }
        }
        // An empty address is replaced with a fixed default place name.
        if(!isValid(address)){
            address = "湖南长沙";
        }
        JsonHashMap params = new JsonHashMap<>();
        // Coordinates equal to Double.MIN_VALUE are sent as 0.0. Any other value, 0.0 included, is
        // sent as it is.
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }else{
            params.put("latitude", 0.0);
            params.put("longitude", 0.0);
        }
        params.put("imageurl", registReq.imageurl);
        params.put("gender", registReq.gender);
        params.put("settingAddressId", cityId);
        params.put("address",address);
        params.put("job", job);
        netRequester.post(ApiConfig.currentBaseUrl + "/user/perfectData",
                params, TicketLogin.class, null, new RequestListener<TicketLogin>() {
                    @Override
                    public void onSuccess(TicketLogin ticketLogin) {
                        super.onSuccess(ticketLogin);
                        if (ticketLogin.getStatus() == 200) {
                            PrefsStore.putInt("isNew", ticketLogin.getData().getIsNew());
                            EditAvatorActivity.this.ticketLogin = ticketLogin;
                            // ticketLogin is stored on the activity before ticketBaseLogin runs,
                            // and finish follows right after.
                            ticketBaseLogin(EditAvatorActivity.this);
                            finish();
                        }else if (ticketLogin.getStatus() == 0) {
                            ToastUtil.showToastLong(ticketLogin.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        ToastUtil.showToastLong(R.string.network_error);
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
                });
    }
    /**
     * Registers from wechatInfo. The username is encoded by StringEncoder and then CryptoUtil, and
     * it is posted with the invite code, code, smscode, city id, an optional profession and the
     * location. Status 200 keeps the ticket and continues with tokenLogin.
     */
    private void registerWechat() {
        String username = CryptoUtil.encode(StringEncoder.encodeString(wechatInfo.getUsername()));
        double latitude = 0.0;
        double longitude = 0.0;
        String address="";
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location=locationManager.getBDLocation();
        String latitudeTemp;
        String longitudeTemp;
        if(location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = location.getAddrStr();
        }else {
            latitudeTemp = PrefsStore.getString("latitude");
            longitudeTemp = PrefsStore.getString("longitude");
            address = PrefsStore.getString("address");
            if (isValid(latitudeTemp) && isValid(longitudeTemp)) {
                latitude = Double.parseDouble(latitudeTemp);
                longitude = Double.parseDouble(longitudeTemp);
            }
        }
        // Unlike registerNormal, no default address is applied here, and coordinates equal to
        // Double.MIN_VALUE are left out entirely.
        JsonHashMap params = new JsonHashMap<>();
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("address",address);
        params.put("inviteCode", wechatInfo.getInviteCode());//邀请码
        params.put("platformType",2);
        if (selectedProfession != null) {
            params.put("professionTypeId",selectedProfession.getId());
        }
        params.put("settingAddressId", cityId);
        params.put("thirdType",1);
        params.put("username",username);
        params.put("code", wechatInfo.getCode());//验证码
        params.put("smscode", wechatInfo.getSmscode());//验证码
        netRequester.post(ApiConfig.currentBaseUrl + "/user/wxRegist",
                params, TicketLogin.class, null, new RequestListener<TicketLogin>() {
                    @Override
                    public void onSuccess(TicketLogin ticketLogin) {
                        if (ticketLogin.getStatus() == 200) {
                            EditAvatorActivity.this.ticketLogin = ticketLogin;
                            // saveLoginInfo later reads the cellphone and password from this
                            // stored ticketLogin, so this assignment must come before tokenLogin.
                            tokenLogin(ticketLogin.getData().getUserid(),ticketLogin.getData().getTicket());
                        } else {
                            ToastUtil.showToastLong(ticketLogin.getMsg());
                        }
                    }
                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the progress dialog as soon as this request ends, even though
                        // tokenLogin is still pending.
                        hideProgressDialog();
                    }

                    @Override
                    public boolean isValid() {
                        return !destroyed;
                    }
                });
    }
    /**
     * Registers with the "Cellphone" and "Password" extras, encoded the same way as the wechatInfo
     * username. It also sends the avatar url, nickname, gender, optional profession, city id,
     * platformType 2 and the location; status 200 continues with tokenLogin.
     */
    private void registerQl(RegistReq registReq) {
        String username = CryptoUtil.encode(StringEncoder.encodeString(cellphone));
        String passwd = CryptoUtil.encode(StringEncoder.encodeString(password));
        double latitude = 0.0;
        double longitude = 0.0;
        String address="";
        // Same location fallback as registerNormal, without the default address.
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location=locationManager.getBDLocation();
        String latitudeTemp;
        String longitudeTemp;
        if(location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = location.getAddrStr();
        }else {
            latitudeTemp = PrefsStore.getString("latitude");
            longitudeTemp = PrefsStore.getString("longitude");
            address = PrefsStore.getString("address");
            if (isValid(latitudeTemp) && isValid(longitudeTemp)) {
                latitude = Double.parseDouble(latitudeTemp);
                longitude = Double.parseDouble(longitudeTemp);
            }
        }
        if(!isValid(PrefsStore.getString("openid"))){
            AppInfoHelper.getImei();
        }
        JsonHashMap params = new JsonHashMap<>();
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("username",username);
        params.put("password",passwd);
        params.put("imageurl", registReq.imageurl);
        params.put("nickname", registReq.nickname);
        params.put("gender", registReq.gender);
        if (selectedProfession != null) {
            params.put("professionTypeId",selectedProfession.getId());
        }
        params.put("settingAddressId", cityId);
        params.put("platformType",2);
        params.put("address",address);
        netRequester.post(ApiConfig.currentBaseUrl + "/user/qlRegist",
                params, TicketLogin.class, null, new RequestListener<TicketLogin>() {
                    @Override
                    public void onSuccess(TicketLogin ticketLogin) {
                        if (ticketLogin.getStatus() == 200) {
                            // As in registerWechat, the ticket is stored before tokenLogin so that
                            // saveLoginInfo can read it.
                            EditAvatorActivity.this.ticketLogin = ticketLogin;
                            tokenLogin(ticketLogin.getData().getUserid(),ticketLogin.getData().getTicket());
                        } else {
                            ToastUtil.showToastLong(ticketLogin.getMsg());
                        }
                    }
                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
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
                });
    }
    /**
     * Posts avatar, imageid, imageurl, nickname and gender from the request object. On status 200
     * it merges the result into the session and closes the screen. Status 900404 goes to
     * showOverdue, and status 0 shows the server message.
     */
    private void editUserInfo(final EditUserInfoReq editUserInfoReq) {
        JsonHashMap params = new JsonHashMap<>();
        params.put("avatar", editUserInfoReq.avatar);
        params.put("imageid", editUserInfoReq.imageid);
        params.put("imageurl", editUserInfoReq.imageurl);
        params.put("nickname", editUserInfoReq.nickname);
        params.put("gender", editUserInfoReq.gender);
        netRequester.post(ApiConfig.currentBaseUrl + "/user/edit",
                params, Loginfo.class, null, new RequestListener<Loginfo>() {
                    @Override
                    public void onSuccess(Loginfo loginfoIn) {
                        super.onSuccess(loginfoIn);
                        if (loginfoIn.getStatus() == 200) {
                            // Copies avatar, nickname and gender from the response into the
                            // inherited loginfo, then publishes it to QSApplication and to the
                            // "userCardInfo" preference.
                            loginfo.getData().getUserInfo().setAvatar(loginfoIn.getData()
                                    .getUserInfo().getAvatar());
                            loginfo.getData().getUserInfo().setNickname(loginfoIn.getData().
                                    getUserInfo().getNickname());
                            loginfo.getData().getUserInfo().setGender(loginfoIn.getData().
                                    getUserInfo().getGender());
                            QSApplication.setmLoginfo(loginfo);
                            PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
                            ToastUtil.showToastShort(R.string.edit_suc);
                            Loginfo.DataBean dataBean = loginfo.getData();
                            UserInfo userInfo = loginfoIn.getData().getUserInfo();
                            //保存头像昵称等信息
                            saveChatInfo(userInfo);
                            if (userInfo != null) {
                                if (dataBean != null) {
                                    // Replaces the whole user object in loginfo with the
                                    // response's user, after the three fields were already copied
                                    // above.
                                    dataBean.setUserInfo(userInfo);
                                }
                                PrefsStore.putInt("gender",loginfoIn.getData().getUserInfo().getGender());
                                PrefsStore.putString("nickname",loginfoIn.getData().getUserInfo().getNickname());
                                // Stores gender and nickname in preferences and posts
                                // LabelBean("edit") so that other listeners can refresh.
                                EventBus.getDefault().post(new LabelBean("edit"));
                            }
                            finish();
                        } else if (loginfoIn.getStatus()== 900404) {
                            showOverdue(OVERDUE_EDIT);
                        } else if (loginfoIn.getStatus() == 0) {
                            ToastUtil.showToastLong(getResources().getString(R.string.edit_fail)
                                    + "," + loginfoIn.getMsg());
                        }
                    }
                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        ToastUtil.showToastLong(R.string.network_error);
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
                });
    }
    /**
     * Stores the chat account, nickname and avatar for the chat layer and updates ChatUserHelper.
     * The account and nickname come from the activity's userInfo, while the avatar comes from the
     * argument.
     */
    private void saveChatInfo(UserInfo userInfo) {
        PrefsStore.putString("ChatUserId", EditAvatorActivity.this.userInfo.getEmChatInfo().getEmchatAccount());
        PrefsStore.putString("ChatUserNick", EditAvatorActivity.this.userInfo.getNickname());
        // Relative avatar paths get the base url in front; for example, "/img/a.png" becomes
        // currentBaseUrl + "/img/a.png". http urls are kept as they are.
        if(!StringUtil.isHttpUrl(userInfo.getAvatar())){
            PrefsStore.putString("ChatUserPic", ApiConfig.currentBaseUrl + userInfo.getAvatar());
            ChatUserHelper.createOrUpdate(EditAvatorActivity.this.userInfo.getEmChatInfo().getEmchatAccount(),
                    EditAvatorActivity.this.userInfo.getNickname(),ApiConfig.currentBaseUrl + userInfo.getAvatar());
        }else {
            PrefsStore.putString("ChatUserPic", userInfo.getAvatar());
            ChatUserHelper.createOrUpdate(EditAvatorActivity.this.userInfo.getEmChatInfo().getEmchatAccount(),
                    EditAvatorActivity.this.userInfo.getNickname(),userInfo.getAvatar());

        }
    }

    /**
     * Overrides a base-class hook. Confirming hides nothing; it shows a progress dialog and
     * registers through registerNormal with the current registReq.
     */
    @Override
    protected void showAlertInfoDialog() {
        if (!alertShowing2) {
            alertShowing2 = true;
            final CommonAlertDialog alertDialog = new CommonAlertDialog(this);
            alertDialog.setContent(R.string.no_avator_remind);
            alertDialog.setLeftButton(R.string.cancel_str, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    alertShowing2 = false;
                }
            });

            alertDialog.setRightButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    alertShowing2 = false;
                    showProgressDialog(getString(R.string.registing));
                    registerNormal(registReq);
                }
            });
        }
    }
    /**
     * Looks the label up in R.array.gender_arr by index, so gender must be -1 or a valid index
     * into that array. For example, gender 2 picks the third entry.
     */
    private void showGender() {
        String gender;
        if (this.gender == -1) {
            gender = "";
        } else {
            String[] genderArr = getResources().getStringArray(R.array.gender_arr);
            gender = genderArr[this.gender];
        }
        tvSex.setText(gender);
    }
    /**
     * Nickname and avatar refresh only when userInfo exists. Registration mode uses showAvatar,
     * and edit mode uses the userInfo avatar url.
     */
    private void refreshViews() {
        showGender();
        if (userInfo != null) {
            etNickname.setText(userInfo.getNickname());
            if (!editMode) {
                showAvatar();
            } else {
                showAvatarUrl(userInfo.getAvatar());
            }
        }
    }
    /**
     * 底部选择头像弹窗
     */
    protected void showAvatarDialog() {
        // cropParams.refreshUri is called before either choice builds its intent, so both the
        // camera and gallery options use the refreshed uri.
        cropParams.refreshUri();
        final CommonBottomDialog dialogView = new CommonBottomDialog(this);
        // The button area is 100 dp converted to pixels. The second button is hidden, leaving only
        // the camera and gallery choices.
        dialogView.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        dialogView.setSecondBtnUnvisible();
        dialogView.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                if (dialogView != null) {
                    dialogView.dismiss();
                }
            }
        });
        dialogView.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                if (dialogView != null) {
                    dialogView.dismiss();
                }
            }
        });
    }
    protected void takePhoto() {
        // Enables cropping, turns compression off and sets waitingForCrop before the camera intent
        // is built from these settings.
        cropParams.enable = true;
        cropParams.compress = false;
        waitingForCrop = true;
        Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
        // Request code 128 marks camera results and 127 in pickPhoto marks gallery results; both
        // come back through onActivityResult to PhotoIntentHelper.handleResult.
        startActivityForResult(intent, 128);
    }

    protected void pickPhoto() {
        cropParams.enable = true;
        cropParams.compress = false;
        waitingForCrop = true;
        Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
        startActivityForResult(intent, 127);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while no crop is pending are dropped, and super is not called for
        // them.
        if (waitingForCrop) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // A FlagTextBean makes the screen reload login and user info through the base class, then
        // repeat onResume's refresh steps in the same order.
        if (event instanceof FlagTextBean) {
            initLoginInfo();
            initUserAndCardInfo();
            refreshUserInfo();
            refreshViews();
        }
    }
    @Override
    public void onPhotoCropped(Uri uri) {
        // The pending flag is cleared first, so later results are ignored. A null or missing path
        // stops here without uploading, and only the missing-file case is logged.
        waitingForCrop = false;
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                avatarFile = file;
                uploadAvatar();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCompressed(Uri uri) {
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "裁剪取消!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, "裁剪失败 " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }
    /**
     * Created with the instance, before any registration method registers it. Each reported
     * success rereads the location from the locationManager field, which those methods set.
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            location=locationManager.getBDLocation();
        }
    };

    /**登陆*/
    private void tokenLogin(int userId,String ticket) {
        JsonHashMap params = new JsonHashMap<>();
        netRequester.post(ApiConfig.currentBaseUrl + "/user/tokenLogin",
                params, Loginfo.class, null, new RequestListener<Loginfo>() {
                    @Override
                    public void onSuccess(Loginfo loginfo) {
                        // Status 200 marks user_login, publishes and saves the session, reloads
                        // base-class state and logs into chat. It then posts FlagTextBean(true,
                        // "") for other screens, opens MainActivity and finishes with RESULT_OK.
                        if (loginfo.getStatus() == 200) {
                            PrefsStore.putBoolean("user_login", true);
                            QSApplication.setmLoginfo(loginfo);
                            saveLoginInfo(loginfo);
                            initLoginInfo();
                            initUserAndCardInfo();
                            loginChat(loginfo.getData().getUserInfo());
                            EventBus.getDefault().post(new FlagTextBean(true,""));
                            MainActivity.start(EditAvatorActivity.this);
                            setResult(RESULT_OK);
                            finish();
                        }else if(loginfo.getStatus() == 100001){
                            if(loginfo.getData()!=null){
                                Intent intent = new Intent(EditAvatorActivity.this,EditAvatorActivity.class);
                                intent.putExtra("Cellphone",loginfo.getData().getCellphone());
                                intent.putExtra("Password",loginfo.getData().getPassword());
                                intent.putExtra("RegistFlag",loginfo.getData().getRegistFlag());
                                startActivity(intent);
                            }
                        } else if (loginfo.getStatus()== 900404) {
                            // Status 900404 opens LoginActivity without changing the stored login
                            // flag.
                            ActivityLauncher.startActivity(EditAvatorActivity.this,LoginActivity.class);
                        }else if (loginfo.getStatus() == 0) {
                            PrefsStore.putBoolean("user_login", false);
                            ToastUtil.showToastShort(getResources().getString(R.string.login_fail)
                                    + "，" + loginfo.getMsg());
                        }  else {
                            PrefsStore.putBoolean("user_login", false);
                        }
                    }
                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        // Only errors hide the progress dialog here; on success the dialog was
                        // already hidden by the registration listener's onFinish.
                        hideProgressDialog();
                        ToastUtil.showToastShort(R.string.network_error);
                    }
                    @Override
                    public boolean isValid() {
                        return !destroyed;
                    }
                });
    }
    /**
     * Needs ticketLogin to be set by a registration callback, because the username and password
     * come from it while everything else comes from loginfo. The full loginfo is also stored as
     * JSON under "userCardInfo".
     */
    private void saveLoginInfo(Loginfo loginfo) {
        PrefsStore.putInt("isNew", loginfo.getData().getIsNew());
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());
        PrefsStore.putString("username", ticketLogin.getData().getCellphone());
        PrefsStore.putString("password", ticketLogin.getData().getPassword());
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        String loginfoStr = JSON.toJSONString(loginfo);
        JSONObject loginfoJson = JSON.parseObject(loginfoStr);
    }


}
