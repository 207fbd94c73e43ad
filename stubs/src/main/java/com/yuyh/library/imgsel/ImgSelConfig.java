// Stands in for yuyh ImageSelector's ImgSelConfig: how the picker behaves (one or several pictures,
// square crop, a camera cell, how many at most) and how it shows pictures.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {

    final ImageLoader loader;
    final boolean multiSelect;
    final boolean needCrop;
    final boolean needCamera;
    final int maxNum;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        needCrop = builder.needCrop;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private boolean needCrop;
        private boolean needCamera = true;
        private int maxNum = 9;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Crops a single chosen picture to a centred square. */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
