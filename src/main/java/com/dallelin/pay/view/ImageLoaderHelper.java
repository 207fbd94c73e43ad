package com.dallelin.pay.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads network or local images into views through Universal Image Loader, showing the given
 * default image (0 for none) while loading, for an empty address and on failure.
 */
public class ImageLoaderHelper {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    public static void displayImage(int defaultRes, ImageView imageView, String url) {
        displayImage(defaultRes, imageView, url, null);
    }

    public static void displayImage(int defaultRes, ImageView imageView, String url, ImageLoadingListener listener) {
        display(imageView, url, options(defaultRes, false), listener);
    }

    /**
     * Same as displayImage, but the picture is cut to a circle.
     */
    public static void displayRoundImage(int defaultRes, ImageView imageView, String url) {
        displayRoundImage(defaultRes, imageView, url, null);
    }

    public static void displayRoundImage(int defaultRes, ImageView imageView, String url, ImageLoadingListener listener) {
        display(imageView, url, options(defaultRes, true), listener);
    }

    /**
     * Same as displayImage, but the picture is decoded at its own size (only cut down when it is too
     * big to draw), not scaled down to the view.
     */
    public static void displayImageNONE_SAFE(int defaultRes, ImageView imageView, String url) {
        // Copies the default options so that only the scale type differs.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(options(defaultRes, false))
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .build();
        display(imageView, url, options, null);
    }

    /**
     * Fades an image in the first time it is shown; later displays of the same address show at
     * once.
     */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Kept for the life of the process. Each address is added once, and contains scans the
         * whole list.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads and targets that are not ImageViews are neither faded nor recorded.
            if (loadedImage != null && view instanceof ImageView) {
                if (!displayedImages.contains(imageUri)) {
                    // The fade-in lasts 500 ms.
                    FadeInBitmapDisplayer.animate(view, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    private static DisplayImageOptions options(int defaultRes, boolean round) {
        // The same default image covers loading, empty address and failure. Results are cached in
        // memory and on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (round) {
            // The circle displayer replaces the default displayer; the other options stay the
            // same.
            builder.displayer(new CircleBitmapDisplayer());
        }
        return builder.build();
    }

    private static void display(ImageView imageView, String url, DisplayImageOptions options, ImageLoadingListener listener) {
        // A null view is ignored.
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        // When no configuration has been set, the loader gets the default one on first use. It is
        // built from the application context, so the loader does not keep an activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(toUri(url), imageView, options, listener);
    }

    /**
     * A local path such as /sdcard/a.jpg becomes file:///sdcard/a.jpg; other addresses stay as
     * they are.
     */
    private static String toUri(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }
}
