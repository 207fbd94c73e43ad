package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.CityInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.List;

/**
 * Reply of /common/city/list: the cities under a parent code.
 */
public class CityList extends JsonEntity {
    /**
     * Null when the reply has no data key; an empty array gives an empty list.
     */
    private List<CityInfo> data;

    public List<CityInfo> getData() {
        return data;
    }

    public void setData(List<CityInfo> data) {
        this.data = data;
    }
}
