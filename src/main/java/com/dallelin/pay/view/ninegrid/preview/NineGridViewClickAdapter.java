/*
 * Holds the list a NineGridView displays. When a thumbnail is tapped, it starts
 * ImagePreviewActivity with that list and the tapped index as intent extras.
 */
package com.dallelin.pay.view.ninegrid.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.NineGridView;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the pictures of a nine-grid; tapping one opens ImagePreviewActivity at that picture.
 */
public class NineGridViewClickAdapter {

    private final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the list to be a Serializable implementation such as ArrayList;
        // otherwise a ClassCastException is thrown here.
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        // A non-Activity context has no task to join, so it needs FLAG_ACTIVITY_NEW_TASK; only an
        // Activity context can also turn off the transition animation after the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
