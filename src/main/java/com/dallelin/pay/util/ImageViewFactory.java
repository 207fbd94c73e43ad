package com.dallelin.pay.util;

import android.content.Context;
import android.widget.ImageView;

import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * Image views for banner pages.
 */
public class ImageViewFactory {

    /**
     * A cropping image view loading the address; a path without http gets the server address in
     * front.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = create(context);
        if (url != null && !StringUtil.isHttpUrl(url)) {
            url = ApiConfig.currentBaseUrl + url;
        }
        // 0 means no default image while loading, for an empty address or on failure.
        ImageLoaderHelper.displayImage(0, imageView, url);
        return imageView;
    }

    /**
     * A cropping image view showing a drawable resource.
     */
    public static ImageView getImageView(Context context, int resId) {
        ImageView imageView = create(context);
        imageView.setImageResource(resId);
        return imageView;
    }

    private static ImageView create(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
