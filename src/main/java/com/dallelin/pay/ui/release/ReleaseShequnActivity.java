/*
 * Lets the user compose a post for a circle: text with a live character count, plus either up to
 * nine picked images or one recorded video, but not both. Click listeners set in bindView open the
 * circle list, the image picker and the video recorder. Picker and recorder results return through
 * onActivityResult, which fills selectedImages or videoPath and frameImagePath and updates the
 * counters and visibility. selectedImages is shared by the picker launch, the recycler's delete
 * and drag callbacks and the result handler. The video paths are shared by the preview click, the
 * delete button and finish, which removes the recorded files.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.util.FileSizeFormatter;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ReleaseShequnActivity extends BasePayActivity {

    private static final String TAG = ReleaseShequnActivity.class.getSimpleName();

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mBtnRight;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_content_number)
    TextView tvContentNumber;
    @Bind(R.id.ll_shequn_btn)
    LinearLayout llShequnBtn;
    @Bind(R.id.ll_insert_welfare_btn)
    LinearLayout llInsertWelfareBtn;
    @Bind(R.id.tv_shequn)
    TextView tvShequn;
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
     * Request codes that onActivityResult uses to tell an image-picker result from a recording
     * result.
     */
    private static final int REQUEST_CODE_RECORD_VIDEO = 1001;  // 录制视屏的请求码
    private static final int REQUEST_CODE_PICK_IMAGES = 1002;   // 选择照片的请求码
    private static final int REQUEST_CODE_THIRD = 1003;

    private ImageAdapter imageAdapter;
    /**
     * Paths of the selected images in display order. Each picker result replaces the list
     * wholesale, while delete and drag edit it in place, so it must stay in step with
     * imageAdapter's positions.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Set from the recorder's result and reset to null by the delete button. A non-empty value
     * lets the preview click play the video, and finish deletes this file.
     */
    private String videoPath = null;    // 视频存储路径
    /**
     * Cover image path returned by the recorder, kept only so the file can be deleted; the preview
     * bitmap is taken from the video itself.
     */
    private String frameImagePath = null;       // 首帧图片保存路径

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReleaseShequnActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 返回核心布局文件ID
     */
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_shequn;
    }

    /**
     * 子类实现绑定控件逻辑
     */
    @Override
    protected void bindView() {

        this.initTitleBar();

        initRecyclerView();

        initClickListeners();
    }

    @Override
    protected void onPayResult(int tradeNum, String orderNum) {

    }

    /**
     * 销毁
     */
    @Override
    public void finish() {
        // 清除录制的视频及视频封面图片
        if (!TextUtils.isEmpty(videoPath)) {
            // Deleting here means a recorded video and its cover are removed whenever the screen
            // closes through finish; the result of delete is not checked.
            File file = new File(videoPath);
            file.delete();
        }

        if (!TextUtils.isEmpty(frameImagePath)) {
            File file = new File(frameImagePath);
            file.delete();
        }
        super.finish();
    }

    /**
     * 初始化标题并监听事件
     * */
    private void initTitleBar() {
        mTxtCenterTitle.setText("圈子动态");

        mBtnRight.setText("发布");
        mBtnRight.setTextColor(getResColor(R.color.top_bg_color));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 初始化 RecyclerView
     * */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeMenuRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeMenuRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.widget_bg_f2f2f2)));
        imageAdapter = new ImageAdapter(this);
        mSwipeMenuRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View v, int pos, Object obj) {
                // The adapter passes the clicked row's ViewHolder as obj. The live adapter
                // position is read from it instead of using pos, so a row whose index shifted
                // after earlier removals or drags maps to the right entry.
                ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) obj;
                int position = viewHolder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while a row is being removed or
                // detached. Together with the empty-list check, this stops a repeated tap from
                // removing the wrong path or indexing an empty list.
                if (position == -1 || selectedImages.size() == 0) {
                    return;
                }
                // Removes the path at that position and then reports the removal to the adapter at
                // the same index, keeping list order and row order aligned.
                selectedImages.remove(viewHolder.getAdapterPosition());
                imageAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());

                // Nine is the same cap as the picker's maxNum and the '/9' label. The add button
                // hides once nine images are shown and reappears when a deletion drops the count
                // below nine.
                if (imageAdapter.getItemCount() >= 9) {
                    ivAddImage.setVisibility(View.GONE);
                } else {
                    ivAddImage.setVisibility(View.VISIBLE);
                }
                // tvImageCount also marks that images exist: while it is visible the video button
                // refuses to switch modes, so it must be hidden when the last image is removed.
                tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                tvImageCount.setText("" + imageAdapter.getItemCount());
                tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
            }
        });

        // 长按拖拽
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        // 监听拖拽，更新UI。
        mSwipeMenuRecyclerView.setOnItemMoveListener(itemMoveListener);
    }

    /**
     * 点击事件
     * */
    private void initClickListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is read from the field rather than s. The '/500' label only reports the
                // count; nothing in this listener limits input. For example, typing 'hello' shows
                // 5/500.
                int nu = etContent.getText().toString().length();
                tvContentNumber.setText(nu + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        llShequnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle list without requesting a result, so the chosen circle does not
                // come back through onActivityResult.
                SelectReleaseShequnActivity.start(ReleaseShequnActivity.this);
            }
        });

        llInsertWelfareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShown is true only when tvVideoCount and all its ancestors are visible. Since
                // a recording result makes it visible, images cannot be added while a video
                // exists.
                if (tvVideoCount.isShown()) {
                    ToastUtil.showToastShort("请先删除视频，在上传图片！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
            }
        });

        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自由配置选项
                com.yuyh.library.imgsel.common.Constant.imageList = selectedImages;
                // The current selection is handed to the picker library through its static
                // Constant.imageList just before launch. The config allows several images and the
                // camera, with no cropping and at most nine; the full list returns under
                // REQUEST_CODE_PICK_IMAGES.
                ImgSelConfig config = new ImgSelConfig.Builder(ReleaseShequnActivity.this, imageLoader)
                        .multiSelect(true)
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(9)
                        .build();

                ImgSelActivity.startActivity(ReleaseShequnActivity.this, config, REQUEST_CODE_PICK_IMAGES);
            }
        });

        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the image-button check: tvImageCount is visible whenever at least one
                // image is selected, so the video panel opens only when there are no images.
                if (tvImageCount.isShown()) {
                    ToastUtil.showToastShort("请先删除图片，在上传视频！");
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                }
            }
        });

        btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording length is capped through recoderTimeMax at 20 * 1000 = 20000 in
                // the recorder's unit. The resulting paths arrive in onActivityResult under
                // REQUEST_CODE_RECORD_VIDEO.
                com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs recoderConfig =
                        new com.maiml.wechatrecodervideolibrary.recoder.RecoderAttrs.Builder()
                        .recoderTimeMax(20 * 1000).build();
                WechatRecoderActivity.launchActivity(ReleaseShequnActivity.this, recoderConfig,
                        REQUEST_CODE_RECORD_VIDEO);
            }
        });

        rlVideoBgGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoPath is non-empty only between a recording result and a delete. Outside
                // that window the click shows an invalid-path toast instead of opening the player.
                if (!TextUtils.isEmpty(videoPath)) {
                    WidthMatchVideoActivity.start(ReleaseShequnActivity.this, videoPath);
                } else {
                    Toast.makeText(getApplicationContext(), "视频路径无效", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes both files and nulls the paths so finish does not try again, then
                // returns the panel to its pre-recording state. Hiding tvVideoCount also lets the
                // image button work again.
                if (!TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);
                    file.delete();
                    videoPath = null;
                }

                if (!TextUtils.isEmpty(frameImagePath)) {
                    File file = new File(frameImagePath);
                    file.delete();
                    frameImagePath = null;
                }
                tvVideoCount.setVisibility(View.GONE);
                btnRecording.setVisibility(View.VISIBLE);
                rlVideoBgGate.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 监听拖拽和侧滑删除。
     */
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(android.support.v7.widget.RecyclerView.ViewHolder from, android.support.v7.widget.RecyclerView.ViewHolder to) {
            // Swaps the two paths in selectedImages and moves the row the same way, so list order
            // keeps matching what is shown. For example, a move from 0 to 1 turns [a,b,c] into
            // [b,a,c].
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            Collections.swap(selectedImages, fromPosition, toPosition);
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true表示处理了并可以换位置，返回false表示你拦截了事件。
        }

        @Override
        public void onItemDismiss(android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {

        }
    };

    /**
     * Loader handed to the picker config; the picker calls it for each thumbnail, and Glide loads
     * the path into the given ImageView.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    /**
     * 获取到选择图片或录制视频的回调
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so earlier selections and
        // recordings stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGES && data != null) {
                // The picker's full 'result' list replaces selectedImages outright, so the shown
                // set is exactly what the user confirmed. The adapter is then redrawn as a whole
                // because any number of rows may have changed.
                selectedImages = data.getStringArrayListExtra("result");
                LogUtils.d(TAG, "mResults==>" + selectedImages.toString());
                assert selectedImages != null;

                imageAdapter.setList(selectedImages);
                imageAdapter.notifyDataSetChanged();

                if (imageAdapter.getItemCount() >= 9) {
                    ivAddImage.setVisibility(View.GONE);
                } else {
                    ivAddImage.setVisibility(View.VISIBLE);
                }
                tvImageCount.setVisibility(imageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                tvImageCount.setText("" + imageAdapter.getItemCount());
                tvImagesLimit.setText(imageAdapter.getItemCount() + "/9");
            } else if (requestCode == REQUEST_CODE_RECORD_VIDEO && data != null) {
                // Making tvVideoCount visible marks that a video exists, which blocks the image
                // button until the video is deleted.
                tvVideoCount.setVisibility(View.VISIBLE);

                // 视频时长
                String videoDuration = data.getStringExtra("videoDuration");
                // 视频文件大小的byte
                int videoSize = data.getIntExtra("videoSize", 0);

                // Duration and size are only logged; the size is formatted with FileSizeFormatter
                // and is 0 when the extra is missing.
                Log.d("videoSize", "videoDuration:" + videoDuration);

                Log.d("videoSize", "videofilesize:" + FileSizeFormatter.FormetFileSize(videoSize, 3));
                videoPath = data.getStringExtra("videoPath");
                frameImagePath = data.getStringExtra("framePicPath");

                // The preview is taken from the video itself: getFrameAtTime with no time argument
                // returns a representative frame chosen by the platform. The record button is then
                // swapped for the preview and delete button, the reverse of the delete listener.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                Bitmap bitmap = mmr.getFrameAtTime();
                ivFirstPicture.setImageBitmap(bitmap);
                btnRecording.setVisibility(View.GONE);
                rlVideoBgGate.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
