/*
 * Sends a card-permission setting to the model and reports the outcome to the view.
 * settingShowCardPermission shows a loading message and hands the permission and a callback to the
 * model. The callback closes the loading message, then either confirms success or passes the error
 * to showError. The model comes from createModel, which delegates to newModel.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.CardPermissionContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.impl.CardPermissionModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

public class CardPermissionPresenter extends BasePresenter implements CardPermissionContract.CardPermissionPresenter {
    /**
     * Delegates to newModel, so a subclass can override newModel to supply another
     * CardPermissionModel implementation; the casts in settingShowCardPermission rely on the
     * result being one.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public CardPermissionPresenter(CardPermissionContract.CardPermissionView view) {
        super(view);
    }

    protected CardPermissionContract.CardPermissionModel newModel() {
        return new CardPermissionModelImpl();
    }

    @Override
    public void settingShowCardPermission(final String permission) {
        // When isBindMV is false, nothing is requested and no loading message is shown.
        if(isBindMV())
        {
            ((CardPermissionContract.CardPermissionView)view).displayLoading("数据加载中...");
            ((CardPermissionContract.CardPermissionModel)model).settingShowCardPermission(permission,new ResponseListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity entity) {
                    // isBindMV is checked again because the response arrives later and the check
                    // may no longer hold. The view receives the permission argument captured as
                    // final, not a value read from the response entity.
                    if(isBindMV())
                    {
                        ((CardPermissionContract.CardPermissionView)view).cancelLoading();
                        ((CardPermissionContract.CardPermissionView)view).settingCardSuccess(permission);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((CardPermissionContract.CardPermissionView)view).cancelLoading();
                        // Every failure, whatever its type, goes to showError; there is no
                        // separate BusinessError branch as in the identity and bind presenters.
                        showError(e);
                    }
                }
            });
        }
    }
}
