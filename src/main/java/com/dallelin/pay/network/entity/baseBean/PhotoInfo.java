package com.dallelin.pay.network.entity.baseBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A photo on the server. imageurl is the older name of imgUrl; both read and write the one url.
 * oldImgId is the id of the photo an upload replaces, 0 for a new one.
 */
public class PhotoInfo implements Serializable {
    private int id;
    private String imgUrl;
    /**
     * Also 0 when a reply omits it, which reads the same as a new photo.
     */
    private int oldImgId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getOldImgId() {
        return oldImgId;
    }

    public void setOldImgId(int oldImgId) {
        this.oldImgId = oldImgId;
    }

    /**
     * Not serialized, so outgoing JSON carries the url once, as imgUrl. The setter stays, so a
     * reply that uses imageurl still fills the same field.
     */
    @JSONField(serialize = false)
    public String getImageurl() {
        return imgUrl;
    }

    public void setImageurl(String imageurl) {
        this.imgUrl = imageurl;
    }
}
