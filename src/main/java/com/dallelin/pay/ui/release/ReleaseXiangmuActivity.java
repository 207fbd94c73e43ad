/*
 * Runs a screen where the user fills in a project listing, optionally attaches up to nine images
 * or one recorded video, and publishes it, possibly with a welfare reward that can lead to a
 * payment step. bindView prepares the views, listeners, the Qiniu upload manager and the
 * presenter, whose view callbacks later hand in the city list, the picture and video upload
 * tokens, and payment orders. On publish, submitRelease builds a ReleaseInfo and then takes one of
 * three routes: it uploads images one at a time through uploadImageAt, uploadImage and
 * uploadHandler, it uploads the video, or it publishes at once; each route ends in
 * requestReleaseDynamicData. The image list, the video and frame paths, the two tokens and the
 * visibility of the two count labels are shared state that decide which route is taken.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.maiml.wechatrecodervideolibrary.recoder.WechatRecoderActivity;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.CommonBean;
import com.dallelin.pay.event.WelfareInfo;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.adapter.BaseListAdapter.OnItemPartClickListener;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.FileSizeFormatter;
import com.dallelin.pay.util.ImageCompressor;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.release.model.WelfareItem;
import com.dallelin.pay.ui.release.model.WelfareBean2;
import com.dallelin.pay.ui.release.impl.ReleasePresenterImpl2;
import com.dallelin.pay.ui.release.contract.ReleaseCityPresenterV2;
import com.dallelin.pay.ui.release.contract.RegionViewV2;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.dallelin.pay.widget.autoformatedittext.AutoFormatEditText;
import com.dallelin.pay.widget.dialog.ReleaseSucceedDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * @描述 发布项目
 */
public class ReleaseXiangmuActivity extends BasePayActivity implements RegionViewV2 {

    /**
     * The value 4 serves three purposes: it is the bossDynamic type of every release built here,
     * the type handed to CreateWelfareActivity, and the filter in onEventMainThread, where only
     * welfare events of this type are accepted.
     */
    public static final int TYPE_PROJECT = 4;

    @Bind(R.id.txtCenterTitle) TextView mTxtCenterTitle;
    @Bind(R.id.btnRight) TextView mBtnRight;

    @Bind(R.id.scroll_view) ScrollView scrollView;
    @Bind(R.id.et_title) EditText etTitle;            //项目名称
    @Bind(R.id.et_industry) EditText etIndustry;         //所属行业
    @Bind(R.id.ll_district_btn) LinearLayout llDistrictBtn;    //所属区域
    @Bind(R.id.tv_district) TextView tvDistrict;           //所属区域
    @Bind(R.id.et_address) EditText etAddress;           //详细地址
    /**
     * The text in this field may contain thousands separators; buildProjectData strips the commas
     * before parsing the amount.
     */
    @Bind(R.id.afet_total_transactions) AutoFormatEditText afetTotalTransactions; //交易总额
    @Bind(R.id.ll_time_btn) LinearLayout llTimeBtn;         //有效期
    @Bind(R.id.tv_time) TextView tvTime;              //有效期
    @Bind(R.id.et_phone) EditText etPhone;             //联系电话

    //插入福利
    @Bind(R.id.ll_insert_welfare_btn) LinearLayout llInsertWelfareBtn;    //插入福利
    /**
     * Only onEventMainThread writes this label, and it does so only when an event carries both a
     * number and a money value. The form check in submitRelease tests this label for emptiness.
     */
    @Bind(R.id.tv_insert_welfare) TextView tvInsertWelfare;           //插入福利

    @Bind(R.id.et_content) EditText etContent;            //内容
    @Bind(R.id.tv_content_number) TextView tvContentNumber;       //内容数

