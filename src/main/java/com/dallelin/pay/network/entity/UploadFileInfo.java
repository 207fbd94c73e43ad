/*
 * Response wrapper whose data is one PhotoInfo; getData returns null until data is set, so check
 * it before use.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class UploadFileInfo extends JsonEntity {

    private PhotoInfo data;

    public PhotoInfo getData() {
        return data;
    }

    public void setData(PhotoInfo data) {
        this.data = data;
    }
}
