/*
 * Screen for composing an information post from a title field and a rich text editor, into which
 * the user inserts gallery images, camera photos and at most one recorded video. Each picked or
 * captured item comes back through onActivityResult and is uploaded to Qiniu storage with a token
 * read from the TokenPresenter. Only after a successful upload is it inserted into the editor,
 * together with its local path and the storage key the server returns. A media tool bar is shown
 * or hidden through two shared flags driven by editor clicks, title focus and a keyboard-height
 * check on every layout pass. The Next button validates the input and hands a
 * ReleaseInformationBean to InformationWelfareActivity.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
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
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.presenter.impl.TokenPresenter;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;
import com.dallelin.pay.ui.views.ExtraLoadingView;
import com.dallelin.pay.util.FileSizeFormatter;
import com.dallelin.pay.util.ImageCompressor;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.richtexteditor.FileHelper;
import com.dallelin.pay.widget.richtexteditor.InterceptLinearLayout;
import com.dallelin.pay.widget.richtexteditor.RichTextEditor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class ReleaseInformationActivity extends BaseActivity implements ExtraLoadingView {

    private final static String TAG = ReleaseInformationActivity.class.getSimpleName();
    /**
     * Static handle to the live screen, set at the end of bindView and cleared in onDestroy, so it
     * is null whenever no instance is bound.
     */
    public static ReleaseInformationActivity instance = null;
    /**
     * Becomes true once the layout check sees the keyboard open while the bar is requested. The
     * bar is then hidden only on the next open-to-closed change.
     */
    private boolean keyboardVisible;
    /**
     * Set when the editor area is clicked and cleared on title focus or when the keyboard closes.
     * The layout listener ignores keyboard changes while it is false.
     */
    private boolean addImageBarRequested;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    @Bind(R.id.ill_intercept)
    InterceptLinearLayout illIntercept;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.rich_text_editor)
    RichTextEditor richTextEditor;
    @Bind(R.id.rl_add_image)
    RelativeLayout rlAddImage;
    @Bind(R.id.iv_video_transcribe)
    ImageView ivVideoTranscribe;
    @Bind(R.id.iv_take_picture)
    ImageView ivTakePicture;
    @Bind(R.id.iv_add_picture)
    ImageView ivAddPicture;
    /**
     * Destination of the current camera shot, assigned before the camera starts and read back in
     * onActivityResult.
     */
    private File cameraImageFile;
    private FileHelper fileHelper;
    private ImageCompressor imageCompressor;
    /**
     * Request codes that onActivityResult uses to tell gallery, camera and video results apart.
     */
    private final int cameraRequestCode = 1001;
    private final int pickRequestCode = 1002;
    private final int videoRequestCode = 1003;
    private UploadManager uploadManager;
    private TokenPresenter presenter;
    /**
     * Local files of the last recorded video and its first frame, kept so that finish can delete
     * them.
     */
    private String videoPath = null;
    private String videoFramePath = null;

    public static void start(Activity context) {
        Intent starter = new Intent(context, ReleaseInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getResLayoutId() {

        return R.layout.activity_release_information;
    }

    /**
     * initialized() starts the presenter. Its picture and video tokens are read each time a media
     * result is uploaded, through the manager built just before.
     */
    @Override
    protected void bindView() {
        initTopBar();
        initView();
        initListener();
        initUploadManager();
        presenter = new TokenPresenter(this, this);
        presenter.initialized();
        instance = this;
    }

    public void initTopBar() {
        mTxtCenterTitle.setText("发布资讯");
        btnRight.setText("下一步");
        btnRight.setTextColor(getResources().getColor(R.color.color_subtopic));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title must have text. The content counts as empty when the editor yields at
                // most one item and the first item's text is empty, as with a single untouched
                // paragraph.
                if (TextUtils.isEmpty(etTitle.getText())) {
                    ToastUtil.showToastShort("标题不能为空！");
                } else if (richTextEditor.buildRichEditorBean().size() <= 1 && TextUtils.isEmpty(richTextEditor.buildRichEditorBean().get(0).getText())) {
                    ToastUtil.showToastShort("资讯内容不能为空！");
                } else {
                    // The editor content is rebuilt for the bean. The JSON string built below is
                    // only logged and is not passed on.
                    ReleaseInformationBean bean = new ReleaseInformationBean();
                    bean.setTitle(etTitle.getText().toString().trim());
                    bean.setContent(richTextEditor.buildRichEditorBean());
                    String string = JSONArray.toJSONString(richTextEditor.buildRichEditorBean());
                    LogUtils.d(TAG, string);
                    // Passes the trimmed title and the content list to the next screen.
                    InformationWelfareActivity.start(ReleaseInformationActivity.this, bean);
                }
            }
        });
    }

    public void initView() {
        fileHelper = new FileHelper(this);
        imageCompressor = new ImageCompressor();
        richTextEditor.setEdit(true);
    }

    public void initListener() {
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 标题获得焦点时隐藏添加图片栏
                if (hasFocus) {
                    // Clearing the request flag as well stops the layout listener from showing the
                    // bar again while the keyboard stays up for the title.
                    addImageBarRequested = false;
                    rlAddImage.setVisibility(View.GONE);
                }
            }
        });
        richTextEditor.setLayoutClickListener(new RichTextEditor.OnLayoutClickListener() {
            @Override
            public void layoutClick() {
                // Marks the bar as wanted, so the layout listener keeps it visible while the
                // keyboard is up.
                addImageBarRequested = true;
                rlAddImage.setVisibility(View.VISIBLE);
            }
        });
        llRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // hh is how much taller the root view is than llRootView, which grows when
                        // the keyboard takes space. y is the top of the content area, used as the
                        // threshold. Example: root 1920, llRootView 1100 and content top 72 give
                        // hh 820 > 72, so the keyboard counts as open.
                        int hh = llRootView.getRootView().getHeight() - llRootView.getHeight();
                        int y = ReleaseInformationActivity.this.getWindow().findViewById(android.R.id.content).getTop();
                        if (addImageBarRequested) {
                            boolean isOpen = hh > y;// 说明键盘是弹出状态
                            if (isOpen) {
                                keyboardVisible = true;
                                rlAddImage.setVisibility(View.VISIBLE);
                            } else {
                                // Hides the bar only on a real open-to-closed change. Without this
                                // check, a layout pass before the keyboard first opens would clear
                                // the request and hide the bar right after an editor click.
                                if (keyboardVisible) {
                                    keyboardVisible = false;
                                    addImageBarRequested = false;
                                    rlAddImage.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
        ivAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks an app that handles ACTION_PICK for an image. The chosen URI returns under
                // pickRequestCode.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, pickRequestCode);
            }
        });
        ivTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        ivVideoTranscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one video is allowed per post; the editor reports whether one is already
                // inserted.
                if (richTextEditor.isAddVideo()) {
                    ToastUtil.showToastShort("只能上传一个视频！");
                } else {
                    //创建录制配置
                    com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs config = new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs
                            .Builder()
                            //设置录制最大时长
                            .recoderTimeMax(20 * 1000)
                            .build();
                    // The recording returns under videoRequestCode, with the video and frame paths
                    // as extras.
                    WechatRecoderActivity.launchActivity(ReleaseInformationActivity.this, config, videoRequestCode);
                }
            }
        });
    }

    /**
     * Builds the uploader once, for every later upload. Example: a 1.2 MB file exceeds the 512 KB
     * threshold and goes up as five 256 KB chunks, the last one partial. The zone points uploads
     * at ApiConfig.currentBaseUrl and has no backup address.
     */
    private void initUploadManager() {
        Configuration config = new Configuration.Builder()
                // chunkSize 分块上传时，每块的大小
                .chunkSize(256 * 1024)
                // putThreshhold，小于该值的文件采用 form 上传，大于该值的文件采用分块上传
                .putThreshhold(512 * 1024)
                // connectTimeout 链接超时
                .connectTimeout(10)
                // responseTimeout 服务器响应超时
                .responseTimeout(60)
                // Zone 设置操作空间所在的区域
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null))
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 打开系统摄像头
     */

    private void openCamera() {
        // cameraImageFile is set before launch so that onActivityResult can find the photo. With
        // no camera app, ActivityNotFoundException is caught and nothing else happens.
        try {
            File directory = new File(fileHelper.getStorageDirectory());
            if (!directory.exists()) directory.mkdirs();
            cameraImageFile = new File(directory, createImageFileName());
            startActivityForResult(createCaptureIntent(cameraImageFile), cameraRequestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    private Intent createCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file, so the result's data
        // intent is not needed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 按当前时间生成图片文件名
     */
    private String createImageFileName() {
        // Names have one-second resolution, so two shots within the same second get the same file
        // name.
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss");
        return sdf.format(date) + ".jpg";
    }

    /**
     * 压缩图片
     */

    private void compressImage(String path) {
        // Decodes the file, rescales it at its own width and height, and writes the result back to
        // the same path, so the later upload sends the compressed file. On IOException the trace
        // is printed and the upload still proceeds with whatever is at the path.
        try {
            Bitmap bm = imageCompressor.getBitmap(path);
            Bitmap scaled = imageCompressor.ratio(path, bm.getWidth(), bm.getHeight());
            imageCompressor.compressAndGenImage(scaled, path, 200);
            LogUtils.d(TAG, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传七牛图片
     */

    private void uploadImage(String uptoken, final String filePath) {
        // An empty token means none is available. initialized() asks the presenter again and this
        // item is dropped, so the user must pick it again.
        if (TextUtils.isEmpty(uptoken)) {
            presenter.initialized();
            ToastUtil.showToastShort("网络连接错误！");
        } else {
            showProgressDialog("图片上传中...");
            // Compression runs synchronously on the calling thread before the upload starts.
            compressImage(filePath);
            // The storage key is a random UUID with its hyphens stripped plus the extension: 36
            // characters become 32 hex digits followed by .jpg.
            String key = UUID.randomUUID().toString();
            key = key + ".jpg";
            key = key.replaceAll("\\-", "");
            uploadManager.put(filePath, key, uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {

                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    // On success the editor gets the local path for display and the returned
                    // storage key. hideProgressDialog runs after every branch, including when
                    // reading the key fails.
                    if (info.isOK()) {
                        try {
                            String path = response.getString("key");
                            richTextEditor.insertImage(filePath, "", path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToastShort("图片上传失败!");
                        }
                    } else {
                        ToastUtil.showToastShort("图片大小不符合规范，无法上传!");
                    }
                    hideProgressDialog();
                }
            }, null);
        }
    }

    /**
     * 视频启动上传
     */
    private void uploadVideo(final String videoFilePath, final String framePath, String videoToken) {
        // Both the video and its frame image are required. A missing path is reported as a failed
        // recording before the token is checked.
        if (!TextUtils.isEmpty(videoFilePath) && !TextUtils.isEmpty(framePath)) {
            if (TextUtils.isEmpty(videoToken)) {
                presenter.initialized();
                ToastUtil.showToastShort("网络连接错误！");
            } else {
                // A separate non-cancellable dialog is used so its message can show the upload
                // percentage.
                final ProgressDialog progressDialog = new ProgressDialog(ReleaseInformationActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("视频上传进度   0%");
                progressDialog.show();
                String key = UUID.randomUUID().toString();
                key = key + ".mp4";
                key = key.replaceAll("\\-", "");
                // Same key scheme as images, with .mp4. The UploadOptions below carry no extra
                // params or MIME type, turn the CRC check off and have no cancellation signal;
                // only the progress handler is used.
                uploadManager.put(videoFilePath, key, videoToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        // Dismissed before the result is checked, so the dialog closes on failure
                        // as well.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (info.isOK()) {
                            try {
                                String path = response.getString("key");
                                // Inserts the frame image for display, the local video path and
                                // the storage key. A failure reading the key is only logged.
                                richTextEditor.insertVideo(framePath, videoFilePath, "", ReleaseInformationActivity.this, path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastShort("视频上传失败！");
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // percent runs from 0 to 1 and is truncated, so 0.456 shows 45%.
                        progressDialog.setMessage("视频上传进度    " + (int) (100 * percent) + "%");
                    }
                }, null));
            }
        } else {
            Toast.makeText(getApplicationContext(), "录制视频失败，请重新录制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored and leave the editor unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String filePath = "";
            if (requestCode == pickRequestCode) {
                // The gallery returns a URI, which FileHelper turns into a file path for the
                // upload.
                Uri fileUri = data.getData();
                filePath = fileHelper.getFilePathFromUri(fileUri);
                String uptoken = presenter.getPictureToken();
                uploadImage(uptoken, filePath);
            } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
                // No result data is read here, because the camera already wrote the photo to
                // cameraImageFile.
                uploadImage(presenter.getPictureToken(), cameraImageFile.getAbsolutePath());
            } else if (requestCode == videoRequestCode && resultCode == RESULT_OK) {//处理录制视频结果
                String videoDuration = getIntent().getStringExtra("videoDuration");//录制的视频时间
                // Duration and size are only logged; the size defaults to 0 when the extra is
                // absent.
                int videoSize = data.getIntExtra("videoSize", 0);//录制的视频大小（字节长度）
                Log.d("videoSize", "videoDuration:" + videoDuration);
                Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));
                // Stored in fields so that finish can remove these files. A new recording replaces
                // the earlier paths.
                videoPath = data.getStringExtra("videoPath");//录制的视频地址
                videoFramePath = data.getStringExtra("framePicPath");//视频第一帧图片

                String videoToken = presenter.getVideoToken();
                uploadVideo(videoPath, videoFramePath, videoToken);
            }
        }
    }

    @Override
    public void finish() {
        // Deletes only the most recently recorded video and frame files before closing. The delete
        // results are ignored.
        if (!TextUtils.isEmpty(videoPath))
            new File(videoPath).delete();
        if (!TextUtils.isEmpty(videoFramePath))
            new File(videoFramePath).delete();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing after super ends the static handle together with the screen.
        instance = null;
    }

    /**
     * ExtraLoadingView callbacks from the presenter map onto the base progress dialog and toasts.
     */
    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void showToast(String msg) {

    }

    private void logScreenSize() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Log.d(TAG, "the screen size is " + size.toString());
    }

    private void logDensityInfo() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Log.d(TAG, "Density is " + metrics.density + " densityDpi is " +
                metrics.densityDpi + " height: " + metrics.heightPixels + " width: " + metrics.widthPixels);
    }

    /**
     * Diagonal in inches from the pixel size over densityDpi. Example: 1080 by 1920 at 480 dpi
     * gives sqrt(1166400 + 3686400) / 480, about 4.59.
     */
    private void logScreenInches() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        double x = Math.pow(w, 2);
        double y = Math.pow(h, 2);
        double screenInches = Math.sqrt(x + y) / dm.densityDpi;
        Log.d(TAG, "The screenInches " + screenInches);
    }

    /**
     * Divides each axis by its own dpi, so it also holds for screens whose x and y densities
     * differ.
     */
    private void logPhysicalScreenInches() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow((size.x / dm.xdpi), 2);
        double y = Math.pow((size.y / dm.ydpi), 2);
        double screenInches = Math.sqrt(x + y);
        Log.d(TAG, "Screen inches : " + screenInches);
    }

    /**
     * Multiplies by the display density and truncates: 16 dp at density 3.0 gives 48 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Divides by the density and truncates toward zero: 50 px at density 3.0 gives 16 dp, not 17.
     */
    private int pxToDp(int px) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (px / density);
    }
}
