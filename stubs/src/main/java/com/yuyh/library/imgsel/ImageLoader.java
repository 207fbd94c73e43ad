// Stands in for yuyh ImageSelector's ImageLoader: the app's way of showing a picture path in an
// ImageView inside the picker.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
