/*
 * Lets the user compose a personal post from text of up to 500 characters, an optional welfare (an
 * amount and a count), and either up to nine images or one recorded video, but never both. The
 * title bar's right button runs publish, which validates the input into a new ReleaseInfo and then
 * uploads the images one by one to Qiniu storage, uploads the video, or sends the post at once.
 * Image uploads form a chain: each completion posts to uploadHandler, which records the returned
 * key and starts the next index until the last one sends the post. The ReleaseView methods, the
 * interface the presenter is given, store upload tokens, open the payment options dialog, start
 * Alipay or WeChat payment and show the result.
 */
package com.dallelin.pay.ui.release;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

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
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.release.contract.ReleasePresenter;
import com.dallelin.pay.ui.release.contract.ReleaseView;
import com.dallelin.pay.ui.release.impl.ReleasePresenterDefault;
import com.dallelin.pay.ui.release.model.WelfareItem;
import com.dallelin.pay.util.FileSizeFormatter;
import com.dallelin.pay.util.ImageCompressor;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.dallelin.pay.widget.dialog.ReleaseSucceedDialog;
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

@SuppressWarnings("ConstantConditions")
public class ReleaseGerenActivity extends BasePayActivity implements ReleaseView {
    private static final String TAG = ReleaseGerenActivity.class.getSimpleName();
    //图片的请求
    private static final int REQUEST_IMAGE = 1002;
    /**
     * 成功标记
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * This code and REQUEST_IMAGE (1002) let onActivityResult tell a recorder result from an image
     * picker result.
     */
    private static final int REQUEST_VIDEO = 1001;
    /**
     * The fields bound here are filled by the matching ViewBinder. They stay package-visible
     * because the binder assigns them directly.
     */
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mBtnRight;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_content_number)
    TextView tvContentNumber;
    @Bind(R.id.ll_insert_welfare_btn)
    LinearLayout llInsertWelfareBtn;
    @Bind(R.id.tv_insert_welfare)
    TextView tvInsertWelfare;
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
    private ImageAdapter imageAdapter;
    //以下是七牛云上传相关的数据
    private ImageCompressor imageCompressor;
    /**
     * Ordered local paths of the chosen images. A picker result replaces the list, a delete click
     * shrinks it and a drag reorders it. Its order is the upload order, and its size decides when
     * the upload chain ends.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Both tokens stay null until getPictureTokenValue or getVideoTokenValue sets them. While the
     * one that is needed is empty, publish only calls presenter.initialized() and uploads nothing.
     */
    private String pictureToken = null;
    private String videoToken = null;
    /**
     * Set together from the recorder result. uploadVideo needs both, and the delete click and
     * finish remove both files.
     */
    private String videoPath = null;
    private String videoFramePath = null;
    private UploadManager uploadManager;
    //已经上传的文件的图片地址
    private List<String> uploadedImageUrls = new ArrayList<>();

    /**
     * Index of the image being uploaded. publish resets it to 0, and only a successful message in
     * uploadHandler advances it.
     */
    private int uploadIndex = 0;
    /**
     * Set only in showRechargeDialogView. When it is non-null, showReleaseDynamicSucceedView shows
     * the success dialog instead of just finishing.
     */
    private RedPayOrder.DataBean.Result payback = null;
    private ReleasePresenter presenter = null;
    /**
     * A new instance is made on every publish tap. The upload callbacks fill in the image or video
     * keys before it is handed to the presenter.
     */
    private ReleaseInfo releaseInfo = null;
    // 福利按钮对象的初始化
    private WelfareItem welfareNumber = null;
    /**
     * Assigned together with welfareNumber from the welfare event. When both are non-null, publish
     * enters welfare mode.
     */
    private WelfareItem welfareMoney = null;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReleaseGerenActivity.class));
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_geren;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindView() {
        // The title bar also creates imageCompressor. presenter is created last, and the listeners
        // read it only when clicked, so it exists by then.
        initTitleBar();
        initRecyclerView();
        initListeners();
        initUploadManager();
        presenter = new ReleasePresenterDefault(this, this);
        presenter.initialized();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTxtCenterTitle.setText("个人动态");
        mBtnRight.setText("发布");
        mBtnRight.setTextColor(getResColor(R.color.top_bg_color));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // Used only by uploadImageAt to shrink each image before upload.
        imageCompressor = new ImageCompressor();
    }

    /**
     * 发布动态的实现
     */
    private void publish() {
        // A fresh ReleaseInfo per tap means a retry never carries image or video keys from an
        // earlier attempt.
        releaseInfo = new ReleaseInfo();
        //分类
        releaseInfo.setBossDynamic(0);
        // A missing location becomes "0", so the post is sent with 0.0 for longitude and latitude
        // instead of failing to parse an empty string.
        String longitude = PrefsStore.getString("longitude");
        String latitude = PrefsStore.getString("latitude");
        //经度
        releaseInfo.setLongitude(Double.parseDouble(TextUtils.isEmpty(longitude) ? "0" : longitude));
        //纬度
        releaseInfo.setLatitude(Double.parseDouble(TextUtils.isEmpty(latitude) ? "0" : latitude));
        // Welfare mode needs both pieces and takes the count and amount from their string values.
        // The content and label checks are skipped in this mode, so the text may be empty.
        if (welfareNumber != null && welfareMoney != null) {
            //插入福利的逻辑
            //收款红包个数
            releaseInfo.setNum(Integer.parseInt(welfareNumber.getValue()));
            //消费红包
            releaseInfo.setAmount(Double.parseDouble(welfareMoney.getValue()));
        } else {
            // Without a welfare, the text must be non-empty after trimming, at most 500 characters
            // once trimmed, and the welfare label must be set.
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                showToast("请输入分享内容！");
                return;
            }
            // The limit counts the trimmed text, while the counter shows the raw length. For
            // example, 499 characters plus three trailing spaces show 502/500 yet pass this check.
            if (etContent.getText().toString().trim().length() > 500) {
                showToast("分享内容不能超过500个字！");
                return;
            }
            // onEventMainThread clears this label when either welfare piece is missing, so this
            // check also blocks a half-filled welfare.
            if (TextUtils.isEmpty(tvInsertWelfare.getText().toString().trim())) {
                showToast("请插入福利！");
                return;
            }
        }
        //描述
        releaseInfo.setDesc(etContent.getText().toString().trim());
        //是否有图片
        if (imagePaths.size() > 0) {  //上传图片
            //拿到七牛云图片的token数据
            if (TextUtils.isEmpty(pictureToken)) {
                // With no picture token yet, this tap ends without uploading. The user must tap
                // again once getPictureTokenValue has set the token.
                presenter.initialized();
            } else {
                // Clearing the collected keys and resetting the index before the first upload
                // keeps keys from an earlier failed attempt out of this post.
                uploadedImageUrls.clear();
                showLoading("正在上传图片...");
                uploadIndex = 0;
                uploadImageAt(uploadIndex);
            }
        } else if (tvVideoCount.isShown()) { //上传视频
            //拿到七牛云视频的token数据
            if (TextUtils.isEmpty(videoToken)) {
                presenter.initialized();
            } else {
                // tvVideoCount becomes visible only after a recording returns, so it marks that a
                // video is waiting for upload.
                uploadVideo(videoPath, videoFramePath, videoToken);
            }
        } else {  //没有图片也没有视频
            // A post with neither images nor video is sent at once with only text, location and
            // any welfare.
            presenter.requestReleaseDynamicData(releaseInfo);
        }

    }

    /**
     * 初始化RecyclerView
     */
    @SuppressWarnings("unchecked")
    private void initRecyclerView() {
        //  创建LinearLayoutMananger;
        LinearLayoutManager layout = new LinearLayoutManager(this);
        //  设置RecyclerView的方向;
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 初始化swipe recycler view;
        mSwipeMenuRecyclerView.setLayoutManager(layout);
        //  设置布局间的间隔;
        mSwipeMenuRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, 0, 10, getResources().getColor(R.color.widget_bg_f2f2f2)));
        imageAdapter = new ImageAdapter(this);
        mSwipeMenuRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object obj) {
                ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) obj;
                // getAdapterPosition returns -1 while the item is between layout passes, and
                // removing at -1 would throw, so such clicks are ignored.
                if (viewHolder.getAdapterPosition() != -1 && imagePaths.size() != 0) {
                    imagePaths.remove(viewHolder.getAdapterPosition());
                    imageAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                    // Nine is the picker's maxNum. At 9 items the add button hides, and below that
                    // it reappears, so 8 items show "8/9" and the add button.
                    if (imageAdapter.getItemCount() >= 9) {
                        ivAddImage.setVisibility(View.GONE);
                    } else {
                        ivAddImage.setVisibility(View.VISIBLE);
                    }
                    tvImageCount.setVisibility(imageAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
                    tvImageCount.setText(imageAdapter.getItemCount() + "");
                    tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
                }
            }
        });
        // Long-press dragging reorders the images through itemMoveListener, which also reorders
        // imagePaths.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        mSwipeMenuRecyclerView.setOnItemMoveListener(itemMoveListener);
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // 编辑框的监听事件
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so leading and trailing spaces are included in the
                // "n/500" display.
                tvContentNumber.setText(etContent.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 插入福利的按钮的监听
        llInsertWelfareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current welfare values so the next screen can prefill them. Type 0 is
                // the value onEventMainThread accepts when the result returns.
                CreateWelfareActivity.start(ReleaseGerenActivity.this, 0, welfareNumber, welfareMoney, null);

            }
        });
        // 图片上传的按钮
        ivUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images and video are exclusive: a visible video count blocks the image panel,
                // and the video button checks the image count the same way.
                if (tvVideoCount.isShown()) {
                    showToast("请先删除视频，在上传图片！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
            }
        });
        // 添加图片的按钮
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current selection to the picker library through its static field
                // before opening it. The chosen list returns in onActivityResult under
                // REQUEST_IMAGE.
                com.yuyh.library.imgsel.common.Constant.imageList = imagePaths;
                // 自由配置选项
                ImgSelConfig config = new ImgSelConfig.Builder(ReleaseGerenActivity.this, imageLoader)
                        .multiSelect(true) // 单选 / 多选
                        .needCrop(false)    // 裁剪
                        .needCamera(true)   // 是否需要拍照
                        .maxNum(9)          // 最大选择图片数
                        .build();
                ImgSelActivity.startActivity(ReleaseGerenActivity.this, config, REQUEST_IMAGE);
            }
        });
        // 上传视频的按钮
        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvImageCount.isShown()) {
                    showToast("请先删除图片，在上传视频！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                }
            }
        });
        // 录制视频的按钮
        btnRecording.setOnClickListener(new View.OnClickListener() {
            // The recorder is capped at 20 * 1000 ms, which is 20 seconds. Its result arrives
            // under REQUEST_VIDEO.
            @Override
            public void onClick(View v) {
                //配置录像参数
                com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs config = new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs.Builder()
                        .recoderTimeMax(20 * 1000) //这里配置录制的最大时长
                        .build();
                //配置中心,启动小视频录制功能
                WechatRecoderActivity.launchActivity(ReleaseGerenActivity.this, config, REQUEST_VIDEO);
            }
        });
        // 播放视频的按钮
        rlVideoBgGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs a recorded file, so before any recording, or after a delete, a
                // toast is shown instead.
                if (!TextUtils.isEmpty(videoPath)) {
                    WidthMatchVideoActivity.start(ReleaseGerenActivity.this, videoPath);
                } else {
                    showToast("视频路径无效");
                }
            }
        });
        // 删除视频的按钮
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes both recorder files and nulls their paths, so finish will not try to
                // delete them again.
                if (!TextUtils.isEmpty(videoPath)) {
                    new File(videoPath).delete();
                    videoPath = null;
                }
                if (!TextUtils.isEmpty(videoFramePath)) {
                    new File(videoFramePath).delete();
                    videoFramePath = null;
                }
                // Hiding tvVideoCount takes publish out of the video branch and lets the image
                // button open its panel again.
                tvVideoCount.setVisibility(View.GONE);
                btnRecording.setVisibility(View.VISIBLE);
                rlVideoBgGate.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
        });

    }


    //实现自由拖动的监听
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(android.support.v7.widget.RecyclerView.ViewHolder from, android.support.v7.widget.RecyclerView.ViewHolder to) {
            // Swapping in imagePaths as well as in the adapter keeps the upload order equal to the
            // displayed order. This listener is a field initializer, so it is set before bindView
            // calls initRecyclerView.
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            Collections.swap(imagePaths, fromPosition, toPosition);
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {
        }

    };
    // 初始化七牛云上传图片的管理器
    private void initUploadManager() {
        // Qiniu uploads in 256 * 1024 byte (256 KiB) chunks once a file exceeds 512 * 1024 bytes.
        // Timeouts are 10 seconds to connect and 60 seconds for a response, and uploads go to
        // ApiConfig.currentBaseUrl, with no backup address.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null))
                .build();
        uploadManager = new UploadManager(config);
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        //判断是否是BundleHolderBean类型
        if (baseBean instanceof BundleHolderBean) {
            // Only a BundleHolderBean whose tag equals CreateWelfareActivity.TAG is a welfare
            // result. Any other event is ignored.
            BundleHolderBean bundleHolderBean = (BundleHolderBean) baseBean;
            CommonBean commonBean = bundleHolderBean.getCommonBean();
            if (CreateWelfareActivity.TAG.equals(commonBean.tag)) {
                //插入福利
                WelfareInfo welfareInfo = (WelfareInfo) commonBean.object;
                // Only type 0, the personal welfare this screen requests, is applied.
                if (welfareInfo.getType() == 0) {
                    // 个人福利
                    if (welfareInfo.getNumber() != null && welfareInfo.getMoney() != null) {
                        // For a money value of 10 and a count of 5, the label reads "¥10/5个".
                        tvInsertWelfare.setText("¥" + welfareInfo.getMoney().getValue() + "/" + welfareInfo.getNumber().getValue() + "个");
                    } else {
                        tvInsertWelfare.setText(null);
                    }
                    // These are assigned even when null, so an incomplete result turns welfare
                    // mode off in publish.
                    welfareNumber = welfareInfo.getNumber();
                    welfareMoney = welfareInfo.getMoney();
                }

            }
        }
    }

    @Override
    public void finish() {
        // Runs on every path that finishes the activity, so recorder files never outlive the
        // screen.
        if (!TextUtils.isEmpty(videoPath)) {
            new File(videoPath).delete();
        }
        if (!TextUtils.isEmpty(videoFramePath)) {
            new File(videoFramePath).delete();
        }
        super.finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or recorder returns here and leaves the current images or video
        // untouched.
        if (resultCode != RESULT_OK) //不成功就返回
            return;
        if (requestCode == REQUEST_IMAGE && data != null) {
            // Replaces the selection with the picker's full result rather than merging it. The
            // adapter then gets this new list, and the count labels follow its size.
            imagePaths = data.getStringArrayListExtra("result");
            LogUtils.d(TAG, "mResults==>" + imagePaths.toString());
            assert imagePaths != null;
            imageAdapter.setList(imagePaths);
            imageAdapter.notifyDataSetChanged();
            if (imageAdapter.getItemCount() >= 9) {
                ivAddImage.setVisibility(View.GONE);
            } else {
                ivAddImage.setVisibility(View.VISIBLE);
            }
            tvImageCount.setVisibility(imageAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            tvImageCount.setText(imageAdapter.getItemCount() + "");
            tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
        } else if (requestCode == REQUEST_VIDEO&&data!=null) {
            // Marks a video as present, which publish and the image button both check.
            tvVideoCount.setVisibility(View.VISIBLE);
            //视频时长
            String videoDuration = data.getStringExtra("videoDuration");
            //文件大小
            int videoSize = data.getIntExtra("videoSize", 0);
            Log.d("videoSize", "videoDuration:" + videoDuration);
            Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));
            //视频文件路径
            videoPath = data.getStringExtra("videoPath");
            //获取录像第一帧图片
            videoFramePath = data.getStringExtra("framePicPath");
            // Takes a frame from the recorded file for the preview image. videoFramePath is kept
            // only as a second required path for uploadVideo and for cleanup.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            ivFirstPicture.setImageBitmap(bitmap);
            btnRecording.setVisibility(View.GONE);
            rlVideoBgGate.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPayResult(int code, String msg) {
        // 0 (CODE_SUCCESS) shows the success view. Any other code shows the message from the
        // payment result.
        if (code == CODE_SUCCESS) {
            showReleaseDynamicSucceedView(); //发布动态任务成功
        } else {
            showToast(msg);
        }
    }

    // 支付成功后弹出的对话框的信息
    protected void showSuccessDialog(String result) {
        final ReleaseSucceedDialog dialog = ReleaseSucceedDialog.showDialog(this, result);
        dialog.setBtnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes only when the dialog's handler gets its message, not at
                // the moment the button is pressed.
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

    @Override
    public void showAlipayView(PayOrder payOrder) {
        // Starts Alipay with the order string from the order's alipay block.
        startAliPay(payOrder.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWeChatView(PayOrder payOrder) {
        // Starts WeChat pay only if the order carries a wxpay block, and otherwise shows a toast.
        PayOrder.DataBean dataBean = payOrder.getData();
        if (payOrder != null) {
            WXOrder wxpay = dataBean.getWxpay();
            if (wxpay != null)
                startWXPay(wxpay);
            else
                showToast("微信支付数据为空");
        }
    }

    @Override
    public void showReleaseDynamicSucceedView() {
        // payback is set only after a payment dialog has opened. Its wealth value is then shown,
        // while a post without payment simply finishes.
        if (payback != null) {
            showSuccessDialog(String.valueOf(payback.getWealthValue()));
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(String text) {
        showProgressDialog(text);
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

    @Override
    public void getPictureTokenValue(String token) {
        // Stores the token for publish to use on its next tap.
        this.pictureToken = token;
    }

    @Override
    public void getVideoTokenValue(String token) {
        this.videoToken = token;
    }

    @Override
    public void showRechargeDialogView(double payAmount, final RedPayOrder redPayOrder) {
        // payback is stored before the dialog opens, so it is ready when a later success report
        // arrives.
        payback = redPayOrder.getData().getPayback();
        final PaymentOptionsDialog paymentDialog = new PaymentOptionsDialog(this, payAmount);
        paymentDialog.setBalance(redPayOrder.getData().getBalance());
        paymentDialog.setVirBalance(redPayOrder.getData().getIsAllowed(),redPayOrder.getData().getIsWelfare(),redPayOrder.getData().getVirBalance());
        paymentDialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = paymentDialog.getType();
                // Sends the chosen payment type together with the order's type and id, then closes
                // the dialog.
                presenter.requestMoneyPaymentData(type, redPayOrder.getData().getType(), redPayOrder.getData().getId());
                if (paymentDialog != null) {
                    paymentDialog.dismiss();
                }
            }

        });
    }

    @SuppressWarnings("unchecked")
    private void uploadImageAt(int index) {
        try {
            String uploadPath = imagePaths.get(index);
            try {
                // Each image is scaled to 480x800 and recompressed into a cache copy, which is
                // uploaded. If compression throws, the original file is uploaded unchanged.
                Bitmap bitmap = imageCompressor.ratio(imagePaths.get(index), 480, 800);
                String compressedPath = new File(getCacheDir(), "upload_" + index + ".jpg").getAbsolutePath();
                imageCompressor.compressAndGenImage(bitmap, compressedPath, 200);
                uploadPath = compressedPath;
                LogUtils.d(TAG, imagePaths.get(index));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // uploadPath is still the original path if compression threw an IOException.
            uploadImage(uploadPath, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 上传图片到七牛云
    private void uploadImage(String path, final int index) {
        // A random UUID serves as the storage key. The key the server returns in res is the one
        // recorded.
        String key = UUID.randomUUID().toString();
        uploadManager.put(path, key, pictureToken, new UpCompletionHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                if (info.isOK()) {
                    try {
                        String value = res.getString("key");
                        // Posting the key with what=1 lets uploadHandler append it and start the
                        // next image.
                        uploadHandler.sendMessage(uploadHandler.obtainMessage(1, value));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The message counts from 1, so a failure at index 0 reports
                        // "第1张图片，上传失败！".
                        uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                    }
                } else {
                    uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (index + 1) + "张图片，上传失败！"));
                }
            }
        }, null);
    }

    // 视频上传时候的监听过程
    private void uploadVideo(String videoPath, String imgPath, String yunPanToken) {
        // Both the video and the frame path must be set. Otherwise no upload starts and a toast
        // asks the user to record again.
        if (!TextUtils.isEmpty(videoPath) && (!TextUtils.isEmpty(imgPath))) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("视频上传进度   0%");
            progressDialog.show();
            // The video gets its own random key and its own non-cancellable progress dialog,
            // separate from the image chain.
            String key = UUID.randomUUID().toString();
            uploadManager.put(videoPath, key, yunPanToken, new UpCompletionHandler() {
                @SuppressWarnings("unchecked")
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置。
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (info.isOK()) {
                        try {
                            // The key returned by the server becomes the video URL. The post is
                            // sent only after the upload succeeds.
                            String videoUrl = res.getString("key");
                            releaseInfo.setVideoUrl(videoUrl);
                            presenter.requestReleaseDynamicData(releaseInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("视频上传失败！");
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                @SuppressWarnings("unchecked")
                @Override
                public void progress(String key, double percent) {
                    Log.i("qiniu", key + ": " + percent);
                    // percent runs from 0 to 1 and is truncated, so 0.456 shows as "45%".
                    progressDialog.setMessage("视频上传进度    " + (int) (percent * 100) + "%");
                }
            }, null));
        } else {
            Toast.makeText(getApplicationContext(), "录制视频失败，请重新录制！", Toast.LENGTH_SHORT).show();
        }
    }

    //上传图片的监听
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=1 carries an uploaded key, and what=0 carries an error text that ends the chain
            // after a toast.
            String s = (String) msg.obj;
            if (msg.what == 1) {
                uploadedImageUrls.add(s);
                // Trace for three images: index 0 and 1 only advance. At index 2 the post is sent
                // with all three keys, uploadIndex becomes 3 and the chain stops because 3 is not
                // less than 3.
                if (uploadIndex == imagePaths.size() - 1) {
                    hideProgressDialog();
                    releaseInfo.setImgUrl(uploadedImageUrls);
                    //没有视频，上传图片
                    presenter.requestReleaseDynamicData(releaseInfo);
                }
                uploadIndex++;
                if (uploadIndex < imagePaths.size()) {
                    uploadImageAt(uploadIndex);
                }
            } else {
                // After a failure uploadIndex is not advanced, so no further images are uploaded
                // on this attempt.
                hideLoading();
                showToast(s);
            }
        }
    };

    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // The image picker calls this loader to draw its thumbnails, and Glide loads each path
            // into the given view.
            Glide.with(context).load(path).into(imageView);
        }
    };
}
