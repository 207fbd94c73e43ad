/*
 * Hosts a JavaScript-bridged WebView page named by the "webUrl" extra and answers its native
 * requests: going back, choosing and uploading an image, paying for an order, and opening the
 * dialer. bindView registers named handlers, and the image and payment handlers keep their
 * BridgeCallback in fields so that network replies that arrive later can still answer the page. An
 * image goes from showImageChooser through a camera or gallery intent and PhotoIntentHelper to
 * onCompressed or onPhotoCropped, then to uploadImage, which sends the server id and URL back as
 * JSON. A payment goes from pay_submit through submitPayment to Alipay, WeChat Pay or a direct
 * result, and each reported outcome passes through showResultDialog, which answers the page and
 * reloads account info.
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
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.DownlineDialog;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CropCallback lets PhotoIntentHelper call back into this activity for the crop
 * parameters, for follow-up intents and for the final image URI.
 */
public class AddNewActivity extends BasePayActivity implements CropCallback {

    /**
     * Set from the "id" key of the latest pay_submit message and passed to submitPayment along
     * with orderType.
     */
    private int orderId;

    private int orderType;

    /**
     * Read from the payment dialog on confirm; 1 routes to Alipay, 2 to WeChat Pay, and any other
     * value counts as paid once the gateway returns data.
     */
    private int payType;

    /**
     * Created once in bindView and reused, so each successful upload overwrites the id and URL
     * sent to the page.
     */
    private AddNewActivity.UploadedImage imageInfo;

    /**
     * Shown as the amount in the payment dialog; the server request sends only the id, payType and
     * type.
     */
    private double amount;

    private double balance;

    /**
     * Holds the callback from the latest img_update call, and uploadImage answers through it, so a
     * newer request replaces an older one still uploading.
     */
    private BridgeCallback imgCallback;

    /**
     * Holds the callback from the latest pay_submit call; showResultDialog calls it directly, so a
     * result dialog may only appear after pay_submit has run.
     */
    private BridgeCallback payCallback;

    private PaymentOptionsDialog paymentDialog;

    public boolean loading = false;

    /**
     * Replaced only when /account/info returns status 200 with data; any other reply keeps the
     * previous value.
     */
    private AccountInfo.DataBean accountData;
    /**
     * 上传dialog
     */
    private Dialog waitDialog;

    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    /**
     * Kept in a field so the Yes button's listener can dismiss the dialog it belongs to.
     */
    private PromptDialog promptDialog5;

