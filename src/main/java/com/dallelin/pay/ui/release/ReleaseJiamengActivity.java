/*
 * Builds and publishes a franchise listing: a form of title, industry, region, address, budget,
 * phone, intro and welfare, plus either up to nine images or one recorded video. bindView sets up
 * the title bar, the image list, the listeners and the Qiniu UploadManager, then creates a
 * presenter that gets this activity as its RegionViewAlt view. Through that view interface the
 * activity receives region lists, upload tokens and payment orders. submitRelease fills
 * releaseInfo, then uploads media and afterwards calls requestReleaseDynamicData. Images go one at
 * a time through uploadImage, uploadImageFile and uiHandler, sharing imagePaths, uploadIndex and
 * uploadedImageUrls. A video goes through uploadVideo. Images and video exclude each other,
 * checked through whether tvImageCount or tvVideoCount is shown.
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
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.CommonBean;
import com.dallelin.pay.event.WelfareInfo;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.ReleaseInfo.Filters;
import com.dallelin.pay.network.entity.ReleaseInfo.MerchantsDataBean;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.release.model.WelfareBean2;
import com.dallelin.pay.ui.release.model.WelfareItem;
import com.dallelin.pay.ui.release.impl.ReleasePresenterImpl;
import com.dallelin.pay.ui.release.contract.ReleaseCityPresenterAlt;
import com.dallelin.pay.ui.release.contract.RegionViewAlt;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.dallelin.pay.widget.autoformatedittext.AutoFormatEditText;
import com.dallelin.pay.widget.dialog.ReleaseSucceedDialog;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.FileSizeFormatter;
import com.dallelin.pay.util.ImageCompressor;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 文件描述：发布招商加盟界面
 */
