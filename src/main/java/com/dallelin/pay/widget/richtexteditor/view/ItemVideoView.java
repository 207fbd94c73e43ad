package com.dallelin.pay.widget.richtexteditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.richtexteditor.type.EditType;

/**
 * Video item of the rich text editor: the first frame with a play button over it, a delete button
 * on its top right corner and a description field below it.
 */
public class ItemVideoView extends RelativeLayout {

    private static final int ID_PLAY = 1;

    public final RelativeLayout playLayout;
    public final ImageView firstImageView;
    public final ImageView closeView;
    public final EditText descriptionEdit;

    private EditType type = EditType.VIDEO;
    private Bitmap bitmap;
    private String videoPath;
    private String absolutePath;
    private String videoUrl;

    public ItemVideoView(Context context) {
        this(context, null);
    }

    public ItemVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playLayout = new RelativeLayout(context);
        playLayout.setId(ID_PLAY);
        firstImageView = new ImageView(context);
        firstImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        playLayout.addView(firstImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageView playIcon = new ImageView(context);
        playIcon.setImageResource(R.mipmap.icon_video_play);
        LayoutParams playParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playParams.addRule(CENTER_IN_PARENT);
        playLayout.addView(playIcon, playParams);
        addView(playLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams closeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);

        descriptionEdit = new EditText(context);
        descriptionEdit.setBackgroundColor(0);
        descriptionEdit.setTextSize(14);
        LayoutParams descParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.addRule(BELOW, ID_PLAY);
        addView(descriptionEdit, descParams);
    }

    public EditType getType() {
        return type;
    }

    public void setType(EditType type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The description as currently typed.
     */
    public String getDescription() {
        return descriptionEdit.getText().toString();
    }

    public void setDescription(String description) {
        descriptionEdit.setText(description);
    }
}
