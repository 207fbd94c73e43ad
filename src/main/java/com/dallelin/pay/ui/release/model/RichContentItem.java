package com.dallelin.pay.ui.release.model;

import java.io.Serializable;

/**
 * One block of a rich text: type is EditType's value (text, image or video), text the text,
 * url the image or video, desc its caption and picRatio its height over width.
 */
public class RichContentItem implements Serializable {

    private int type;
    /**
     * text is used by text blocks; url and desc by image and video blocks.
     */
    private String text;
    private String url;
    private String desc;
    /**
     * Kept as text, not a number; for a picture 400 wide and 300 high it is "0.75".
     */
    private String picRatio;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicRatio() {
        return picRatio;
    }

    public void setPicRatio(String picRatio) {
        this.picRatio = picRatio;
    }
}
