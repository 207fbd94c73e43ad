/*
 * Binds a lifecycle view to a LifecycleModelImpl and adds no request methods of its own; all other
 * behaviour is inherited.
 */
package com.dallelin.pay.refactor.presenter;

import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.LifecycleContract;
import com.dallelin.pay.refactor.impl.LifecycleModelImpl;

public class PaymentPresenter extends BasePresenter implements LifecycleContract.LifecyclePresenter {
    /**
     * Delegates to newModel, so a subclass can override newModel to supply another LifecycleModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public PaymentPresenter(LifecycleContract.LifecycleView view) {
        super(view);
    }

    protected LifecycleContract.LifecycleModel newModel() {
        return new LifecycleModelImpl();
    }

}
