/*
 * Contracts for changing an amount. The view exposes it through getMoney, and the presenter's
 * request hands an amount string to the model. The model sends it and reports a JsonEntity, which
 * the view renders.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.DataView;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 更改金额契约类
 */

public interface MoneyContract {

    interface MoneyModel extends Releasable{

        void request(String money, ResponseListener<JsonEntity> listener);

    }

    interface MoneyPresenter extends Presenter{

        void request(String money);

    }

    interface MoneyView extends DataView<JsonEntity>{

        String getMoney();

    }

}
