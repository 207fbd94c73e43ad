/*
 * Adds one parameterless request for the Shequn list to BasePresenter; results go back through the
 * view.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

public interface ShequnPresenter extends BasePresenter{

    /** 获取社群列表 */
    void getShequnListData();
}