    //选择图片
    @Bind(R.id.iv_upload_images) ImageView ivUploadImages;       //上传图片
    /**
     * Its visibility doubles as the "images attached" flag: while it is shown, tapping the video
     * button is refused. It is hidden again when the image count drops to 0.
     */
    @Bind(R.id.tv_image_count) TextView tvImageCount;          //上传图片的数量
    //选择视频
    @Bind(R.id.iv_upload_video) ImageView ivUploadVideo;        //上传视频
    /**
     * Its visibility doubles as the "video attached" flag. It blocks image selection, and
     * submitRelease uses it to choose the video upload route. It is shown when a recording returns
     * and hidden when the video is deleted.
     */
    @Bind(R.id.tv_video_count) TextView tvVideoCount;         //上传视频的数量
    //图片视频布局，包含图片+图片布局+视频布局
    @Bind(R.id.rl_image_video) RelativeLayout rlImageVideo;     //图片视频布局，包含图片+图片布局+视频布局
    @Bind(R.id.rl_image) RelativeLayout rlImage;           //图片布局
    @Bind(R.id.swipe_menu_recycler_view) SwipeMenuRecyclerView mSwipeMenuRecyclerView; //图片显示的布局
    @Bind(R.id.iv_add_image) ImageView ivAddImage;          //添加一张图片
    @Bind(R.id.tv_images_limit) TextView tvImagesLimit;       //图片数量限制


    @Bind(R.id.rl_video) RelativeLayout rlVideo;           //视频布局 当上传图片隐藏
    @Bind(R.id.btn_recording) Button btnRecording;         //开始录制视频
    @Bind(R.id.rl_video_bg_gate) RelativeLayout rlVideoBgGate;     //视频截图的透明层
    @Bind(R.id.iv_first_picture) ImageView ivFirstPicture;       //显示录制视频的第一帧照片
    @Bind(R.id.iv_delete) ImageView ivDelete;             //删除视频


    private TimePickerView timePicker;     //时间选择器
    private OptionsPickerView optionsPicker;    //选项选择器
    /**
     * This date only seeds the time picker the next time it opens. The select listener clamps it
     * to the current time when a past day is chosen.
     */
    private Date selectedDate = new Date();    //已经选择的时间
    /**
     * This list runs parallel to cities: cities.get(i) holds the cities of provinces.get(i).
     * getRegionData appends to both lists and never clears them.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();  //省份数据
    private ArrayList<ArrayList<ProvinceBean>> cities = new ArrayList<>();  //城市数据
    /**
     * The province and city indices restore the picker to the last chosen position when it is
     * reopened.
     */
    private int selectedProvinceIndex = 0;  //已选择的省份索引
    private int selectedCityIndex = 0;      //已经选择的城市索引
    /**
     * The value stays -1 until a city is picked and is sent as is by buildProjectData. When
     * welfare is set the form checks are skipped, so -1 can reach the request.
     */
    private int cityId = -1;    //所选的区域

    /**
     * 图片的集合
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * 页面跳转
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReleaseXiangmuActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_xiangmu;
    }

    @Override
    protected void bindView() {
        // Views and listeners are set up before the presenter exists. The listeners touch
        // presenter only when a click fires, by which point it has been assigned below.
        initViews();
        initImageList();
        initListeners();
        initUploader();

        presenter = new ReleasePresenterImpl2(this, this);
        // submitRelease calls initialized() again whenever the upload token it needs is still
        // empty, instead of uploading.
        presenter.initialized();
        presenter.requestCityListData();
    }

    private static final String TAG = ReleaseXiangmuActivity.class.getSimpleName();

    /**
     * The adapter starts empty and is handed the selected paths in onActivityResult. Its item
     * count drives the add button, the count label and the limit label.
     */
    private ImageAdapter imageAdapter;

