/*
 * Contracts for the bind screen. The presenter takes a phone number, and the model posts it and
 * reports a JsonEntity to a listener. The view renders that result, shows a dialog and supplies
 * the phone.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.DataView;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 绑定契约类
 */

public interface BindContract {

    interface BindModel extends Releasable{

        void affirmBind(String phone, ResponseListener<JsonEntity> listener);

    }

    interface BindPresenter extends Presenter{

        void affirmBind(String phone);

        /**
         * City data travels as AllCityVo, the same type that CityContract.CityModel delivers and
         * that cityData2View accepts.
         */
        void requestAllCities();

    }

    interface BindView extends DataView<JsonEntity>{

        void showDialog(String id);

        String getPhone();

        void cityData2View(AllCityVo data);

    }

}
