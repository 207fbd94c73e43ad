/*
 * Lets the signed-in user add a service to their card. The name, price and time unit are typed in
 * place, the description and notice are edited on EditInputActivity and returned through
 * onActivityResult, and up to four pictures come through the base class's photo dialog, crop and
 * upload. On creation it fetches the user's card so a new service can be shown on it in
 * previewCard. Saving validates the inputs in order, builds an AddServiceReq and posts it as JSON;
 * ServiceAddCallback then closes the screen with RESULT_OK or shows the server's message. A photo
 * tap stores a slot suffix in photoFileName before the dialog opens, and applyPhotoFile reads it
 * back after cropping, so a second tap before the crop returns sends the result to the newer slot.
 */
package com.dallelin.pay.ui.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.ServiceInfo;
import com.dallelin.pay.network.entity.baseBean.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.network.entity.request.AddServiceReq;
import com.dallelin.pay.ui.base.BasePhotoUploadActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.setting.EditInputActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加服务
 */
public class AddServiceActivity extends BasePhotoUploadActivity {

    private static final String TAG = "AddServiceActivity";
    @Bind(R.id.iv_take_phone)
    ImageView ivTakePhone;
    @Bind(R.id.iv_pic1)
    ImageView ivPic1;
    @Bind(R.id.iv_pic2)
    ImageView ivPic2;
    @Bind(R.id.iv_pic3)
    ImageView ivPic3;
    @Bind(R.id.et_add_name)
    EditText etAddName;
    @Bind(R.id.et_add_money)
    EditText etAddMoney;
    @Bind(R.id.rl_notice_layout)
    RelativeLayout rlNoticeLayout;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.ll_OverViewImage)
    LinearLayout llOverViewImage;
    @Bind(R.id.rl_cover)
    RelativeLayout rlCover;
    @Bind(R.id.iv_pic1_delete)
    ImageView mIvPic1Delete;
    @Bind(R.id.iv_pic2_delete)
    ImageView mIvPic2Delete;
    @Bind(R.id.iv_pic3_delete)
    ImageView mIvPic3Delete;
    @Bind(R.id.et_add_price_hours)
    EditText etAddPriceHours;
    @Bind(R.id.tv_desc_content)
    TextView mTvDetailContent;
    @Bind(R.id.tv_notice_content)
    TextView mTvNoticeContent;
    @Bind(R.id.iv_card_cover_bg)
    ImageView mIvCardCocerBg;

    /**
     * Request codes for the two EditInputActivity launches. onActivityResult tells the returns
     * apart by them, so they must stay distinct.
     */
    private static final int REQUEST_NOTICE = 17;
    private static final int REQUEST_DESC = 18;
    /**
     * Texts returned by the editor for the notice and the description. Each is sent back as
     * defaultValue so the editor reopens with the current text, and submitService checks both
     * before posting.
     */
    private String noticeText = "";
    private String detailText = "";
    private boolean fromAddCard = false;
    private LocationManager globalManager;
    /**
     * The file name of the slot last asked for; its "_picN" suffix routes the picture back.
     */
    private String photoFileName = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_service;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(R.string.add_service);
    }

    /**
     * Photo taps are shifted by one against the suffixes: iv_take_phone sets _pic1 for the cover,
     * iv_pic1 sets _pic2, and so on. For example, tapping ivPic2 stores tempFileName +
     * "_pic3.jpg", which applyPhotoFile later sends to ivPic2 as slot 2. Delete taps clear slots 1
     * to 3 directly; the cover has no delete button here.
     */
    @OnClick({R.id.btn_save, R.id.iv_take_phone, R.id.rl_detail_layout, R.id.rl_notice_layout, R.id.iv_pic1,
            R.id.iv_pic1_delete, R.id.iv_pic2, R.id.iv_pic2_delete, R.id.iv_pic3, R.id.iv_pic3_delete,
            R.id.ll_OverViewImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                submitService(false);
                break;
            case R.id.iv_take_phone:
                photoFileName = tempFileName + "_pic1.jpg";
                showPhotoSourceDialog();
                break;
            // Both editor launches use the same activity and extras; only the title, the starting
            // value and the request code differ.
            case R.id.rl_detail_layout:
                Intent intent = new Intent(AddServiceActivity.this, EditInputActivity.class);
                intent.putExtra("defaultValue", detailText);
                intent.putExtra("title", getString(R.string.add_desc));
                startActivityForResult(intent, REQUEST_DESC);
                break;
            case R.id.rl_notice_layout:
                Intent intent2 = new Intent(AddServiceActivity.this, EditInputActivity.class);
                intent2.putExtra("defaultValue", noticeText);
                intent2.putExtra("title", getString(R.string.pay_attention));
                startActivityForResult(intent2, REQUEST_NOTICE);
                break;
            case R.id.iv_pic1:
                photoFileName = tempFileName + "_pic2.jpg";
                showPhotoSourceDialog();
                break;

            case R.id.iv_pic1_delete:
                clearPhoto(ivPic1, mIvPic1Delete, 1);
                break;
            case R.id.iv_pic2:
                photoFileName = tempFileName + "_pic3.jpg";
                showPhotoSourceDialog();
                break;
            case R.id.iv_pic2_delete:
                clearPhoto(ivPic2, mIvPic2Delete, 2);
                break;
            case R.id.iv_pic3:
                photoFileName = tempFileName + "_pic4.jpg";
                showPhotoSourceDialog();
                break;
            case R.id.iv_pic3_delete:
                clearPhoto(ivPic3, mIvPic3Delete, 3);
                break;
        }
    }


    /**
     * Checks run in the order name, notice, description, price, unit. The first failure shows its
     * prompt and returns before any request is built, and the price is parsed only after all five
     * pass. isPreview picks between posting and previewCard.
     */
    private void submitService(boolean isPreview) {
        // 判断字段是否有效
        String name = etAddName.getText().toString();
        String money = etAddMoney.getText().toString();
        String price_hours = etAddPriceHours.getText().toString();
        if (!isValid(name)) {
            ToastUtil.showToastShort(R.string.hint_add_name);
            return;
        }
        if (!isValid(noticeText)) {
            ToastUtil.showToastShort(R.string.introduce);
            return;
        }
        if (!isValid(detailText)) {
            ToastUtil.showToastShort(R.string.hint_add_desc);
            return;
        }
        if (!isValid(money)) {
            ToastUtil.showToastShort("请输入价格");
            return;
        }
        if (!isValid(price_hours)) {
            ToastUtil.showToastShort("请输入计时单位");
            return;
        }

        // A fresh request is built for every attempt and kept in the field, so previewCard reads
        // the values from the latest submit.
        addServiceReq = new AddServiceReq();


        // 组织参数
        UserInfo userInfo = loginfo.getData().getUserInfo();
        CardInfo cardInfo = null;
        // loginfo.getData() is used without a check. When userInfo is null, userid and cardid keep
        // their defaults, and cardid is set only when the user also has a card.
        if (userInfo != null) {
            addServiceReq.userid = loginfo.getData().getUserInfo().getId();
            cardInfo = userInfo.getCardInfo();
        }
        if (cardInfo != null) {
            addServiceReq.cardid = cardInfo.getId();
        }
        addServiceReq.ticket = loginfo.getData().getTicket();
        addServiceReq.title = name;
        addServiceReq.desc = detailText;
        addServiceReq.notice = noticeText;
        // The money text has only passed isValid, so text that is not a number shows the price
        // prompt instead; for example "12.5" gives 12.5.
        try {
            addServiceReq.price = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.showToastShort("请输入价格");
            return;
        }
        addServiceReq.unit = price_hours;
        // The request's photo list is filled from the base class's photos list as it stands at
        // submit time.
        copyToPhotoInfoList(addServiceReq.photos, photos);
        LogUtils.d(TAG, "photos:" + addServiceReq.photos + " size:" + photos.size() + "");

        // The progress dialog opened here is hidden by postService when the network is down, and
        // by ServiceAddCallback otherwise.
        if (!isPreview) {
            showProgressDialog(getString(R.string.unloading));
            postService(addServiceReq);
        } else {
            previewCard();
        }
    }

    /**
     * Latest request built by submitService. It is set once the five checks pass, even if the
     * price then fails to parse.
     */
    private AddServiceReq addServiceReq;

    /**
     * Card fetched by requestCardDetail. It is null while that request is pending or after it
     * failed, and previewCard then refuses.
     */
    CardsDetail cardsDetail;

    /**
     * 接收返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NOTICE:
                    noticeText = data.getStringExtra("value");
                    mTvNoticeContent.setText(noticeText);
                    break;
                case REQUEST_DESC:
                    detailText = data.getStringExtra("value");
                    mTvDetailContent.setText(detailText);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * fromAddCard is read before super.onCreate. The crop box and the output are both 640 by 360,
     * a 16:9 frame (640/360 = 1.78), so the output keeps the cropped size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromAddCard = getIntent().getBooleanExtra("fromAddcard", false);
        super.onCreate(savedInstanceState);
        cropParams.cropWidth = 640;
        cropParams.cropHeight = 360;

        cropParams.outputWidth = 640;
        cropParams.outputHeight = 360;

        // Login and user info are loaded before requestCardDetail, which reads userInfo and sends
        // its id.
        initLoginInfo();
        initUserAndCardInfo();
        globalManager = LocationManager.getManager();
        // The dialog shown here is hidden by requestCardDetail when cardOwner is null or when
        // the network is unavailable.
        showProgressDialog("正在加载中...");
        requestCardDetail();
    }

    @Override
    protected void updatePhotoView(ImageView photoSlot) {

    }

    /**
     * 提交名片服务信息
     *
     * @param addServiceReq 提交的名片参数
     */
    private void postService(AddServiceReq addServiceReq) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        String url = AppConfig.baseUrl + "/user/card/service/add";
        String jsonEntity = "";
        if (addServiceReq != null) {
            jsonEntity = JSON.toJSONString(addServiceReq);
        }
        LogUtils.d(TAG, "jsonEntity:" + jsonEntity);
        httpClient.postByJsonEntity(url, jsonEntity, ServiceInfo.class, new ServiceAddCallback(this));
    }

    /**
     * The login check runs on every resume, so returning to this screen with invalid user info
     * shows the alert each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppInfoHelper.isUserInfoValid(loginfo)) {
            showAlertInfoDialog();
        }
    }

    /**
     * Builds one service from the last request's title, description, price and unit, and replaces
     * the fetched card's whole service list with it, changing cardsDetail in place. Photos and
     * notice are not carried over. A null cardsDetail shows the preview failure toast instead.
     */
    private void previewCard() {
        if (cardsDetail == null) {
            LogUtils.e(TAG, "mCardsDetail null error!");
            ToastUtil.showToastShort(R.string.preview_fail);

        } else {
            CardsDetail.DataBean data = cardsDetail.getData();
            CardsDetail.DataBean.CardViewVo.Services services = new CardsDetail.DataBean.CardViewVo.Services();
            services.setDesc(addServiceReq.desc);
            services.setPrice(addServiceReq.price);
            services.setTitle(addServiceReq.title);
            services.setUnit(addServiceReq.unit);
            List<CardsDetail.DataBean.CardViewVo.Services> newServices = new ArrayList<>();
            newServices.add(services);
            data.getCardInfo().setServices(newServices);
            startActivity(new Intent(AddServiceActivity.this, CardDetailActivity.class));
        }

    }

    /**
     * awaitingResult is cleared before the file is checked, so it is reset even when no picture is
     * applied. The cropped Uri is resolved to a path; a null path is dropped without a message,
     * and a missing file is logged.
     */
    @Override
    public void onPhotoCropped(Uri croppedUri) {
        awaitingResult = false;
        String filePath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), croppedUri);
        if (filePath != null) {
            File scaleFile = new File(filePath);
            if (scaleFile.exists()) {
                applyPhotoFile(scaleFile);
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }


    /**
     * 将裁剪过的图片放到对应的槽位并显示.
     *
     * @param scaleFile 裁剪后图片的文件
     */
    private void applyPhotoFile(File scaleFile) {
        if (scaleFile.exists()) {
            if (photoFileName.contains("_pic1")) {
                uploadPhoto(mIvCardCocerBg, null, scaleFile, 0, 3);
            } else if (photoFileName.contains("_pic2")) {
                uploadPhoto(ivPic1, mIvPic1Delete, scaleFile, 1, 3);
            } else if (photoFileName.contains("_pic3")) {
                uploadPhoto(ivPic2, mIvPic2Delete, scaleFile, 2, 3);
            } else if (photoFileName.contains("_pic4")) {
                uploadPhoto(ivPic3, mIvPic3Delete, scaleFile, 3, 3);
            }
        } else {
            LogUtils.e(TAG, "scaleFile is null error!");
        }
    }

    /**
     * 获取名片信息
     */
    public void requestCardDetail() {
        cardsDetail = null;
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            return;
        }

        if (userInfo == null) {
            hideProgressDialog();
            return;
        }
        RequestParams<String, String> params = new RequestParams<>();
        params.put("latitude", 0.0);
        params.put("longitude", 0.0);
        params.put("userid", -1);
        params.put("destuserid", userInfo.getId());
        String url = AppConfig.baseUrl + "/card/view";
        LogUtils.d(TAG, "url:" + url);
        CardViewCallback cardViewCallback = new CardViewCallback(this);
        httpClient.post(url, params, CardsDetail.class, null, cardViewCallback);
    }

    /**
     * Keeps the user's card so the new service can be previewed on it.
     */
    static class CardViewCallback extends RequestCallback<CardsDetail> {
        private final AddServiceActivity activity;

        CardViewCallback(AddServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(CardsDetail result) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            activity.cardsDetail = result;
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
        }
    }

    /**
     * A saved service closes the screen; a refusal shows the server's message.
     */
    static class ServiceAddCallback extends RequestCallback<ServiceInfo> {
        private final AddServiceActivity activity;

        ServiceAddCallback(AddServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(ServiceInfo result) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            ToastUtil.showToastShort("添加服务成功");
            activity.setResult(RESULT_OK);
            activity.finish();
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            ToastUtil.showToastShort(activity.isValid(info) ? info : activity.getString(R.string.network_error));
        }
    }
}
