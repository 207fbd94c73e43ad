/*
 * Sends a new contact cost amount to the money model. On success, it writes the same amount into
 * the UserSession user info before handing the response to the view. A failure only cancels
 * loading and goes to showError, leaving the session unchanged.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.MoneyContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.impl.MoneyModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

public class ContactCostPresenter extends BasePresenter implements MoneyContract.MoneyPresenter {
    /**
     * Delegates to newModel; the cast in request requires the result to be a MoneyModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public ContactCostPresenter(MoneyContract.MoneyView view) {
        super(view);
    }

    protected MoneyContract.MoneyModel newModel() {
        return new MoneyModelImpl();
    }

    @Override
    public void request(final String money) {
        // money is passed to the model as the raw string and is parsed only once the request
        // succeeds.
        if(isBindMV())
        {
            ((MoneyContract.MoneyView)view).displayLoading("数据加载中...");
            ((MoneyContract.MoneyModel)model).request(money,new ResponseListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity entity) {
                    // The session is updated before data2View, so the view already sees the new
                    // amount if it reads it from UserSession. money must be a string
                    // Double.parseDouble accepts; for example, "150.5" is stored as 150.5, while a
                    // non-numeric string makes parseDouble throw a NumberFormatException after
                    // cancelLoading and before data2View.
                    if(isBindMV())
                    {
                        ((MoneyContract.MoneyView)view).cancelLoading();
                        //合作费修改后，更新Session里面的信息
                        UserSession.getInstance().updateUserInfo_ContactCost(Double.parseDouble(money));

                        ((MoneyContract.MoneyView)view).data2View(entity);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((MoneyContract.MoneyView)view).cancelLoading();
                        // On failure the session is not touched, so it keeps the previous amount.
                        showError(e);
                    }
                }
            });
        }
    }
}
