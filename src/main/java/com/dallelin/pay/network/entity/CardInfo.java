package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.List;

/**
 * Reply of the card search: the users whose cards match.
 */
public class CardInfo extends JsonEntity {
    /**
     * One UserInfo per matching card. It is null when the reply has no data.
     */
    private List<UserInfo> data;

    public List<UserInfo> getData() {
        return data;
    }

    public void setData(List<UserInfo> data) {
        this.data = data;
    }
}