    private void initViews() {
        initInputMethodManager();
        mTxtCenterTitle.setText("项目发布");
        mBtnRight.setText("发布");
        mBtnRight.setTextColor(getResColor(R.color.top_bg_color));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a fresh submission; submitRelease replaces releaseInfo, so
                // nothing from an earlier attempt is reused.
                submitRelease();
            }
        });
        // 图片处理工具类
        imageUtils = new ImageCompressor();
    }

    /**
     * 发布项目
     */
    private void submitRelease() {
        // 获取发布参数
        releaseInfo = new ReleaseInfo();
        // The release is built before any validation runs. An early return simply discards it
        // until the next tap.
        releaseInfo.setBossDynamic(TYPE_PROJECT);
        releaseInfo.setProject(buildProjectData());
        String lng = PrefsStore.getString("longitude");
        String lat = PrefsStore.getString("latitude");
        // A missing stored position is sent as 0.0. Stored text that is not numeric makes
        // parseDouble throw a NumberFormatException.
        lng = TextUtils.isEmpty(lng) ? "0" : lng;
        lat = TextUtils.isEmpty(lat) ? "0" : lat;
        releaseInfo.setLongitude(Double.parseDouble(lng));
        releaseInfo.setLatitude(Double.parseDouble(lat));

        // 校验，如果福利有值，则所有字段可为空
        if (welfareNumber != null && welfareMoney != null) {
            // When both welfare values are set, all form checks are skipped and the values become
            // num and amount. For example, number "10" and money "50.5" give num 10 and amount
            // 50.5. Non-numeric values make the parse calls throw.
            releaseInfo.setNum(Integer.parseInt(welfareNumber.getValue()));
            releaseInfo.setAmount(Double.parseDouble(welfareMoney.getValue()));
            // Filters are sent only when a welfare bean exists. Each filter is added only when its
            // text is non-empty, and sex additionally needs a non-zero id. The pairing used is
            // scope 1, sex 2, age 3, reliable value 4 and industry 5.
            if (welfareBean != null) {
                List<ReleaseInfo.Filters> filters = new ArrayList<>();
                if (!TextUtils.isEmpty(welfareBean.getSex()) && welfareBean.getSexId() != 0) {
                    ReleaseInfo.Filters filter = new ReleaseInfo.Filters(2, welfareBean.getSexId());
                    filters.add(filter);
                }

                if (!TextUtils.isEmpty(welfareBean.getScope())) {
                    ReleaseInfo.Filters filter = new ReleaseInfo.Filters(1, welfareBean.getScopeId());
                    filters.add(filter);
                }

                if (!TextUtils.isEmpty(welfareBean.getAge())) {
                    ReleaseInfo.Filters filter = new ReleaseInfo.Filters(3, welfareBean.getAgeId());
                    filters.add(filter);
                }

                if (!TextUtils.isEmpty(welfareBean.getIndustry())) {
                    ReleaseInfo.Filters filter = new ReleaseInfo.Filters(5, welfareBean.getIndustryId());
                    filters.add(filter);
                }

                if (!TextUtils.isEmpty(welfareBean.getReliableValue())) {
                    ReleaseInfo.Filters filter = new ReleaseInfo.Filters(4, welfareBean.getReliableValueId());
                    filters.add(filter);
                }
                // The list is set even when every text was empty, so an empty filter list can be
                // sent.
                releaseInfo.setFilters(filters);
            }
        } else {
            // The checks run in this order. The first empty field shows a toast and returns, so
            // nothing is uploaded or sent. trim makes whitespace-only input count as empty.
            if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                showToast("请输入项目名称！");
                return;
            }
            if (TextUtils.isEmpty(etIndustry.getText().toString().trim())) {
                showToast("请输入所属行业！");
                return;
            }
            // This label is filled only by the region picker, so this check effectively requires a
            // city to have been picked.
            if (TextUtils.isEmpty(tvDistrict.getText().toString().trim())) {
                showToast("请选择所属区域！");
                return;
            }
            if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                showToast("请输入详细地址！");
                return;
            }
            if (TextUtils.isEmpty(afetTotalTransactions.getText().toString().trim())) {
                showToast("请输入交易总额！");
                return;
            }
            if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                showToast("请选择有效期！");
                return;
            }
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                showToast("请输入项目简介！");
                return;
            }
            // The limit applies to the trimmed text, while the on-screen counter counts the
            // untrimmed text. For example, 501 characters are rejected here even if the counter
            // showed them.
            if (etContent.getText().toString().trim().length() > 500) {
                showToast("项目简介不能超过500个字！");
                return;
            }
            if (TextUtils.isEmpty(tvInsertWelfare.getText().toString().trim())) {
                showToast("请插入福利！");
                return;
            }
        }

        // The description is set on both branches, including the welfare branch, where it may be
        // empty.
        releaseInfo.setDesc(etContent.getText().toString().trim());

        // 有图片先经七牛上传图片，有视频先经七牛上传视频，否则直接发布
        if (imagePaths.size() > 0) {
            // Images take priority over video. Without a picture token this tap only calls
            // initialized() and publishes nothing.
            if (TextUtils.isEmpty(pictureToken)) {
                presenter.initialized();
            } else {
                // Clearing the results and resetting the index lets a retry start from the first
                // image, without URLs left over from a failed attempt.
                uploadedImageUrls.clear();
                showLoading("正在上传图片...");
                uploadIndex = 0;
                uploadImageAt(uploadIndex);
            }
        } else if (tvVideoCount.isShown()) {
            if (TextUtils.isEmpty(videoToken)) {
                presenter.initialized();
            } else {
                // The stored recording paths are passed on; uploadVideo itself rejects empty paths
                // with a toast.
                uploadVideo(videoPath, framePicPath, videoToken);
            }
        } else {
            // With no media attached the release is sent straight away, with neither image URLs
            // nor a video URL.
            presenter.requestReleaseDynamicData(releaseInfo);
        }
    }

    /**
     * 项目数据
     *
     * @return
     */
    private ReleaseInfo.ProjectDataBean buildProjectData() {
        ReleaseInfo.ProjectDataBean project = new ReleaseInfo.ProjectDataBean();
        project.setTitle(etTitle.getText().toString().trim());
        project.setIndustry(etIndustry.getText().toString().trim());
        // The city id may still be -1 here, as explained at the field.
        project.setCityId(cityId);
        project.setAddress(etAddress.getText().toString().trim());
        // Commas are stripped before parsing, so "1,234,567" becomes 1234567.
        String amount = afetTotalTransactions.getText().toString().trim().replace(",", "").trim();
        // An empty amount is sent as 0; a decimal amount keeps its whole part, e.g. "12.5"
        // becomes 12. Other non-digit text makes parseDouble throw.
        project.setAmount(TextUtils.isEmpty(amount) ? 0L : (long) Double.parseDouble(amount));
        // The end time is sent as the displayed label text, in whatever format DateUtils produced.
        project.setEndTime(tvTime.getText().toString().trim());
        project.setContact(etPhone.getText().toString().trim());
        return project;
    }

    /**
     * The three welfare fields are written only by onEventMainThread and handed back to
     * CreateWelfareActivity on each tap of the welfare button. Both number and money must be
     * non-null for submitRelease to skip the form checks.
     */
    private WelfareItem welfareNumber = null;
    private WelfareItem welfareMoney = null;
    private WelfareBean2 welfareBean = null;

    @Override
    @Subscribe
    public void onEventMainThread(BaseBean bean) {
        // Only bundle events tagged by CreateWelfareActivity are handled. data.object is cast to
        // WelfareInfo without a check.
        if (bean instanceof BundleHolderBean) {
            CommonBean data = ((BundleHolderBean) bean).getCommonBean();
            if (CreateWelfareActivity.TAG.equals(data.tag)) {
                WelfareInfo info = (WelfareInfo) data.object;
                if (info.getType() == TYPE_PROJECT) {
                    if (info.getNumber() != null && info.getMoney() != null) {
                        // The label shows money, then count; for example, money "100" and number
                        // "5" give "¥100/5个".
                        tvInsertWelfare.setText("¥" + info.getMoney().getValue() + "/" + info.getNumber().getValue() + "个");
                    } else {
                        tvInsertWelfare.setText(null);
                    }
                    // The fields are overwritten even with nulls, so an event without number or
                    // money clears any welfare set earlier.
                    this.welfareNumber = info.getNumber();
                    this.welfareMoney = info.getMoney();
                    this.welfareBean = info.getWelfareBean();
                }
            }
        }
    }

    /**
     * 设置各控件的监听
     */
    private void initListeners() {
        //选择所属区域
        llDistrictBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // after the keyboard is hidden.
                return false;
            }
        });
        llDistrictBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once city data has arrived. Otherwise the list is
                // requested again, and the user must tap again after it loads.
                if (provinces.size() > 0 && cities.size() > 0) {
                    // 选项选择器
                    optionsPicker = new OptionsPickerView<>(ReleaseXiangmuActivity.this);
                    // 设置二级联动效果
                    optionsPicker.setPicker(provinces, cities, true);
                    optionsPicker.setTitle("选择所属区域");
                    optionsPicker.setCyclic(false, false);
                    optionsPicker.setSelectOptions(selectedProvinceIndex, selectedCityIndex);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3) {
                            selectedProvinceIndex = options1;
                            selectedCityIndex = options2;
                            // The two indices address the parallel lists built in getRegionData,
                            // so options2 indexes the sub-list of the chosen province.
                            ProvinceBean provinceItem = provinces.get(options1);
                            ProvinceBean cityItem = cities.get(options1).get(options2);
                            String province = provinceItem.getName();
                            String city = cityItem.getName();
                            String text = province + city;
                            // For example, province "A" with city "A" shows "A", and province "A"
                            // with city "B" shows "AB".
                            if (province.equals(city)) {
                                // 省市同名时只显示一次
                                text = province;
                            }
                            tvDistrict.setText(text);
                            // The stored id comes from the city item, not the province.
                            cityId = cityItem.getId();
                        }
                    });
                    optionsPicker.show();
                } else {
                    presenter.requestCityListData();
                }

            }
        });

        //选择时间
        llTimeBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                hideKeyboard();
                return false;
            }
        });

        llTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择时间
                timePicker = new TimePickerView(ReleaseXiangmuActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                Calendar ca = Calendar.getInstance();
                // The selectable years run from the current year to 50 years ahead.
                timePicker.setRange(ca.get(Calendar.YEAR), ca.get(Calendar.YEAR) + 50);
                timePicker.setTime(selectedDate);
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        Date now = new Date();
                        // Only selectedDate is clamped to now. The label below still shows the
                        // picked day, even a past one.
                        if (date.getTime() < now.getTime()) {
                            selectedDate = now;
                        } else {
                            selectedDate = date;
                        }
                        tvTime.setText(DateUtils.getTimeYMD(date));
                    }
                });
                timePicker.show();
            }
        });

        //输入内容监听器
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入画面，输入信息个数的改变
                tvContentNumber.setText(etContent.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        llInsertWelfareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result does not come back through onActivityResult; it arrives as an event
                // handled in onEventMainThread.
                CreateWelfareActivity.start(ReleaseXiangmuActivity.this, TYPE_PROJECT, welfareNumber, welfareMoney, welfareBean);
            }
        });

        ivUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始上传图片
                if (tvVideoCount.isShown()) {
                    showToast("请先删除视频，在上传图片！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
            }
        });

        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第二个参数传递自己的图片加载器
                com.yuyh.library.imgsel.common.Constant.imageList = imagePaths;
                ImgSelConfig config = new ImgSelConfig.Builder(ReleaseXiangmuActivity.this, imageLoader)
                        // 是否多选
                        .multiSelect(true)
                        // 是否裁剪
                        .needCrop(false)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(9)
                        .build();

                // The result returns to onActivityResult under REQ_CODE_IMG_SEL.
                ImgSelActivity.startActivity(ReleaseXiangmuActivity.this, config, REQ_CODE_IMG_SEL);
            }
        });

        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始上传视频
                if (tvImageCount.isShown()) {
                    showToast("请先删除图片，在上传视频！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                }
            }
        });

        btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始录制视频
                com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs config = new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs.Builder()
                        .recoderTimeMax(20000) // 最长录制时间
                        .build();
                WechatRecoderActivity.launchActivity(ReleaseXiangmuActivity.this, config, REQ_CODE_VIDEO);
            }
        });

        rlVideoBgGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击第一帧，开始播放视频
                if (!TextUtils.isEmpty(videoPath)) {
                    WidthMatchVideoActivity.start(ReleaseXiangmuActivity.this, videoPath);
                } else {
                    showToast("视频路径无效");
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除录制的视频包括视频截图
                if (!TextUtils.isEmpty(videoPath)) {
                    //删除本地视频
                    File videoFile = new File(videoPath);
                    // The result of delete is ignored. Nulling the paths keeps finish from
                    // deleting them again and makes uploadVideo refuse to run.
                    videoFile.delete();
                    videoPath = null;
                }

                if (!TextUtils.isEmpty(framePicPath)) {
                    //删除本地视频截图
                    File framePic = new File(framePicPath);
                    framePic.delete();
                    framePicPath = null;
                }
                // Hiding the video count re-enables image selection and takes submitRelease off
                // the video route.
                tvVideoCount.setVisibility(View.GONE);  //视频计数
                btnRecording.setVisibility(View.VISIBLE); //开始录制视频的按钮
                rlVideoBgGate.setVisibility(View.GONE);  //截图的透明蒙层
                ivDelete.setVisibility(View.GONE);      //视频删除按钮
            }
        });
    }

    private void initImageList() {
        // 选择图片的集合显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider is 10 wide in the horizontal direction.
        mSwipeMenuRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.widget_bg_f2f2f2)));
        imageAdapter = new ImageAdapter(this);
        mSwipeMenuRecyclerView.setAdapter(imageAdapter);
        //添加点击事件
        imageAdapter.setOnItemPartClickListener(new OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object item) {
                ImageAdapter.ViewHolder vh = (ImageAdapter.ViewHolder) item;
                //点击事件
                if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (imagePaths.size() == 0) {
                        return;
                    } else {
                        //删除该图片
                        imagePaths.remove(vh.getAdapterPosition());
                        imageAdapter.notifyItemRemoved(vh.getAdapterPosition());
                        // The add button is hidden at 9 or more images and shown below that.
                        if (imageAdapter.getItemCount() >= 9) {
                            ivAddImage.setVisibility(View.GONE);
                        } else {
                            ivAddImage.setVisibility(View.VISIBLE);
                        }
                        //item条目的数量变化
                        tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        tvImageCount.setText("" + imageAdapter.getItemCount());
                        tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
                    }
                }
            }
        });

        mSwipeMenuRecyclerView.setLongPressDragEnabled(true); //拖拽排序
        mSwipeMenuRecyclerView.setOnItemMoveListener(itemMoveCallback);  //拖拽排序
    }

    /**
     * 拖拽排序回调
     */
    private OnItemMoveListener itemMoveCallback = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            // Swapping in imagePaths as well keeps the upload order equal to the order on screen.
            // A drag across several items arrives as a series of adjacent swaps.
            Collections.swap(imagePaths, fromPosition, toPosition);
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true accepts the move.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        }
    };

    /**
     * 七牛
     */
    private UploadManager uploadManager;

    private void initUploader() {
        // Uploads use 256 KB chunks for files above 512 KB. The zone points uploads at
        // ApiConfig.currentBaseUrl with no backup address. This must run before any put, which
        // bindView guarantees.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null)) // 设置上传区域
                .build();

        uploadManager = new UploadManager(config);
    }

    private ImageCompressor imageUtils;
    /**
     * These request codes tell the image selector result apart from the video recorder result in
     * onActivityResult.
     */
    private static final int REQ_CODE_IMG_SEL = 1002;
    private static final int REQ_CODE_VIDEO = 1001;

    /**
     * 图片加载
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // The image selector uses this loader, so its thumbnails are loaded by Glide from the
            // path.
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses whichever picker is showing. finish is called here only when
        // neither picker was ever created; otherwise the key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (optionsPicker != null) {
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                    return true;
                }
            }
            if (timePicker != null) {
                if (timePicker.isShowing()) {
                    timePicker.dismiss();
                    return true;
                }
            } else if (optionsPicker == null) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The local recording and its frame image are removed whenever the activity finishes,
        // including after a successful publish.
        if (!TextUtils.isEmpty(videoPath)) {
            //删除本地视频
            File videoFile = new File(videoPath);
            videoFile.delete();
        }
        if (!TextUtils.isEmpty(framePicPath)) {
            //删除本地视频截图
            File framePic = new File(framePicPath);
            framePic.delete();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current images and video untouched.
        if (resultCode == RESULT_OK) {
            //图片
            if (requestCode == REQ_CODE_IMG_SEL && data != null) {
                //图片选择器
                imagePaths = data.getStringArrayListExtra("result");
                LogUtils.d(TAG, "mResults==>" + imagePaths.toString());
                assert imagePaths != null;
                imageAdapter.setList(imagePaths);
                imageAdapter.notifyDataSetChanged();
                // The same counter rules as for removal apply: the add button hides at 9, and the
                // count label hides at 0.
                if (imageAdapter.getItemCount() >= 9) {
                    ivAddImage.setVisibility(View.GONE);
                } else {
                    ivAddImage.setVisibility(View.VISIBLE);
                }
                tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

                //item条目的数量变化
                tvImageCount.setText("" + imageAdapter.getItemCount());
                tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
            } else if (requestCode == REQ_CODE_VIDEO && data != null) {
                //视频
                tvVideoCount.setVisibility(View.VISIBLE);

                String _videoDuration = data.getStringExtra("videoDuration");
                // The size and duration are only logged.
                int videoSize = data.getIntExtra("videoSize", 0);
                //打印数据
                Log.d("videoSize", "videoDuration:" + _videoDuration);
                Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));

                //得到视频路径
                videoPath = data.getStringExtra("videoPath");
                //得到图片路径
                framePicPath = data.getStringExtra("framePicPath");

                // A frame taken from the recorded file becomes the preview image.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                Bitmap frameAtTime = media.getFrameAtTime();

                ivFirstPicture.setImageBitmap(frameAtTime);  //显示录制视频的第一帧照片

                btnRecording.setVisibility(View.GONE); //开始录制视频的按钮
                rlVideoBgGate.setVisibility(View.VISIBLE);  //截图的透明蒙层
                ivDelete.setVisibility(View.VISIBLE);      //视频删除按钮
            }

        }
    }

    @Override
    protected void onPayResult(int code, String msg) {
        // Code 0 counts as a successful payment; any other code shows the returned message.
        if (code == 0) {
            showReleaseDynamicSucceedView();
        } else {
            showToast(msg);
        }
    }

    /**
     * This field is set in showRechargeDialogView. When it is non-null, a finished release shows
     * the success dialog with its wealth value; when it is null, the activity just closes.
     */
    private RedPayOrder.DataBean.Result payback = null;

    protected void showReleaseSuccessDialog(String score) {
        // Confirming dismisses the dialog, and the handler passed in finishes the activity once
        // its message arrives.
        final ReleaseSucceedDialog dialog = ReleaseSucceedDialog.showDialog(this, score);
        dialog.setBtnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog(1, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        //关闭页面
                        finish();
                    }
                });
            }
        });
    }

    // -------------------- presenter 回调 ----------------------
    @Override
    public void getRegionData(CityFilter cityFilter) {
        // Each group becomes one province plus a city sub-list. A province with no cities still
        // gets an empty sub-list, so indices stay aligned for the picker.
        List<CityFilter.CityGroup> filterList = cityFilter.getData();
        if (filterList != null && filterList.size() > 0) {
            for (CityFilter.CityGroup filter : filterList) {
                provinces.add(new ProvinceBean(filter.getCode(), filter.getProvince_name()));
                ArrayList<ProvinceBean> subList = new ArrayList<ProvinceBean>();
                if (filter.getCties() != null && filter.getCties().size() > 0) {

                    for (CityFilter.CityInfo2 item : filter.getCties()) {
                        subList.add(new ProvinceBean(item.getId(), item.getCity_name()));
                    }
                }
                cities.add(subList);
            }
        }
    }

    @Override
    public void showAlipayView(PayOrder payOrder) {
        // The order info string from the alipay part of the order is passed to the base class's
        // startAliPay.
        startAliPay(payOrder.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWeChatView(PayOrder payOrder) {
        PayOrder.DataBean data = payOrder.getData();
        if (payOrder != null) {
            WXOrder order = data.getWxpay();
            // A missing WeChat order shows a toast instead of starting payment.
            if (order != null) {
                startWXPay(order);
            } else {
                showToast("微信支付数据为空");
            }
        }
    }

    @Override
    public void showReleaseDynamicSucceedView() {
        //调用dialog
        if (payback != null) {
            // The success dialog is shown only when a payback from the payment step is held.
            showReleaseSuccessDialog(String.valueOf(payback.getWealthValue()));
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Loading and hiding both go through the base class's progress dialog, which the image
        // upload chain also uses.
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    /**
     * The presenter stays null until bindView creates it.
     */
    private ReleaseCityPresenterV2 presenter = null;
    private ReleaseInfo releaseInfo = null;

    // 图片
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * The index of the image currently uploading. uploadHandler reads it to detect the last image
     * and advances it.
     */
    private int uploadIndex = 0;
    /**
     * Both tokens stay null until their callbacks deliver them; submitRelease checks them before
     * any upload starts.
     */
    private String pictureToken = null;
    private String videoToken = null;
    private String videoPath = null;
    private String framePicPath = null;

    @Override
    public void getPictureTokenValue(String token) {
        // The token is only stored here; it is used on the next publish tap.
        this.pictureToken = token;
    }

    @Override
    public void getVideoTokenValue(String token) {
        this.videoToken = token;
    }

    @Override
    public void showRechargeDialogView(double money, final RedPayOrder data) {
        // The payback is stored before the dialog opens, so a later success can show its wealth
        // value.
        this.payback = data.getData().getPayback();
        final PaymentOptionsDialog dialog = new PaymentOptionsDialog(this, money);
        dialog.setBalance(data.getData().getBalance());
        dialog.setVirBalance(data.getData().getIsAllowed(), data.getData().getIsWelfare(), data.getData().getVirBalance());
        dialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = dialog.getType();
                // The payment request takes the method chosen in the dialog together with the
                // order's type and id, and the dialog closes afterwards.
                presenter.requestMoneyPaymentData(type, data.getData().getType(), data.getData().getId());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /*---------------------------上传功能相关代码----------------------------------*/
    private void uploadImageAt(int index) {
        try {
            // If the index is out of range, the outer catch prints the error and the chain stops
            // here.
            String uploadPath = imagePaths.get(index);
            try {
                // The file is compressed into a cache copy before upload; if compression fails,
                // the original file is still uploaded.
                String compressedPath = new File(getCacheDir(), "upload_" + index + ".jpg").getAbsolutePath();
                // The image is scaled to fit 480 by 800 and then compressed with the limit 200 as
                // passed.
                imageUtils.compressAndGenImage(imageUtils.ratio(imagePaths.get(index), 480f, 800f), compressedPath, 200);
                // This line is reached only if compression did not throw, so uploadPath switches
                // to the cached copy only on success.
                uploadPath = compressedPath;
                LogUtils.d(TAG, imagePaths.get(index));
            } catch (IOException e) {
                e.printStackTrace();
            }

            uploadImage(uploadPath, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadImage(String filePath, final int index) {
        // Every file gets a random UUID key. The key returned by the server is what gets stored as
        // the image URL.
        String key = UUID.randomUUID().toString();
        uploadManager.put(filePath, key, pictureToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // The outcome is posted to uploadHandler rather than handled here. Failure
                        // messages number images from 1, so index 0 reports image 1.
                        if (info.isOK()) {
                            try {
                                String url = res.getString("key");
                                uploadHandler.sendMessage(uploadHandler.obtainMessage(1, url));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                            }
                        } else {
                            uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                        }
                    }
                }, null);
    }

    /**
     * 视频上传
     *
     * @param videoPath
     * @param framePicPath
     * @param token
     */
    private void uploadVideo(String videoPath, String framePicPath, String token) {
        // Both paths must be non-empty. The frame path is checked here, but only the video is
        // uploaded.
        if (videoPath != null && !TextUtils.isEmpty(videoPath) && framePicPath != null && !TextUtils.isEmpty(framePicPath)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled, so the screen stays blocked until the completion
            // handler dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("视频上传进度   0%");

            progressDialog.show();

            String key = UUID.randomUUID().toString();
            UploadOptions options;

            // 上传结果处理
            UpCompletionHandler upCompletionHandler =
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (info.isOK()) {
                                try {
                                    String url = res.getString("key");
                                    // The URL is set on the releaseInfo built by the current
                                    // submit, and the release is sent right after.
                                    releaseInfo.setVideoUrl(url);
                                    presenter.requestReleaseDynamicData(releaseInfo);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                showToast("视频上传失败！");
                            }
                        }
                    };

            // 上传进度处理
            UpProgressHandler upProgressHandler =
                    new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            Log.i("qiniu", key + ": " + percent);
                            // percent runs from 0 to 1; for example, 0.375 is shown as 37%.
                            progressDialog.setMessage("视频上传进度    " + (int) (100.0 * percent) + "%");
                        }
                    };

            // The only option set is the progress handler.
            options = new UploadOptions(null, null, false, upProgressHandler, null);

            uploadManager.put(videoPath, key, token, upCompletionHandler, options);
        } else {
            // This toast appears when either path is missing, for example after the video was
            // deleted.
            Toast.makeText(getApplicationContext(), "录制视频失败，请重新录制！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created on the main thread, so each message is handled there in order. Uploads run strictly
     * one after another, which keeps uploadedImageUrls in the same order as imagePaths.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = (String) msg.obj;
            if (msg.what == 1) {
                // With 3 images: success at index 0 moves on to 1, success at 1 moves on to 2, and
                // success at 2 publishes; the index then becomes 3 and the chain stops.
                uploadedImageUrls.add(value);
                if (uploadIndex == imagePaths.size() - 1) {
                    hideProgressDialog();
                    // 上传完成
                    releaseInfo.setImgUrl(uploadedImageUrls);
                    presenter.requestReleaseDynamicData(releaseInfo);
                }
                uploadIndex++;
                if (uploadIndex < imagePaths.size()) {
                    uploadImageAt(uploadIndex);
                }

            } else {
                // A failure stops the chain: no further image is uploaded and nothing is
                // published. The URLs collected so far stay until the next publish clears them.
                hideLoading();
                showToast(value);
            }
        }
    };

}
