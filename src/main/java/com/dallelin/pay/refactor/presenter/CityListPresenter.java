/*
 * Loads the full city list for a status-aware view when start is called. No loading dialog is
 * shown; instead the view's status changes. A success sets NORMAL and shows the data; a failure
 * sets NORMAL or ERROR, depending on whether a load has already succeeded, as tracked by the
 * inherited loading flag.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.base.presenter.StartablePresenter;
import com.dallelin.pay.refactor.base.view.StatusDataView;
import com.dallelin.pay.refactor.contract.CityContract;
import com.dallelin.pay.refactor.impl.CityModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.ui.base.state.StatusController;

public class CityListPresenter extends BasePresenter implements StartablePresenter {


    /**
     * Delegates to newModel; the cast in start requires the result to be a CityModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public CityListPresenter(StatusDataView<AllCityVo> view) {
        super(view);
    }


    protected CityContract.CityModel newModel() {
        return new CityModelImpl();
    }

    @Override
    public void start() {
        // start does nothing when isBindMV is false; each call that passes the check issues a new
        // request.
        if(isBindMV())
        {
            ((CityContract.CityModel)model).requestAllCities(new ResponseListener<AllCityVo>() {
                @Override
                public void onSuccess(AllCityVo vo) {
                    if(isBindMV())
                    {
                        // loading is set before the status change and is never reset here, so once
                        // any request has succeeded it stays true for later calls.
                        loading = true;//首次加载完成
                        ((StatusDataView) view).changeStatus(StatusController.Status.NORMAL,null);
                        ((StatusDataView<AllCityVo>) view).data2View(vo);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((StatusDataView) view).changeStatus(loading ? StatusController.Status.NORMAL : StatusController.Status.ERROR,null);
                        showError(e);
                    }
                }
            });
        }
    }
}
