/*
 * Hosts a web page in the bridge web view and uploads an image the page asks for. At creation it
 * sends the string saved under the "ticket" key to the page and registers two handlers:
 * "object_back" closes the activity, and "img_update" stores the page's id and callback, then
 * opens a camera-or-gallery chooser. The pick is launched through PhotoIntentHelper, and results
 * come back through onActivityResult while awaitingPhoto is set. The helper then calls
 * onPhotoCropped or onCompressed, which resolve a file path and call uploadImage. On a successful
 * upload the id and returned image URL go back to the page as JSON through the stored callback.
 */
package com.dallelin.pay.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.ui.base.BaseH5Activity;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;

import java.io.File;

/**
 * Description 认证中心
 */
public class AuthenticationCentreActivity extends BaseH5Activity implements CropCallback {
    private static final String TAG =
            AuthenticationCentreActivity.class.getSimpleName();
    /**
     * Callback from the page's latest "img_update" call. Each call overwrites it, and it is only
     * invoked after a successful upload.
     */
    private BridgeCallback uploadCallback;
    /**
     * One instance reused for every request: setId runs per "img_update" call and setImgUrl per
     * successful upload. fastjson serializes it through its getters, so the JSON keys are id and
     * imgUrl.
     */
    private UploadedImage imageInfo = new UploadedImage();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AuthenticationCentreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getUrl() {
        return "http://m.rewardsite.example/qsApp2/PersonalCertification/index.html";
    }

