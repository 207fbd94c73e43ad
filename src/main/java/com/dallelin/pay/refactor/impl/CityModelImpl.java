/*
 * City model that posts to the all-cities endpoint and parses the reply into AllCityVo for the
 * listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.CityContract;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

/**
 * 功能 : 获取全部的城市
 */

public class CityModelImpl extends BaseModel implements CityContract.CityModel{

    @Override
    public void requestAllCities(ResponseListener<AllCityVo> listener) {
        // The request has a null body, and because it passes true it is the only request in these
        // models that Volley may cache.
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("common/city/allcities"),
                AllCityVo.class, null, listener),true);
    }

}
