/*
 * Builds a coupon from a shop name, phone, address, description, a logo image and a validity
 * period, and posts it to the server. onCreate sets up square 400-pixel crop parameters and
 * requests the validity options, which setupTimeSpinner turns into spinner items. Tapping the logo
 * opens a bottom dialog whose two choices come back as handler messages that launch the camera or
 * the gallery. PhotoIntentHelper routes the results back to onPhotoCropped, which uploads the
 * cropped file and keeps the returned image id and URL. Save checks every field, the uploaded URL
 * and the spinner choice, then calls submitVoucher.
 */
package com.dallelin.pay.ui.privilege;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardCoupons;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.VoucherConfig;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.io.File;

public class AddVoucherActivity extends BaseActivity implements CropCallback {

    private static final String TAG = "AddVoucherActivity";
    /**
     * These values travel as msg.what from the bottom dialog to handleActivityMessage, so they
     * must stay distinct from other messages handled there.
     */
    private static final int ACTION_TAKE_PHOTO = 0x004;
    private static final int ACTION_PICK_PHOTO = 0x005;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.edt_shop_name)
    EditText edtShopName;
    @Bind(R.id.rl_shop_name)
    RelativeLayout rlShopName;
    @Bind(R.id.edt_shop_phone)
    EditText edtShopPhone;
    @Bind(R.id.rl_shop_phone)
    RelativeLayout rlShopPhone;
    @Bind(R.id.edt_shop_address)
    EditText edtShopAddress;
    @Bind(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @Bind(R.id.edt_shop_desc)
    EditText edtShopDesc;
    @Bind(R.id.rl_shop_desc)
    RelativeLayout rlShopDesc;
    @Bind(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @Bind(R.id.rl_shop_logo)
    RelativeLayout rlShopLogo;
    @Bind(R.id.btn_shop_save)
    Button btnShopSave;
    @Bind(R.id.condi1)
    TextView condi1;

    /**
     * Spinner position 0 is the "不限" entry added in setupTimeSpinner, and the save handler treats
     * it as no choice.
     */
    @Bind(R.id.vouvher_time)
    Spinner vouvherTime;

    private CardCoupons cardCoupons;
    /**
     * Set only by a successful upload with status 200, and sent unchanged with the coupon. An
     * empty or null URL blocks saving.
     */
    private int uploadedImageId;
    private String uploadedImageUrl;
    /**
     * The cropped image most recently chosen, read by uploadCroppedImage.
     */
    private File cropFile;
    private Dialog waitDialog;
    /**
     * Null until the config request succeeds. After setupTimeSpinner its data list carries the
     * extra entry at index 0, so a list index equals a spinner position.
     */
    private VoucherConfig voucherConfig;


    /**
     * Shared with PhotoIntentHelper through getCropParams, so changes made to it before launching
     * a picker reach the helper.
     */
    protected CropParams cropParams;

    /**
     * True from the moment a picker is launched until a crop result arrives. onActivityResult
     * forwards results only while it is true.
     */
    protected boolean pickingPhoto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // Aspect 1:1 with output and maximum size of 400 gives a square logo of at most 400 by 400
        // pixels.
        cropParams = new CropParams(this);
        cropParams.aspectX = 1;
        cropParams.aspectY = 1;
        cropParams.outputX = 400;
        cropParams.outputY = 400;
        cropParams.maxWidth = 400;
        cropParams.maxHeight = 400;
        // The request starts at creation so the spinner can be filled before the user presses
        // save.
        requestVoucherConfig();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_voucher;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("添加卡券");
        imgShopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoChooser();
            }
        });
        btnShopSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed strings are both what gets validated and what gets sent.
                final String shopName = edtShopName.getText().toString().trim();
                final String shopPhone = edtShopPhone.getText().toString().trim();
                final String shopAddress = edtShopAddress.getText().toString().trim();
                final String shopDesc = edtShopDesc.getText().toString().trim();

                //卡券有效时间
                final int timePosition = vouvherTime.getSelectedItemPosition();
                if (!isValid(shopName)) {
                    ToastUtil.showToastLong("店铺名称不能为空");
                    return;
                }
                if (!isValid(shopPhone)) {
                    ToastUtil.showToastLong("电话号码不能为空");
                    return;
                }
                if (!isValid(shopAddress)) {
                    ToastUtil.showToastLong("店铺地址不能为空");
                    return;
                }

                if (!isValid(shopDesc)) {
                    ToastUtil.showToastLong("内容描述不能为空");
                    return;
                }

                // This checks the URL returned by the upload, not the picked file. An image whose
                // upload failed or returned a non-200 status still counts as missing.
                if (!isValid(uploadedImageUrl)) {
                    ToastUtil.showToastLong("店铺logo不能为空");
                    return;
                }

                // A position of 0 selects the inserted "不限" entry, and a spinner with no adapter
                // reports -1, so both are rejected. Choosing the third item gives position 2,
                // which reads voucherConfig data index 2, the second server-supplied option.
                if (timePosition <= 0) {
                    ToastUtil.showToastLong("卡券有效时间不能为空");
                    return;
                } else {
                    // A direct index works because setupTimeSpinner built the labels from this
                    // same list in the same order.
                    String timeValue = voucherConfig.getData().get(timePosition).getValue();
                    // This progress dialog is hidden by submitVoucher when there is no network,
                    // and otherwise by the request's onFinish.
                    showProgressDialog("添加卡券中...");
                    submitVoucher(shopName, shopPhone, shopAddress, shopDesc, timeValue);
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still showing from a pending request before the activity goes
        // away.
        hideProgressDialog();
        super.onDestroy();
    }

    protected void showPhotoChooser() {
        cropParams.refreshUri();

        final CommonBottomDialog bottomDialog = new CommonBottomDialog(this);
        bottomDialog.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        // Only the take-photo and pick-photo choices are offered.
        bottomDialog.setSecondBtnUnvisible();
        bottomDialog.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog does not launch anything itself. The code passed here is what
                // handleActivityMessage switches on once the message arrives through handler.
                bottomDialog.dismissDialog(ACTION_TAKE_PHOTO, handler);
            }
        });

        bottomDialog.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomDialog.dismissDialog(ACTION_PICK_PHOTO, handler);
            }
        });
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // Cleared first, so results that arrive after this crop are no longer passed to
        // PhotoIntentHelper.
        pickingPhoto = false;

        // A null path or a missing file ends the flow with no message to the user, and the logo
        // and upload stay unchanged.
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                cropFile = file;
                // The upload starts as soon as the crop is done. The logo on screen changes only
                // after the server returns the image URL.
                uploadCroppedImage();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    protected void handleActivityMessage(Message msg) {

        switch (msg.what) {
            case ACTION_TAKE_PHOTO:
                launchCamera();
                break;
            case ACTION_PICK_PHOTO:
                launchGallery();
                break;

            default:
                break;
        }
    }

    protected void launchCamera() {
        cropParams.cameraAllowed = true;
        cropParams.galleryAllowed = false;
        pickingPhoto = true;
        // PhotoIntentHelper.handleResult later receives this request code back through
        // onActivityResult.
        startActivityForResult(PhotoIntentHelper.buildCameraIntent(cropParams), 128);
    }

    protected void launchGallery() {
        cropParams.cameraAllowed = true;
        cropParams.galleryAllowed = false;
        pickingPhoto = true;
        startActivityForResult(PhotoIntentHelper.buildGalleryIntent(cropParams), 127);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that arrive while no pick is in progress are ignored.
        if (pickingPhoto) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, intent);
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
        Toast.makeText(this, "裁剪失败!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Follow-up intents from the helper are started for a result here, so their results also
        // come back through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    private void uploadCroppedImage() {
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();

        // The upload form sends these fields alongside a file part named "file".
        JsonHashMap body = new JsonHashMap();
        body.put("type", 7);
        body.put("action", "add");
        body.put("oldimageurl", "");
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = cropFile;
        fileInfo.fileName = "file";
        netRequester.uploadImageMultipart(ApiConfig.BASE_URL + "/common/file/upload", body, fileInfo, UploadFileInfo.class, null,
                new RequestListener<UploadFileInfo>() {
                    @Override
                    public void onSuccess(UploadFileInfo response) {
                        super.onSuccess(response);
                        // Status 200 stores the id and URL and shows the image, and status 0 shows
                        // the server message. Any other status gives no feedback, though onFinish
                        // still closes the dialog.
                        if (response.getStatus() == 200) {
                            uploadedImageId = response.getData().getId();
                            uploadedImageUrl = response.getData().getImgUrl();
                            loadShopLogo(uploadedImageUrl);
                        } else if (response.getStatus() == 0) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        ToastUtil.showToastShort(R.string.upload_fail);
                    }

                    // Runs after either success or error, so the wait dialog closes in both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean isValid() {
                        // Reports false once the activity has been destroyed.
                        return !destroyed;
                    }
                });
    }


    /**
     * Returns the dialog without showing it, so the caller must call show. Being cancelable, it
     * can be dismissed with the back button while the upload continues.
     */
    public static Dialog showWaitDialog(Context ctx, int resid) {
        View view = View.inflate(ctx, R.layout.dialog_editinfo_uploadinfo, null);
        TextView txtTips = (TextView) view
                .findViewById(R.id.txtDialogMsg);
        txtTips.setText(resid);
        Dialog dialog = new Dialog(ctx, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

    private void loadShopLogo(String shopLogoUrl) {
        // An empty or null URL puts back the placeholder drawable.
        if (TextUtils.isEmpty(shopLogoUrl)) {
            imgShopLogo.setImageResource(R.drawable.add_service_normal_bg);
        } else {
            LogUtils.d(AddVoucherActivity.class, "shopLogoUrl-----" + shopLogoUrl);
            if (shopLogoUrl != null) {
                ImageLoaderHelper.displayRoundImage(0, imgShopLogo, shopLogoUrl);
            }
        }
    }


    private void submitVoucher(String shopName, String shopPhone, String shopAddress, String shopDesc, String timeValue) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        PrefsStore.getString("ticket");
        RequestListener requestListener = new RequestListener<JsonEntity>() {

            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                // Status 200 closes the screen and confirms success, 900404 calls showOverdue(4),
                // and 0 shows the server message with the failure text. Other statuses give no
                // toast, but onFinish still hides the progress dialog.
                if (response.getStatus() == 200) {
                    AddVoucherActivity.this.finish();
                    ToastUtil.showToastLong("添加卡券成功");

                } else if (response.getStatus() == 900404) {
                    showOverdue(4);
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastLong("添加卡券失败," + response.getMsg());
                }

            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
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
        };

        // imageid and imageurl come from the last successful upload, so picking a new image after
        // that replaces both values.
        JsonHashMap params = new JsonHashMap();
        params.put("shopContact", shopPhone);
        params.put("shopAddress", shopAddress);
        params.put("shopName", shopName);
        params.put("couponDesc", shopDesc);
        params.put("imageid", uploadedImageId);
        params.put("imageurl", uploadedImageUrl);
        params.put("timeValue", timeValue);
        netRequester.post(ApiConfig.BASE_URL + "/user/privilige/addCoupon", params, JsonEntity.class, null, requestListener);
    }


    /**
     * 请求卡券有效期配置
     */
    public void requestVoucherConfig() {
        // Cleared before each request so that a failed or pending request leaves no earlier config
        // behind.
        voucherConfig = null;
        if (NetworkUtils.isNetworkAvailable()) {
            JsonHashMap<String, String> body = new JsonHashMap<String, String>();
            body.put("subtype", 1);
            body.put("type", 2);
            String url = ApiConfig.BASE_URL + "/common/configure/get";
            LogUtils.d(TAG, "url:" + url);

            RequestListener requestListener = new RequestListener<VoucherConfig>() {

                @Override
                public boolean isValid() {
                    return true;
                }


                @Override
                public void onSuccess(VoucherConfig response) {
                    super.onSuccess(response);
                    if (response.getStatus() == 200) {
                        if (response != null) {
                            voucherConfig = response;
                            // The spinner is filled only after the config is stored, because
                            // setupTimeSpinner reads voucherConfig.
                            setupTimeSpinner();

                        }

                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort(response.getMsg());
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
                    hideProgressDialog();
                }
            };
            netRequester.post(url, body, VoucherConfig.class, null, requestListener);
        }
    }


    private void setupTimeSpinner() {
        // With null data the spinner stays empty, and save keeps rejecting the position of -1.
        if (voucherConfig.getData() != null) {
            VoucherConfig.DataEntity mDataEntity = new VoucherConfig.DataEntity();
            mDataEntity.setKey("none");
            mDataEntity.setLabel("不限");
            mDataEntity.setValue("-1");
            // The entry is inserted into the config list itself, so labels and values stay
            // aligned. If the server returns 3 options, the list grows to 4, shoptimes has 4
            // labels, and position 0 is "不限".
            voucherConfig.getData().add(0, mDataEntity);
            // 设置下拉框数据集
            String[] shoptimes = new String[voucherConfig.getData().size()];
            final int DataEntityNumber = voucherConfig.getData().size();
            for (int i = 0; i < DataEntityNumber; i++) {
                shoptimes[i] = voucherConfig.getData().get(i).getLabel();

            }
            // 格式化下拉菜单
            ArrayAdapter<String> vouvherTimes = new ArrayAdapter<String>(
                    this, R.layout.spinner_text, shoptimes);
            vouvherTimes
                    .setDropDownViewResource(R.layout.spinner_text);
            vouvherTime.setAdapter(vouvherTimes);
            vouvherTime.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.padding_50));
            // 设置Spinner数据改变事件监听器
            vouvherTime
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

        }
    }

}
