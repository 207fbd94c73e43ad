package com.dallelin.pay.view.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: the thumbnail shown in the grid and the big image shown in the
 * preview.
 */
public class ImageInfo implements Serializable {

    /**
     * Serializable, because a list of these travels as an Intent extra to ImagePreviewActivity.
     */
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
