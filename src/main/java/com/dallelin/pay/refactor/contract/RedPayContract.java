/*
 * Contracts for buying a contact card. The presenter passes a contact user id to the model, which
 * returns a RedPayOrder, and the view renders it through data2View.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.DataView;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 购买联系卡契约类
 */

public interface RedPayContract {

    interface RedPayModel extends Releasable{

        void requestPayMoney(String contactUserId, ResponseListener<RedPayOrder> listener);

    }

    interface RedPayView extends DataView<RedPayOrder>{

    }

    interface RedPayPresenter extends Presenter{

        void requestPayMoney(String contactUserId);

    }
}
