/*
 * Drives a three-step form for editing the signed-in user's profile card: basic info, personal
 * extras, then company data, finally posted to the server as one JSON request. onCreate fills the
 * form from userInfo and starts fetching the profession list and the province and city tree, which
 * feed the option pickers wired in bindView. Leaving step 1 and submitting both require
 * validateBasicInfo to pass, and currentStep records which panel switchTab last showed. The avatar
 * goes through a camera or gallery pick, then a crop reported through the CropCallback methods,
 * then an upload whose returned URL is sent with the form. A successful save stores the new login
 * info, posts an EventBus event and finishes the screen.
 */
package com.dallelin.pay.ui.cards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.event.LabelBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.network.entity.AllCityVo.DataBean;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.request.AddCardReq;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.setting.MyProfileActivity;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BasicDataEditActivity extends BaseActivity implements CropCallback {
    private static final String TAG = "BasicDataEditActivity";

    /**
     * These request codes route sub-screen results in onActivityResult. They must not clash with
     * 127 and 128, which the photo intents use.
     */
    private static final int REQUEST_CODE_LABEL = 2;
    private static final int REQUEST_CODE_SIGNATURE = 3;
    /**
     * The view fields below are package-private so that BasicDataEditActivity$$ViewBinder can
     * assign them.
     */
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.img_card_information)
    ImageView imgCardInformation;
    @Bind(R.id.tv_card_information)
    TextView tvCardInformation;
    @Bind(R.id.ly_cardinformation)
    LinearLayout lyCardinformation;
    @Bind(R.id.img_individualization)
    ImageView imgIndividualization;
    @Bind(R.id.tv_individualization_text)
    TextView tvIndividualizationText;
    @Bind(R.id.ly_individualization_text)
    LinearLayout lyIndividualizationText;
    @Bind(R.id.img_corp_data)
    ImageView imgCorpData;
    @Bind(R.id.tv_corp_data)
    TextView tvCorpData;
    @Bind(R.id.ly_corpdata)
    LinearLayout lyCorpdata;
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
    @Bind(R.id.tv_text_industry)
    TextView tvTextIndustry;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.img_industry_right)
    ImageView imgIndustryRight;
    @Bind(R.id.rl_industry_layout)
    RelativeLayout rlIndustryLayout;
    @Bind(R.id.tv_text_address)
    TextView tvTextAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.img_address_right)
    ImageView imgAddressRight;
    @Bind(R.id.rl_address_layout)
    RelativeLayout rlAddressLayout;
    @Bind(R.id.tv_text_phone)
    TextView tvTextPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_text_email)
    TextView tvTextEmail;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.ly_card_information)
    LinearLayout lyCardInformation;
    @Bind(R.id.tv_text_autograph)
    TextView tvTextAutograph;
    @Bind(R.id.tv_autograph)
    TextView tvAutograph;
    @Bind(R.id.img_autograph_right)
    ImageView imgAutographRight;
    @Bind(R.id.rl_autograph_layout)
    RelativeLayout rlAutographLayout;
    @Bind(R.id.tv_text_label)
    TextView tvTextLabel;
    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.img_label_right)
    ImageView imgLabelRight;
    @Bind(R.id.rl_label_layout)
    RelativeLayout rlLabelLayout;
    @Bind(R.id.tv_text_birthday)
    TextView tvTextBirthday;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.img_birthday_right)
    ImageView imgBirthdayRight;
    @Bind(R.id.rl_birthday_layout)
    RelativeLayout rlBirthdayLayout;
    @Bind(R.id.ly_individualization)
    LinearLayout lyIndividualization;
    @Bind(R.id.tv_text_corp_name)
    TextView tvTextCorpName;
    @Bind(R.id.et_corp_name)
    EditText etCorpName;
    @Bind(R.id.tv_text_position)
    TextView tvTextPosition;
    @Bind(R.id.et_position)
    EditText etPosition;
    @Bind(R.id.tv_text_telephone)
    TextView tvTextTelephone;
    @Bind(R.id.et_telephone)
    EditText etTelephone;
    @Bind(R.id.tv_text_detailed_address)
    TextView tvTextDetailedAddress;
    @Bind(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @Bind(R.id.ly_corp_data)
    LinearLayout lyCorpData;
    @Bind(R.id.tv_text_social_duty)
    TextView tvTextSocialDuty;
    @Bind(R.id.et_social_duty)
    EditText etSocialDuty;
    /**
     * Ranges from 1 to 3 and mirrors the last argument given to switchTab. Every caller sets it
     * right after switchTab, because switchTab does not set it. The btnRight handler uses it to
     * decide between moving on and submitting.
     */
    private int currentStep = 1;
    /**
     * Result of the last validateBasicInfo call. Step changes and the submit go ahead only when it
     * is true.
     */
    private boolean basicInfoValid = false;
    /**
     * When true, a finished avatar upload neither stores its URL nor refreshes the image.
     */
    public boolean isStopped = false;
    /**
     * Configured in onCreate for a square 400 by 400 crop. The crop helper reads it back through
     * getCropParams, and showAvatarPickerDialog refreshes its URI before each pick.
     */
    protected CropParams cropParams;
    /**
     * The upload dialog built by showWaitDialog in uploadAvatar. The upload's onFinish dismisses
     * it.
     */
    private Dialog waitDialog;
    /**
     * The cropped image file. onPhotoCropped sets it before calling uploadAvatar, which reads it.
     */
    private File cropFile;


    /**
     * Set when the camera or the gallery is launched and cleared in onPhotoCropped. While it is
     * set, onActivityResult forwards every result to PhotoIntentHelper.
     */
    protected boolean cropInProgress = false;

    /**
     * Stays null until the sex picker is used; the text that fillUserInfo puts in tvSex does not
     * set it. While it is null, the request carries no gender.
     */
    private ProvinceBean selectedSex; // 选中的性别
    private ProvinceBean selectedProfession; // 选中的行业

    /**
     * Set only by the signature screen's result, so it is still null on submit if that screen was
     * never returned from with RESULT_OK.
     */
    private String identifySign; // 个人签名

    /**
     * Holds three fixed entries added in bindView. Their ids 0, 1 and 2 are the same gender codes
     * that fillUserInfo reads from userInfo.
     */
    private ArrayList<ProvinceBean> sexOptions = new ArrayList<>();
    /**
     * Appended to by loadProfessions. The industry row offers a reload only while this list is
     * empty, so a retry does not duplicate entries.
     */
    private ArrayList<ProvinceBean> professionOptions = new ArrayList<>();

    /**
     * provinceOptions and cityOptions are parallel lists: entry i of cityOptions holds the city
     * names of province i. loadCities appends to both in the same loop, so their sizes stay equal.
     */
    private ArrayList<ProvinceBean> provinceOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();

    /**
     * The raw city response is kept so that the province and city names chosen in the picker can
     * be mapped back to a city id.
     */
    private List<DataBean> allCities = new ArrayList<>(); // 所有城市

    private TimePickerView timePicker;
    private OptionsPickerView optionsPicker;

    /**
     * -1 means no city id has been matched yet. Submit leaves settingAddressId unset in that case.
     */
    private int selectedCityId = -1; // 地区

    private String avatarUrl; // 头像地址Url
    private String selectedAddress; // 选中的地区地址
    /**
     * Set only by the date picker, so it stays null on submit if the picker was not used. This
     * holds even though tvBirthday shows the value from userInfo.
     */
    private String birthday; // 选中的 出生日期
    /**
     * Comes from the intent extra "cardsDetail" and may be null. When present, it supplies the tag
     * count and the signature passed to the label and signature screens.
     */
    private CardsDetail cardsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 1:1 aspect at 400 by 400 gives a square avatar of fixed size.
        cropParams = new CropParams(this);
        // 图片裁剪支持
        cropParams.aspectX = 1;
        cropParams.aspectY = 1;
        cropParams.outputX = 400;
        cropParams.outputY = 400;

        // Runs before the network loads, so the form shows the cached user values while the
        // professions and cities are still loading.
        fillUserInfo();

        // The two requests run side by side, and each one calls hideProgressDialog in its
        // onFinish.
        showProgressDialog("正在加载中...");
        loadProfessions();

        showProgressDialog("正在加载中...");
        loadCities();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_basic_data_edit;
    }

    @Override
    protected void bindView() {
        // This is null when the caller passed no card, which is why the label and signature
        // handlers check it.
        this.cardsDetail = (CardsDetail) getIntent().getSerializableExtra("cardsDetail");

        txtCenterTitle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("修改基本资料");
        btnRight.setText("下一步");

        ProvinceBean provinceBean1 = new ProvinceBean(0, "保密");
        ProvinceBean provinceBean2 = new ProvinceBean(1, "男");
        ProvinceBean provinceBean3 = new ProvinceBean(2, "女");
        sexOptions.add(provinceBean1);
        sexOptions.add(provinceBean2);
        sexOptions.add(provinceBean3);

        // Only builds the photo source dialog; the picked image comes back through the
        // CropCallback methods.
        rlTakePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 图像选择
                showAvatarPickerDialog();
            }
        });

        rlSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sexOptions.size() > 0) {
                    // A new picker is built on each click, and optionsPicker keeps only the latest
                    // one. onKeyDown checks that reference.
                    optionsPicker = new OptionsPickerView(BasicDataEditActivity.this);
                    optionsPicker.setPicker(sexOptions);
                    optionsPicker.setTitle("性别选择");
                    optionsPicker.setCyclic(false);
                    // The picker opens at the first entry rather than at the value currently
                    // shown.
                    optionsPicker.setSelectOptions(0);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The picker has a single column, so options1 indexes sexOptions
                            // directly.
                            selectedSex = sexOptions.get(options1);
                            //返回的分别是三个级别的选中位置
                            String tx = selectedSex.getPickerViewText();
                            tvSex.setText(tx);
                        }
                    });
                    optionsPicker.show();
                }
            }
        });

        rlIndustryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (professionOptions.size() > 0) {
                    optionsPicker = new OptionsPickerView(BasicDataEditActivity.this);
                    optionsPicker.setPicker(professionOptions);
                    optionsPicker.setTitle("行业选择");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setSelectOptions(0);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            selectedProfession = professionOptions.get(options1);
                            //返回的分别是三个级别的选中位置
                            String tx = selectedProfession.getPickerViewText();
                            tvIndustry.setText(tx);
                        }
                    });
                    optionsPicker.show();
                } else {
                    // Action 1 makes the retry dialog reload the profession list.
                    showConfirmPrompt("分类信息获取失败，请重新获取", 1);
                }
            }
        });

        rlAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceOptions.size() > 0 && cityOptions.size() > 0) {
                    optionsPicker = new OptionsPickerView(BasicDataEditActivity.this);
                    // The first column lists provinces and the second lists
                    // cityOptions.get(province index). For a province loaded without cities, the
                    // second column holds the single "" entry.
                    optionsPicker.setPicker(provinceOptions, cityOptions, true);
                    optionsPicker.setTitle("选择地区");
                    optionsPicker.setCyclic(false, false);
                    optionsPicker.setSelectOptions(0, 0);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3) {
                            // The label joins province and city, so province A with city B shows
                            // "AB". If the city name equals the province name, only the name is
                            // shown once, and a "" city leaves just the province name.
                            String tx = provinceOptions.get(options1).getPickerViewText()
                                    + cityOptions.get(options1).get(options2);
                            if (provinceOptions.get(options1).getPickerViewText().equals(cityOptions.get(options1).get(options2))) {
                                tx = provinceOptions.get(options1).getPickerViewText();
                            }
                            tvAddress.setText(tx);
                            // 根据省份名称查找城市id
                            for (DataBean item : allCities) {
                                if (provinceOptions.get(options1).getPickerViewText().equals(item.getProvince_name())) {
                                    for (DataBean.CityList city : item.getCties()) {
                                        if (cityOptions.get(options1).get(options2).equals(city.getCity_name())) {
                                            selectedCityId = city.getId();
                                        }
                                    }
                                }
                            }
                            selectedAddress = tx;
                        }
                    });
                    optionsPicker.show();
                } else {
                    showConfirmPrompt("地址信息获取失败，请重新获取", 2);
                }
            }
        });

        rlBirthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The allowed years run from 1950 to the current year, and the picker starts on
                // today's date.
                timePicker = new TimePickerView(BasicDataEditActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                Calendar calendar = Calendar.getInstance();
                timePicker.setRange(1950, calendar.get(Calendar.YEAR));
                timePicker.setTime(new Date());
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Both dates pass through the same yyyy-MM-dd pattern, so only whole days
                        // are compared. Picking a date after today sets result to true and stores
                        // the current date from DateUtils instead of the picked one. A
                        // ParseException leaves result false, so the picked date is kept.
                        boolean result = false;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            result = sdf.parse(new DateUtils().getCurrentDateTime()).before(sdf.parse(getTime(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!result) {
                            birthday = getTime(date);
                        } else {
                            // 不能选择比今天还大的日期
                            birthday = new DateUtils().getCurrentDateTime();
                        }
                        tvBirthday.setText(birthday);
                    }
                });
                timePicker.show();
            }
        });

        rlLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tags come back under REQUEST_CODE_LABEL with the key "label".
                Intent intent = new Intent(BasicDataEditActivity.this, PersonalityLabelActivity.class);
                if (cardsDetail != null && cardsDetail.getData() != null) {
                    intent.putExtra("tagNum", cardsDetail.getData().getTagNum());
                }
                startActivityForResult(intent, REQUEST_CODE_LABEL);
            }
        });

        // 个性签名
        rlAutographLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature comes back under REQUEST_CODE_SIGNATURE with the key "myprofile".
                Intent intent = new Intent(BasicDataEditActivity.this, MyProfileActivity.class);
                if (cardsDetail != null && cardsDetail.getData() != null) {
                    intent.putExtra("identifySign", cardsDetail.getData().getIdentifySign());
                }
                startActivityForResult(intent, REQUEST_CODE_SIGNATURE);
            }
        });

        // Returning to step 1 needs no validation.
        lyCardinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第1步
                switchTab(1);
                currentStep = 1;
            }
        });

        // Reaching step 2 or step 3 through a header requires the step-1 fields to pass. On
        // failure, validateBasicInfo has already shown a toast for the first missing field.
        lyIndividualizationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第1步的信息检验
                validateBasicInfo();
                if (!basicInfoValid) return;
                // 第2步
                switchTab(2);
                currentStep = 2;
            }
        });

        lyCorpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第1步的信息检验
                validateBasicInfo();
                if (!basicInfoValid) return;
                // 第3步
                switchTab(3);
                currentStep = 3;
            }
        });

        // Validation runs on every press, including at step 3. Step-1 fields cleared after leaving
        // step 1 therefore still block the submit.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateBasicInfo();
                if (!basicInfoValid) return;

                if (currentStep == 1) {
                    switchTab(2);
                    currentStep = 2;
                } else if (currentStep == 2) {
                    switchTab(3);
                    currentStep = 3;
                } else if (currentStep == 3) {
                    // 当前在第3步, 提交修改
                    String nickName = etNickname.getText().toString().trim();
                    String jobName = etSocialDuty.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    String email = etEmail.getText().toString().trim();
                    String detailedAddress = etDetailedAddress.getText().toString().trim();
                    String corpName = etCorpName.getText().toString().trim();
                    String corpTel = etTelephone.getText().toString().trim();
                    String position = etPosition.getText().toString().trim();

                    AddCardReq addCardReq = new AddCardReq();
                    // Optional values are set only when chosen or known. Everything else keeps the
                    // default that AddCardReq gives it.
                    if (userInfo != null) addCardReq.userid = userInfo.getId();
                    if (selectedSex != null) addCardReq.gender = selectedSex.getId();
                    if (isValid(avatarUrl)) addCardReq.avatar = avatarUrl;
                    if (selectedProfession != null) addCardReq.professionTypeId = selectedProfession.getId();
                    if (selectedCityId != -1) addCardReq.settingAddressId = selectedCityId;
                    addCardReq.job = jobName;
                    addCardReq.birthday = birthday;
                    addCardReq.nickname = nickName;
                    addCardReq.identifySign = identifySign;
                    addCardReq.contact = phone;
                    addCardReq.email = email;
                    AddCardReq.Corp corp = new AddCardReq.Corp();
                    corp.corpAddress = detailedAddress;
                    corp.corpName = corpName;
                    corp.corpTel = corpTel;
                    corp.position = position;
                    addCardReq.setCorpInfo(corp);

                    // The tags are joined with commas, so {"a","b","c"} becomes "a,b,c" and a
                    // single tag is sent unchanged. Only tags picked on the label screen in this
                    // session are sent; the prefilled ones are not.
                    if (selectedTags != null && selectedTags.length > 0) {
                        String label = "";
                        if (selectedTags.length == 1) label = selectedTags[0];
                        else if (selectedTags.length > 1) {
                            label = selectedTags[0];
                            for (int i = 1; i < selectedTags.length; i++) {
                                label = label + "," + selectedTags[i];
                            }
                        }
                        addCardReq.tags = label;
                    }

                    // submitProfile hides this dialog, either on its early return when there is no
                    // network or in the request's onFinish.
                    showProgressDialog("正在提交中...");
                    submitProfile(addCardReq);
                }
            }
        });
    }

    /**
     * Copies userInfo into the form. When there is no userInfo, the form stays blank. Gender codes
     * 1, 2 and 0 set tvSex, and any other code leaves it empty. Tags are shown joined by spaces
     * with a trailing one, so {"a","b"} becomes "a b ".
     */
    private void fillUserInfo() {
        if (userInfo == null) return;
        String avatarUrl = userInfo.getAvatar();
        if (isValid(avatarUrl)) {
            ImageLoaderHelper.displayRoundImage(0, ivTakePhone, avatarUrl);
        }
        etNickname.setText(userInfo.getNickname());
        if (userInfo.getGender() == 1) {
            tvSex.setText("男");
        } else if (userInfo.getGender() == 2) {
            tvSex.setText("女");
        } else if (userInfo.getGender() == 0) {
            tvSex.setText("保密");
        }
        tvIndustry.setText(userInfo.getProfession());
        etPhone.setText(userInfo.getContact());
        etEmail.setText(userInfo.getEmail());
        etSocialDuty.setText(userInfo.getJob());

        tvBirthday.setText(userInfo.getBirthday());
        if (userInfo.getCardInfo() != null) {
            tvAddress.setText(userInfo.getCardInfo().getSettingAddress());
            tvAutograph.setText(userInfo.getCardInfo().getIdentifySign());
            if (userInfo.getCardInfo().getTagArray() != null && userInfo.getCardInfo().getTagArray().length > 0) {
                String tags = "";
                for (int i = 0; i < userInfo.getCardInfo().getTagArray().length; i++) {
                    tags += userInfo.getCardInfo().getTagArray()[i] + " ";
                }
                tvLabel.setText(tags);
            }
        }

        if (userInfo.getCorpInfo() != null) {
            etCorpName.setText(userInfo.getCorpInfo().getCorpName());
            etPosition.setText(userInfo.getCorpInfo().getPosition());
            etTelephone.setText(userInfo.getCorpInfo().getCorpTel());
            etDetailedAddress.setText(userInfo.getCorpInfo().getCorpAddress());
        }

        /**
         * 权限等级大于1时,不能编辑 单位信息
         */
        if (userInfo.getPrivilegeLevel() > 1) {
            etCorpName.setCursorVisible(false);
            etPosition.setCursorVisible(false);
            etTelephone.setCursorVisible(false);
            etDetailedAddress.setCursorVisible(false);

            etCorpName.setEnabled(false);
            etPosition.setEnabled(false);
            etTelephone.setEnabled(false);
            etDetailedAddress.setEnabled(false);
        }
    }

    /**
     * 切换标签
     *
     * @param step
     */
    private void switchTab(int step) {
        if (step == 1) {
            btnRight.setText("下一步");
            imgCardInformation.setImageResource(R.drawable.ic_card_information);
            imgIndividualization.setImageResource(0);
            imgCorpData.setImageResource(0);

            tvCardInformation.setTextColor(0xffed4d4d);
            tvIndividualizationText.setTextColor(0xff979797);
            tvCorpData.setTextColor(0xff979797);

            lyCardInformation.setVisibility(View.VISIBLE);
            lyIndividualization.setVisibility(View.GONE);
            lyCorpData.setVisibility(View.GONE);
        } else if (step == 2) {
            btnRight.setText("下一步");
            imgCardInformation.setImageResource(0);
            imgIndividualization.setImageResource(R.drawable.ic_individualization);
            imgCorpData.setImageResource(0);

            tvCardInformation.setTextColor(0xff979797);
            tvIndividualizationText.setTextColor(0xffed4d4d);
            tvCorpData.setTextColor(0xff979797);

            lyCardInformation.setVisibility(View.GONE);
            lyIndividualization.setVisibility(View.VISIBLE);
            lyCorpData.setVisibility(View.GONE);
        } else if (step == 3) {
            btnRight.setText("完成");
            imgCardInformation.setImageResource(0);
            imgIndividualization.setImageResource(0);
            imgCorpData.setImageResource(R.drawable.ic_company_information);

            tvCardInformation.setTextColor(0xff979797);
            tvIndividualizationText.setTextColor(0xff979797);
            tvCorpData.setTextColor(0xffed4d4d);

            lyCardInformation.setVisibility(View.GONE);
            lyIndividualization.setVisibility(View.GONE);
            lyCorpData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 基本资料验证
     */
    private void validateBasicInfo() {
        // Reads the displayed texts, so values filled in by fillUserInfo count as present. The
        // checks run in a fixed order: nickname, sex, industry, address. The first failure shows
        // its toast and stops the checks.
        String nickName = etNickname.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        String inds = tvIndustry.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();

        // The flag is reset before checking, so a true result from an earlier call cannot outlive
        // a now-empty field.
        basicInfoValid = false;
        if (!isValid(nickName)) {
            ToastUtil.showToastShort("真实姓名不能为空");
        } else if (!isValid(sex)) {
            ToastUtil.showToastShort("性别不能为空");
        } else if (!isValid(inds)) {
            ToastUtil.showToastShort("行业不能为空");
        } else if (!isValid(address)) {
            ToastUtil.showToastShort("地区不能为空");
        } else {
            basicInfoValid = true;
        }
    }

    /**
     * Formats with yyyy-MM-dd in the default time zone, using a new formatter on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 显示数据获取失败的重试弹框
     */
    private void showConfirmPrompt(String describe, final int action) {
        // Action 1 reloads professions and action 2 reloads cities; any other value only dismisses
        // the dialog.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setTvContentText(describe);
        dialog.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
        dialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 1) {
                    showProgressDialog("正在加载中...");
                    loadProfessions();
                } else if (action == 2) {
                    showProgressDialog("正在加载中...");
                    loadCities();
                }

                dismiss(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Stays null until the label screen returns RESULT_OK. The label string on submit is built
     * from this array.
     */
    private String[] selectedTags = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results update the tags or the signature. A cancelled sub-screen leaves
        // the earlier values unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LABEL:
                    selectedTags = data.getExtras().getStringArray("label");
                    String tags = "";
                    for (int i = 0; i < selectedTags.length; i++) {
                        tags += selectedTags[i] + " ";
                    }
                    tvLabel.setText(tags);
                    break;
                case REQUEST_CODE_SIGNATURE:
                    // The returned value is stored even when isValid rejects it. In that case
                    // tvAutograph keeps its old text while the stored value is what gets
                    // submitted.
                    identifySign = data.getStringExtra("myprofile");
                    if (isValid(identifySign)) {
                        tvAutograph.setText(identifySign);
                    }
                    break;
            }
        }
        // While a crop is in progress, every result is handed to PhotoIntentHelper whatever its
        // request and result codes, and the helper decides what to do with it.
        if (cropInProgress) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 弹出 头像选择框
     */
    protected void showAvatarPickerDialog() {
        // The crop URI is refreshed before each pick. Only the take-photo and choose-photo buttons
        // are set, because the second button is hidden.
        cropParams.refreshUri();
        final CommonBottomDialog bottomDialog = new CommonBottomDialog(this);
        bottomDialog.setBtnViewHeight(DensityUtils2.dip2px(100.0f));
        bottomDialog.setSecondBtnUnvisible();
        bottomDialog.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
                if (bottomDialog != null)
                    bottomDialog.dismiss();
            }
        });
        bottomDialog.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGallery();
                if (bottomDialog != null)
                    bottomDialog.dismiss();
            }
        });
    }

    /**
     * 开启照相机拍照
     */
    protected void launchCamera() {
        // returnData false makes the crop result arrive as a URI, which onPhotoCropped resolves to
        // a file path.
        cropParams.enable = true;
        cropParams.returnData = false;
        cropInProgress = true;
        Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 128);
    }


    /**
     * 开启相册选取照片
     */
    protected void launchGallery() {
        cropParams.enable = true;
        cropParams.returnData = false;
        cropInProgress = true;
        Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
        startActivityForResult(intent, 127);
    }

    /**
     * Clears the in-progress flag, then uploads the cropped file. A null path is ignored without a
     * message, and a missing file is only logged.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        cropInProgress = false;
        String strFullImgPath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (strFullImgPath != null) {
            File file = new File(strFullImgPath);
            if (file.exists()) {
                cropFile = file;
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

    /**
     * Lets the crop helper start follow-up activities; their results come back through
     * onActivityResult while cropInProgress is set.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    /**
     * 创建等待弹框
     */
    public static Dialog showWaitDialog(Context context, int resId) {
        View dialogView = View.inflate(context, R.layout.dialog_editinfo_uploadinfo, null);
        TextView msgView = (TextView) dialogView.findViewById(R.id.txtDialogMsg);
        msgView.setText(resId);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Does nothing when no URL has been stored, so after a failed upload the earlier image stays
     * visible.
     */
    private void showAvatar() {
        String avatarUrl = this.avatarUrl;
        if (isValid(avatarUrl))
            ImageLoaderHelper.displayRoundImage(R.drawable.ic_avatar, ivTakePhone, avatarUrl);
    }

    /**
     * Back closes an open options picker and consumes the key. If no options picker was ever
     * created, the screen finishes and the key still reaches super. If a picker exists but is
     * hidden, only super handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (optionsPicker != null) {
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                    return true;
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传用户头像
     */
    private void uploadAvatar() {
        // Sends the cropped file as a multipart part named "file", along with the fixed type,
        // action and oldimageurl parameters.
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();
        final JsonHashMap params = new JsonHashMap<>();
        params.put("type", 1);
        params.put("action", "add");
        params.put("oldimageurl", "");
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = cropFile;
        fileInfo.fileName = "file";
        String url = ApiConfig.BASE_URL + "/common/file/upload";
        netRequester.uploadImageMultipart(url, params, fileInfo, UploadFileInfo.class, null, new RequestListener<UploadFileInfo>() {
            @Override
            public void onSuccess(UploadFileInfo fileInfo) {
                super.onSuccess(fileInfo);

                // Status 200 stores the returned image URL and shows it, unless isStopped is set.
                // Status 0 shows the server's message, and other statuses give no feedback.
                if (fileInfo.getStatus() == 200) {
                    // 返回成功
                    if (!isStopped) {
                        avatarUrl = fileInfo.getData().getImgUrl();
                        showAvatar();
                    }
                } else if (fileInfo.getStatus() == 0) {
                    ToastUtil.showToastShort(fileInfo.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.upload_fail);
                showAvatar();
            }

            // The wait dialog is dismissed here, after either success or error.
            @Override
            public void onFinish() {
                super.onFinish();
                dismiss(waitDialog);
            }

            // Returns false once the activity's destroyed flag has been set.
            @Override
            public boolean isValid() {
                return !BasicDataEditActivity.this.destroyed;
            }
        });
    }

    /**
     * 获取并加载行业信息
     */
    private void loadProfessions() {
        // Posts with no parameters. Each returned item becomes a ProvinceBean of id and name, so
        // selectedProfession.getId() is the value later sent as professionTypeId.
        JsonHashMap<String, String> params = new JsonHashMap<>();

        String url = ApiConfig.BASE_URL + "/profession/all";
        netRequester.post(url, params, ProfessionList.class, null, new RequestListener<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList professionList) {
                super.onSuccess(professionList);

                if (professionList.getStatus() == 200) {
                    if (professionList != null) {
                        List<ProfessionList.DataBean> list = professionList.getData();
                        if (list == null || list.size() == 0)
                            return;
                        for (ProfessionList.DataBean item : list) {
                            professionOptions.add(new ProvinceBean(item.getId(), item.getName()));
                        }
                    } else {
                        ToastUtil.showToastShort("null");
                    }
                } else if (professionList.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + professionList.getMsg());
                }
            }

            // Hides the progress dialog that onCreate or the retry dialog showed.
            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                return !BasicDataEditActivity.this.destroyed;
            }
        });
    }

    /**
     * 加载所有城市
     */
    private void loadCities() {
        // Posts with no parameters and builds the two parallel picker lists from the province and
        // city tree.
        JsonHashMap<String, String> params = new JsonHashMap<>();

        String url = ApiConfig.BASE_URL + "/common/city/allcities";
        netRequester.post(url, params, AllCityVo.class, null, new RequestListener<AllCityVo>() {
            @Override
            public void onSuccess(AllCityVo allCityVo) {
                super.onSuccess(allCityVo);

                if (allCityVo.getStatus() == 200) {
                    if (allCityVo != null) {
                        // The raw list is kept for the name-to-id lookup done in the address
                        // picker.
                        allCities = allCityVo.getData();
                        if (allCities == null || allCities.size() == 0)
                            return;
                        for (DataBean data : allCities) {
                            // Provinces are keyed by their code, but the address picker matches
                            // provinces and cities by name only.
                            provinceOptions.add(new ProvinceBean(data.getCode(), data.getProvince_name()));
                            ArrayList<String> cityList = new ArrayList<>();
                            if (data.getCties() == null || data.getCties().size() == 0) {
                                // The "" placeholder gives each province at least one
                                // second-column entry, which keeps cityOptions aligned with
                                // provinceOptions.
                                cityList.add("");
                            } else {
                                for (DataBean.CityList city : data.getCties()) {
                                    cityList.add(city.getCity_name());
                                    city.getId();
                                }
                            }
                            cityOptions.add(cityList);
                        }
                    } else {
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
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                return !BasicDataEditActivity.this.destroyed;
            }
        });
    }

    /**
     * 向服务端上传提交修改的资料内容
     *
     * @param addCardReq
     */
    private void submitProfile(AddCardReq addCardReq) {
        // Without a network, the dialog is hidden here because no request runs and so no onFinish
        // will hide it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        // The request is serialized with fastjson, and the result is only logged before it is
        // posted as the JSON body.
        String jsonEntity = "";
        if (addCardReq != null) {
            jsonEntity = JSON.toJSONString(addCardReq);
        }
        LogUtils.d("test", "jsonEntity:" + jsonEntity);
        String url = ApiConfig.BASE_URL + "/user/edit";

        netRequester.postByJsonEntity(url, jsonEntity, Loginfo.class, new RequestListener<Loginfo>() {
            @Override
            public void onSuccess(Loginfo loginfo) {
                super.onSuccess(loginfo);
                // On status 200, the new login info becomes the application's copy and the
                // base-class state is refreshed from it. It is then persisted and an "edit"
                // LabelBean is posted on EventBus. Finally RESULT_OK is set for the caller and the
                // screen finishes.
                if (loginfo.getStatus() == 200) {
                    QSApplication.setmLoginfo(loginfo);
                    Loginfo myLoginInfo = QSApplication.getmLoginfo();
                    initLoginInfo();
                    initUserAndCardInfo();
                    saveLoginInfo(myLoginInfo);
                    EventBus.getDefault().post(new LabelBean("edit"));
                    setResult(RESULT_OK);
                    BasicDataEditActivity.this.finish();
                    ToastUtil.showToastShort("修改基本资料成功");
                } else if (loginfo.getStatus() == 900404) {
                    // Status 900404 is passed on to showOverdue with argument 4.
                    showOverdue(4);
                } else if (loginfo.getStatus() == 0) {
                    ToastUtil.showToastShort("修改基本资料失败，" + loginfo.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !BasicDataEditActivity.this.destroyed;
            }
        });
    }

    /**
     * Persists the whole login info as JSON under "userCardInfo" and the user's bind-mobile value
     * under "BindingMobile". It dereferences getData().getUserInfo(), so both must be present in
     * the response.
     */
    private void saveLoginInfo(Loginfo loginfo) {
        PrefsStore.putString("userCardInfo", JSON.toJSONString(loginfo));
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON.toJSONString(loginfo));
    }
}
