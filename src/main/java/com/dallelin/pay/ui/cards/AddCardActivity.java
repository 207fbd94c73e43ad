/*
 * Runs a form screen that creates or edits a card: a template, a cover picture, up to three intro
 * and three honor pictures, city and street, signature, introduction, industry name and profession
 * type, posted as JSON. Each row opens a child screen for a result, and onActivityResult copies
 * the returned value into a field and its label. Picture slots share useSecondList and photoTag: a
 * click listener sets them before the photo dialog, and displayPickedPhoto reads them when the
 * picture arrives. submitServiceInfo checks fields in a fixed order, then previews or posts, and
 * CardRegisterCallback decides what follows a successful post.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CardTemplateList;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.baseBean.CityInfo;
import com.dallelin.pay.network.entity.request.AddCardReq;
import com.dallelin.pay.ui.base.BasePhotoUploadActivity;
import com.dallelin.pay.ui.industry.IndustryActivity;
import com.dallelin.pay.ui.service.AddServiceActivity;
import com.dallelin.pay.ui.setting.EditInputActivity;
import com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.ObservableScrollView;
import com.dallelin.pay.view.SelectServiceDialog;
import com.dallelin.pay.network.entity.SortModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 *
 *填写名片信息
 */
public class AddCardActivity extends BasePhotoUploadActivity implements LocationManager.LocationListener {
    private final static String TAG = "AddCardActivity";
    /**
     * Request codes 16 to 23 are distinct, so onActivityResult can tell which child screen
     * answered. A code reused for another child would route its result into the wrong field.
     */
    private static final int REQUEST_INTRODUCE = 16;
    private static final int REQUEST_SIGNATURE = 17;
    private static final int REQUEST_PROFESSION = 18;
    private static final int REQUEST_LOCATION = 19;
    private static final int REQUEST_FINISH = 20;
    private static final int REQUEST_TEMPLATE = 21;
    private static final int REQUEST_INDUSTRY_NAME = 22;
    private static final int REQUEST_ADDRESS = 23;
    public static final String ADD_CARD_REQ_KEY = "addCardReq";
    /**
     * Sent as true to IndustryActivity when the profession row is tapped.
     */
    public static final String PROFESSION_TYPE_KEY = "getProfessionType";

    /**
     * Sent as true to AddServiceActivity after a new card has been registered.
     */
    public static final String FROM_ADD_CARD_KEY = "fromAddcard";


    /**
     * Comes from the "CardsDetail" extra. bindActionView shows it only in edit mode.
     */
    private CardsDetail cardsDetail;
    private CardsDetail.DataBean.CardViewVo.ProfessionInfo professionInfo;

    /**
     * Two copies of the same three-slot layout, one under the intro row and one under the honor
     * row.
     */
    ViewHolder introPhotosHolder;
    ViewHolder honorPhotosHolder;