    @Override
    protected void reloadContent() {
        // Sends the same "ticket" value that onCreate sends, so the page gets it again when
        // content is reloaded.
        String ticket = PrefsStore.getString("ticket");
        mBridgeWebView.send(ticket);// ticket 传给H5
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Square 1:1 ratio, 300x300 crop output and 100x100 compress size. It must exist before
        // showImageChoice calls refreshUri on it.
        cropParams = new CropParams(this);
        cropParams.aspectX = 1;
        cropParams.aspectY = 1;
        cropParams.outputX = 300;
        cropParams.outputY = 300;
        cropParams.compressWidth = 100;
        cropParams.compressHeight = 100;
        // Runs after super.onCreate, which has to have prepared mBridgeWebView before send and
        // registerHandler are used.
        String ticket = PrefsStore.getString("ticket");
        mBridgeWebView.send(ticket);// ticket 传给H5
        // Ignores the page's data and closes the activity.
        mBridgeWebView.registerHandler("object_back", new
                BridgeHandler() {
                    @Override
                    public void handler(String data, BridgeCallback callback) {
                        finish();
                    }
                });
        mBridgeWebView.registerHandler("img_update", new
                BridgeHandler() {
                    @Override
                    public void handler(String data, BridgeCallback
                            callback) {
                        // The page's data string is kept unchanged as the image id and echoed back
                        // in the JSON after upload.
                        imageInfo.setId(data);
                        uploadCallback = callback;
                        showImageChoice();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only forwards results while a camera or gallery pick is pending. Intents that the helper
        // starts through handleIntent also return here, and the flag is still set at that point.
        if (awaitingPhoto) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode,
                    data);
        }
    }

    // 等待提示框
    private Dialog waitDialog;
    /**
     * Assigned just before uploadImage, which reads the file from this field.
     */
    private File imageFile;

    protected CropParams cropParams;
    public boolean active;
    // 等待拍照或相册选择返回
    protected boolean awaitingPhoto = false;

    /**
     * 展示图片选择框
     */
    protected void showImageChoice() {
        cropParams.refreshUri();// 更换filepath
        final CommonBottomDialog dialog = new
                CommonBottomDialog(AuthenticationCentreActivity.this);
        dialog.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        dialog.setSecondBtnUnvisible();
        dialog.setFirstButton(R.string.takephoto_str, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takePhoto();
                        if (dialog != null) dialog.dismiss();
                    }
                });
        dialog.setThirdButton(R.string.selctorphoto_str, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickFromGallery();
                        if (dialog != null) dialog.dismiss();
                    }
                });
    }

    /**
     * 拍照设置
     */
    protected void takePhoto() {
        // PhotoIntentHelper reads these flags through getCropParams. pickFromGallery sets the same
        // values, so camera and gallery images are handled alike.
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        awaitingPhoto = true;
        // The request code goes back to PhotoIntentHelper.handleResult unchanged through
        // onActivityResult.
        startActivityForResult(PhotoIntentHelper.buildCameraIntent
                (cropParams), 128);
    }

    /**
     * 相册选择设置
     */
    protected void pickFromGallery() {
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        awaitingPhoto = true;
        startActivityForResult(PhotoIntentHelper.buildGalleryIntent
                (cropParams), 127);
    }

    // -----裁剪回调
    @Override
    public void onPhotoCropped(Uri uri) {
        // Cleared first so later, unrelated activity results are not forwarded to the helper.
        awaitingPhoto = false;
        // Turns the returned Uri into a file path. A null path or a missing file ends the flow
        // without an upload, and the page's callback is never called.
        String filepath = ImageFileUtils.getSmartFilePath
                (QSApplication.getContext(), uri);
        if (filepath != null) {
            File chooseImageFile = new File(filepath);
            if (chooseImageFile.exists()) {
                // Must be set before uploadImage, which takes the file from this field.
                imageFile = chooseImageFile;
                uploadImage();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        // Same handling as onPhotoCropped. With cropping turned off in takePhoto and
        // pickFromGallery, both paths end in uploadImage.
        awaitingPhoto = false;
        String filepath = ImageFileUtils.getSmartFilePath
                (QSApplication.getContext(), uri);
        if (filepath != null) {
            File chooseImageFile = new File(filepath);
            if (chooseImageFile.exists()) {
                imageFile = chooseImageFile;
                uploadImage();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCancel() {
        // Only shows a toast; the page receives no callback.
        Toast.makeText(this, "裁剪取消!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, "裁剪失败 " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) { // 裁剪处理跳转
        // Lets the helper start its own intents from this activity so their results return through
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() { // 裁剪参数
        // Returns the shared instance, so the helper sees the flags that takePhoto or
        // pickFromGallery just set.
        return cropParams;
    }

    class UploadedImage {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). Because it is cancelable,
     * the user can back out of the dialog while the upload keeps running.
     */
    public static Dialog showWaitDialog(Context activity,
                                        int message) {
        View v = View.inflate(activity,
                R.layout.dialog_editinfo_uploadinfo, null);
        TextView msgTv = (TextView) v.findViewById(R.id.txtDialogMsg);
        msgTv.setText(message);
        Dialog result = new Dialog(activity, R.style.dialog);
        result.setContentView(v);
        result.setCancelable(true); // 默认可以返回
        return result;
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Kept in a field so the listener's onFinish can dismiss it. A second upload replaces the
        // reference.
        waitDialog = showWaitDialog(this, R.string
                .upload_head_str);
        waitDialog.show();
        // 获取openid，无效时使用IMEI
        String openid = PrefsStore.getString("openid");
        // Falls back to the IMEI when the stored openid fails isValid.
        if (!isValid(openid)) {
            openid = AppInfoHelper.getImei();
        }
        JsonHashMap<String, String> params = new JsonHashMap<String,
                String>();
        params.put("type", 8);
        params.put("action", "add");
        params.put("oldimageurl", "");
        params.put("openid", openid);
        // 上传头像消息体封装
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = imageFile;
        // Name of the multipart part that carries the image file.
        fileInfo.fileName = "file";
        String url = ApiConfig.currentBaseUrl + "/common/file/upload";
        RequestListener<UploadFileInfo> requestListener = new
                RequestListener<UploadFileInfo>() {
                    @Override
                    public void onSuccess(UploadFileInfo uploadFileInfo) {
                        super.onSuccess(uploadFileInfo);
                        // Status 200 with data records the returned URL and sends the serialized
                        // imageInfo to the page. For example, page data "front" and a server
                        // imgUrl of "a.jpg" give {"id":"front","imgUrl":"a.jpg"}.
                        if (uploadFileInfo.getStatus() == 200) {
                            if (uploadFileInfo.getData() != null) {
                                imageInfo.setImgUrl(uploadFileInfo.getData()
                                        .getImgUrl());
                                ToastUtil.showToastShort("上传成功");
                                String specId = JSON.toJSONString
                                        (imageInfo);
                                uploadCallback.onCallBack(specId);
                            }
                        } else if (uploadFileInfo.getStatus() == 0) {
                            ToastUtil.showToastLong(uploadFileInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        // On error the user only sees a toast, and the page is not answered.
                        ToastUtil.showToastShort(R.string.upload_fail);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Checks isShowing because the user may already have closed the cancelable
                        // dialog.
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean isValid() {
                        // Tied to the inherited destroyed flag, so the listener reports itself
                        // stale once the activity is torn down.
                        return !destroyed;
                    }
                };
        netRequester.uploadImageMultipart(url, params, fileInfo,
                UploadFileInfo.class, null, requestListener); // 执行上传
    }
}
