/*
 * Empty model, presenter and view contracts that add nothing beyond Releasable, Presenter and
 * BaseView, so a screen gets only release and loading handling.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;

/**
 * 功能 : 生命周期契约类
 */

public interface LifecycleContract {

    interface LifecycleModel extends Releasable{

    }

    interface LifecyclePresenter extends Presenter{


    }

    interface LifecycleView extends BaseView{


    }

}
