/*
 * ReleasePresenterImpl2 implements this contract; requestCityListData takes no arguments because
 * results return through the view.
 */
package com.dallelin.pay.ui.release.contract;

public interface ReleaseCityPresenterV2 extends ReleasePresenter {

    /**
     * 获取城市列表
     */
    void requestCityListData();
}
