package com.dallelin.pay.widget.richtexteditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallelin.pay.widget.richtexteditor.type.EditType;

/**
 * Image item of the rich text editor: the picture, a delete button on its top right corner and a
 * description field below it.
 */
public class ItemImageView extends RelativeLayout {

    private static final int ID_IMAGE = 1;

    public final ImageView imageView;
    public final ImageView closeView;
    public final EditText descriptionEdit;

    private EditType type = EditType.IMAGE;
    private Bitmap bitmap;
    private String absolutePath;
    private String imageUrl;

    public ItemImageView(Context context) {
        this(context, null);
    }

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setId(ID_IMAGE);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
        descParams.addRule(BELOW, ID_IMAGE);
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

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
