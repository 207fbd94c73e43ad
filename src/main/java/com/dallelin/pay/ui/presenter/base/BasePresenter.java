package com.dallelin.pay.ui.presenter.base;

/**
 * 业务逻辑处理层
 */
public interface BasePresenter {
    /**
     * 初始化
     */
    void initialized();
}
