/*
 * Contracts for an identity check. The presenter takes a type, and the model sends it and returns
 * a JsonEntity. The view renders the result together with the type it answers.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 身份认证契约类
 */

public interface IdentityContract {

    /**
     * Type values for checkIdentity. data2View gets the type back with the result, so the view can
     * tell which check replied.
     */
    String TYPE_FIRST = "1";
    String TYPE_SECOND = "2";
    String TYPE_THIRD = "3";

    interface IdentityModel extends Releasable{

        void checkIdentity(String type, ResponseListener<JsonEntity> listener);

    }

    interface IdentityPresenter extends Presenter{

        void checkIdentity(String type);

    }

    interface IdentityView extends BaseView{

        void showDialog();

        void data2View(JsonEntity jsonEntity, String type);

    }

}