public class ReleaseJiamengActivity extends BasePayActivity implements RegionViewAlt {
    /**
     * Tag passed to LogUtils.d in onActivityResult and uploadImage.
     */
    private static final String LOG_TAG = ReleaseJiamengActivity.class.getSimpleName();
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mBtnRight;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_industry)
    EditText etIndustry;
    @Bind(R.id.ll_district_btn)
    LinearLayout llDistrictBtn;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.afet_budget)
    AutoFormatEditText afetBudget;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.ll_insert_welfare_btn)
    LinearLayout llInsertWelfareBtn;
    @Bind(R.id.tv_insert_welfare)
    TextView tvInsertWelfare;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_content_number)
    TextView tvContentNumber;
    @Bind(R.id.iv_upload_images)
    ImageView ivUploadImages;
    @Bind(R.id.tv_image_count)
    TextView tvImageCount;
    @Bind(R.id.iv_upload_video)
    ImageView ivUploadVideo;
    @Bind(R.id.tv_video_count)
    TextView tvVideoCount;
    @Bind(R.id.rl_image_video)
    RelativeLayout rlImageVideo;
    @Bind(R.id.rl_image)
    RelativeLayout rlImage;
    @Bind(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @Bind(R.id.iv_add_image)
    ImageView ivAddImage;
    @Bind(R.id.tv_images_limit)
    TextView tvImagesLimit;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.btn_recording)
    Button btnRecording;
    @Bind(R.id.rl_video_bg_gate)
    RelativeLayout rlVideoBgGate;
    @Bind(R.id.iv_first_picture)
    ImageView ivFirstPicture;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Null until the district row is first tapped with region data loaded. A new picker is built
     * on every such tap, and onKeyDown checks it for the back key.
     */
    private OptionsPickerView<ProvinceBean> optionsPicker;
    /**
     * provinceList and cityLists are parallel: cityLists.get(i) holds the cities of
     * provinceList.get(i). getRegionData appends to both, and nothing here clears them.
     */
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean>> cityLists = new ArrayList<>();
    /**
     * These remember the last picked province and city positions, so that reopening the picker
     * starts on them.
     */
    private int selectedProvinceIndex = 0;
    private int selectedCityIndex = 0;
    /**
     * Stays -1 until a city is picked. buildMerchantsBean sends whatever value it holds.
     */
    private int cityId = -1;
    private static final int VIDEO_REQUEST_CODE = 1001;
    private ImageAdapter imageAdapter;

    /**
     * Paths of the selected images. Their order is the upload order and follows drag reordering.
     * An image-selector result replaces the whole list, and the list is also handed to the
     * selector before it opens.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Keys returned for the images uploaded so far in the current submit. submitRelease clears the
     * list before each image run.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    private UploadManager uploadManager;
    /**
     * Position in imagePaths of the image now being uploaded. uiHandler advances it after each
     * success.
     */
    private int uploadIndex = 0;
    /**
     * Both tokens are null until delivered through getPictureTokenValue or getVideoTokenValue.
     * When one is missing, submitRelease calls releasePresenter.initialized() instead of
     * uploading.
     */
    private String pictureToken = null;
    private String videoToken = null;
    /**
     * videoPath and framePicPath come from the recorder result. The delete button and finish
     * remove both files.
     */
    private String videoPath = null;
    private String framePicPath = null;
    private static final int IMAGE_REQUEST_CODE = 1002;
    /**
     * Set when the recharge dialog is shown. showReleaseDynamicSucceedView uses it to choose
     * between a success dialog and simply finishing.
     */
    private RedPayOrder.DataBean.Result paybackResult = null;
    private ReleaseCityPresenterAlt releasePresenter = null;
    /**
     * Sent as the listing's boss dynamic type, passed to CreateWelfareActivity, and compared
     * against the type of incoming welfare events.
     */
    public static final int BOSS_DYNAMIC_TYPE = 3;//加盟
    private ReleaseInfo releaseInfo = null;
    /**
     * The welfare choices from the latest matching welfare event. They stay null until one
     * arrives.
     */
    private WelfareItem welfareNumber = null;
    private WelfareItem welfareMoney = null;
    private WelfareBean2 welfareBean = null;

    /**
     * Lets the image selector load its thumbnails through Glide.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Opens this screen from fromActivity with an empty Intent. The screen takes no extras.
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ReleaseJiamengActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_jiameng;
    }

    /**
     * initTitleBar must run before any upload, because it creates imageCompressor. The presenter
     * is created after the listeners, but the listeners only touch it when clicked.
     * requestCityListData starts the region load that getRegionData stores.
     */
    @Override
    protected void bindView() {
        initTitleBar();
        initImageList();
        initListeners();
        initQiniuUploader();
        releasePresenter = new ReleasePresenterImpl(this, this);
        releasePresenter.initialized();
        releasePresenter.requestCityListData();
    }

    /**
     * The right-hand title button becomes the publish button and calls submitRelease. This method
     * also creates the imageCompressor that uploadImage needs.
     */
    private void initTitleBar() {
        initInputMethodManager();
        mTxtCenterTitle.setText("招商加盟");
        mBtnRight.setText("发布");
        mBtnRight.setTextColor(getResColor(R.color.top_bg_color));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRelease();
            }
        });
        imageCompressor = new ImageCompressor();
    }

    /**
     * A new ReleaseInfo is built on every tap, so values from an earlier attempt are not carried
     * over. Media uploads happen only after the fields have been filled in.
     */
    private void submitRelease() {
        releaseInfo = new ReleaseInfo();
        releaseInfo.setBossDynamic(BOSS_DYNAMIC_TYPE);//加盟
        MerchantsDataBean merchantsDataBean = buildMerchantsBean();
        releaseInfo.setMerchants(merchantsDataBean);
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");
        // A missing or empty stored coordinate becomes 0. Any other non-numeric stored text makes
        // parseDouble throw.
        double longitudeValue = Double.parseDouble(TextUtils.isEmpty(longitude) ? "0" : longitude);
        double latitudeValue = Double.parseDouble(TextUtils.isEmpty(latitude) ? "0" : latitude);
        releaseInfo.setLongitude(longitudeValue);
        releaseInfo.setLatitude(latitudeValue);

        // This branch runs when both welfare values are present. It parses them into num and
        // amount; a non-numeric stored value makes the parse throw.
        if (welfareNumber != null && welfareMoney != null) {
            int num = Integer.parseInt(welfareNumber.getValue());
            double amount = Double.parseDouble(welfareMoney.getValue());
            releaseInfo.setNum(num);
            releaseInfo.setAmount(amount);
            if (welfareBean != null) {
                List<Filters> filterList = new ArrayList<>();
                // Filters are added only for welfare fields that have text, and sex also needs a
                // non-zero id. Each entry pairs the type code the code uses with the chosen id:
                // scope 1, sex 2, age 3, reliable value 4, industry 5. For example, with only sex
                // and age chosen the list is [(2, sexId), (3, ageId)].
                if (!TextUtils.isEmpty(welfareBean.getSex()) && welfareBean.getSexId() != 0) {
                    filterList.add(new Filters(2, welfareBean.getSexId()));
                }
                if (!TextUtils.isEmpty(welfareBean.getScope())) {
                    filterList.add(new Filters(1, welfareBean.getScopeId()));
                }
                if (!TextUtils.isEmpty(welfareBean.getAge())) {
                    filterList.add(new Filters(3, welfareBean.getAgeId()));
                }
                if (!TextUtils.isEmpty(welfareBean.getIndustry())) {
                    filterList.add(new Filters(5, welfareBean.getIndustryId()));
                }
                if (!TextUtils.isEmpty(welfareBean.getReliableValue())) {
                    filterList.add(new Filters(4, welfareBean.getReliableValueId()));
                }
                releaseInfo.setFilters(filterList);
            }
        } else {
            // Without both welfare values, each field is checked in screen order. The first empty
            // one shows a prompt and ends the submit.
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast("请输入加盟名称！");
                return;
            }
            String industry = etIndustry.getText().toString().trim();
            if (TextUtils.isEmpty(industry)) {
                showToast("请输入所属行业！");
                return;
            }
            String district = tvDistrict.getText().toString().trim();
            if (TextUtils.isEmpty(district)) {
                showToast("请选择所属区域！");
                return;
            }
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址！");
                return;
            }
            String budget = afetBudget.getText().toString().trim();
            if (TextUtils.isEmpty(budget)) {
                showToast("请输入加盟预算！");
                return;
            }
            String intro = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(intro)) {
                showToast("请输入加盟简介！");
                return;
            }
            // This limit counts the trimmed text, while the on-screen counter counts the untrimmed
            // length. A text with leading or trailing spaces can therefore show more than 500 and
            // still pass.
            if (etContent.getText().toString().trim().length() > 500) {
                showToast("加盟简介不能超过500个字！");
                return;
            }
            String welfare = tvInsertWelfare.getText().toString().trim();
            if (TextUtils.isEmpty(welfare)) {
                showToast("请插入福利！");
                return;
            }
        }
        releaseInfo.setDesc(etContent.getText().toString().trim());
        // Images take priority. With images but no picture token, the submit ends after asking the
        // presenter again, and the user has to tap publish once more. Otherwise the upload chain
        // starts at index 0.
        if (imagePaths.size() > 0) {
            if (TextUtils.isEmpty(pictureToken)) {
                releasePresenter.initialized();
            } else {
                uploadedImageUrls.clear();
                showLoading("正在上传图片...");
                uploadIndex = 0;
                uploadImage(uploadIndex);
            }
        } else {
            // Whether tvVideoCount is shown is the only sign of a recorded video. It is made
            // visible in onActivityResult and hidden by the delete button.
            if (tvVideoCount.isShown()) {
                if (TextUtils.isEmpty(videoToken)) {
                    releasePresenter.initialized();
                } else {
                    uploadVideo(videoPath, framePicPath, videoToken);
                }
            } else {
                // With no media to upload, the listing is published straight away.
                releasePresenter.requestReleaseDynamicData(releaseInfo);
            }
        }
    }

    /**
     * Reads the form fields without validating them, so empty strings and a cityId of -1 can reach
     * the bean. submitRelease calls it before any checks.
     */
    private com.dallelin.pay.network.entity.ReleaseInfo.MerchantsDataBean buildMerchantsBean() {
        String title = etTitle.getText().toString().trim();
        String industry = etIndustry.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Commas added by the formatting field are removed before parsing, e.g. "1,200,000"
        // becomes 1200000. A decimal budget keeps its whole part, e.g. "12.5" becomes 12. Other
        // non-digit text makes parseDouble throw.
        String budgetText = afetBudget.getText().toString().trim().replace(",", "").trim();
        // 预算未填写时先按0处理，由后续校验提示
        long budget = TextUtils.isEmpty(budgetText) ? 0 : (long) Double.parseDouble(budgetText);
        MerchantsDataBean merchantsDataBean = new MerchantsDataBean();
        merchantsDataBean.setTitle(title);
        merchantsDataBean.setIndustry(industry);
        merchantsDataBean.setCityId(cityId);
        merchantsDataBean.setAddress(address);
        merchantsDataBean.setAmount(budget);
        merchantsDataBean.setContact(phone);
        return merchantsDataBean;
    }

    /**
     * A long-press drag swaps the two entries in imagePaths and moves the row, so the upload order
     * matches the order on screen.
     */
    private OnItemMoveListener itemMoveCallback = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(android.support.v7.widget.RecyclerView.ViewHolder from, android.support.v7.widget.RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            Collections.swap(imagePaths, fromPosition, toPosition);
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {

        }
    };

    /**
     * Sets up a horizontal image strip with a 10-unit divider. The item-part click handler below
     * removes the tapped image.
     */
    private void initImageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeMenuRecyclerView.setLayoutManager(layoutManager);
        mSwipeMenuRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.widget_bg_f2f2f2)));
        imageAdapter = new ImageAdapter(this);
        mSwipeMenuRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object data) {
                // The click data is the row's ViewHolder. Rows whose position is -1 (not in the
                // adapter) are ignored.
                ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) data;
                if (holder.getAdapterPosition() != -1 && imagePaths.size() != 0) {
                    imagePaths.remove(holder.getAdapterPosition());
                    imageAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    // The add button is hidden from nine images on. When the count reaches zero
                    // the count label is hidden, which lets the video button work again.
                    if (imageAdapter.getItemCount() >= 9) {
                        ivAddImage.setVisibility(View.GONE);
                    } else {
                        ivAddImage.setVisibility(View.VISIBLE);
                    }
                    tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                    tvImageCount.setText("" + imageAdapter.getItemCount());
                    tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
                }
            }
        });
        // Long-press dragging is what triggers itemMoveCallback.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        mSwipeMenuRecyclerView.setOnItemMoveListener(itemMoveCallback);
    }

    private void initListeners() {
        // Both touch listeners return false, so scrolling and the district click still happen
        // after the keyboard is hidden.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        llDistrictBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        llDistrictBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once region data has arrived. Otherwise the tap just
                // requests the city list again.
                if (provinceList.size() > 0 && cityLists.size() > 0) {
                    optionsPicker = new OptionsPickerView<ProvinceBean>(ReleaseJiamengActivity.this);
                    optionsPicker.setPicker(provinceList, cityLists, true);
                    optionsPicker.setTitle("选择所属区域");
                    optionsPicker.setCyclic(false, false);
                    optionsPicker.setSelectOptions(selectedProvinceIndex, selectedCityIndex);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            selectedProvinceIndex = options1;
                            selectedCityIndex = option2;
                            ProvinceBean provinceBean = provinceList.get(options1);
                            ProvinceBean cityBean = cityLists.get(options1).get(option2);
                            String city = provinceBean.getName() + cityBean.getName();
                            // When the city has the same name as its province, the name is shown
                            // once. For example, province "X" with city "X" shows "X", not "XX".
                            if (provinceBean.getName().equals(cityBean.getName())) {
                                city = provinceBean.getName();
                            }
                            tvDistrict.setText(city);
                            cityId = cityBean.getId();
                        }
                    });
                    optionsPicker.show();
                } else {
                    releasePresenter.requestCityListData();
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length over 500. For example, 12 typed characters shows "12/500".
                tvContentNumber.setText(etContent.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        llInsertWelfareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current welfare choices to CreateWelfareActivity for editing. The
                // result comes back as an event handled by onEventMainThread, not through
                // onActivityResult.
                CreateWelfareActivity.start(ReleaseJiamengActivity.this, BOSS_DYNAMIC_TYPE, welfareNumber, welfareMoney, welfareBean);
            }
        });
        // Opening the image area is refused while a video exists, which keeps images and video
        // exclusive.
        ivUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片
                if (tvVideoCount.isShown()) {
                    //如果有视频，给出提示：请先删除视频，在上传图片！
                    showToast("请先删除视频，在上传图片！");
                } else {
                    //没有视频，显示图片九宫格
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
            }
        });
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts imagePaths into the selector library's static field before the selector
                // opens. maxNum(9) matches the nine-image cap used elsewhere.
                com.yuyh.library.imgsel.common.Constant.imageList = imagePaths;
                // 自由配置选项
                ImgSelConfig config = new ImgSelConfig.Builder(ReleaseJiamengActivity.this, imageLoader)
                        .multiSelect(true)
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(9)
                        .build();

                ImgSelActivity.startActivity(ReleaseJiamengActivity.this, config, IMAGE_REQUEST_CODE);

            }
        });
        // The mirror of the image button: the video area opens only while no image count is shown.
        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvImageCount.isShown()) {
                    //如果有图片，给出提示：请先删除图片，在上传视频！
                    showToast("请先删除图片，在上传视频！");
                } else {
                    //没有图片，显示视频展示框
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                }
            }
        });

        btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Limits the recording to 20 * 1000 in the library's time unit. The result returns
                // under VIDEO_REQUEST_CODE.
                com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs config = new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs.Builder().recoderTimeMax(20 * 1000).build();

                WechatRecoderActivity.launchActivity(ReleaseJiamengActivity.this,
                        config, VIDEO_REQUEST_CODE);
            }
        });
        // Plays the recorded clip from videoPath. After a delete, videoPath is null and a prompt
        // is shown instead.
        rlVideoBgGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放视频
                if (!TextUtils.isEmpty(videoPath)) {
                    WidthMatchVideoActivity.start(ReleaseJiamengActivity.this, videoPath);
                } else {
                    ReleaseJiamengActivity.this.showToast("视频路径无效");
                }
            }
        });
        // Deletes both recorded files and clears their paths. Hiding tvVideoCount is what lets
        // images be added again.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //删除视频文件和截图
                if (!TextUtils.isEmpty(videoPath)) {
                    File videoFile = new File(videoPath);
                    videoFile.delete();
                    videoPath = null;
                }
                if (!TextUtils.isEmpty(framePicPath)) {
                    File framePicFile = new File(framePicPath);
                    framePicFile.delete();
                    framePicPath = null;
                }
                tvVideoCount.setVisibility(View.GONE);
                btnRecording.setVisibility(View.VISIBLE);
                rlVideoBgGate.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The upload host comes from ApiConfig.currentBaseUrl through a custom Zone. Image and video
     * uploads share this one UploadManager.
     */
    private void initQiniuUploader() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null))
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Only welfare events from CreateWelfareActivity with type 3 are used. With both values
     * present the label reads "¥money/number个", for example money 10 and number 5 give "¥10/5个".
     * If either value is null the label is cleared. The three welfare fields are replaced in both
     * cases.
     */
    @Override
    @Subscribe
    public void onEventMainThread(BaseBean bean) {
        if (bean instanceof BundleHolderBean) {
            CommonBean commonBean = ((BundleHolderBean) bean).getCommonBean();
            if (CreateWelfareActivity.TAG.equals(commonBean.tag)) {
                WelfareInfo wi = (WelfareInfo) commonBean.object;
                if (wi.getType() == BOSS_DYNAMIC_TYPE) {
                    if (wi.getNumber() != null && wi.getMoney() != null) {
                        tvInsertWelfare.setText("¥" + wi.getMoney().getValue() + "/" + wi.getNumber().getValue() + "个");
                    } else {
                        tvInsertWelfare.setText(null);
                    }
                    welfareNumber = wi.getNumber();
                    welfareMoney = wi.getMoney();
                    welfareBean = wi.getWelfareBean();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the region picker is showing, the back key closes it and the key is consumed.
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
     * Deletes any recorded video and frame files before closing, so leaving the screen does not
     * leave them on disk.
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            videoFile.delete();
        }
        if (!TextUtils.isEmpty(framePicPath)) {
            File framePicFile = new File(framePicPath);
            framePicFile.delete();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The selector's "result" list replaces imagePaths entirely, and the add button, count
            // label and limit text are recomputed from the adapter count.
            if (requestCode == IMAGE_REQUEST_CODE) {
                if (data != null) {
                    imagePaths = data.getStringArrayListExtra("result");
                    LogUtils.d(LOG_TAG, "mResults==>" + imagePaths.toString());
                    assert imagePaths != null;
                    imageAdapter.setList(imagePaths);
                    imageAdapter.notifyDataSetChanged();
                    if (imageAdapter.getItemCount() >= 9) {
                        ivAddImage.setVisibility(View.GONE);
                    } else {
                        ivAddImage.setVisibility(View.VISIBLE);
                    }
                    tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                    tvImageCount.setText("" + imageAdapter.getItemCount());
                    tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
                }
            } else if (requestCode == VIDEO_REQUEST_CODE) {
                if (data != null) {
                    // Showing tvVideoCount marks that a video now exists. submitRelease and the
                    // image button both read that flag.
                    tvVideoCount.setVisibility(View.VISIBLE);
                    String videoDuration = data.getStringExtra("videoDuration");
                    // videoSize and videoDuration are only logged.
                    int videoSize = data.getIntExtra("videoSize", 0);
                    Log.d("videoSize", "videoDuration:" + videoDuration);
                    Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));
                    videoPath = data.getStringExtra("videoPath");
                    framePicPath = data.getStringExtra("framePicPath");

                    // A frame is taken from the recorded file for the preview image, then the
                    // record button is replaced by the preview and the delete button.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    Bitmap bitmap = media.getFrameAtTime();
                    //显示视频截图
                    ivFirstPicture.setImageBitmap(bitmap);
                    //隐藏录制按钮
                    btnRecording.setVisibility(View.GONE);
                    //显示带播放按钮的视频背景
                    rlVideoBgGate.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Status 0 counts as a successful payment and goes on to the success view. Any other status
     * shows the message as a toast.
     */
    @Override
    protected void onPayResult(int status, String message) {
        if (status == 0) {
            showReleaseDynamicSucceedView();
        } else {
            showToast(message);
        }
    }

    /**
     * Confirming closes the dialog through dismissDialog, and the activity finishes when the
     * Handler passed to it receives a message.
     */
    protected void showSucceedDialog(String spDesc) {
        final ReleaseSucceedDialog dialog = ReleaseSucceedDialog.showDialog(this, spDesc);
        dialog.setBtnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog(1, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Each group adds its province and a city list at the same index, even when it has no cities,
     * so the two lists stay aligned. For example, groups A (a1, a2) and B (none) give [A, B] and
     * [[a1, a2], []].
     */
    @Override
    public void getRegionData(CityFilter cityFilter) {
        List<CityFilter.CityGroup> cityGroupList = cityFilter.getData();
        if (cityGroupList != null && cityGroupList.size() > 0) {
            for (CityFilter.CityGroup cityGroup : cityGroupList) {
                provinceList.add(new ProvinceBean(cityGroup.getCode(), cityGroup.getProvince_name()));
                ArrayList<ProvinceBean> cityList = new ArrayList<ProvinceBean>();
                if (cityGroup.getCties() != null && cityGroup.getCties().size() > 0) {
                    for (CityFilter.CityInfo2 city : cityGroup.getCties()) {
                        cityList.add(new ProvinceBean(city.getId(), city.getCity_name()));
                    }
                }
                cityLists.add(cityList);
            }
        }
    }

    @Override
    public void showAlipayView(PayOrder order) {
        // Hands the Alipay order info straight to startAliPay.
        startAliPay(order.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWeChatView(PayOrder order) {
        PayOrder.DataBean data = order.getData();
        if (order != null) {
            WXOrder wxOrder = data.getWxpay();
            if (wxOrder != null) {
                startWXPay(wxOrder);
            } else {
                showToast("微信支付数据为空");
            }
        }
    }

    /**
     * If a recharge dialog supplied a payback result, its wealth value is shown in the success
     * dialog; otherwise the screen just closes.
     */
    @Override
    public void showReleaseDynamicSucceedView() {
        if (paybackResult != null) {
            String spDesc = String.valueOf(paybackResult.getWealthValue());
            showSucceedDialog(spDesc);
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(String message) {
        // Loading goes through the progress dialog helpers from the base class.
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showToast(String message) {
        // All toasts from the presenter and from this screen go through ToastUtil as short toasts.
        ToastUtil.showToastShort(message);
    }

    /**
     * The token is kept for the next submit. Delivering it does not restart an upload.
     */
    @Override
    public void getPictureTokenValue(String token) {
        pictureToken = token;
    }

    @Override
    public void getVideoTokenValue(String token) {
        videoToken = token;
    }

    /**
     * Stores the payback result for the success step. Confirming sends the chosen payment type
     * together with the order's type and id to the presenter, then dismisses the dialog.
     */
    @Override
    public void showRechargeDialogView(double price, final com.dallelin.pay.network.entity.RedPayOrder order) {
        paybackResult = order.getData().getPayback();
        final PaymentOptionsDialog dialog = new PaymentOptionsDialog(this, price);
        dialog.setBalance(order.getData().getBalance());
        dialog.setVirBalance(order.getData().getIsAllowed(), order.getData().getIsWelfare(), order.getData().getVirBalance());
        dialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = dialog.getType();
                releasePresenter.requestMoneyPaymentData(type, order.getData().getType(), order.getData().getId());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Created in initTitleBar and used by uploadImage.
     */
    private com.dallelin.pay.util.ImageCompressor imageCompressor;

    /**
     * Uploads the image at index. If compression throws IOException, the original file is uploaded
     * instead. Any other exception is only logged, no upload starts, and the chain stops there.
     */
    private void uploadImage(int index) {
        try {
            String uploadPath = imagePaths.get(index);
            try {
                // Scales toward 480x800 and writes the result to a cache copy, which is uploaded,
                // so the user's local file is left unchanged.
                String compressedPath = new File(getCacheDir(), "upload_" + index + ".jpg").getAbsolutePath();
                imageCompressor.compressAndGenImage(imageCompressor.ratio(imagePaths.get(index), 480f, 800f), compressedPath, 200);
                uploadPath = compressedPath;
                LogUtils.d(LOG_TAG, imagePaths.get(index));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // uploadPath is the cache copy when compression succeeded, otherwise the user's
            // original file.
            uploadImageFile(uploadPath, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each image gets a random UUID key. The result goes to uiHandler, which runs on the thread
     * that created the activity, as what 1 with the returned key or what 0 with a message that
     * uses the 1-based position, so index 2 is reported as the third image.
     */
    private void uploadImageFile(String imagePath, final int index) {
        String key = UUID.randomUUID().toString();
        uploadManager.put(imagePath, key, pictureToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                if (info.isOK()) {
                    try {
                        String pictureurl = response.getString("key");
                        uiHandler.sendMessage(uiHandler.obtainMessage(1, pictureurl));
                    } catch (Exception e) {
                        e.printStackTrace();
                        uiHandler.sendMessage(uiHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                    }
                } else {
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                }
            }
        }, null);
    }

    // 逐张上传图片，最后一张完成后提交发布
    private Handler uiHandler = new Handler() {
        // On success the key is stored. When the last index finishes, the key list is set on
        // releaseInfo and the listing is published. For example, with 3 images, success at index 2
        // publishes, then uploadIndex becomes 3 and nothing more starts. A failure hides loading,
        // shows the message and ends the chain.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            if (msg.what == 1) {
                uploadedImageUrls.add(message);
                if (uploadIndex == imagePaths.size() - 1) {
                    hideProgressDialog();
                    releaseInfo.setImgUrl(uploadedImageUrls);
                    releasePresenter.requestReleaseDynamicData(releaseInfo);
                }
                uploadIndex++;
                if (uploadIndex < imagePaths.size()) {
                    uploadImage(uploadIndex);
                }
            } else {
                hideLoading();
                showToast(message);
            }
        }
    };

    /**
     * Both paths must be non-empty to start, but only the video file is uploaded. The progress
     * dialog cannot be cancelled and shows the percent scaled to a whole number, for example 0.42
     * shows 42%. On success the returned key becomes the video URL and the listing is published.
     */
    private void uploadVideo(String videoPath, String coverPath, String token) {
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(coverPath)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("视频上传进度   0%");
            progressDialog.show();
            String key = UUID.randomUUID().toString();
            uploadManager.put(videoPath, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (info.isOK()) {
                        try {
                            String videoUrl = response.getString("key");
                            releaseInfo.setVideoUrl(videoUrl);
                            releasePresenter.requestReleaseDynamicData(releaseInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("视频上传失败！");
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    Log.i("qiniu", key + ": " + percent);
                    progressDialog.setMessage("视频上传进度    " + ((int) (percent * 100)) + "%");
                }
            }, null));
        } else {
            // When either path is empty, no upload is attempted and the user is asked to record
            // again.
            Toast.makeText(getApplicationContext(), "录制视频失败，请重新录制！", Toast.LENGTH_SHORT).show();
        }
    }

}
