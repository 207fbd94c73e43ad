/*
 * Hosts a web page in a bridge web view and uploads photos on the page's behalf. When the page
 * calls the img_update handler with an image id, the activity keeps the id and the bridge
 * callback, then offers camera or gallery. The crop helper reports back through onPhotoCropped or
 * onCompressed with the resulting file, and uploadImage posts that file as multipart. On success,
 * the id and the returned image URL go back to the page as JSON through the saved callback.
 * awaitingPhoto gates onActivityResult so that only results of a pending photo request reach the
 * crop helper.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.global.WebViewManager;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

import java.io.File;

public class AuthenticationCenterActivity extends BaseActivity implements CropCallback {

    private static final String TAG = "AuthenticationCenterActivity";
    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    /**
     * Set by the img_update handler and used once an upload succeeds; a later img_update call
     * overwrites it.
     */
    private BridgeCallback jsCallback;
    /**
     * Holds the id sent by the page and the URL returned by the upload, and is serialized to JSON
     * as the reply.
     */
    private UploadedImage imageInfo = new UploadedImage();
    private Dialog waitDialog;
    private File imageFile;
    public boolean uploadPending = false;
    /**
     * 裁剪图片参数
     */
    protected CropParams cropParams;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,AuthenticationCenterActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Square 1:1 crop with a 300 by 300 output; openCamera and openGallery set compress to
        // false and crop to true before each request.
        cropParams = new CropParams(this);
        cropParams.aspectX = 1;
        cropParams.aspectY = 1;
        cropParams.outputX = 300;
        cropParams.outputY = 300;
        cropParams.compressWidth = 100;
        cropParams.compressHeight = 100;
    }

    @Override
    protected int getResLayoutId() {
        return  R.layout.activity_authentication_center;
    }

    @Override
    protected void bindView() {
        // These settings are applied before loadUrl, so the first page load already runs with
        // JavaScript and DOM storage enabled.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        //初始化内核
        WebViewManager.getAPIWebview().initTBSActivity(this);
        bridgeWebView.getSettings().setDomStorageEnabled(true);//可以读取H5缓存
        // Passing true also removes cached disk files, so the page is fetched fresh each time this
        // screen binds its views.
        bridgeWebView.clearCache(true);//清除缓存
        bridgeWebView.loadUrl("https://m.app.example/qsApp2/PersonalCertification/index.html");
        // Hands the saved login ticket to the page through the bridge.
        String ticket = PrefsStore.getString("ticket");
        bridgeWebView.send(ticket);

        // object_back lets the page close this screen; its data and callback are not used.
        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                finish();
            }
        });

        // The page passes an image id as data. The id and the callback are kept for the upload
        // reply before the chooser is opened.
        bridgeWebView.registerHandler("img_update", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                imageInfo.setId(data);
                jsCallback = callback;
                showPhotoChooser();
            }
        });

    }
    /**
     * Reply payload for the page: the page's image id and the uploaded image URL, serialized by
     * fastjson through these getters.
     */
    class UploadedImage{
        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in the web history or closes the screen; returning
        // false still lets the system handle the key.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }

        return false;
    }

    /**
     * Set when a camera or gallery request starts and cleared when a cropped or compressed image
     * arrives; results received while it is false are ignored.
     */
    protected boolean awaitingPhoto = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (awaitingPhoto) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }
    protected void showPhotoChooser() {
        cropParams.refreshUri();

        // Uses the first and third buttons for camera and gallery and hides the second; each
        // button dismisses the dialog after starting its request.
        CommonBottomDialog chooser = new CommonBottomDialog(this);
        chooser.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        chooser.setSecondBtnUnvisible();
        chooser.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                if (chooser != null) {
                    chooser.dismiss();
                }
            }

        });

        chooser.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                if (chooser != null) {
                    chooser.dismiss();
                }
            }
        });
    }

    /**
     * 打开照相机
     */
    protected void openCamera() {
            // Request code 128 marks a camera result and 127 a gallery result when they return to
            // onActivityResult.
            cropParams.compress = false;
            cropParams.crop = true;
            awaitingPhoto = true;
            Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
            startActivityForResult(intent, 128);
    }

    /**
     * 打开相册
     */
    protected void openGallery() {
            cropParams.compress = false;
            cropParams.crop = true;
            awaitingPhoto = true;
            Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
            startActivityForResult(intent, 127);
    }
    /**
     * Crop and compress results lead to the same upload. A path that cannot be resolved is dropped
     * without notice, and a file that does not exist is only logged.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        awaitingPhoto = false;
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                imageFile = file;
                uploadImage();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    /**
     * Handles a compressed image exactly as onPhotoCropped handles a cropped one.
     */
    @Override
    public void onCompressed(Uri uri) {
        awaitingPhoto = false;
        String path = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                imageFile = file;
                uploadImage();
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

    /**
     * Lets the crop helper start its own intents for results from this activity, which routes them
     * back to onActivityResult.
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
     * Builds but does not show a cancelable dialog with the given message; the caller shows and
     * dismisses it.
     */
    public static Dialog showWaitDialog(Context context, int msgId) {
        View view = View.inflate(context, R.layout.dialog_editinfo_uploadinfo, null);
        ((TextView) view.findViewById(R.id.txtDialogMsg)).setText(msgId);

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 上传图片
     */

    private void uploadImage() {
        // Kept in waitDialog so that onFinish can dismiss it after the upload.
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();
        String openid = PrefsStore.getString("openid");
        // Falls back to AppInfoHelper.getImei() when no valid openid is stored.
        if(!isValid(openid)) openid = AppInfoHelper.getImei();
        JsonHashMap map = new JsonHashMap();
        map.put("type",8);
        map.put("action","add");
        map.put("oldimageurl","");
        map.put("openid",openid);
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = imageFile;
        // "file" is the multipart part name under which the image is sent.
        fileInfo.fileName = "file";
        netRequester.uploadImageMultipart(ApiConfig.BASE_URL + "/common/file/upload", map, fileInfo, UploadFileInfo.class, null, new RequestListener<UploadFileInfo>() {
            @Override
            public void onSuccess(UploadFileInfo jsonEntity) {
                super.onSuccess(jsonEntity);
                // Only status 200 with data answers the page. Status 0 shows the server message,
                // and any other status just lets onFinish close the dialog.
                if (jsonEntity.getStatus() == 200) {
                    if (jsonEntity.getData() != null) {
                        imageInfo.setImgUrl(jsonEntity.getData().getImgUrl());
                        ToastUtil.showToastShort("上传成功");
                        String jsonStr= JSON.toJSONString(imageInfo);
                        jsCallback.onCallBack(jsonStr);
                    }
                } else if (jsonEntity.getStatus() == 0){
                    ToastUtil.showToastLong(jsonEntity.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.upload_fail);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, and dismisses the wait dialog if it is still
                // showing.
                if(waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
            }

            @Override
            public boolean isValid() {
                // Tied to the activity's destroyed flag, so the listener reports itself invalid
                // after onDestroy.
                return !destroyed;
            }
        });
    }


}
