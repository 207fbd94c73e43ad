/*
 * Builds a packet from a form and sends it: the user picks one of three grades, a count from that
 * grade's server-supplied list, a description, optional distance and gender filters and one
 * uploaded photo, and sees their vouchers. onCreate starts the packet-info and distance-config
 * requests. Every network callback only stores its result and posts a message to RefreshHandler,
 * which then updates views or starts the next step, so a distance config leads to the voucher
 * request and a submit leads to the release post. Submitting checks the fields and the last
 * location fix, fills addReq, and the release reply's order goes to payOrder, whose outcome
 * reaches onPayResult. Photos go from the crop helper through onActivityResult and the
 * CropCallback methods to a multipart upload whose result becomes the single entry of photos.
 */
package com.dallelin.pay.ui.dallelin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.http.upload.UploadParams;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.CardCoupons;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.network.entity.MoneyPacketDetail;
import com.dallelin.pay.network.entity.MoneyPacketParams;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.VoucherConfig;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.network.entity.request.AddDallelinReq;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 发起红包界面
 */
public class AddDallelinActivity extends BasePayActivity implements CropCallback {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ll_OverViewImage)
    LinearLayout mLlOverViewImage;
    @Bind(R.id.dallelin_num)
    TextView mDallelinNum;
    @Bind(R.id.dallelin_sum)
    TextView mDallelinSum;
    @Bind(R.id.dallelin_desc)
    EditText mDallelinDesc;
    @Bind(R.id.dallelin_condi_distance)
    Spinner mDallelinCondiDistance;
    @Bind(R.id.dallelin_sex)
    Spinner mDallelinSex;
    @Bind(R.id.dallelin_add)
    TextView mDallelinAdd;
    @Bind(R.id.max_num)
    TextView mMaxNum;
    @Bind(R.id.min_cost)
    TextView mMinCost;
    @Bind(R.id.condi3)
    TextView condi3;
    @Bind(R.id.vouvher)
    Spinner vouvher;
    @Bind(R.id.img_A_dallelin)
    ImageView imgADallelin;
    @Bind(R.id.ll_A_dallelin)
    LinearLayout llADallelin;
    @Bind(R.id.img_S_dallelin)
    ImageView imgSDallelin;
    @Bind(R.id.ll_S_dallelin)
    LinearLayout llSDallelin;
    @Bind(R.id.img_SS_dallelin)
    ImageView imgSSDallelin;
    @Bind(R.id.ll_SS_dallelin)
    LinearLayout llSSDallelin;
    @Bind(R.id.img_photo)
    ImageView imgPhoto;
    @Bind(R.id.img_photo1)
    ImageView imgPhoto1;
    @Bind(R.id.img_photo2)
    ImageView imgPhoto2;
    @Bind(R.id.img_photo3)
    ImageView imgPhoto3;
    @Bind(R.id.img_photo4)
    ImageView imgPhoto4;
    @Bind(R.id.img_photo5)
    ImageView imgPhoto5;
    @Bind(R.id.tv_wealth_value)
    TextView tvWealthValue;
    @Bind(R.id.rl_voevher)
    RelativeLayout rlVoevher;
    private static final String TAG = "AddDallelinActivity";
    public static final String DALLELIN_TYPE = "dallelin_type";

    /**
     * True while a camera or gallery request is out. onActivityResult forwards results to the
     * helper only then, and onPhotoCropped and onCompressed set it back to false.
     */
    protected boolean isCropping = false;
    protected CropParams cropParams;
    /**
     * The file uploadPhoto sends; it is set just before each upload.
     */
    private File imageFile;
    /**
     * ticket and userId are filled by requestDeposit and keep null and -1 when no login data or
     * user is present.
     */
    private String ticket = null;
    private int userId = -1;

    /**
     * Message codes, one per step that RefreshHandler runs on behalf of the callbacks and the
     * form.
     */
    private static final int MSG_LOAD_PACKET_INFO = 0;
    private static final int MSG_LOAD_DISTANCE_CONFIG = 1;
    private static final int MSG_LOAD_VOUCHER_CONFIG = 2;
    private static final int MSG_SUBMIT = 3;
    private static final int MSG_SUBMIT_CASH = 4;
    private static final int MSG_DEPOSIT = 5;


    private static final int MSG_UPLOAD_SUCCESS = 8;
    private static final int MSG_UPLOAD_FAILED = 9;
    LocationManager locationManager;
    /**
     * setRedPacketimag clears it before adding, so it holds at most one photo; submit copies it
     * into the request.
     */
    protected Vector<PhotoInfo> photos = new Vector<PhotoInfo>();

    RedPayOrder redPayOrder;

    /**
     * Replaced by PacketLocationListener with each non-null fix; submit refuses to send while it
     * is null.
     */
    BDLocation bdLocation;

    /**
     * Built by submit only after every check passes. The handler's submit, cash and deposit steps
     * and the preview read it later, and the preview does nothing while it is still null.
     */
    AddDallelinReq addReq;


    Dialog waitDialog;

    /**
     * Set by UploadCallback just before it posts MSG_UPLOAD_SUCCESS; that step reads its image
     * url.
     */
    PhotoInfo photoInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Replaced by the server's data when the packet info arrives. sumFor and the packet-info step
     * both allow it to be null.
     */
    MoneyPacketParams.DataBean packetData = new MoneyPacketParams().getData();

    /**
     * Count choices for the three grades. They stay empty until the packet info arrives, and a
     * count picker given an empty list does nothing.
     */
    ArrayList<ProvinceBean> normalProvinces = new ArrayList<>();
    ArrayList<ProvinceBean> smallProvinces = new ArrayList<>();
    ArrayList<ProvinceBean> superProvinces = new ArrayList<>();

    /**
     * Created on the first count click and reused by later clicks; each open sets its options
     * again.
     */
    OptionsPickerView pickerView;

    /**
     * 0, 1 or 2 for the grade shown. It is read from the intent, changed by the selectType
     * methods, and decides which price sumFor uses and which type the request sends.
     */
    int dallelinType = 0;

    LocationManager.LocationListener locationListener = new PacketLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cropParams must exist before any photo step, because showPhotoDialog, startCamera and
        // getCropParams all use it.
        cropParams = new CropParams(this);
        initLoginInfo();
        initUserAndCardInfo();
        Intent intent = getIntent();
        // Falls back to 0, the first grade, when the intent has no extra.
        dallelinType = intent.getIntExtra(DALLELIN_TYPE, 0);
        locationManager = LocationManager.getManager();
        // The listener is registered before the current fix is read, so any later fix replaces the
        // one read here.
        locationManager.setLocationListener(locationListener);
        // This can be a stale or absent fix. submit reads latitude and longitude from it and does
        // not send while it is null.
        bdLocation = locationManager.getBDLocation();
        // The two requests run independently. The voucher request is not started here; the
        // distance step starts it once a config has arrived.
        requestPacketInfo();
        requestDistanceConfig();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the alert comes back each time the user returns while the login
        // info is still invalid.
        if (!AppInfoHelper.isUserInfoValid(loginfo)) {
            showAlertInfoDialog();
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_dallelin;
    }


    @Override
    protected void bindView() {
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.dallelin);
        imgPhoto.setOnClickListener(new PhotoClickListener(this));
        // The preview row starts hidden; its listener opens a preview only once submit has built
        // addReq.
        mLlOverViewImage.setVisibility(View.GONE);
        mLlOverViewImage.setOnClickListener(new OverViewClickListener(this));
        mDallelinAdd.setOnClickListener(new AddClickListener(this));
        llADallelin.setOnClickListener(new AClickListener(this));
        llSDallelin.setOnClickListener(new SClickListener(this));
        llSSDallelin.setOnClickListener(new SSClickListener(this));
        initSexSpinner();
    }

    /**
     * Shows only the first grade's marker, binds the count picker to that grade's list and clears
     * the count and sum, since a count from another grade's list would not match this grade's
     * price.
     */
    final void selectTypeA() {
        hideTypeImages();
        imgADallelin.setVisibility(View.VISIBLE);
        dallelinType = 0;
        bindNumClick(normalProvinces);
        mDallelinNum.setText("");
        mDallelinSum.setText("0");
        tvWealthValue.setText("可获得财富值0点");
    }

    /**
     * The same reset as selectTypeA, for grade 1 and its list.
     */
    final void selectTypeS() {
        hideTypeImages();
        imgSDallelin.setVisibility(View.VISIBLE);
        dallelinType = 1;
        bindNumClick(smallProvinces);
        mDallelinNum.setText("");
        mDallelinSum.setText("0");
        tvWealthValue.setText("可获得财富值0点");
    }

    /**
     * The same reset as selectTypeA, for grade 2 and its list.
     */
    final void selectTypeSS() {
        hideTypeImages();
        imgSSDallelin.setVisibility(View.VISIBLE);
        dallelinType = 2;
        bindNumClick(superProvinces);
        mDallelinNum.setText("");
        mDallelinSum.setText("0");
        tvWealthValue.setText("可获得财富值0点");
    }

    private void bindNumClick(ArrayList<ProvinceBean> provinces) {
        // A new listener captures the list as it is now. This is why the packet-info step selects
        // the grade again after the lists are replaced.
        mDallelinNum.setOnClickListener(new NumClickListener(this, provinces));
    }

    private void hideTypeImages() {
        imgADallelin.setVisibility(View.GONE);
        imgSDallelin.setVisibility(View.GONE);
        imgSSDallelin.setVisibility(View.GONE);
    }

    @Override
    protected void onPayResult(int tag, String msg) {
        // Tag 0 counts as success: it shows the success text and closes the screen. Any other tag
        // shows the message it came with, and the form stays open.
        switch (tag) {
            case 0:
                ToastUtil.showToastShort(R.string.remind_add_dallelin_suc);
                finish();
                break;
            default:
                ToastUtil.showToastShort(msg);
                break;
        }
    }


    /**
     * The gender spinner's position is read in submit, and position 0 sends no gender filter.
     */
    private void initSexSpinner() {
        String[] stringArray = this.getResources()
                .getStringArray(R.array.gender_arr2);

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_text, stringArray);
        adapter.setDropDownViewResource(R.layout.spinner_text);
        mDallelinSex.setAdapter(adapter);
        mDallelinSex.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.padding_50));

        mDallelinSex.setOnItemSelectedListener(new SexSelectListener(this));

    }


    /**
     * Prepends an entry with value -1 at position 0, so the spinner's position 0 means no distance
     * filter and the server's first entry sits at position 1. For example, 3 server entries become
     * 4 labels.
     */
    final void initDistanceSpinner() {
        if (distanceConfig.getData() != null) {
            DallelinDistanceConfig.DataEntity entity = new DallelinDistanceConfig.DataEntity();
            entity.setKey("none");
            entity.setLabel("不限");
            entity.setValue("-1");
            // This changes the received list in place. requestDistanceConfig drops the old config
            // first, and the callback stores the new one.
            distanceConfig.getData().add(0, entity);


            int size = distanceConfig.getData().size();
            String[] stringArray = new String[size];
            for (int i = 0; i < size; i++) {
                stringArray[i] = distanceConfig.getData().get(i).getLabel();
            }

            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_text, stringArray);
            adapter.setDropDownViewResource(R.layout.spinner_text);
            mDallelinCondiDistance.setAdapter(adapter);
            mDallelinCondiDistance.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.padding_50));

            mDallelinCondiDistance.setOnItemSelectedListener(new DistanceSelectListener(this));
        }
    }


    VoucherConfig voucherConfig;

    DallelinDistanceConfig distanceConfig;

    /**
     * Checks, in order, the count, the sum, the description and the location fix, and stops with a
     * toast at the first one that fails. Only when all pass does it build addReq and hand it to
     * the handler; isCash chooses the deposit-first path.
     */
    private void submit(boolean isCash) {

        String totalNum = mDallelinNum.getText().toString();
        String cost = mDallelinSum.getText().toString();
        String desc = mDallelinDesc.getText().toString().trim();
        int distanceIndex = mDallelinCondiDistance.getSelectedItemPosition();
        int sexIndex = mDallelinSex.getSelectedItemPosition();
        // An empty count and the picker's prompt text both fail here and show hint_num.
        if (isValid(totalNum) && !"请选择红包个数".equals(totalNum)) {
            if (!isValid(cost)) {
                ToastUtil.showToastShort(R.string.hint_sum);
                return;
            }
            if (!isValid(desc)) {
                ToastUtil.showToastShort(R.string.hint_desc);
                return;
            }
            if (bdLocation == null) {
                ToastUtil.showToastShort("正在定位，请稍后再试");
                return;
            }
            UserInfo u = loginfo.getData().getUserInfo();
            addReq = new AddDallelinReq();
            // Without a user in the login data, userid is left at the request's own default.
            if (u != null) {
                addReq.userid = u.getId();
            }
            addReq.ticket = loginfo.getData().getTicket();

            addReq.desc = desc;
            // The count text comes from the picker's names and is parsed as an int here.
            addReq.num = Integer.parseInt(totalNum);
            addReq.latitude = bdLocation.getLatitude();
            addReq.longitude = bdLocation.getLongitude();
            addReq.type = dallelinType;
            if (photos.size() > 0) {
                addReq.photos.addAll(photos);
            }
            List<AddDallelinReq.DataEntity> filters = new ArrayList<>();
            // Filter type 1 carries the distance spinner position and type 2 the gender spinner
            // position. For example, distance position 2 with gender position 0 sends one filter,
            // type 1 with value1 2, and both at 0 send an empty list.
            if (distanceIndex != 0) {
                AddDallelinReq.DataEntity filterDist = new AddDallelinReq.DataEntity();
                filterDist.setType(1);
                filterDist.setValue1(distanceIndex);
                filters.add(filterDist);
            }
            if (sexIndex != 0) {
                AddDallelinReq.DataEntity filterSex = new AddDallelinReq.DataEntity();
                filterSex.setType(2);
                filterSex.setValue1(sexIndex);
                filters.add(filterSex);
            }
            addReq.filters = filters;
            // Posting instead of calling lets the handler show the progress dialog and then either
            // release directly or deposit first.
            if (!isCash) {
                handler.sendEmptyMessage(MSG_SUBMIT);
            } else {
                handler.sendEmptyMessage(MSG_SUBMIT_CASH);
            }
        } else {
            ToastUtil.showToastShort(R.string.hint_num);
        }
    }


    Handler handler = new RefreshHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        // Results of requests this screen did not send through the photo helper are not passed to
        // it.
        if (isCropping) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * Returns the dialog without showing it, and callers show it. It is cancelable, so back can
     * close it, which is why dismissWaitDialog checks isShowing.
     */
    public static Dialog showWaitDialog(Context context, int content) {
        View view = View.inflate(context, R.layout.dialog_editinfo_uploadinfo, null);
        TextView txtDialogMsg = (TextView) view.findViewById(R.id.txtDialogMsg);
        txtDialogMsg.setText(content);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * The wait dialog opened here is closed by the upload success or failure step. The file goes
     * as a multipart part named "file" next to the form fields.
     */
    private void uploadPhoto() {
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();
        RequestParams<String, String> params = new RequestParams<>();
        params.put("type", 6);
        params.put("action", "add");
        params.put("oldimageurl", "");
        UploadParams uploadParams = new UploadParams();
        uploadParams.file = imageFile;
        uploadParams.fileKey = "file";
        httpClient.uploadImageMultipart(AppConfig.BASE_URL + "/common/file/upload", params, uploadParams, UploadFileInfo.class, null, new UploadCallback(this));
    }

    /**
     * A relative path gets the base url in front, while a full http url is used as it is. For
     * example, "/img/a.jpg" becomes BASE_URL + "/img/a.jpg". The entry added to photos is the
     * uploaded photoInfo, not this path.
     */
    public void setRedPacketimag(String imagePath) {
        if (imagePath != null) {
            String img_url = imagePath;
            String imgUrl = img_url;
            if (!StringUtil.isHttpUrl(img_url)) {
                imgUrl = AppConfig.BASE_URL + img_url;
            }
            ImageLoaderHelper.displayImage(0, imgPhoto, imgUrl);
            photos.clear();
            photos.add(photoInfo);
        }
    }


    /**
     * Sends the whole addReq as JSON; its reply goes to ReleaseResponseCallback. With no network
     * it shows a toast and hides the progress dialog that the handler opened.
     */
    private void postRelease(AddDallelinReq addReq) {
        if (NetworkUtils.isNetworkAvailable()) {
            String str = JSON.toJSONString(addReq);
            String url = AppConfig.BASE_URL + "/release/moneypackage";

            httpClient.postByJsonEntity(url, str, RedPayOrder.class, new ReleaseResponseCallback(this));
        } else {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        }
    }

    private MoneyPacketDetail packetDetail;

    /**
     * Builds a preview detail from addReq and the current user, with nothing spent or picked up
     * yet and the creation time set to now. The same packetDetail object is reused on each
     * preview.
     */
    final void openPacketDetail() {
        if (packetDetail == null) {
            packetDetail = new MoneyPacketDetail();
        }
        if (packetDetail.getData() == null) {
            MoneyPacketDetail.DataEntity data = new MoneyPacketDetail.DataEntity();
            packetDetail.setData(data);
        }
        MoneyPacketDetail.DataEntity data = packetDetail.getData();
        data.setDesc(addReq.desc);
        data.setCost(0);
        data.setObtained_num(0);
        data.setCost_time("");
        data.setCreated_time(System.currentTimeMillis());
        data.setPicked(1);
        data.setTotal_num(addReq.num);

        MoneyPacketDetail.DataEntity.UserInfoEntity userInfoEntity = new MoneyPacketDetail.DataEntity.UserInfoEntity();
        userInfoEntity.setId(userInfo.getId());
        userInfoEntity.setAvatar(userInfo.getAvatar());
        userInfoEntity.setFollower_num(userInfo.getFollowerNum());
        userInfoEntity.setNickname(userInfo.getNickname());
        data.setUser_info(userInfoEntity);

        Intent intent = new Intent(this, DallelinDetailActivity.class);
        intent.putExtra("DallelinDetail", packetDetail);
        startActivity(intent);
    }

    /**
     * Pairs each name with its index. For example, {"5", "10"} becomes (0, "5") and (1, "10"), and
     * an empty array gives an empty list.
     */
    private ArrayList<ProvinceBean> toProvinceList(String[] provinces) {
        ArrayList<ProvinceBean> list = new ArrayList<>();
        if (provinces.length > 0) {
            for (int i = 0; i < provinces.length; i++) {
                ProvinceBean pb = new ProvinceBean(i, provinces[i]);
                list.add(pb);
            }
        }
        return list;
    }


    /**
     * With no network nothing is sent, so the count lists stay empty and no grade is selected
     * again.
     */
    public void requestPacketInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            RequestParams<String, String> params = new RequestParams<>();
            String url = AppConfig.BASE_URL + "/common/getPacketInfo";
            LogUtils.d(TAG, "url:" + url);

            httpClient.post(url, params, MoneyPacketParams.class, null, new PacketInfoCallback(this));
        }
    }


    public void requestDistanceConfig() {
        // The old config is dropped before asking again; it stays null if there is no network or
        // no reply.
        distanceConfig = null;
        if (NetworkUtils.isNetworkAvailable()) {
            RequestParams<String, String> params = new RequestParams<>();
            params.put("subtype", 1);
            params.put("type", 1);
            String url = AppConfig.BASE_URL + "/common/configure/get";
            LogUtils.d(TAG, "url:" + url);

            httpClient.post(url, params, DallelinDistanceConfig.class, null, new DistanceConfigCallback(this));
        }
    }


    /**
     * A fresh VoucherConfig is set before the request so that VoucherCallback has an object to
     * fill. This runs only from the distance step, and only when userInfo is not null, since it
     * reads the user's id.
     */
    public void requestVoucherConfig() {
        voucherConfig = new VoucherConfig();
        if (NetworkUtils.isNetworkAvailable()) {
            RequestParams<String, String> params = new RequestParams<>();
            params.put("userid", userInfo.getId());
            params.put("pagecount", 1);
            String url = AppConfig.BASE_URL + "/user/privilige/couponList";
            httpClient.post(url, params, CardCoupons.class, null, new VoucherCallback(this));
        } else {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        }
    }


    /**
     * With no coupon data the row says there are none and the spinner is hidden. Otherwise a "none
     * chosen" entry with value "0" goes to position 0 ahead of the coupons.
     */
    final void initVoucherSpinner() {
        if (voucherConfig.getData() == null) {
            condi3.setText("选择卡券        暂无卡券");
            vouvher.setVisibility(View.GONE);
        } else {
            VoucherConfig.DataEntity dataEntity = new VoucherConfig.DataEntity();
            dataEntity.setKey("none");
            dataEntity.setLabel("未选择");
            dataEntity.setValue("0");
            voucherConfig.getData().add(0, dataEntity);

            int size = voucherConfig.getData().size();
            String[] stringArray = new String[size];
            for (int i = 0; i < size; i++) {
                stringArray[i] = voucherConfig.getData().get(i).getLabel();
            }

            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_text, stringArray);
            adapter.setDropDownViewResource(R.layout.spinner_text);
            vouvher.setAdapter(adapter);
            vouvher.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.padding_50));

            vouvher.setOnItemSelectedListener(new VoucherSelectListener(this));
        }
    }

    /**
     * 充值
     */
    private void requestDeposit() {
        // On success DepositCallback posts MSG_DEPOSIT, and that step releases the packet with the
        // same addReq.
        if (NetworkUtils.isNetworkAvailable()) {
            if (loginData != null) {
                ticket = loginData.getTicket();
            }
            if (userInfo != null) {
                userId = userInfo.getId();
            }
            RequestParams<String, String> queryPtionsParams = new RequestParams<>();
            queryPtionsParams.put("ticket", ticket);
            queryPtionsParams.put("userid", userId);
            String optionsUrl = AppConfig.BASE_URL + "/common/deposit";
            httpClient.post(optionsUrl, queryPtionsParams, JsonEntity.class, null, new DepositCallback(this));
        } else {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        }
    }


    protected void showPhotoDialog() {


        cropParams.refreshUri();

        // The second button is hidden; the first opens the camera and the third the gallery, and
        // each dismisses the dialog before launching.
        CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setBtnViewHeight(DensityUtils2.dip2px(100));
        dialog.setSecondBtnUnvisible();
        dialog.setFirstButton(R.string.takephoto_str, new TakePhotoListener(this, dialog));
        dialog.setThirdButton(R.string.selctorphoto_str, new PickPhotoListener(this, dialog));
    }


    protected void startCamera() {
        // The photo is compressed, not cropped. isCropping is set before launching, so the result
        // gets forwarded. The camera uses request code 128 and the gallery 127.
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        isCropping = true;
        Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 128);
    }

    protected void startGallery() {
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        isCropping = true;
        Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
        startActivityForResult(intent, 127);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        isCropping = false;
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                imageFile = imgFile;
                uploadPhoto();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        isCropping = false;
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                imageFile = imgFile;
                uploadPhoto();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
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
     * Runs the steps the callbacks and the form hand over, on the main thread.
     */
    static class RefreshHandler extends Handler {
        private final AddDallelinActivity activity;

        RefreshHandler(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages that arrive after the activity's destroyed flag is set are dropped, so no
            // step touches the views after that.
            if (activity.destroyed) return;
            switch (msg.what) {
                case MSG_LOAD_PACKET_INFO:
                    // The count choices of each grade come from the packet info; the grade shown
                    // now is selected again so its picker gets the new choices.
                    if (activity.packetData != null) {
                        activity.normalProvinces = activity.toProvinceList(activity.packetData.getCommon_count());
                        activity.smallProvinces = activity.toProvinceList(activity.packetData.getBoss_count());
                        activity.superProvinces = activity.toProvinceList(activity.packetData.getRich_count());
                    }
                    if (activity.dallelinType == 1) {
                        activity.selectTypeS();
                    } else if (activity.dallelinType == 2) {
                        activity.selectTypeSS();
                    } else {
                        activity.selectTypeA();
                    }
                    break;
                case MSG_LOAD_DISTANCE_CONFIG:
                    activity.initDistanceSpinner();
                    // The vouchers are the signed-in user's, so they load only with a user.
                    if (activity.userInfo != null) {
                        activity.requestVoucherConfig();
                    }
                    break;
                case MSG_LOAD_VOUCHER_CONFIG:
                    activity.initVoucherSpinner();
                    break;
                // The progress dialog opened here stays up through the release. The release
                // callback's failure and null-data branches hide it, as does postRelease without
                // network.
                case MSG_SUBMIT:
                    activity.showProgressDialog(activity.getString(R.string.unloading));
                    activity.postRelease(activity.addReq);
                    break;
                case MSG_SUBMIT_CASH:
                    activity.showProgressDialog(activity.getString(R.string.unloading));
                    activity.requestDeposit();
                    break;
                // Reached only after a successful deposit; the progress dialog from the cash step
                // is still showing.
                case MSG_DEPOSIT:
                    activity.postRelease(activity.addReq);
                    break;
                case MSG_UPLOAD_SUCCESS:
                    activity.dismissWaitDialog();
                    // photoInfo was stored by UploadCallback just before this message was posted.
                    activity.setRedPacketimag(activity.photoInfo.getImageurl());
                    break;
                case MSG_UPLOAD_FAILED:
                    activity.dismissWaitDialog();
                    ToastUtil.showToastShort(R.string.upload_fail);
                    break;
            }
        }
    }

    final void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * The amount of the chosen count at the price of the grade shown, e.g. 3 at "10.1" is 30.3.
     */
    final String sumFor(String count) {
        String amount = null;
        if (packetData != null) {
            amount = dallelinType == 1 ? packetData.getBoss_amount()
                    : dallelinType == 2 ? packetData.getRich_amount() : packetData.getCommon_amount();
        }
        // An amount that fails isValid, or missing packet data, gives "0".
        if (!isValid(amount)) return "0";
        // BigDecimal keeps the decimal scale exactly, so "2.50" times "4" gives "10.00" and not a
        // rounded double.
        return String.valueOf(new java.math.BigDecimal(amount).multiply(new java.math.BigDecimal(count)));
    }

    /**
     * Keeps the newest fix; submit sends its coordinates.
     */
    static class PacketLocationListener implements LocationManager.LocationListener {
        private final AddDallelinActivity activity;

        PacketLocationListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallBackLocation(BDLocation location) {
            // Null fixes are skipped, so the last good fix is kept.
            if (location != null) {
                activity.bdLocation = location;
            }
        }
    }

    /**
     * The photo slot asks for a picture from the camera or the gallery.
     */
    static class PhotoClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        PhotoClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showPhotoDialog();
        }
    }

    /**
     * Previews the packet last put together by the form.
     */
    static class OverViewClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        OverViewClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.addReq != null) {
                activity.openPacketDetail();
            }
        }
    }

    /**
     * Sends the packet.
     */
    static class AddClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        AddClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submit(false);
        }
    }

    static class AClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        AClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.selectTypeA();
        }
    }

    static class SClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        SClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.selectTypeS();
        }
    }

    static class SSClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;

        SSClickListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.selectTypeSS();
        }
    }

    /**
     * Offers the counts of the grade shown; the chosen count and its amount fill the form.
     */
    static class NumClickListener implements View.OnClickListener {
        private final AddDallelinActivity activity;
        private final ArrayList<ProvinceBean> provinces;

        NumClickListener(AddDallelinActivity activity, ArrayList<ProvinceBean> provinces) {
            this.activity = activity;
            this.provinces = provinces;
        }

        @Override
        public void onClick(View v) {
            // An empty list means the packet info has not arrived, and the picker does not open.
            if (provinces == null || provinces.isEmpty()) return;
            if (activity.pickerView == null) {
                activity.pickerView = new OptionsPickerView<ProvinceBean>(activity);
            }
            activity.pickerView.setPicker(provinces);
            activity.pickerView.setTitle("选择红包个数");
            // Each open starts at the first option, and the listener set below is bound to this
            // listener's list.
            activity.pickerView.setSelectOptions(0);
            activity.pickerView.setCyclic(false);
            activity.pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String count = provinces.get(options1).getName();
                    activity.mDallelinNum.setText(count);
                    // The sum is computed again for the grade shown now, using the chosen count.
                    activity.mDallelinSum.setText(activity.sumFor(count));
                }
            });
            activity.pickerView.show();
        }
    }

    /**
     * The chosen gender is read from the spinner when the form is sent; a choice only logs.
     */
    static class SexSelectListener implements AdapterView.OnItemSelectedListener {
        private final AddDallelinActivity activity;

        SexSelectListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.d(TAG, "sex position:" + position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * The chosen distance is read from the spinner when the form is sent; a choice only logs.
     */
    static class DistanceSelectListener implements AdapterView.OnItemSelectedListener {
        private final AddDallelinActivity activity;

        DistanceSelectListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.d(TAG, "distance position:" + position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * The chosen voucher is read from the spinner; a choice only logs.
     */
    static class VoucherSelectListener implements AdapterView.OnItemSelectedListener {
        private final AddDallelinActivity activity;

        VoucherSelectListener(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.d(TAG, "voucher position:" + position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    static class TakePhotoListener implements View.OnClickListener {
        private final AddDallelinActivity activity;
        private final CommonBottomDialog dialog;

        TakePhotoListener(AddDallelinActivity activity, CommonBottomDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            activity.startCamera();
        }
    }

    static class PickPhotoListener implements View.OnClickListener {
        private final AddDallelinActivity activity;
        private final CommonBottomDialog dialog;

        PickPhotoListener(AddDallelinActivity activity, CommonBottomDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            activity.startGallery();
        }
    }

    /**
     * The uploaded photo becomes the packet's picture.
     */
    static class UploadCallback extends RequestCallback<UploadFileInfo> {
        private final AddDallelinActivity activity;

        UploadCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(UploadFileInfo result) {
            // A reply without data counts as a failed upload.
            if (result.getData() == null) {
                activity.handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
                return;
            }
            activity.photoInfo = result.getData();
            activity.handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
        }

        @Override
        public void onFailure(String status, String info) {
            activity.handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
        }
    }

    /**
     * A released packet comes back as an order; it is paid through WeChat, whose result arrives
     * in onPayResult.
     */
    static class ReleaseResponseCallback extends RequestCallback<RedPayOrder> {
        private final AddDallelinActivity activity;

        ReleaseResponseCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(RedPayOrder result) {
            if (activity.destroyed) return;
            activity.redPayOrder = result;
            // A release reply without order data is treated as done: onPayResult with tag 0 shows
            // success and closes the screen.
            if (result.getData() == null) {
                activity.hideProgressDialog();
                activity.onPayResult(0, null);
                return;
            }
            activity.payOrder(result.getData().getId(), "moneypacket", 0, 1);
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            ToastUtil.showToastShort(activity.isValid(info) ? info : activity.getString(R.string.network_error));
        }
    }

    static class PacketInfoCallback extends RequestCallback<MoneyPacketParams> {
        private final AddDallelinActivity activity;

        PacketInfoCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(MoneyPacketParams result) {
            // Missing data keeps the previous packetData, but the message is still posted so that
            // the grade is selected again.
            if (result.getData() != null) {
                activity.packetData = result.getData();
            }
            activity.handler.sendEmptyMessage(MSG_LOAD_PACKET_INFO);
        }
    }

    static class DistanceConfigCallback extends RequestCallback<DallelinDistanceConfig> {
        private final AddDallelinActivity activity;

        DistanceConfigCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(DallelinDistanceConfig result) {
            // The reply is stored as it is; initDistanceSpinner skips setup when it has no data.
            activity.distanceConfig = result;
            activity.handler.sendEmptyMessage(MSG_LOAD_DISTANCE_CONFIG);
        }
    }

    /**
     * The user's coupons become the voucher choices, numbered in the order they came.
     */
    static class VoucherCallback extends RequestCallback<CardCoupons> {
        private final AddDallelinActivity activity;

        VoucherCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(CardCoupons result) {
            if (result.getData() != null && result.getData().size() > 0) {
                List<VoucherConfig.DataEntity> vouchers = new ArrayList<>();
                for (int i = 0; i < result.getData().size(); i++) {
                    VoucherConfig.DataEntity voucher = new VoucherConfig.DataEntity();
                    // Keys and values start at 1 because initVoucherSpinner puts its "none" entry
                    // with value "0" at position 0. For example, two coupons give positions 0, 1
                    // and 2 with values "0", "1" and "2".
                    voucher.setKey(String.valueOf(i + 1));
                    voucher.setLabel("卡券" + (i + 1));
                    voucher.setValue(String.valueOf(i + 1));
                    vouchers.add(voucher);
                }
                activity.voucherConfig.setData(vouchers);
            }
            activity.handler.sendEmptyMessage(MSG_LOAD_VOUCHER_CONFIG);
        }

        @Override
        public void onFailure(String status, String info) {
            // A failure still posts the step, so the voucher row is set up either way.
            activity.handler.sendEmptyMessage(MSG_LOAD_VOUCHER_CONFIG);
        }
    }

    /**
     * The deposit is in place, so the packet can be released.
     */
    static class DepositCallback extends RequestCallback<JsonEntity> {
        private final AddDallelinActivity activity;

        DepositCallback(AddDallelinActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(JsonEntity result) {
            // The reply body is not read; any success lets the release go ahead.
            activity.handler.sendEmptyMessage(MSG_DEPOSIT);
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            // A failed deposit ends the flow here: the progress dialog closes and the server's
            // text, or the network error text, is shown.
            activity.hideProgressDialog();
            ToastUtil.showToastShort(activity.isValid(info) ? info : activity.getString(R.string.network_error));
        }
    }
}
