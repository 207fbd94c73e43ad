/*
 * Sample status screen that loads the city list as soon as it starts, through a CityListPresenter.
 * The status views live in the rl_container view. On success it only shows a toast.
 */
package com.dallelin.pay.refactor.ui.test;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.presenter.StartablePresenter;
import com.dallelin.pay.refactor.base.view.StatusDataView;
import com.dallelin.pay.refactor.presenter.CityListPresenter;
import com.dallelin.pay.refactor.ui.base.activity.BaseStatusActivity;

public class TestStatusActivity extends BaseStatusActivity implements StatusDataView<AllCityVo> {


    @Override
    public int bindLayoutId() {
        return R.layout.activity_test_status;
    }

    @Override
    protected Presenter createPresenter() {
        // The status base class expects a startable presenter, and initStatusView provides one.
        return initStatusView();
    }

    @Override
    protected boolean hasHeadView() {
        return true;
    }

    @Override
    protected boolean shouldLoadOnInit() {
        // Starts the load during initialisation, without waiting for a user action.
        return true;
    }

    @Override
    protected int getStatusLayoutId() {
        // Returns a view id inside the layout, not a layout resource, despite the method name.
        return R.id.rl_container;
    }

    protected StartablePresenter initStatusView() {
        return new CityListPresenter(this);
    }

    public void data2View(AllCityVo dataVo) {
        showToast("数据加载成功！");
    }
}