    @Bind(R.id.ll_main)
    LinearLayout mLl_main;//主布局
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ll_OverViewImage)
    LinearLayout mLlOverViewImage;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;//头像
    @Bind(R.id.tv_template_name)
    TextView mTvTemplateName;//模板名称
    @Bind(R.id.rl_location_layout)
    RelativeLayout mRlLocationLayout;//所在地
    @Bind(R.id.rl_template_card)
    RelativeLayout mRlTemplateCard;//模板
    @Bind(R.id.rl_signature_layout)
    RelativeLayout mRlSignatureLayout;//签名
    @Bind(R.id.rl_industry_type_layout)
    RelativeLayout mRlIndustryTypeLayout;//所在行业类型
    @Bind(R.id.rl_industryname_layout)
    RelativeLayout mRlIndustryNameLayout;//所在行业名字
    @Bind(R.id.rl_introduce_layout)
    RelativeLayout mRlIntroduceLayout;//自我介绍
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.rl_introduce_photos)
    LinearLayout mRlIntroducePhotos;
    @Bind(R.id.rl_honor_photos)
    LinearLayout mRlHonorPhotos;
    @Bind(R.id.rl_top_cover)
    RelativeLayout rlTopCover;

    @Bind(R.id.rl_cover)
    RelativeLayout rlCover;
    @Bind(R.id.sv_content)
    ObservableScrollView svContent;

    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_location)
    TextView mTvLocation;//省份地址
    @Bind(R.id.tv_signature)
    TextView mTvSignature;//签名
    @Bind(R.id.tv_industry_name)
    TextView mTvIndustryName;//我所在行业
    @Bind(R.id.tv_industry_type)
    TextView mTvIndustryType;//我所处行业
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;//个人介绍
    @Bind(R.id.rl_address_layout)
    RelativeLayout mRlAddressLayout;
    @Bind(R.id.tv_address)
    TextView mTvAddress;//详细地址
    @Bind(R.id.btnRight)
    TextView mTvRight;//预览右边按钮
    @Bind(R.id.iv_card_cover_bg)
    ImageView mIvCardCocerBg;
    @Bind(R.id.rl_delete_cover)
    RelativeLayout mRlDelteCover;
    @Bind(R.id.iv_photo_delete)
    ImageView mIvPhotoDelete;
    @Bind(R.id.iv_card_cover)
    ImageView mIvCardCover;
    @Bind(R.id.tv_image_photo)
    TextView mTvImagePhoto;
    SelectServiceDialog serviceDialog;
    /**
     * -1 means no profession type is chosen. submitServiceInfo refuses to continue while it stays
     * -1.
     */
    private int professionTypeId = -1;

    /**
     * Stays null until TemplateCardsActivity returns a template or findTemplateTitle matches one
     * by id.
     */
    private CardTemplateList.DataBean selectedTemplate = null;

    /**
     * Each of these is replaced by the "value" text from its editor screen. introduce, signature
     * and industryName are checked with isValid before posting. address is not checked, so it may
     * still be null when posted.
     */
    String introduce = "";
    String signature = "";
    String industryName = "";
    String address;
    private ProfessionList.DataBean professionBean;
    private String professionName = "";
    private LocationManager locationManager;

    /**
     * Set only by a REQUEST_LOCATION result. Its id becomes settingAddressId in the request.
     */
    private CityInfo selectedCity;
    /**
     * Holds the latest fix from LocationManager. While it is null, the form can be neither
     * previewed nor posted.
     */
    private BDLocation bdLocation;

    /**
     * The last scroll offset, written by ScrollViewListener and restored in onResume.
     */
    int scrollX = 0;
    int scrollY = 0;

    /**
     * Starts empty and is replaced by TemplateListCallback. findTemplateTitle searches it.
     */
    List<CardTemplateList.DataBean> templateList = new ArrayList<CardTemplateList.DataBean>();

    /**
     * Snapshots refilled on each submit from the base class's photos and secondPhotos lists.
     */
    private Vector<PhotoEntry> introPhotos = new Vector<PhotoEntry>();
    private Vector<PhotoEntry> honorPhotos = new Vector<PhotoEntry>();
    /**
     * The file name of the slot last asked for; its "_picN" suffix routes the picture back.
     */
    private String photoTag = "";
    /**
     * 8 dp converted to pixels by DensityUtils2.
     */
    int imageSpacing;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_cards;
    }

    /**
     * 1 while a cover picture is shown and 0 otherwise. updatePhotoView sets it,
     * CoverDeleteListener resets it, and submitServiceInfo checks it.
     */
    int photoCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
        // crop aspect ratio and output size
        cropParams.aspectX = 640;
        // 640:360 reduces to 16:9, the same ratio as the 640x360 output, so the cropped cover is
        // not stretched.
        cropParams.aspectY = 360;
        cropParams.outputX = 640;
        cropParams.outputY = 360;
        LayoutInflater inflater = getLayoutInflater();
        // The same layout is inflated twice with no parent and then attached with addView, which
        // gives intro and honor their own three slots.
        View view_introPhotos = inflater.inflate(R.layout.layout_add_photos, null);
        View view_honorPhotos = inflater.inflate(R.layout.layout_add_photos, null);
        // The holders must exist before bindActionView runs, because the delete-listener
        // constructors read their views.
        introPhotosHolder = new ViewHolder(view_introPhotos);
        honorPhotosHolder = new ViewHolder(view_honorPhotos);
        mRlIntroducePhotos.addView(view_introPhotos);
        mRlHonorPhotos.addView(view_honorPhotos);
        imageSpacing = DensityUtils2.dip2px(8);

        initLoginInfo();
        initUserAndCardInfo();
        // Both extras must be read before bindActionView, which uses them to pick the save text
        // and to show the passed card.
        cardsDetail = (CardsDetail) getIntent().getSerializableExtra("CardsDetail");
        isEditMode = getIntent().getBooleanExtra("editModle", false);
        bindActionView();

        // The listener is registered before the cached fix is read, so any later fix still reaches
        // bdLocation through onCallBackLocation.
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(this);
        bdLocation = locationManager.getBDLocation();
        // In edit mode the template list is fetched so that a saved template id can be matched.
        // TemplateListCallback closes this dialog.
        if (isEditMode) {
            showProgressDialog("正在加载中...");
            loadTemplateList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        // Restores the offset kept by ScrollViewListener, for example after a child screen closes.
        // A y offset of 0 leaves the view where it is.
        if (scrollY != 0)
            svContent.smoothScrollTo(scrollX, scrollY);

        // Location restarts on every resume, so each return to this screen asks for a fresh fix.
        locationManager.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Wires each slot and row to its listener and fills the header from userInfo. Every handler
     * created here keeps a reference to this activity.
     */
    protected void bindActionView() {
        LogUtils.d(TAG, "bindActionView");
        mRlDelteCover.setVisibility(View.GONE);
        // The cover is index 0 of the first list. That is why the intro slots use indices 1 to 3
        // while the honor slots use 0 to 2.
        mIvCardCocerBg.setOnClickListener(new CoverClickListener(this));
        mIvPhotoDelete.setOnClickListener(new CoverDeleteListener(this));
        introPhotosHolder.mIvPic1.setOnClickListener(new IntroPic1ClickListener(this));
        introPhotosHolder.mIvPic1Delete.setOnClickListener(new IntroPic1DeleteListener(this));
        introPhotosHolder.mIvPic2.setOnClickListener(new IntroPic2ClickListener(this));
        introPhotosHolder.mIvPic2Delete.setOnClickListener(new IntroPic2DeleteListener(this));
        introPhotosHolder.mIvPic3.setOnClickListener(new IntroPic3ClickListener(this));
        introPhotosHolder.mIvPic3Delete.setOnClickListener(new IntroPic3DeleteListener(this));
        honorPhotosHolder.mIvPic1.setOnClickListener(new HonorPic1ClickListener(this));
        honorPhotosHolder.mIvPic1Delete.setOnClickListener(new HonorPic1DeleteListener(this));
        honorPhotosHolder.mIvPic2.setOnClickListener(new HonorPic2ClickListener(this));
        honorPhotosHolder.mIvPic2Delete.setOnClickListener(new HonorPic2DeleteListener(this));
        honorPhotosHolder.mIvPic3.setOnClickListener(new HonorPic3ClickListener(this));
        honorPhotosHolder.mIvPic3Delete.setOnClickListener(new HonorPic3DeleteListener(this));
        mTxtCenterTitle.setText(R.string.card_title);
        mBtnSave.setOnClickListener(new SaveClickListener(this));
        mRlTemplateCard.setOnClickListener(new TemplateClickListener(this));
        mRlLocationLayout.setOnClickListener(new LocationClickListener(this));
        mRlSignatureLayout.setOnClickListener(new SignatureClickListener(this));
        mRlIntroduceLayout.setOnClickListener(new IntroduceClickListener(this));
        mRlIndustryTypeLayout.setOnClickListener(new IndustryTypeClickListener(this));
        mRlIndustryNameLayout.setOnClickListener(new IndustryNameClickListener(this));
        mRlAddressLayout.setOnClickListener(new AddressClickListener(this));
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.card_title);
        svContent.setScrollViewListener(new ScrollViewListener(this));
        if (userInfo != null) {
            tvNickname.setText(userInfo.getNickname());
        }

        if (userInfo != null) {
            String pic = userInfo.getAvatar();
            // A relative avatar path gets the server URL in front of it. For example, "/a.png"
            // becomes SERVER_URL + "/a.png", while an http URL is used as is.
            if (pic != null) {
                String picUrl = pic;
                if (!StringUtil.isHttpUrl(pic)) {
                    picUrl = AppConfig.SERVER_URL + pic;
                }

                ImageLoaderHelper.displayRoundImage(R.drawable.avatar, mIvAvatar, picUrl);
            }
        }

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.preview);
        mTvRight.setOnClickListener(new PreviewClickListener(this));
        // The edit labels and showCardsDetailInfo are used only when both the flag and the passed
        // card are present. Otherwise the screen acts as a new-card form.
        if (isEditMode && cardsDetail != null) {
            mBtnSave.setText(R.string.save_str);
            showCardsDetailInfo();
        } else
            mBtnSave.setText(R.string.save_card);
    }

    /**
     * Runs only from bindActionView, in edit mode with a non-null cardsDetail.
     */
    private void showCardsDetailInfo() {
        LogUtils.d(TAG, "showCardsDetailInfo");

        if (cardsDetail.getData() != null) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        // A cancelled child screen changes nothing. Every case below reads from the returned
        // Intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INTRODUCE:
                    introduce = data.getStringExtra("value");
                    mTvIntroduce.setText(introduce);
                    break;
                case REQUEST_SIGNATURE:
                    signature = data.getStringExtra("value");
                    mTvSignature.setText(signature);
                    break;
                case REQUEST_PROFESSION:
                    // A null profession resets the id to -1, so an empty pick counts as no choice
                    // at submit time.
                    professionBean = (ProfessionList.DataBean) data.getSerializableExtra("professionType");//选择的行业
                    if (professionBean != null) {
                        professionTypeId = professionBean.getId();
                        professionName = professionBean.getName();
                        mTvIndustryType.setText(professionName);
                    } else {
                        professionTypeId = -1;
                    }
                    break;
                case REQUEST_LOCATION:
                    if (data != null) {
                        // The city picker returns a SortModel under "result" together with a
                        // street. One pick therefore fills both the location row and the address
                        // row.
                        SortModel model = (SortModel) data.getSerializableExtra("result");
                        address = data.getStringExtra("street");
                        selectedCity = new CityInfo();
                        selectedCity.setId(model.getId());
                        selectedCity.setName(model.getName());
                        mTvLocation.setText(model.getName());
                        mTvAddress.setText(address);
                    }

                    break;
                case REQUEST_FINISH:
                    // AddServiceActivity answered OK, so this form closes behind it.
                    finish();
                    break;
                case REQUEST_TEMPLATE:
                    // A null template clears selectedTemplate but keeps the old label. Submit then
                    // asks for a template again.
                    selectedTemplate = (CardTemplateList.DataBean) data.getSerializableExtra("template");
                    if (selectedTemplate != null) {
                        mTvTemplateName.setText(selectedTemplate.getTitle());
                    }
                    break;
                case REQUEST_INDUSTRY_NAME:
                    industryName = data.getStringExtra("value");
                    mTvIndustryName.setText(industryName);
                    break;
                case REQUEST_ADDRESS:
                    // This overwrites any street the city picker set earlier.
                    address = data.getStringExtra("value");
                    mTvAddress.setText(address);
                    break;
            }

        }

    }

    @Override
    protected void updatePhotoView(ImageView iv) {
        if (iv != null) {
            if (iv == mIvCardCocerBg) {
                photoCount = 1;
                mRlDelteCover.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Holds the six views of one add-photos layout: three pictures, each with its own delete icon.
     */
    static class ViewHolder {
        @Bind(R.id.iv_pic1)
        ImageView mIvPic1;
        @Bind(R.id.iv_pic1_delete)
        ImageView mIvPic1Delete;
        @Bind(R.id.iv_pic2)
        ImageView mIvPic2;
        @Bind(R.id.iv_pic2_delete)
        ImageView mIvPic2Delete;
        @Bind(R.id.iv_pic3)
        ImageView mIvPic3;
        @Bind(R.id.iv_pic3_delete)
        ImageView mIvPic3Delete;

        ViewHolder(View view) {
            // Binding happens in the constructor, so the fields are ready as soon as onCreate
            // creates the holder.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Checks, in order, the template, the cover list, the city, the introduction, the signature,
     * the industry name, the profession type, the cover flag and the location. It shows a toast at
     * the first failure and returns. With toCardDetail true it opens the preview; otherwise it
     * posts.
     */
    private void submitServiceInfo(boolean toCardDetail) {
        LogUtils.d(TAG, "submitServiceInfo");
        // An id of -1 counts as no template, the same as null.
        if (selectedTemplate == null || selectedTemplate.getId() == -1) {
            ToastUtil.showToastShort("请选择价值名片模板");
            return;
        }

        // The cover is checked twice: here through the base class's first photo list, and below
        // through photoCount.
        if (photos.size() == 0) {
            ToastUtil.showToastShort("请选择封面图片");
            return;
        }

        if (selectedCity == null || !isValid(selectedCity.getName())) {
            ToastUtil.showToastShort(R.string.hint_city);
            return;
        }
        if (!isValid(introduce)) {
            ToastUtil.showToastShort(R.string.hint_description);
            return;
        }

        if (!isValid(signature)) {
            ToastUtil.showToastShort(R.string.hint_sign);
            return;
        }
        if (!isValid(industryName)) {
            ToastUtil.showToastShort(R.string.hint_profession);
            return;
        }
        if (professionTypeId == -1) {
            ToastUtil.showToastShort(R.string.hint_profession_type);
            return;
        }

        if (photoCount == 0) {
            ToastUtil.showToastShort("请选择封面图片");
            return;
        }
        // Without userInfo, userid is left unset. Without cardInfo, cardid is -1.
        AddCardReq req = new AddCardReq();
        if (userInfo != null) {
            req.userid = userInfo.getId();
        }
        if (cardInfo != null) {
            req.cardid = cardInfo.getId();
        } else {
            req.cardid = -1;
        }
        req.ticket = loginfo.getData().getTicket();
        req.desc = introduce;
        req.professiontype = professionTypeId;
        req.settingAddressId = selectedCity.getId();
        req.identifySign = signature;
        req.job = industryName;
        // address may be null here if no street was picked or typed.
        AddCardReq.Corp corp = new AddCardReq.Corp();
        corp.corpAddress = address;
        req.setCorpInfo(corp);


        // This check comes after the request is built, so a missing fix discards the request built
        // so far.
        if (bdLocation == null) {
            ToastUtil.showToastShort("获取经纬度坐标失败");
            return;
        }

        // The snapshots are cleared first, so repeated submits do not pile up copies of the same
        // pictures.
        introPhotos.clear();
        honorPhotos.clear();
        introPhotos.addAll(photos);
        honorPhotos.addAll(secondPhotos);
        if (toCardDetail) {
            // Preview opens CardDetailActivity with no extras and posts nothing.
            Intent intent = new Intent(AddCardActivity.this, CardDetailActivity.class);
            startActivity(intent);
        } else {
            if (isEditMode) {
                // In edit mode, both snapshots pass through removeUnchangedPhotos before the post.
                removeUnchangedPhotos(introPhotos);
                removeUnchangedPhotos(honorPhotos);
            }
            // This dialog is closed by postCardRequest when the device is offline, or otherwise by
            // CardRegisterCallback.
            showProgressDialog(getString(R.string.unloading));
            postCardRequest(req);
        }

    }

    /**
     * Builds a CardsDetail holding an empty DataBean. The request argument is not read.
     */
    private CardsDetail createEmptyDetail(AddCardReq req) {
        CardsDetail detail = new CardsDetail();
        CardsDetail.DataBean dataBean = new CardsDetail.DataBean();
        detail.setData(dataBean);

        return detail;
    }

    @Override
    public void onCallBackLocation(BDLocation location) {
        bdLocation = locationManager.getBDLocation();
    }


    @Override
    public void onPhotoCropped(Uri mCropImageUri) {
        // awaitingResult is cleared as soon as a crop arrives, before the file is checked.
        awaitingResult = false;
        // A null path means the crop URI gave no file, and nothing is shown.
        String scalePath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), mCropImageUri);
        if (scalePath != null) {
            File f = new File(scalePath);
            if (f.exists()) {
                displayPickedPhoto(f);
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    /**
     * Routes a picture file to one slot using the list flag and the photoTag suffix set when the
     * slot was tapped. For example, tapping the second honor slot sets useSecondList to true and a
     * tag ending "_pic2", so the file goes to honor slot index 1. A tag that matches no branch
     * leaves the file unused.
     */
    private void displayPickedPhoto(File scaleFile) {
        if (scaleFile.exists()) {
            if (useSecondList) {
                if (photoTag.contains("_pic1")) {
                    // Honor slots use indices 0 to 2, one less than their tag number, because the
                    // second list holds no cover.
                    uploadPhoto(honorPhotosHolder.mIvPic1, honorPhotosHolder.mIvPic1Delete, scaleFile, 0, 5);
                } else if (photoTag.contains("_pic2")) {
                    uploadPhoto(honorPhotosHolder.mIvPic2, honorPhotosHolder.mIvPic2Delete, scaleFile, 1, 5);

                } else if (photoTag.contains("_pic3")) {
                    uploadPhoto(honorPhotosHolder.mIvPic3, honorPhotosHolder.mIvPic3Delete, scaleFile, 2, 5);

                }
            } else {
                if (photoTag.contains("_pic0")) {
                    // The cover has no delete icon in a holder, so null is passed. It uses index 0
                    // of the first list.
                    uploadPhoto(mIvCardCocerBg, null, scaleFile, 0, 2);
                } else if (photoTag.contains("_pic1")) {
                    uploadPhoto(introPhotosHolder.mIvPic1, introPhotosHolder.mIvPic1Delete, scaleFile, 1, 2);
                } else if (photoTag.contains("_pic2")) {
                    uploadPhoto(introPhotosHolder.mIvPic2, introPhotosHolder.mIvPic2Delete, scaleFile, 2, 2);
                } else if (photoTag.contains("_pic3")) {
                    uploadPhoto(introPhotosHolder.mIvPic3, introPhotosHolder.mIvPic3Delete, scaleFile, 3, 2);
                }
            }

        } else {
            LogUtils.e(TAG, "scaleFile is null error!");
        }
    }

    private void postCardRequest(AddCardReq req) {
        // The progress dialog shown by submitServiceInfo is closed here too; otherwise it would
        // stay up.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        String entityString = "";
        // A null request posts an empty string as the body.
        if (req != null) {
            entityString = JSON.toJSONString(req);
        }
        // the entity carries the login ticket, so only its length is logged
        LogUtils.d("test", "jsonEntity length:" + entityString.length());
        String url = AppConfig.SERVER_URL + "/user/card/register";
        // Edit mode posts to the edit endpoint instead of register. Both responses are parsed as
        // AddCardInfo and handled by CardRegisterCallback.
        if (isEditMode) {
            url = AppConfig.SERVER_URL + "/user/card/edit";
        }
        httpClient.postByJsonEntity(url, entityString, AddCardInfo.class, new CardRegisterCallback(this));

    }

    /**
     * Searches the list by template id, and the first match also becomes selectedTemplate. It
     * returns null when the list is empty or no id matches, leaving selectedTemplate unchanged.
     */
    private String findTemplateTitle(int id) {
        if (templateList == null || templateList.size() == 0)
            return null;
        for (CardTemplateList.DataBean data : templateList) {
            if (data.getId() == id) {
                selectedTemplate = data;
                return data.getTitle();
            }
        }
        return null;
    }

    /**
     * Posts empty params and lands in TemplateListCallback. The dialog shown in onCreate is closed
     * on every path, including when the device is offline.
     */
    private void loadTemplateList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        RequestParams<String, Object> params = new RequestParams<String, Object>();
        String url = AppConfig.SERVER_URL + "/card/template/list";
        httpClient.post(url, params, CardTemplateList.class, null, new TemplateListCallback(this));
    }


    /**
     * The file write runs off the main thread, and the view's post brings the result back to it.
     */
    private void saveBitmapInBackground(Bitmap bmp, View v) {
        Thread thread = new BitmapSaveThread(this, bmp, v);
        thread.start();
    }

    /**
     * Asks for a picture for one slot: the cover and the intro pictures go to the first list,
     * the honor pictures to the second.
     */
    static class PicClickListener implements View.OnClickListener {
        private final AddCardActivity activity;
        private final boolean honor;
        private final int pic;

        PicClickListener(AddCardActivity activity, boolean honor, int pic) {
            this.activity = activity;
            this.honor = honor;
            this.pic = pic;
        }

        @Override
        public void onClick(View v) {
            // Both fields must be set before the dialog opens, because the picture arrives later
            // and displayPickedPhoto reads them at that point. For example, slot 3 of the first
            // list gives a tag ending "_pic3".
            activity.useSecondList = honor;
            activity.photoTag = activity.tempFileName + "_pic" + pic;
            activity.showPhotoSourceDialog();
        }
    }

    /**
     * Empties one slot and drops its picture from the list it belongs to.
     */
    static class PicDeleteListener implements View.OnClickListener {
        private final AddCardActivity activity;
        private final boolean honor;
        private final ImageView photoView;
        private final ImageView deleteView;
        private final int index;

        PicDeleteListener(AddCardActivity activity, boolean honor, ImageView photoView, ImageView deleteView, int index) {
            this.activity = activity;
            this.honor = honor;
            this.photoView = photoView;
            this.deleteView = deleteView;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The shared flag is set to this slot's list before clearPhoto receives the index. For
            // example, the second honor slot passes true and 1.
            activity.useSecondList = honor;
            activity.clearPhoto(photoView, deleteView, index);
        }
    }

    /**
     * The cover is slot 0 of the first list, which matches the "_pic0" branch in
     * displayPickedPhoto.
     */
    static class CoverClickListener extends PicClickListener {
        CoverClickListener(AddCardActivity activity) {
            super(activity, false, 0);
        }
    }

    /**
     * Removing the cover also hides its delete overlay; the card then has no cover to submit.
     */
    static class CoverDeleteListener extends PicDeleteListener {
        /**
         * The parent's field is private, so this class keeps its own reference.
         */
        private final AddCardActivity activity;

        CoverDeleteListener(AddCardActivity activity) {
            super(activity, false, activity.mIvCardCocerBg, null, 0);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Resetting photoCount undoes what updatePhotoView set when the cover arrived, so a
            // new cover is needed before saving.
            activity.photoCount = 0;
            activity.mRlDelteCover.setVisibility(View.GONE);
        }
    }

    /**
     * Intro slots use tag numbers 1 to 3, after the cover's 0.
     */
    static class IntroPic1ClickListener extends PicClickListener {
        IntroPic1ClickListener(AddCardActivity activity) {
            super(activity, false, 1);
        }
    }

    static class IntroPic2ClickListener extends PicClickListener {
        IntroPic2ClickListener(AddCardActivity activity) {
            super(activity, false, 2);
        }
    }

    static class IntroPic3ClickListener extends PicClickListener {
        IntroPic3ClickListener(AddCardActivity activity) {
            super(activity, false, 3);
        }
    }

    /**
     * Index 1 matches the index used when intro slot 1 was uploaded.
     */
    static class IntroPic1DeleteListener extends PicDeleteListener {
        IntroPic1DeleteListener(AddCardActivity activity) {
            super(activity, false, activity.introPhotosHolder.mIvPic1, activity.introPhotosHolder.mIvPic1Delete, 1);
        }
    }

    static class IntroPic2DeleteListener extends PicDeleteListener {
        IntroPic2DeleteListener(AddCardActivity activity) {
            super(activity, false, activity.introPhotosHolder.mIvPic2, activity.introPhotosHolder.mIvPic2Delete, 2);
        }
    }

    static class IntroPic3DeleteListener extends PicDeleteListener {
        IntroPic3DeleteListener(AddCardActivity activity) {
            super(activity, false, activity.introPhotosHolder.mIvPic3, activity.introPhotosHolder.mIvPic3Delete, 3);
        }
    }

    /**
     * Honor slot tags also run from 1 to 3. The list flag, not the number, keeps them apart from
     * the intro slots.
     */
    static class HonorPic1ClickListener extends PicClickListener {
        HonorPic1ClickListener(AddCardActivity activity) {
            super(activity, true, 1);
        }
    }

    static class HonorPic2ClickListener extends PicClickListener {
        HonorPic2ClickListener(AddCardActivity activity) {
            super(activity, true, 2);
        }
    }

    static class HonorPic3ClickListener extends PicClickListener {
        HonorPic3ClickListener(AddCardActivity activity) {
            super(activity, true, 3);
        }
    }

    /**
     * Index 0 is used because honor slot 1 was uploaded at index 0 of the second list.
     */
    static class HonorPic1DeleteListener extends PicDeleteListener {
        HonorPic1DeleteListener(AddCardActivity activity) {
            super(activity, true, activity.honorPhotosHolder.mIvPic1, activity.honorPhotosHolder.mIvPic1Delete, 0);
        }
    }

    static class HonorPic2DeleteListener extends PicDeleteListener {
        HonorPic2DeleteListener(AddCardActivity activity) {
            super(activity, true, activity.honorPhotosHolder.mIvPic2, activity.honorPhotosHolder.mIvPic2Delete, 1);
        }
    }

    static class HonorPic3DeleteListener extends PicDeleteListener {
        HonorPic3DeleteListener(AddCardActivity activity) {
            super(activity, true, activity.honorPhotosHolder.mIvPic3, activity.honorPhotosHolder.mIvPic3Delete, 2);
        }
    }

    static class SaveClickListener implements View.OnClickListener {
        private final AddCardActivity activity;

        SaveClickListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // false means post rather than preview.
            activity.submitServiceInfo(false);
        }
    }

    static class PreviewClickListener implements View.OnClickListener {
        private final AddCardActivity activity;

        PreviewClickListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // true runs the same checks as saving, but opens the preview instead of posting.
            activity.submitServiceInfo(true);
        }
    }

    static class TemplateClickListener implements View.OnClickListener {
        private final AddCardActivity activity;

        TemplateClickListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The chosen template comes back under the "template" extra with REQUEST_TEMPLATE.
            activity.startActivityForResult(new Intent(activity, TemplateCardsActivity.class), REQUEST_TEMPLATE);
        }
    }

    /**
     * Picks the card's city from the city list.
     */
    static class LocationClickListener implements View.OnClickListener {
        private final AddCardActivity activity;

        LocationClickListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ProvinceAndCitySortSelectActivity.class);
            // Opens the picker with level 2 and an empty parent code. The chosen city and street
            // come back with REQUEST_LOCATION.
            intent.putExtra(ProvinceAndCitySortSelectActivity.KEY_LEVEL, 2);
            intent.putExtra(ProvinceAndCitySortSelectActivity.KEY_PARENT_CODE, "");
            activity.startActivityForResult(intent, REQUEST_LOCATION);
        }
    }

    /**
     * Picks the profession type from the industry list.
     */
    static class IndustryTypeClickListener implements View.OnClickListener {
        private final AddCardActivity activity;

        IndustryTypeClickListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, IndustryActivity.class);
            // The pick comes back as a serializable "professionType" extra with
            // REQUEST_PROFESSION.
            intent.putExtra(PROFESSION_TYPE_KEY, true);
            activity.startActivityForResult(intent, REQUEST_PROFESSION);
        }
    }

    /**
     * Opens the one-line editor with the current value; the edited text comes back as "value".
     */
    static class TextEditClickListener implements View.OnClickListener {
        private final AddCardActivity activity;
        private final int titleRes;
        private final int requestCode;

        TextEditClickListener(AddCardActivity activity, int titleRes, int requestCode) {
            this.activity = activity;
            this.titleRes = titleRes;
            this.requestCode = requestCode;
        }

        /**
         * The default has no current value. Each subclass returns its own field, so the editor
         * opens prefilled.
         */
        String currentValue() {
            return null;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, EditInputActivity.class);
            // A null value is passed through unchanged, for example the address before one is set.
            intent.putExtra("defaultValue", currentValue());
            intent.putExtra("title", activity.getString(titleRes));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static class SignatureClickListener extends TextEditClickListener {
        private final AddCardActivity activity;

        SignatureClickListener(AddCardActivity activity) {
            super(activity, R.string.hint_sign, REQUEST_SIGNATURE);
            this.activity = activity;
        }

        @Override
        String currentValue() {
            return activity.signature;
        }
    }

    static class IntroduceClickListener extends TextEditClickListener {
        private final AddCardActivity activity;

        IntroduceClickListener(AddCardActivity activity) {
            super(activity, R.string.hint_description, REQUEST_INTRODUCE);
            this.activity = activity;
        }

        @Override
        String currentValue() {
            return activity.introduce;
        }
    }

    static class IndustryNameClickListener extends TextEditClickListener {
        private final AddCardActivity activity;

        IndustryNameClickListener(AddCardActivity activity) {
            super(activity, R.string.hint_profession, REQUEST_INDUSTRY_NAME);
            this.activity = activity;
        }

        @Override
        String currentValue() {
            return activity.industryName;
        }
    }

    static class AddressClickListener extends TextEditClickListener {
        private final AddCardActivity activity;

        AddressClickListener(AddCardActivity activity) {
            // The editor's title comes from the hint_city string, and the reply arrives with
            // REQUEST_ADDRESS.
            super(activity, R.string.hint_city, REQUEST_ADDRESS);
            this.activity = activity;
        }

        @Override
        String currentValue() {
            return activity.address;
        }
    }

    /**
     * Keeps the scroll offset, which onResume scrolls back to.
     */
    static class ScrollViewListener implements ObservableScrollView.ScrollViewListener {
        private final AddCardActivity activity;

        ScrollViewListener(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            activity.scrollX = x;
            activity.scrollY = y;
        }
    }

    /**
     * A new card goes on to adding its first service, whose screen closes this one on success; an
     * edited card just closes.
     */
    static class CardRegisterCallback extends RequestCallback<AddCardInfo> {
        private final AddCardActivity activity;

        CardRegisterCallback(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(AddCardInfo result) {
            // A response that arrives after the activity is destroyed is dropped before it touches
            // any view.
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            if (activity.isEditMode) {
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, AddServiceActivity.class);
                intent.putExtra(FROM_ADD_CARD_KEY, true);
                // When the service screen returns OK with REQUEST_FINISH, onActivityResult closes
                // this form.
                activity.startActivityForResult(intent, REQUEST_FINISH);
            }
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // The server's message is shown when isValid accepts it; otherwise a generic network
            // error is shown.
            ToastUtil.showToastShort(activity.isValid(info) ? info : activity.getString(R.string.network_error));
        }
    }

    /**
     * Keeps the templates so an edited card's template can be found by its id.
     */
    static class TemplateListCallback extends RequestCallback<CardTemplateList> {
        private final AddCardActivity activity;

        TemplateListCallback(AddCardActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(CardTemplateList result) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // A null data list becomes an empty one, so this callback never sets templateList to
            // null.
            activity.templateList = result.getData() != null ? result.getData() : new ArrayList<CardTemplateList.DataBean>();
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            // On failure, templateList keeps its earlier contents.
            activity.hideProgressDialog();
        }
    }

    /**
     * Writes the bitmap to a file in the cache directory and, back on the main thread, places it
     * in the slot last asked for.
     */
    static class BitmapSaveThread extends Thread {
        private final AddCardActivity activity;
        private final Bitmap bitmap;
        private final View view;

        BitmapSaveThread(AddCardActivity activity, Bitmap bitmap, View view) {
            this.activity = activity;
            this.bitmap = bitmap;
            this.view = view;
        }

        @Override
        public void run() {
            File dir = new File(CACHE_DIR);
            // The mkdirs result is not checked. A missing directory shows up as an IOException
            // when the stream opens.
            dir.mkdirs();
            // The millisecond timestamp keeps saves apart; for example, two saves made a second
            // apart get different names.
            final File file = new File(dir, activity.tempFileName + System.currentTimeMillis() + ".jpg");
            java.io.FileOutputStream out = null;
            try {
                out = new java.io.FileOutputStream(file);
                // Written as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                LogUtils.e(TAG, "save bitmap failed", e);
                // On failure nothing is posted, so no slot changes.
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
            // post runs displayPickedPhoto on the main thread, where the slot views may be
            // touched. Routing uses whatever photoTag and useSecondList hold at that moment.
            view.post(new Runnable() {
                @Override
                public void run() {
                    activity.displayPickedPhoto(file);
                }
            });
        }
    }
}
