package com.dallelin.pay.view;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads network or local images into views through Universal Image Loader, showing the given
 * default image (0 for none) while loading, for an empty address and on failure.
 */
public class ImageLoaderHelper {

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

    private static DisplayImageOptions options(int defaultRes, boolean round) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (round) {
            builder.displayer(new CircleBitmapDisplayer());
        }
        return builder.build();
    }

    private static void display(ImageView imageView, String url, DisplayImageOptions options, ImageLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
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