    /**
     * bindView reads the URL back under the same "webUrl" key, so the two names must change
     * together.
     */
    public static void start(Activity activity,String url){
        Intent intent = new Intent(activity,AddNewActivity.class);
        intent.putExtra("webUrl",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        loadAccountInfo();
        // cropParams must exist before showImageChooser runs, because that method calls refreshUri
        // on it. It asks for a 1:1 aspect, a 300x300 output and a 100x100 minimum.
        cropParams=new CropParams(this);
        cropParams.aspectX=1;
        cropParams.aspectY=1;
        cropParams.outputWidth=300;
        cropParams.outputHeight=300;
        cropParams.minWidth=100;
        cropParams.minHeight=100;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_new;
    }

    @Override
    protected void bindView() {
        // JavaScript must be enabled for the bridge handlers below to be reachable from the page.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);//开启本地缓存

        String webUrl1 = getIntent().getStringExtra("webUrl");
        imageInfo = new AddNewActivity.UploadedImage();
        // Passing true also clears disk-cached files, so the page is fetched fresh each time the
        // view is bound.
        bridgeWebView.clearCache(true);
        bridgeWebView.loadUrl(webUrl1);
        String ticket = PrefsStore.getString("ticket");
        // Sends the stored "ticket" preference to the page right after loading starts.
        bridgeWebView.send(ticket);
        // Closes the activity whatever data the page sends.
        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                AddNewActivity.this.finish();
            }
        });
        bridgeWebView.registerHandler("img_update", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // The callback is stored before the chooser opens, because the answer comes only
                // after the pick and the upload complete.
                imgCallback = callback;
                showImageChooser();
            }
        });
        bridgeWebView.registerHandler("pay_submit", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                try {
                    // Keys are read in order. If one is missing, the JSONException skips the
                    // remaining reads, those fields keep their earlier values, and the dialog is
                    // still built.
                    JSONObject jsonObject = new JSONObject(data);
                    orderId = jsonObject.getInt("id");
                    amount = jsonObject.getDouble("amount");
                    orderType = jsonObject.getInt("type");
                    balance = jsonObject.getDouble("balance");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payCallback = callback;
                paymentDialog = new PaymentOptionsDialog(AddNewActivity.this, amount);
                // The dialog shows the page-supplied balance and hides its virtual-balance option.
                paymentDialog.hideVirBalance();
                paymentDialog.setBalance(balance);
                paymentDialog.setOkPayment(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen type is read before the dialog is dismissed, and the progress
                        // dialog stays up until the gateway request finishes or fails.
                        payType=paymentDialog.getType();
                        dismiss(paymentDialog);
                        showProgressDialog("数据提交中...");
                        submitPayment(payType,orderType,orderId,payCallback);
                    }
                });

            }
        });
        bridgeWebView.registerHandler("tel_submit", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // The page's data string is used as the phone number in both the prompt and the
                // tel: URI.
                final DownlineDialog dialog = new DownlineDialog(AddNewActivity.this);
                dialog.setContentText("确认致电" + data + "？");
                dialog.onTvCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss(dialog);
                    }
                });
                dialog.onTvOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                        startActivity(intent);
                        dismiss(dialog);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onPayResult(int result, String info) {
        // Result 0 means success, and any other code shows failure and toasts the info. Either
        // way, showResultDialog reports "1" or "0" to the page.
        if (result == 0) {

            LogUtils.d(TAG, "===>"+info);
            showResultDialog("支付成功", "1");

        } else {
            showResultDialog("支付失败", "0");
            ToastUtil.showToastShort(info);
        }
    }

    /**
     * Posts an empty body to /account/info. With no network it hides the progress dialog itself
     * before returning, because no request is made and so no onFinish will follow.
     */
    private void loadAccountInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> jsonObj = new JsonHashMap<>();
        String url = ApiConfig.currentBaseUrl + "/account/info";
        netRequester.post(url, jsonObj, AccountInfo.class, null, new RequestListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                super.onSuccess(data);
                // Status 0 shows the server message; other non-200 statuses are silently ignored.
                if (data.getStatus() == 200) {
                    if (data.getData() != null) {
                        accountData = data.getData();
                    }
                } else if (data.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，"+data.getMsg());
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

            // Reports the listener as no longer valid once the activity is destroyed.
            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    /**
     * Posts the order id, payType and type to /pay/gateway. For example, with payType 2 and a null
     * wxpay object, only a toast appears, so no result dialog is shown and the page is never
     * answered.
     */
    private void submitPayment(final int payType,int orderType,int orderId,final BridgeCallback payCallback) {
        JsonHashMap<String, String> jsonObj = new JsonHashMap<>();
        jsonObj.put("id", orderId);
        jsonObj.put("payType", payType);
        jsonObj.put("type", orderType);
        String url = ApiConfig.currentBaseUrl + "/pay/gateway";
        netRequester.post(url, jsonObj, PayOrder.class, null, new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder data) {
                super.onSuccess(data);
                if (data.getStatus() == 200) {
                    if (data.getData() != null) {
                        if (payType == 1) {
                            // The Alipay order string is handed to startAliPay, and its outcome
                            // comes back through onPayResult.
                            startAliPay(data.getData().getAlipay().getOrderInfo());
                        } else if (payType == 2) {
                            PayOrder.DataBean orderData = data.getData();
                            if (orderData != null) {
                                WXOrder wXOrder = orderData.getWxpay();
                                if (wXOrder != null) {
                                    startWXPay(wXOrder);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            }
                        } else {
                            // For a payType other than 1 or 2, a 200 reply with data is the final
                            // result and needs no third-party step.
                            showResultDialog("支付成功", "1");
                        }
                    } else {
                        // A 200 reply without data is reported to the page as a failure.
                        showResultDialog("支付失败", "0");
                    }
                } else if (data.getStatus() == 900404) {
                    // Status 900404 is handed to showOverdue with argument 4; status 0 toasts the
                    // message, and other statuses only end the progress dialog.
                    showOverdue(4);
                } else if (data.getStatus() == 0) {
                    ToastUtil.showToastShort(data.getMsg());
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
     * 显示支付结果dialog
     */
    private void showResultDialog(String content,String payResult) {
        // The page is told first, so it hears the result even if the dialog is never confirmed.
        // Afterwards loadAccountInfo refreshes accountData.
        payCallback.onCallBack(payResult);
        promptDialog5 = new PromptDialog(this);
        promptDialog5.hideTvNo();
        promptDialog5.setTvContentText(content);
        promptDialog5.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(promptDialog5);
            }
        });
        promptDialog5.show();
        loadAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：WebView 可以回退时回退，否则关闭页面
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Any key other than back takes the normal handling.
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
        // Back never reaches super: it either steps back in the page history or closes the
        // activity.
        return false;
    }


    /**+======================上传头像=====-==============*/
    /**
     * 是否正在等待拍照或选图的结果
     */
    protected boolean awaitingPickResult = false;
    /***** 图片上传使用的字段变量 *****/
    protected CropParams cropParams;//剪裁参数

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while a pick is pending. The flag is cleared in onCompressed
        // and onPhotoCropped, so other results are ignored.
        if (awaitingPickResult) {
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 显示选择相机或相册dialog
     */
    protected void showImageChooser() {
        cropParams.refreshUri(); //刷新裁剪后的图片路径
        final CommonBottomDialog commonDialog = new CommonBottomDialog(this);
        // The dialog is 100dp tall, and with the second button hidden it offers only camera and
        // gallery.
        commonDialog.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        commonDialog.setSecondBtnUnvisible();
        commonDialog.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
                dismiss(commonDialog);
            }
        });
        commonDialog.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFromGallery();
                dismiss(commonDialog);
            }
        });
    }

    /**
     * 拍照
     */
    protected void takePhoto() {
        // Cropping is switched off and compression on before the intent is built, and the pending
        // flag is set so onActivityResult will forward the camera result.
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        awaitingPickResult = true;
        Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 128);
    }

    /**
     * 从图库选择图片
     */
    protected void pickFromGallery() {
        // Uses the same flags as takePhoto, with a different request code, so
        // PhotoIntentHelper.handleResult can tell the two sources apart.
        cropParams.cropEnabled = false;
        cropParams.compressEnabled = true;
        awaitingPickResult = true;
        Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
        startActivityForResult(intent, 127);
    }

    /**
     * 显示等待dialog
     *
     * @param context 上下文
     * @param resId   显示的文字
     * @return Dialog
     */
    public static Dialog showWaitDialog(Context context, int resId) {
        // Returns a cancelable dialog that has not been shown yet, so the caller must call show.
        View v = View.inflate(context, R.layout.dialog_editinfo_uploadinfo, null);
        ((TextView) v.findViewById(R.id.txtDialogMsg)).setText(resId);
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(v);
        loadingDialog.setCancelable(true);
        return loadingDialog;
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The wait dialog is shown before the request starts and is dismissed in onFinish. If no
        // "openid" preference passes the inherited isValid check, the device IMEI is sent in its
        // place.
        waitDialog = showWaitDialog(this, R.string.upload_head_str);
        waitDialog.show();
        String openId = PrefsStore.getString("openid");
        if (!isValid(openId)) {
            openId = AppInfoHelper.getImei();
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        // The form fields are fixed: type 9, action "add" and an empty oldimageurl, sent together
        // with the file from imageFile.
        params.put("type", 9);//图片类型
        params.put("action", "add");//操作
        params.put("oldimageurl", "");//旧图片路径
        params.put("openid", openId);//openid
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = imageFile;
        fileInfo.fileName = "file";//定死为file
        netRequester.uploadImageMultipart(ApiConfig.currentBaseUrl + "/common/file/upload", params, fileInfo, UploadFileInfo.class, null, new RequestListener<UploadFileInfo>() {
            @Override
            public void onSuccess(UploadFileInfo data) {
                super.onSuccess(data);
                if (data.getStatus() == 200) {
                    if (data.getData() != null) {
                        // The numeric id is turned into a string by concatenation; for example, id
                        // 12 reaches the page as {"id":"12","imgUrl":...}.
                        imageInfo.setId(""+data.getData().getId());
                        imageInfo.setImgUrl(data.getData().getImgUrl());
                        ToastUtil.showToastShort("上传成功");
                        String strJson = JSON.toJSONString(imageInfo);
                        imgCallback.onCallBack(strJson);
                    }
                } else if (data.getStatus() == 0) {
                    ToastUtil.showToastLong(data.getMsg());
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
                // The wait dialog is cancelable, so it may already be closed when the request
                // finishes.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    /**
     * 待上传的图片文件
     */
    private File imageFile;

    @Override
    public void onPhotoCropped(Uri uri) {
        awaitingPickResult = false;
        String filePath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                imageFile = file;
                uploadImage();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        awaitingPickResult = false;
        String filePath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), uri);
        if (filePath != null) {
            File file = new File(filePath);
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

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    private static final String TAG = "AddNewActivity";

    /**
     * fastjson serializes this through its getters, so the property names id and imgUrl are the
     * keys the page receives.
     */
    class UploadedImage {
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
}
