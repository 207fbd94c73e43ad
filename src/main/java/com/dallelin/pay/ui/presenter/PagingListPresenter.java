package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 分页列表业务逻辑接口
 */
public interface PagingListPresenter extends BasePresenter {
    /**
     * 获取分页列表数据
     *
     * @param id       列表ID
     * @param page     分页
     */
    void loadingPagingListData(int id, int page, int pageSize);
}
