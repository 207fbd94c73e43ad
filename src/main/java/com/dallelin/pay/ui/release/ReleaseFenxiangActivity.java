/*
 * Lets the user write a share post with optional welfare settings and either up to nine images or
 * one recorded video, uploads that media to Qiniu storage, and then asks the presenter to publish.
 * bindView wires the views, listeners and UploadManager, then calls presenter.initialized(); the
 * presenter answers through ReleaseView callbacks such as the upload tokens,
 * showRechargeDialogView and showReleaseDynamicSucceedView. publish() builds a ReleaseInfo and
 * takes one of three paths: chained image uploads through uploadHandler, a single video upload, or
 * a direct publish request. The order of selectedImagePaths, which the picker, drag handler and
 * delete handler all change, is the upload order.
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
import com.dallelin.pay.ui.release.model.WelfareBean2;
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

public class ReleaseFenxiangActivity extends BasePayActivity implements ReleaseView {


    private static final String logTag = ReleaseFenxiangActivity.class.getSimpleName();
    /**
     * The two request codes tell onActivityResult whether a result came from the image picker or
     * the video recorder; uploadSuccessCode is the Message.what that uploadHandler treats as
     * success, and the failure messages use 0.
     */
    private static final int selectImageRequest = 1002;
    private static final int recordVideoRequest = 1001;
    public static final int uploadSuccessCode = 1;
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
    /**
     * Local paths of the chosen images, in on-screen order. The picker result replaces the list
     * outright, the delete handler removes entries and the drag handler swaps them.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Storage keys returned by the server, appended in upload order; publish clears the list
     * before each image run so keys from an earlier run are not sent again.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();

    /**
     * Index of the image being uploaded; publish resets it to 0 and uploadHandler advances it
     * after each success.
     */
    private int uploadIndex = 0;
    /**
     * Both tokens stay null until the presenter delivers them through getPictureTokenValue or
     * getVideoTokenValue; publish will not start an upload while the needed token is empty.
     */
    private String imageUploadToken = null;
    private String videoUploadToken = null;
    /**
     * Set from the recorder's result. The delete button removes both files and nulls the paths,
     * and finish removes the files on exit.
     */
    private String videoPath = null;
    private String framePicPath = null;


    /**
     * Filled in showRechargeDialogView. When it is non-null, a successful publish shows a dialog
     * with its wealth value before closing instead of closing straight away.
     */
    private RedPayOrder.DataBean.Result paybackResult = null;     //红包中奖情况

    private ReleasePresenter presenter = null;
    /**
     * Rebuilt on every publish press; the upload callbacks write image keys or the video key into
     * whichever instance is current.
     */
    private ReleaseInfo releaseInfo = null;

    /**
     * Both items being non-null marks a welfare as chosen; publish parses their string values as
     * int and double, so they must hold numeric text.
     */
    private WelfareItem welfareNumber = null;
    private WelfareItem welfareMoney = null;

    private WelfareBean2 welfareBean = null;

    private ImageAdapter imageAdapter;

    private ImageCompressor imageCompressor;

    private UploadManager uploadManager;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReleaseFenxiangActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_fenxiang;
    }

    @Override
    protected void bindView() {

        // Views, listeners and the UploadManager are all set up before the presenter is created,
        // because publish and the upload paths use them and the presenter's callbacks write into
        // this activity's fields.
        setupTitleBar();

        setupRecyclerView();

        setupListeners();

        initUploadManager();

        presenter = new ReleasePresenterDefault(this, this);
        presenter.initialized();
    }

    private void setupTitleBar() {
        mTxtCenterTitle.setText("BOSS分享");
        mBtnRight.setText("发布");
        mBtnRight.setTextColor(getResColor(R.color.top_bg_color));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // uploadImage relies on this compressor, so it must exist before the first publish press.
        imageCompressor = new ImageCompressor();
    }

    private void publish() {
        // A fresh ReleaseInfo is created on each press, so filters or URLs from an earlier attempt
        // are not carried over.
        releaseInfo = new ReleaseInfo();
        releaseInfo.setBossDynamic(1);

        // A missing or empty stored coordinate becomes "0", so it parses to 0.0; a non-numeric
        // stored string would make Double.parseDouble throw NumberFormatException.
        String longitudeStr = PrefsStore.getString("longitude");
        String latitudeStr = PrefsStore.getString("latitude");

        double longitude = Double.parseDouble(TextUtils.isEmpty(longitudeStr) ? "0" : longitudeStr);
        double latitude = Double.parseDouble(TextUtils.isEmpty(latitudeStr) ? "0" : latitudeStr);

        releaseInfo.setLongitude(longitude);
        releaseInfo.setLatitude(latitude);

        /*
         * 监测有没有发送福利
         */
        if (welfareNumber != null && welfareMoney != null) {
            // With a welfare chosen, the content checks in the else branch are skipped entirely.
            // The values are parsed as they stand, for example "5" becomes 5 and "10.5" becomes
            // 10.5.
            releaseInfo.setNum(Integer.parseInt(welfareNumber.getValue()));
            releaseInfo.setAmount(Double.parseDouble(welfareMoney.getValue()));

            if (welfareBean != null) {
                // Each non-empty criterion of welfareBean adds one Filters entry built from a
                // fixed type code and the criterion's id; sex also needs a non-zero id. If every
                // criterion is empty, an empty list is sent.
                List<ReleaseInfo.Filters> filtersList = new ArrayList<>();

                if (!TextUtils.isEmpty(welfareBean.getSex()) && welfareBean.getSexId() != 0) {
                    filtersList.add(new ReleaseInfo.Filters(2, welfareBean.getSexId()));
                }
                if (!TextUtils.isEmpty(welfareBean.getScope())) {
                    filtersList.add(new ReleaseInfo.Filters(1, welfareBean.getScopeId()));
                }

                if (!TextUtils.isEmpty(welfareBean.getAge())) {
                    filtersList.add(new ReleaseInfo.Filters(3, welfareBean.getAgeId()));
                }

                if (!TextUtils.isEmpty(welfareBean.getIndustry())) {
                    filtersList.add(new ReleaseInfo.Filters(5, welfareBean.getIndustryId()));
                }

                if (!TextUtils.isEmpty(welfareBean.getReliableValue())) {
                    filtersList.add(new ReleaseInfo.Filters(4, welfareBean.getReliableValueId()));
                }

                releaseInfo.setFilters(filtersList);
            }

        } else {
            // 发布内容不能为空验证
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                // Without a welfare, the trimmed content must be 1 to 500 characters long and the
                // welfare label must be non-empty; each failed check shows a toast and returns
                // before any upload starts.
                showToast("请输入分享内容！");
                return;
            }

            if (etContent.getText().toString().trim().length() > 500) {
                showToast("分享内容不能超过500个字！");
                return;
            }

            if (TextUtils.isEmpty(tvInsertWelfare.getText().toString().trim())) {
                showToast("请插入福利！");
                return;
            }
        }
        // The description is set on every path, so a welfare post may carry an empty description.
        releaseInfo.setDesc(etContent.getText().toString().trim());
        // 图片发布，或者视频发布
        if (selectedImagePaths.size() > 0) {
            // Images take priority whenever any are selected. A video is used only when there are
            // no images and the video badge is visible; otherwise the post is published at once.
            // When the needed token is missing, initialized() is requested again and nothing is
            // uploaded, so the user must press publish again.
            if (TextUtils.isEmpty(imageUploadToken)) {
                //未请求到token
                presenter.initialized();
            } else {
                // 将图片上传到服务器
                uploadedImageUrls.clear();
                // Images then upload one at a time: uploadImage(0) starts the chain, and
                // uploadHandler starts each next index after a success.
                showLoading("正在上传图片...");
                uploadIndex = 0;
                uploadImage(uploadIndex);
            }
        } else if (tvVideoCount.isShown()) {
            // Same token rule for video: if no token is present yet, it is requested again and
            // this press ends there.
            if (TextUtils.isEmpty(videoUploadToken)) {
                //未请求到token
                presenter.initialized();
            } else {
                // 上传视频并发布
                uploadVideo(videoPath, framePicPath, videoUploadToken);
            }
        } else {
            // Text-only or welfare-only post: no upload is needed, so the publish request goes
            // straight to the presenter.
            presenter.requestReleaseDynamicData(releaseInfo);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The thumbnails form a horizontal strip with a 10-unit divider between items.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeMenuRecyclerView.setLayoutManager(layoutManager);

        mSwipeMenuRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.widget_bg_f2f2f2)));
        imageAdapter = new ImageAdapter(this);
        mSwipeMenuRecyclerView.setAdapter(imageAdapter);
        // Delete-click on a thumbnail. Holders no longer bound to a position (-1) and an empty
        // list are ignored. After the removal, the add button is hidden at nine or more items, the
        // count badge is hidden at zero, and the label shows the count over nine. For example,
        // removing one of nine images gives "8/9" and shows the add button again.
        imageAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int viewId, Object obj) {
                ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) obj;
                if (viewHolder.getAdapterPosition() == -1 ||
                        selectedImagePaths.size() == 0) {
                    return;
                }
                selectedImagePaths.remove(viewHolder.getAdapterPosition());
                imageAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());


                if (imageAdapter.getItemCount() >= 9) {
                    ivAddImage.setVisibility(View.GONE);
                } else {
                    ivAddImage.setVisibility(View.VISIBLE);
                }

                tvImageCount.setVisibility((imageAdapter.getItemCount() == 0) ? View.GONE : View.VISIBLE);
                tvImageCount.setText(imageAdapter.getItemCount() + "");
                tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
            }
        });
        // Long-press dragging is turned on, and each move is applied to the data by
        // itemMoveCallback.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        mSwipeMenuRecyclerView.setOnItemMoveListener(itemMoveCallback);
    }

    /**
     * Swapping the paths keeps selectedImagePaths matching the order on screen, so dragging also
     * changes the upload order and therefore the order of imgUrl. Returning true accepts the move.
     * Swipe dismissal is left empty, so it changes nothing.
     */
    private OnItemMoveListener itemMoveCallback = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(android.support.v7.widget.RecyclerView.ViewHolder from, android.support.v7.widget.RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            // 交换两者的位置 目的是更新数据
            Collections.swap(selectedImagePaths, fromPosition, toPosition);
            // 交换item的位置
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {
        }
    };


    private void setupListeners() {

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, while publish checks the trimmed length;
                // 12 typed characters show as "12/500".
                tvContentNumber.setText(etContent.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        llInsertWelfareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 1 and the current selections to CreateWelfareActivity; the chosen
                // values come back through onEventMainThread, not through onActivityResult.
                CreateWelfareActivity.start(ReleaseFenxiangActivity.this, 1, welfareNumber, welfareMoney, welfareBean);
            }
        });


        // 上传图片
        ivUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //是否显示视频数
                if (tvVideoCount.isShown()) {
                    // A visible video badge means a video is attached. Images and video cannot be
                    // attached together, so the image panel opens only after that video is
                    // deleted.
                    showToast("请先删除视频，在上传图片！");
                    return;
                }

                rlImageVideo.setVisibility(View.VISIBLE);
                rlImage.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
            }
        });

        /**
         * 加号
         */
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker library's static field receives the current list object before
                // launch. The config allows multi-select, a camera tile, no cropping and at most 9
                // images, and the result returns under selectImageRequest.
                com.yuyh.library.imgsel.common.Constant.imageList = selectedImagePaths;

                //将自定义的imageLoader配置进去
                ImgSelConfig config = new ImgSelConfig.Builder(ReleaseFenxiangActivity.this, imageLoader)
                        // 是否多选
                        .multiSelect(true)
                        .needCrop(false)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(9)
                        .build();

                // 跳转到图片选择器
                ImgSelActivity.startActivity(ReleaseFenxiangActivity.this, config, selectImageRequest);
            }
        });


        /**
         * 录视频按钮
         */
        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //是否显示图片数
                if (tvImageCount.isShown()) {
                    // This is the mirror of the image-panel check: a visible image badge blocks
                    // the video panel until all images are removed.
                    showToast("请先删除图片，在上传视频！");
                    return;
                }


                rlImageVideo.setVisibility(View.VISIBLE);
                rlImage.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);

            }
        });

        /**
         * 录制视频
         */
        btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recording limit is 20 * 1000 ms, which is 20 seconds; the recorder's result
                // returns under recordVideoRequest.
                com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs config =
                        new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs.Builder()
                        .recoderTimeMax(20 * 1000)
                        .build();
                WechatRecoderActivity.launchActivity(ReleaseFenxiangActivity.this, config,recordVideoRequest);
            }
        });
        /**
         * 视频预览
         */
        rlVideoBgGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The preview opens only when a recorded video path is set.
                if (!TextUtils.isEmpty(videoPath)) {
                    WidthMatchVideoActivity.start(ReleaseFenxiangActivity.this, videoPath);
                } else {
                    showToast("视频路径无效");
                }


            }
        });

        /**
         * 删除视频
         */
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the recorded video and frame files from disk and nulls both paths.
                // Hiding tvVideoCount below is what unblocks the image panel and makes publish
                // skip the video branch.
                if (!TextUtils.isEmpty(videoPath)) {
                    File videoFile = new File(videoPath);
                    videoFile.delete();

                    videoPath = null;
                }

                if (!TextUtils.isEmpty(framePicPath)) {
                    File frameFile = new File(framePicPath);
                    frameFile.delete();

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
     * Per the Qiniu SDK, files larger than putThreshhold (512 KiB) upload in chunks of 256 KiB,
     * with a 10-second connect timeout and a 60-second response timeout. The zone uses
     * ApiConfig.currentBaseUrl as the upload host, with no backup address.
     */
    private void initUploadManager() {
        // 为上传任务设置对于环境的配置
        Configuration config = new Configuration.Builder()
                // 设置分块大小，也即分块上传中每个块的大小
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10) //连接超时
                .responseTimeout(60) //收到请求后的服务器处理超时
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null))
                .build();

        uploadManager = new UploadManager(config);
    }


    /**
     * 在福利创建管理页面选择后的回调，包含福利类型，福利个数
     *
     * @param event
     */
    @Override
    @Subscribe
    public void onEventMainThread(BaseBean event) {
        // Only BundleHolderBean events tagged with CreateWelfareActivity.TAG and carrying type 1
        // are handled; all other events are ignored.
        if (event instanceof BundleHolderBean) {
            BundleHolderBean holderBean = (BundleHolderBean) event;
            CommonBean commonBean = holderBean.getCommonBean();
            if (CreateWelfareActivity.TAG.equals(commonBean.tag)) {
                WelfareInfo welfareInfo = (WelfareInfo) commonBean.object;
                if (welfareInfo.getType() == 1) {
                    //发送

                    if (welfareInfo.getNumber() != null && welfareInfo.getMoney() != null) {
                        // The label joins money and number; money "10" and number "5" give
                        // "¥10/5个". If either is missing, the label is cleared, which a
                        // content-only publish then rejects.
                        tvInsertWelfare.setText("¥" + welfareInfo.getMoney().getValue()
                                + "/" + welfareInfo.getNumber().getValue() + "个");

                    } else {
                        tvInsertWelfare.setText(null);
                    }


                    // The three fields are overwritten even with null, so clearing a selection on
                    // the welfare screen also clears it here and sends publish down the
                    // content-check branch.
                    welfareNumber = welfareInfo.getNumber();
                    welfareMoney = welfareInfo.getMoney();

                    welfareBean = welfareInfo.getWelfareBean();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every close that goes through finish, including after a successful publish, removes the
        // recorded video and frame files. File.delete reports failure only through its return
        // value, which is ignored here.
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            videoFile.delete();
        }

        if (!TextUtils.isEmpty(framePicPath)) {
            File frameFile = new File(framePicPath);
            frameFile.delete();
        }

        super.finish();
    }

    /**
     * 自定义ImageLoader
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Used by the image picker to draw its thumbnails; Glide loads each path straight into
            // the given ImageView.
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or recorder leaves the current
        // state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == selectImageRequest && data != null) {
                //getting a new list from selecter activity
                selectedImagePaths = data.getStringArrayListExtra("result");
                LogUtils.d(logTag, "mResults==>" + selectedImagePaths.toString());
                assert selectedImagePaths != null;
                imageAdapter.setList(selectedImagePaths);
                imageAdapter.notifyDataSetChanged();

                if (imageAdapter.getItemCount() >= 9) {
                    ivAddImage.setVisibility(View.GONE);
                } else {
                    ivAddImage.setVisibility(View.VISIBLE);
                }

                tvImageCount.setVisibility((imageAdapter.getItemCount() == 0) ? View.GONE : View.VISIBLE);
                tvImageCount.setText(imageAdapter.getItemCount() + "");
                tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
            } else if (requestCode == recordVideoRequest && data != null) {
                // For a recording, the badge is shown, the duration and size are logged, and both
                // paths are stored. The preview bitmap comes from a frame that
                // MediaMetadataRetriever reads from the video file, after which the record button
                // gives way to the preview and delete controls.
                tvVideoCount.setVisibility(View.VISIBLE);

                String videoDuration = data.getStringExtra("videoDuration");
                int videoSize = data.getIntExtra("videoSize", 0);

                Log.d("videoSize", "videoDuration:" + videoDuration);
                Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));


                videoPath = data.getStringExtra("videoPath");
                framePicPath = data.getStringExtra("framePicPath");

                //显示视频
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                Bitmap bitmap = media.getFrameAtTime();
                ivFirstPicture.setImageBitmap(bitmap);

                btnRecording.setVisibility(View.GONE);
                rlVideoBgGate.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 支付回调
     *
     * @param resultCode    回调码
     * @param resultMessage 回调信息
     */
    @Override
    protected void onPayResult(int resultCode, String resultMessage) {
        // Only result code 0 counts as a successful payment; it leads to the success view, which
        // may show the reward dialog first. Any other code just shows its message.
        if (resultCode == 0) {
            showReleaseDynamicSucceedView();
        } else {
            showToast(resultMessage);
        }
    }

    protected void showReleaseSuccessDialog(String content) {

        // When the dialog's confirm is pressed, dismissDialog is given a Handler, and finish runs
        // only when that handler receives its message.
        final ReleaseSucceedDialog dialog = ReleaseSucceedDialog.showDialog(this, content);
        dialog.setBtnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布成功，对话框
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
     * 显示正在使用支付宝，支付，发起支付
     *
     * @param data
     */
    @Override
    public void showAlipayView(PayOrder data) {
        // Hands the Alipay order string to the base class's startAliPay.
        startAliPay(data.getData().getAlipay().getOrderInfo());
    }

    /**
     * 显示正在使用微信，微信支付，发起支付
     *
     * @param data
     */
    @Override
    public void showWeChatView(PayOrder data) {
        PayOrder.DataBean dataBean = data.getData();
        if (data != null) {
            // Starts WeChat Pay only when the order carries wxpay data; otherwise it shows a
            // toast.
            WXOrder result = dataBean.getWxpay();
            if (result != null) {
                startWXPay(result);
            } else {
                showToast("微信支付数据为空");
            }
        }
    }

    /**
     * 显示发布成功界面
     */
    @Override
    public void showReleaseDynamicSucceedView() {
        // This runs both after a publish that needs no payment and from onPayResult. With a
        // payback result, the dialog shows its wealth value and closes the screen on confirm;
        // without one, the screen closes at once.
        if (paybackResult != null) {
            showReleaseSuccessDialog(String.valueOf(paybackResult.getWealthValue()));
        } else {
            //发布成功
            finish();
        }
    }

    /**
     * 显示正加载界面，进度条，之类
     */
    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    /**
     * 隐藏正加载界面
     */
    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * 显示错误界面
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * Toast显示
     * @param msg Toast必要显示
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    /**
     * 得到上传图片的token值
     *
     * @param uploadToken      上传的token值
     */
    @Override
    public void getPictureTokenValue(String uploadToken) {
        // This is the only place the image token is set; publish reads it on the next press.
        imageUploadToken = uploadToken;
    }

    /**
     * 得到视频上传token
     *
     * @param uploadToken 上传token值
     */
    @Override
    public void getVideoTokenValue(String uploadToken) {
        // This is the only place the video token is set; the video branch of publish reads it.
        videoUploadToken = uploadToken;
    }


    /**
     * Handler() binds to the Looper of the thread that creates the activity, so the upload
     * callbacks post here and the results are applied on that thread. With three images, the
     * success for index 0 adds a key and starts index 1, and the success for index 2 adds the
     * third key, publishes, and stops the chain. A failure hides the loading view, shows the
     * message carried in obj, and ends the chain without advancing, so publish starts again from
     * index 0.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String key = (String) msg.obj;

            if (msg.what == uploadSuccessCode) {
                uploadedImageUrls.add(key);
                //成功
                if (uploadIndex == selectedImagePaths.size() - 1) {
                    hideProgressDialog();

                    releaseInfo.setImgUrl(uploadedImageUrls);
                    presenter.requestReleaseDynamicData(releaseInfo);
                }

                uploadIndex++;
                if (uploadIndex < selectedImagePaths.size()) {
                    uploadImage(uploadIndex);
                }
            } else {
                hideLoading();
                showToast(key);
            }
        }
    };


    /**
     * 显示充值节面
     *
     * @param money 充值的金额
     */
    @Override
    public void showRechargeDialogView(final double money, final RedPayOrder redPayOrder) {

        // Stores the payback before showing the dialog so that a later success can show the
        // reward. Confirm sends the chosen payment type together with the order's type and id to
        // the presenter, then dismisses the dialog.
        paybackResult = redPayOrder.getData().getPayback();

        final PaymentOptionsDialog paymentDialog = new PaymentOptionsDialog(this, money);
        //钱包消费金额数
        paymentDialog.setBalance(redPayOrder.getData().getBalance());

        paymentDialog.setVirBalance(redPayOrder.getData().getIsAllowed(),
                redPayOrder.getData().getIsWelfare(), redPayOrder.getData().getVirBalance());
        paymentDialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type = paymentDialog.getType();
                presenter.requestMoneyPaymentData(type, redPayOrder.getData().getType(), redPayOrder.getData().getId());

                if (paymentDialog != null) {
                    paymentDialog.dismiss();
                }
            }
        });

    }

    /**
     * The compressed copy is written to the cache as release_upload_<index>.jpg, so each publish
     * run overwrites the files from the run before. An IOException falls back to uploading the
     * original file. Any other exception is only printed, and no upload or handler message follows
     * for that index.
     */
    private void uploadImage(int imageIndex) {


        try {
            String uploadPath = selectedImagePaths.get(imageIndex);
            try {
                // The image is compressed into a cache copy to a size ratio for a 480x800 target,
                // with 200 passed as the final limit, and that copy is uploaded.
                String compressedPath = new File(getCacheDir(), "release_upload_" + imageIndex + ".jpg").getPath();
                imageCompressor.compressAndGenImage(
                        imageCompressor.ratio(selectedImagePaths.get(imageIndex), 480f, 800f),
                        compressedPath, 200);
                uploadPath = compressedPath;
                LogUtils.d(logTag, selectedImagePaths.get(imageIndex));
            } catch (IOException e) {
                e.printStackTrace();
            }
            uploadPicture(uploadPath, imageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each upload uses a random UUID as its key, but the success message carries the key from the
     * server's JSON response. A missing "key" field or a failed response sends a failure message
     * with a 1-based number, so index 2 gives "第3张图片，上传失败！".
     */
    private void uploadPicture(String picturePath, final int imageIndex) {

        String key = UUID.randomUUID().toString();

        uploadManager.put(picturePath, key, imageUploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            String responseKey;
                            try {
                                responseKey = res.getString("key");
                                uploadHandler.sendMessage(uploadHandler.obtainMessage(uploadSuccessCode, responseKey));
                            } catch (Exception e) {
                                e.printStackTrace();
                                uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (imageIndex + 1) + "张图片，上传失败！"));
                            }
                        } else {
                            uploadHandler.sendMessage(uploadHandler.obtainMessage(0, "第" + (imageIndex + 1) + "张图片，上传失败！"));
                        }
                    }
                }, null);
    }


    /**
     * 上传视频的地址
     *
     * @param videoPath   视频路径
     * @param framesPath  视频帧图片的路径
     * @param videoUpload 上传token值
     */
    private void uploadVideo(String videoPath, String framesPath, String videoUpload) {
        // Both the video path and the frame path are required. The non-cancellable dialog shows
        // progress as percent * 100 truncated to an int, so 0.427 shows "42%". It is dismissed on
        // success and on failure alike. On success, the returned key becomes videoUrl and
        // publishing follows; a JSON error is only printed.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(framesPath)) {
            Toast.makeText(getApplicationContext(), "录制视频失败，请重新录制！", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("视频上传进度   0%");
        progressDialog.show();

        String key = UUID.randomUUID().toString();

        uploadManager.put(videoPath, key, videoUpload,
                new UpCompletionHandler() {
                    //上传完毕
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (info.isOK()) {
                            try {
                                String responseKey = res.getString("key");

                                releaseInfo.setVideoUrl(responseKey);
                                presenter.requestReleaseDynamicData(releaseInfo);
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
                        progressDialog.setMessage("视频上传进度    " + (int) (percent * 100) + "%");
                    }
                },null));
    }

}
