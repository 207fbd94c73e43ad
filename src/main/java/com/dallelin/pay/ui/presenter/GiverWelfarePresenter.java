package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 赠送福利公用接口
 */
public interface GiverWelfarePresenter extends BasePresenter {
    /**
     * Reports success of a gift for the row at position with the given code.
     */
    void submitGiverWelfareSucceedView(int position,String pmlCode);
}
