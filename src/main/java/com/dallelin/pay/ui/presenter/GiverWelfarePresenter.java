package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 赠送福利公用接口
 */
public interface GiverWelfarePresenter extends BasePresenter {
    /**
     * Gives welfareValue to the user pointUserId.
     */
    void submitGiverWelfareSucceedView(int pointUserId,String welfareValue);
}
