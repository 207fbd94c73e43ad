/*
 * Model contract that fetches all cities as one AllCityVo, delivered to a listener. No presenter
 * or view is declared here.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 获取全部的城市
 */

public interface CityContract {

    interface CityModel extends Releasable{

        void requestAllCities(ResponseListener<AllCityVo> listener) ;

    }

}
