/*
 * Checks an identity string through the model and reports the result to the view. Success passes
 * both the response entity and the original identity to data2View. Failures are split by type: a
 * BusinessError's message appears as a toast, and any other error goes to showError. A loading
 * message is shown before the request and cancelled in both callbacks.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.IdentityContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.impl.IdentityModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.error.BusinessError;

public class IdentityPresenter extends BasePresenter implements IdentityContract.IdentityPresenter {
    /**
     * Delegates to newModel; the cast in checkIdentity requires the result to be an IdentityModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public IdentityPresenter(IdentityContract.IdentityView view) {
        super(view);
    }

    protected IdentityContract.IdentityModel newModel() {
        return new IdentityModelImpl();
    }

    @Override
    public void checkIdentity(final String identity) {
        // When isBindMV is false, the identity is not sent and no loading message appears.
        if(isBindMV())
        {
            ((IdentityContract.IdentityView)view).displayLoading("数据加载中...");
            ((IdentityContract.IdentityModel)model).checkIdentity(identity,new ResponseListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity entity) {
                    // identity is captured as final, so the view gets the value that was checked
                    // together with the response, without the entity needing to echo it back.
                    if(isBindMV())
                    {
                        ((IdentityContract.IdentityView)view).cancelLoading();
                        ((IdentityContract.IdentityView)view).data2View(entity,identity);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((IdentityContract.IdentityView)view).cancelLoading();

                        // Business errors appear here as a toast, whereas
                        // CityBindPresenter.affirmBind shows them in a dialog.
                        if(e instanceof BusinessError)
                        {
                            ((IdentityContract.IdentityView)view).showToast(e.getMessage());
                        }
                        else
                            showError(e);
                    }
                }
            });
        }
    }
}
