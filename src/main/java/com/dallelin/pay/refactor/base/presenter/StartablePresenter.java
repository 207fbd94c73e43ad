/*
 * Presenter that adds a start entry point on top of the loading and release contract.
 */
package com.dallelin.pay.refactor.base.presenter;

/**
 * 功能 : 提供启动方法的Presenter
 */

public interface StartablePresenter extends Presenter {

    void start() ;

}
