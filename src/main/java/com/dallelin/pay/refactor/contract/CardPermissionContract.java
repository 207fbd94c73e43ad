/*
 * Contracts for card visibility. The presenter passes a status and the model sends it, reporting a
 * JsonEntity. The view is told of success along with the type.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 卡片展示权限
 */

public interface CardPermissionContract {

    /**
     * Status strings for settingShowCardPermission. The model sends whichever one is chosen under
     * the type key.
     */
    String HIDE_CARD = "0";
    String SHOW_CARD = "1";

    interface CardPermissionView extends BaseView{

        void settingCardSuccess(String type) ;

    }

    interface CardPermissionModel extends Releasable{

        void settingShowCardPermission(String status, ResponseListener<JsonEntity> listener);

    }

    interface CardPermissionPresenter extends Presenter{

        void settingShowCardPermission(String status);

    }

}
