package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 简单通用业务逻辑接口
 */
public interface SimplePresenter extends BasePresenter {

}
