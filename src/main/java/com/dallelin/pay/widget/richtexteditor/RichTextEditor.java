/*
 * A vertical LinearLayout that edits and displays a sequence of text boxes, image blocks and at
 * most one video block as its own child views, and turns them into a list of RichContentItem
 * records. All text boxes share one key listener and one focus listener. The key listener handles
 * backspace at the start of a box, and the focus listener tracks focusedEditText. Local media is
 * inserted by splitting the focused box at the cursor and adding the media view between the two
 * halves after a 200 ms delay. Remote media is appended at the end with a placeholder that an
 * ImageLoader callback replaces. The editable flag is read when each view is created, so views
 * built before setEdit keep their mode, apart from the focused text box.
 */
package com.dallelin.pay.widget.richtexteditor;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallelin.pay.R;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.ui.release.WidthMatchVideoActivity;
import com.dallelin.pay.ui.release.model.RichContentItem;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.preview.ImagePreviewActivity;
import com.dallelin.pay.widget.richtexteditor.type.EditType;
import com.dallelin.pay.widget.richtexteditor.view.ItemEditView;
import com.dallelin.pay.widget.richtexteditor.view.ItemImageView;
import com.dallelin.pay.widget.richtexteditor.view.ItemVideoView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：富文本编辑框
 */
public class RichTextEditor extends InterceptLinearLayout {

    //布局的上下文
    private Context context;
    //默认内边距
    private static final int DEFAULT_PADDING_DP = 10;
    //log 标签
    private static final String TAG = RichTextEditor.class.getSimpleName();
    //图片预览信息列表
    private List<ImageInfo> imageInfos = new ArrayList<>();

    //默认编辑框
    private ItemEditView tailEditView;
    //当前操作的编辑框
    private EditText focusedEditText;
    //EditText的删除键监听器
    private View.OnKeyListener keyListener;
    //EditText的焦点监听器
    private View.OnFocusChangeListener focusChangeListener;
    //ImageView删除按钮的点击监听器
    private View.OnClickListener clickListener;

    //布局填充器
    private LayoutInflater inflater;
    //辅助工具类
    private RichTextEditorHelper helper;

    //过渡动画
    private LayoutTransition layoutTransition;
    //默认内边距
    private int paddingPx = 0;
    //移除项的顺序索引
    private int removedIndex = 0;
    //是否添加过视频[只允许添加一个视频]
    private boolean videoAdded=false;
    //标记、Tag
    private int tagCounter = 1;
    //是否可编辑
    private boolean editable = false;

    //容器
    private LinearLayout container;

    /**
     * 点击容器监听
     */
    public interface OnLayoutClickListener{ void layoutClick(); }
    //点击容器监听
    private OnLayoutClickListener layoutClickListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance, after the superclass has
     * applied the attributes.
     */
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * 初始化内部数据
     */
    private void init() {
        helper=new RichTextEditorHelper(context);
        inflater = LayoutInflater.from(context);
        // The editor is itself the container; vertical orientation makes the children read top to
        // bottom as one document.
        container = this; container.setOrientation(LinearLayout.VERTICAL); container.setBackgroundColor(Color.WHITE);
        // The transition must exist before any view is added, because later methods switch between
        // null and this instance around changes that should appear instantly.
        initLayoutTransition();//初始化布局过渡动画

        //删除监听
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of DEL is handled, so each press is processed once rather
                // than for both down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText editText = (EditText) v;
                    handleBackspace(editText);//处理回退
                }
                // Returning false lets the EditText still apply its own deletion, so text before
                // the cursor is erased normally; handleBackspace only acts when the cursor is
                // already at position 0.
                return false;
            }
        };
        //点击监听
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button's direct parent must be an ItemImageView for this cast, and the
                // whole image block is removed, not just the button.
                ItemImageView parentView = (ItemImageView) v.getParent();
                removeImageView(parentView);
            }
        };
        //焦点监听
        focusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is ignored, so focusedEditText keeps pointing at the last text box
                // that had focus, and later insertions still target it.
                if (hasFocus) {
                    focusedEditText = (EditText) v;
                }
            }
        };

        //默认编辑框布局参数
        LinearLayout.LayoutParams defaultEditView_CFG = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //dip 转 pix
        paddingPx =dip2px(DEFAULT_PADDING_DP);
        //构建默认编辑框
        tailEditView = createEditView("",dip2px(DEFAULT_PADDING_DP));
        //设置提示
        tailEditView.setHint(getHintStr());
        //添加视图
        container.addView(tailEditView, defaultEditView_CFG);
        //设为当前焦点编辑框
        focusedEditText = tailEditView;
    }

    /**
     * 得到默认编辑框的提示文字
     * @return
     */
    public  String getHintStr(){
        int childCount = getChildCount();
        // The hint shows only while the editor holds just the initial box and that box is empty;
        // with three children the hint is cleared even if every box is empty, so callers recompute
        // it after each add or remove.
        return (childCount<=1&&tailEditView.getText().length()<=0)?"内容":"";
    }

    /**
     * 构建编辑视图
     * @param hint
     * @param paddings
     * @return
     */
    private ItemEditView createEditView(String hint,int paddings) {
        // Inflated without a parent, so layout params come from the later addView; the layout's
        // root must be an ItemEditView for this cast, and ItemEditView is used as an EditText
        // throughout.
        ItemEditView editText = (ItemEditView) inflater.inflate(R.layout.rd_item_edit_text, null);
        editText.setType(EditType.TEXT);
        //标记
        editText.setTag(tagCounter++);
        //内边距
        editText.setPadding(paddingPx,paddings,paddingPx, 0);
        //内容提示
        editText.setHint(hint);
        //是否可编辑
        editText.setEnabled(editable);
        //添加删除监听
        editText.setOnKeyListener(keyListener);
        //添加焦点监听
        editText.setOnFocusChangeListener(focusChangeListener);
        return editText;
    }

    /**
     * 构建图片视图
     * @param bitmap
     * @param absolutePath
     * @param description
     * @param url
     * @return
     */
    private ItemImageView createImageView(Bitmap bitmap, String absolutePath, String description,String url) {
        ItemImageView imageView = (ItemImageView) inflater.inflate(R.layout.rd_item_image_view, null);
        imageView.setType(EditType.IMAGE);
        //得到实体图片
        imageView.setBitmap(bitmap);
        //图片绝对路径
        imageView.setAbsolutePath(absolutePath);
        //图片云端地址
        imageView.setImageUrl(url);
        //图片描述
        imageView.setDescription(description);
        //控件标签
        imageView.setTag(tagCounter++);

        //构建 视图实体
        EditText descriptionEditView = imageView.descriptionEdit;
        //描述编辑框 标签
        descriptionEditView.setTag(imageView.getTag());
        //描述编辑框 文本
        descriptionEditView.setText(description);
        //图片视图 标签
        ImageView imageViewShow = imageView.imageView;
        // The image, the description box and the close button all carry the block's tag, so a
        // click on any of them can be traced back to the same block.
        imageViewShow.setTag(imageView.getTag());
        //删除按钮 标签
        ImageView close = imageView.closeView;
        close.setTag(imageView.getTag());
        //监听点击[点击删除]
        close.setOnClickListener(clickListener);
        //内边距
        int imagePadding = getResources().getDimensionPixelSize(R.dimen.padding_2);
        // Edit mode shows the close button and an editable description with a placeholder; view
        // mode hides the close button and hides the description when there is none.
        if(editable){
            imageViewShow.setPadding(imagePadding,imagePadding,imagePadding,imagePadding);
            close.setVisibility(VISIBLE);
            descriptionEditView.setEnabled(true); descriptionEditView.setHint("图片描述"); descriptionEditView.setVisibility(VISIBLE);
        }else{
            // The preview listener is attached only in view mode, so tapping an image while
            // editing opens nothing.
            imageViewShow.setOnClickListener(new ImageClickListener(imageView, absolutePath));
            imageViewShow.setPadding(0,0,0,0);
            close.setVisibility(GONE);
            descriptionEditView.setEnabled(false); descriptionEditView.setHint(""); descriptionEditView.setVisibility(TextUtils.isEmpty(description)?GONE:VISIBLE);
        }
        return imageView;
    }

    /**
     * 构建视频视图
     * @param context 上下文
     * @param bitmap 位图
     * @param videoPath 视频路径
     * @param absolutePath 绝对路径
     * @param description 描述信息
     * @param videoUrl 视频资源地址
     * @return
     */
    private ItemVideoView createVideoView(Context context, Bitmap bitmap, String videoPath, String absolutePath, String description, String videoUrl) {
        ItemVideoView videoView = (ItemVideoView) inflater.inflate(R.layout.rd_item_video_view, null);
        videoView.setType(EditType.VIDEO);
        //得到实体图片
        videoView.setBitmap(bitmap);
        //视频路径
        videoView.setVideoPath(videoPath);
        //绝对路径
        videoView.setAbsolutePath(absolutePath);
        //视频地址
        videoView.setVideoUrl(videoUrl);
        //描述设置
        videoView.setDescription(description);
        //控件标签
        videoView.setTag(tagCounter++);
        //构建 视图实体
        EditText videoEditText = videoView.descriptionEdit;
        //描述编辑框 标签
        videoEditText.setTag(videoView.getTag());
        //描述编辑框 文本
        videoEditText.setText(description);
        //首帧图片视图 标签
        ImageView videoImageView = videoView.firstImageView;
        videoImageView.setTag(videoView.getTag());
        //播放区域 标签
        RelativeLayout playLayout = videoView.playLayout;
        // Tapping the play area opens the player for videoPath, which is the local file for
        // inserted videos and the remote URL for videos added by insertVideoByURL.
        playLayout.setTag(videoView.getTag());
        //监听点击[点击播放]
        playLayout.setOnClickListener(new VideoPlayListener(context,videoPath));
        //删除按钮 标签
        ImageView close = videoView.closeView;
        close.setTag(videoView.getTag());
        //监听点击[点击删除]
        close.setOnClickListener(new VideoDeleteListener(videoView));

        //内边距
        int imagePadding = getResources().getDimensionPixelSize(R.dimen.padding_2); // 控制间距
        // Same edit/view split as for images, but the play area keeps its play listener in both
        // modes.
        if(editable){
            videoImageView.setPadding(imagePadding,imagePadding,imagePadding,imagePadding);
            close.setVisibility(VISIBLE);
            videoEditText.setEnabled(true); videoEditText.setHint("视频描述"); videoEditText.setVisibility(VISIBLE);
        }else{
            videoImageView.setPadding(0,0,0,0);
            close.setVisibility(GONE);
            videoEditText.setEnabled(false); videoEditText.setHint(""); videoEditText.setVisibility(TextUtils.isEmpty(description)?GONE:VISIBLE);
        }
        return videoView;
    }

    /**
     * 视频删除监听
     */
    public class VideoDeleteListener implements OnClickListener
    {
        /**
         * The block whose temporary files are deleted; the view actually removed is taken from the
         * clicked button's parent.
         */
        ItemVideoView videoView = null;

        public VideoDeleteListener(ItemVideoView videoView)
        {
            this.videoView = videoView;
        }

        @Override
        public void onClick(View v) {
            LogUtils.d(TAG,"视频叉掉处理");
            // Files are deleted and their paths cleared before removal, so a later call on the
            // same block finds empty paths and deletes nothing.
            DeleteVideoPicPath(videoView);
            // The close button's parent is expected to be this same ItemVideoView block.
            ItemVideoView parentView = (ItemVideoView) v.getParent();
            removeVideoView(parentView);
        }
    }

    /**
     * 视频播放监听
     */
    public class VideoPlayListener implements OnClickListener
    {
        Context context;
        String videoPath;

        public VideoPlayListener(Context context, String videoPath)
        {
            this.context = context;
            this.videoPath = videoPath;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(videoPath)) {
                // The stored context must be an Activity, because the player is started through an
                // Activity-based helper.
                WidthMatchVideoActivity.start((Activity) context, videoPath);
            } else {
                ToastUtil.showToastShort("视频路径无效");
            }
        }
    }

    /**
     * 图片点击监听
     */
    public class ImageClickListener implements OnClickListener{

        ItemImageView imageView = null;
        String imagePath = "";
        public ImageClickListener(ItemImageView imageView, String imagePath)
        {
            this.imageView = imageView;
            this.imagePath = imagePath;
        }
        @Override
        public void onClick(View v) {
            // The whole imageInfos list is passed so the preview can page through all images,
            // starting at the entry that matches this block's path.
            Context context = RichTextEditor.this.context;
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The cast relies on the list being Serializable; the default ArrayList is, and a list
            // passed to setImageInfos must be too.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
            bundle.putInt("CURRENT_ITEM", indexOfImage(imageInfos, imagePath));
            intent.putExtras(bundle);
            context.startActivity(intent);
            LogUtils.d(TAG,"图片点击处理");
        }
        /**
         * Matches the path against each entry's big image URL; a path equal to the third entry's
         * URL yields 2, and when nothing matches the preview opens at index 0.
         */
        private int indexOfImage(List<ImageInfo> imageInfoList, String url){
            for (int i=0; i<imageInfoList.size(); i++){
                if (url.equals(imageInfoList.get(i).getBigImageUrl())){
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * 插入文本内容
     * @param text
     */
    public void insertText(String text) {
        //得到最近子组件
        View tailViewItem = container.getChildAt(container.getChildCount() - 1);
        // Text is placed only when the last child is a text box; if the last child is an image or
        // video, nothing is inserted. An empty last box is reused, otherwise a new box is
        // appended.
        if (tailViewItem instanceof EditText) {
            EditText tailEditViewItem = (EditText) tailViewItem;
            if (tailEditViewItem.getText() == null || tailEditViewItem.getText().length() < 1) {
                tailEditViewItem.setText(text);
            } else {
                // 在末尾新建一个EditText
                insertTextAt(-1, text);
            }
        }
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    /**
     * The list is kept by reference, so later changes by the caller show up in previews.
     */
    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    /**
     * 插入图片
     * @param absolutePath
     * @param description
     * @param url
     */
    public void insertImage(String absolutePath, String description, String url) {
        // The decode target is the editor's current width, so this needs a laid-out editor; for
        // example, a 3000-pixel-wide photo in a 1080-pixel editor is sampled down as traced in
        // decodeSampledBitmap.
        Bitmap bitmap = decodeSampledBitmap(absolutePath, getWidth());
        LogUtils.d(TAG,"bmp Height ==> "+bitmap.getHeight());
        insertImageAtCursor(bitmap, absolutePath, description,url);
    }

    /**
     * 插入视频
     * @param absolutePath
     * @param videoPath
     * @param description
     * @param context
     * @param videoUrl
     */
    public void insertVideo(String absolutePath, String videoPath, String description, Context context, String videoUrl) {
        // Reads a frame from the local video file with MediaMetadataRetriever to serve as the
        // preview image shown before playback.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(videoPath);
        Bitmap firstFrame = metadataRetriever.getFrameAtTime();
        insertVideoAtCursor(firstFrame, absolutePath, videoPath, description, context,videoUrl);
    }

    /**
     * 在光标处拆分当前EditText，并在两段文本之间插入图片
     * @param bitmap
     * @param imagePath
     * @param description
     * @param url 图片上传的网络地址
     */
    private void insertImageAtCursor(Bitmap bitmap, String imagePath, String description,String url) {

        // 获取当前的EditText【焦点视图】 文本
        String content = focusedEditText.getText().toString();
        // 获取光标当前的位置
        int cursorPosition = focusedEditText.getSelectionStart();
        // 获取光标所在位置之前的文本
        String editTextFront = content.substring(0, cursorPosition).trim();
        // 获取当前视图所在容器的位置
        int currentEditTextIndex = container.indexOfChild(focusedEditText);
        // 当前的EditText的内容显示在光标之前的文本内容
        focusedEditText.setText(editTextFront);
        // 将光标之后的文本取出
        String editTextLater = content.substring(cursorPosition).trim();

        // Both halves are trimmed, so spaces and newlines next to the cursor are dropped. For
        // example, "abc  def" with the cursor at 4 leaves "abc" in the focused box and puts "def"
        // in a new box at the next index; the image is later added at that same index, pushing
        // "def" below it.
        int nextEditTextIndex = currentEditTextIndex + 1;
        //插入 lastEditText视图
        insertTextAt(nextEditTextIndex, editTextLater);
        //插入 图片视图
        addImageViewAt(nextEditTextIndex, bitmap, imagePath, description,url);

        // 将焦点的EditText聚焦 并且将光标置为前半部分字符的末尾
        focusedEditText.requestFocus();
        // The cursor goes to the end of the kept front text; its length is taken after trimming,
        // so it always lies within the new content.
        focusedEditText.setSelection(editTextFront.length(), editTextFront.length());

        // 隐藏输入键盘
        hideKeyBoard();
    }

    /**
     * 在光标处拆分当前EditText，并在两段文本之间插入视频
     * @param bitmap
     * @param absolutePath
     * @param videoPath
     * @param description
     * @param context
     * @param videoUrl
     */
    private void insertVideoAtCursor(Bitmap bitmap, String absolutePath, String videoPath, String description,
                                     Context context,String videoUrl) {

        // 获取当前的EditText
        String content = focusedEditText.getText().toString();
        // 获取光标当前的位置
        int cursorPosition = focusedEditText.getSelectionStart();
        // 获取光标所在位置之前的文本
        String editTextFront = content.substring(0, cursorPosition).trim();
        // 获取当前视图所在容器的位置
        int currentEditTextIndex = container.indexOfChild(focusedEditText);
        // 当前的EditText的内容显示在光标之前的文本内容
        focusedEditText.setText(editTextFront);
        // 将光标之后的文本取出
        String editTextLater = content.substring(cursorPosition).trim();
        // Same split as for images: the new text box is added first and the video later lands at
        // the same index, between the two halves.
        int nextEditTextIndex = currentEditTextIndex + 1;
        //插入 lastEditText视图
        insertTextAt(nextEditTextIndex, editTextLater);
        //插入 视频视图
        addVideoViewAt(nextEditTextIndex, bitmap, absolutePath, videoPath,
                description, context,videoUrl);
        // 将焦点的EditText聚焦 并且将光标置为前半部分字符的末尾
        focusedEditText.requestFocus();
        focusedEditText.setSelection(editTextFront.length(), editTextFront.length());
        // 隐藏输入键盘
        hideKeyBoard();
    }

    /**
     * Creates a text box with the dimension-based top padding and adds it at index, where -1
     * appends after the last child.
     */
    private void insertTextAt(int index, String text) {
        int padding = getResources().getDimensionPixelSize(R.dimen.richtextedit_padding_top);
        EditText editText = createEditView("",padding);
        editText.setText(text);
        // Transitions are switched off around this add so the new box appears at once, then
        // restored for later image and video changes.
        container.setLayoutTransition(null);
        container.addView(editText, index);
        // Recomputed because the child count has changed; more than one child clears the hint.
        tailEditView.setHint(getHintStr());
        container.setLayoutTransition(layoutTransition);
    }

    /**
     * 添加图片至编辑器
     * @param index
     * @param bitmap
     * @param absolutePath
     * @param description
     * @param url
     */
    private void addImageViewAt(int index, Bitmap bitmap, String absolutePath, String description,String url) {
        //构建图片视图
        final ItemImageView imageView = createImageView(bitmap,absolutePath,description,url);
        ImageView imageViewEditView = imageView.imageView;
        imageViewEditView.setImageBitmap(bitmap);
        // Height keeps the bitmap's aspect ratio at full editor width, multiplying before the
        // integer division: a 540×720 bitmap in a 1080-pixel editor gets 1080*720/540 = 1440
        // pixels.
        int imageHeight = getWidth() * bitmap.getHeight() / bitmap.getWidth();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
        imageViewEditView.setLayoutParams(lp);
        // The add runs 200 ms later, after insertTextAt has already put the trailing text box at
        // the same index, so the image is inserted in front of it; index is the value captured
        // when the call was made.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.addView(imageView, index);
                tailEditView.setHint(getHintStr());
            }
        },200);
    }

    /**
     * 通过网络地址添加图片至编辑器
     * @param url
     * @param description
     */
    public void insertImageByURL(String url,String description){
        // A null URL adds nothing. The block is appended after the last child rather than at the
        // cursor, followed by a fresh empty text box so typing can continue below it.
        if (url != null) {
            //在末尾添加图片视图，随后追加一个空的EditText
            ItemImageView imageView = createImageView(null,url,description,url);
            // The bitmap starts as null and the URL doubles as the path; until loading completes,
            // the block has no ratio and the placeholder is shown centered.
            ImageView show = imageView.imageView;
            show.setImageResource(R.drawable.cards_default_bg);
            show.setScaleType(ImageView.ScaleType.CENTER);
            imageView.descriptionEdit.setText(description);
            container.addView(imageView);
            insertTextAt(-1,"");

            //异步请求图片
            ImageLoader.getInstance().displayImage(url, show, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    //设置显示图片
                    show.setImageBitmap(loadedImage);
                    // Storing the loaded bitmap on the block lets buildRichEditorBean report its
                    // height-to-width ratio.
                    imageView.setBitmap(loadedImage);
                    //重新计算图片尺寸
                    int imageHeight = getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
                    // Same aspect-ratio sizing as for local images, done only once the real
                    // dimensions are known.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
                    //设置新的图片尺寸
                    show.setLayoutParams(lp);
                    //设置新的缩放方式
                    show.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        }
    }

    /**
     * 添加视频至编辑器
     * @param index
     * @param bitmap
     * @param absolutePath
     * @param videoPath
     * @param description
     * @param context
     * @param videoUrl
     */
    private void addVideoViewAt(int index, Bitmap bitmap, String absolutePath,String videoPath, String description, Context context,String videoUrl) {
        //构建视频视图
        final ItemVideoView videoView = createVideoView(context,bitmap,videoPath,absolutePath,description,videoUrl);
        //设置显示图片
        videoView.firstImageView.setImageBitmap(bitmap);
        //图片描述
        videoView.descriptionEdit.setText(description);
        // The one-video limit is checked when the delayed add runs; if a video is already present,
        // this view is dropped, though the caller has already split the text.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!videoAdded){
                    container.addView(videoView, index);
                    tailEditView.setHint(getHintStr());
                    // Cleared again by removeVideoView, which allows another video to be added.
                    videoAdded = true;
                }
            }
        },200);
    }

    /**
     * videoUrl serves as both the play path and the reported URL, while url is stored as the
     * absolute path and loaded as the thumbnail.
     */
    public void insertVideoByURL(Context context,String videoUrl,String url,String description){

        if (videoUrl != null) {
            //在末尾添加视频视图，随后追加一个空的EditText
            ItemVideoView videoView = createVideoView(context,null,videoUrl,url,description,videoUrl);
            //首帧图片视图
            ImageView firstImageView = videoView.firstImageView;
            firstImageView.setImageResource(R.drawable.cards_default_bg);
            firstImageView.setScaleType(ImageView.ScaleType.CENTER);
            //内容区域添加视频视图
            container.addView(videoView);
            // Set at once because this add is synchronous, unlike the delayed add in
            // addVideoViewAt.
            videoAdded = true;
            insertTextAt(-1,"");

            //异步请求图片
            ImageLoader.getInstance().displayImage(url, firstImageView, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    //设置显示图片
                    firstImageView.setImageBitmap(loadedImage);
                    // Keeping the thumbnail bitmap on the block lets buildRichEditorBean compute
                    // its ratio.
                    videoView.setBitmap(loadedImage);
                    //设置新的缩放方式
                    firstImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        }

    }

    /**
     *  将大图进行再处理
     * @param imagePath
     * @param reqWidth
     * @return
     */
    private Bitmap decodeSampledBitmap(String imagePath, int reqWidth) {

        BitmapFactory.Options options = new BitmapFactory.Options();// 创建Options对象
        options.inJustDecodeBounds = true;// 设置解析options对象只用来返回图片的尺寸，不解析图片
        // This first pass only fills outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(imagePath, options);// 先只读取尺寸，避免OOM
        int inSampleSize = 1;// 设置图片压缩的比例
        if (options.outWidth > reqWidth) {
            // Divide, then add one: outWidth 3000 with reqWidth 1080 gives 3000/1080 + 1 = 3, and
            // outWidth 1081 gives 2. The decoder may round the value down to a power of two, so 3
            // acts as 2. Widths at or below reqWidth keep full size.
            inSampleSize = options.outWidth / reqWidth + 1;// 计算图片压缩的比例
        }
        // Must go back to false, or the second decode would again return bounds only.
        options.inJustDecodeBounds = false;// 设置解析图片
        options.inSampleSize = inSampleSize;// 设置压缩的比例
        LogUtils.d(TAG,"options Height ==> "+options.outHeight);
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 隐藏小键盘
     */
    public void hideKeyBoard() {
        // Uses the focused box's window token, so the soft keyboard for that window is closed.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);

    }

    /**
     * 删除临时存储的视频及缩略图文件
     */
    public void DeleteVideoPicPath(ItemVideoView videoView)
    {
        // Each file is deleted only when its path is non-empty, and the path is then set to null,
        // so repeated calls do nothing.
        if(!TextUtils.isEmpty(videoView.getVideoPath()))
        {
            File file = new File(videoView.getVideoPath());
            file.delete();
            videoView.setVideoPath(null);
        }
        if(!TextUtils.isEmpty(videoView.getAbsolutePath()))
        {
            File file = new File(videoView.getAbsolutePath());
            file.delete();
            videoView.setAbsolutePath(null);
        }
    }

    /**
     * 是否可编辑
     * @return
     */
    public boolean isEdit() {
        return editable;
    }

    /**
     * Only the focused box is toggled here; other existing views keep the state they were created
     * with, while views created later read the new flag.
     */
    public void setEdit(boolean editable) {
        this.editable = editable;
        focusedEditText.setEnabled(editable);
        // Leaving edit mode clears the hint; entering it restores the usual empty-editor rule.
        tailEditView.setHint(editable?getHintStr():"");
    }

    public void setLayoutClickListener(OnLayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    @Override
    public void setIntercept(boolean intercept) {
        super.setIntercept(intercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every ACTION_UP passing through is reported as a layout click, including taps on child
        // views; the superclass still decides interception, so this never changes which view
        // receives the touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                //DESC：手指抬起点中容器区域
                if (layoutClickListener != null){
                    layoutClickListener.layoutClick();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 删除EditText的实现方案：
     * 当EditText获取焦点且当前光标位于开始位置时，按下回退按钮
     * 如果此EditText上方的View是
     * 1、文本：合并上下EditText的文本内容，并且删除下方的EditText
     * 2、图片：删除上方的图片视图，不需要合并文本
     * 3、视频：删除视频文件及上方的视频视图
     * @param editText
     */
    private void handleBackspace(EditText editText) {

        //只处理 editText【首光标】 选择起始位置在开始位置 的删除动作
        if(editText.getSelectionStart()==0){

            //得到当前编辑框 的 位置
            int editIndex = container.indexOfChild(editText);
            //得到上一个视图
            View preItemView = container.getChildAt(editIndex - 1);
            // Computed from the layout before any removal below, so it reflects the old child
            // count.
            tailEditView.setHint(getHintStr());

            // For the first child, getChildAt(-1) returns null and the press does nothing more.
            if (preItemView != null) {
                if (preItemView instanceof ItemEditView) {

                    //编辑框文本
                    String content = editText.getText().toString();
                    //上一个编辑
                    ItemEditView preRichEditText = (ItemEditView)preItemView;
                    //上一个文本
                    String preContent = preRichEditText.getText().toString();
                    // Transitions are disabled so the lower box vanishes at once before its text
                    // is merged upward.
                    container.setLayoutTransition(null);
                    container.removeView(editText);
                    container.setLayoutTransition(layoutTransition);
                    // Example: previous "Hello" and current "World" with the cursor at 0 become
                    // one box "HelloWorld", with the cursor at 5 between the two parts.
                    preRichEditText.setText(preContent + content);
                    preRichEditText.requestFocus();
                    preRichEditText.setSelection(preContent.length(), preContent.length());
                    // Updated explicitly so later insertions target the merged box.
                    focusedEditText = preRichEditText;

                } else if(preItemView instanceof ItemImageView){

                    // Only the media block above is removed and the current box stays; its text is
                    // not joined with any box above the image.
                    removeImageView(preItemView);

                } else if(preItemView instanceof ItemVideoView){
                    // The temporary video and thumbnail files are deleted before the block is
                    // removed.
                    DeleteVideoPicPath((ItemVideoView)preItemView);
                    removeVideoView(preItemView);
                }
            }
        }
    }

    public boolean isAddVideo()
    {
        return videoAdded;
    }

    /**
     * 移除图片视图
     * @param imageView
     */
    private void removeImageView(View imageView) {

        // While a transition runs, removal requests are ignored, so a second delete within the 300
        // ms animation has no effect; removedIndex records where the block stood.
        if(!layoutTransition.isRunning()) {
            removedIndex = container.indexOfChild(imageView);
            container.removeView(imageView);
        }
    }

    /**
     * 移除视频视图
     * @param videoView
     */
    private void removeVideoView(View videoView)
    {
        if(!layoutTransition.isRunning())
        {
            removedIndex = container.indexOfChild(videoView);
            container.removeView(videoView);
            // Clearing the flag lets the next delayed video add go through.
            videoAdded=false;
        }
    }

    /**
     * 初始化布局过渡动画
     * 控件出现或者消失时的过渡动画，利用属性动画
     */
    private void initLayoutTransition() {
        // Installed on the container now; other methods detach it briefly for instant text changes
        // and then reattach this same instance.
        layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);
        //动画状态
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }
            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                }
            }
        });
        //动画变换时间
        layoutTransition.setDuration(300);
    }

    /**
     * 合并移除项前后相邻的EditText
     */
    private void mergeAdjacentTexts(){

        //1、得到两个值
        View preView = container.getChildAt(removedIndex -1);
        // removedIndex still points at the slot of the removed block, so the views now at
        // removedIndex-1 and removedIndex are its former neighbours; at index 0 the first lookup
        // returns null and nothing merges.
        View nextView = container.getChildAt(removedIndex);

        //2、判断是否均为编辑框
        if (preView != null && preView instanceof EditText
                && nextView != null && nextView instanceof EditText) {

            EditText preEditView = (EditText) preView;
            EditText nextEditView = (EditText) nextView;

            String preEditStr = preEditView.getText().toString();
            String nextEditStr = nextEditView.getText().toString();

            // A newline joins the two texts only when the lower one has content: "ab" and "cd"
            // become "ab" newline "cd", while "ab" and an empty box stay "ab".
            String mergedStr = nextEditStr.length() > 0 ? preEditStr +"\n"+ nextEditStr : preEditStr;

            container.setLayoutTransition(null);
            container.removeView(nextEditView);
            preEditView.setText(mergedStr);
            preEditView.requestFocus();
            // The cursor lands at the end of the upper text, just before the joining newline.
            preEditView.setSelection(preEditStr.length(), preEditStr.length());
            container.setLayoutTransition(layoutTransition);
        }
    }

    /**
     * 单位转换
     * @param dipValue
     * @return
     */
    public  int dip2px(float dipValue){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int)(dipValue * scale + 0.5f);
    }

    /**
     * 获取编辑器的内容
     * @return
     */
    public List<RichContentItem> buildRichEditorBean(){
        List<RichContentItem> richEditList=new ArrayList<>();
        //每一个节点内容不相同所以分开处理
        int childCount = container.getChildCount();
        // One item is added per child, in screen order; a child of any other type still yields an
        // empty item.
        for (int i=0;i<childCount;i++){
            View itemView = container.getChildAt(i);
            RichContentItem RichContentItem = new RichContentItem();
            if (itemView instanceof ItemEditView){
                // findViewById also matches the view itself, so this returns the child when the
                // child carries this id.
                ItemEditView itemEditView=(ItemEditView) itemView.findViewById(R.id.iet_text);
                RichContentItem.setType(itemEditView.getType().value());
                RichContentItem.setText(itemEditView.getContent());
            }else if (itemView instanceof ItemImageView){
                ItemImageView itemEditView=(ItemImageView) itemView.findViewById(R.id.iiv_image);
                RichContentItem.setType(itemEditView.getType().value());
                RichContentItem.setUrl(itemEditView.getImageUrl());
                if (itemEditView.getBitmap() != null) {
                    // The ratio is height over width as a decimal string, for example 720/540
                    // gives 1.3333333333333333; it stays unset while a remote image has no bitmap
                    // yet.
                    RichContentItem.setPicRatio((double) itemEditView.getBitmap().getHeight()/itemEditView.getBitmap().getWidth()+"");
                }
                RichContentItem.setDesc(itemEditView.getDescription());
            }else if (itemView instanceof ItemVideoView){
                ItemVideoView itemVideoView=(ItemVideoView) itemView.findViewById(R.id.ivv_video);
                RichContentItem.setType(itemVideoView.getType().value());
                // For videos, the reported URL is the video address, not the local file path.
                RichContentItem.setUrl(itemVideoView.getVideoUrl());
                if (itemVideoView.getBitmap() != null) {
                    RichContentItem.setPicRatio((double) itemVideoView.getBitmap().getHeight()/itemVideoView.getBitmap().getWidth()+"");
                }
                RichContentItem.setDesc(itemVideoView.getDescription());
            }
            richEditList.add(RichContentItem);
        }
        return richEditList;
    }

}
