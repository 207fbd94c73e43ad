/*
 * Drives a city-binding screen with two models: the bind model made through createModel and
 * newModel, and a city model made in the constructor and held in model2. requestAllCities goes to
 * model2 and sends the city list to cityData2View. affirmBind goes to the bind model and sends the
 * response to data2View. Both show a loading message before the request and cancel it in either
 * callback. release frees model2 before the base release; because model2 is then null, later
 * requestAllCities calls do nothing.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.BindContract;
import com.dallelin.pay.refactor.contract.CityContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.impl.BindModelImpl;
import com.dallelin.pay.refactor.impl.CityModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.error.BusinessError;

public class CityBindPresenter extends BasePresenter implements BindContract.BindPresenter {
    //城市数据模型，与绑定模型分开持有
    private CityContract.CityModel model2 = null;
    /**
     * model2 is created here, apart from the base class's model creation, so it exists from
     * construction until release.
     */
    public CityBindPresenter(BindContract.BindView view) {
        super(view);
        model2 = new CityModelImpl();
    }

    protected BindContract.BindModel newModel() {
        return new BindModelImpl();
    }

    @Override
    public void release()
    {
        // The null check lets release run twice: the second call skips model2 and goes straight to
        // super.release.
        if(model2 != null)
        {
            model2.release();
            model2 = null;
        }
        // super.release runs last, after model2 has already been freed and cleared.
        super.release();
    }

    @Override
    public void requestAllCities() {
        // The guard here is model2 and view being non-null rather than isBindMV; after release,
        // model2 is null, so the call does nothing.
        if(model2 != null && view != null)
        {
            ((BindContract.BindView)view).displayLoading("数据获取中...");
            model2.requestAllCities(new ResponseListener<AllCityVo>() {
                @Override
                public void onSuccess(AllCityVo vo) {
                    // Only view is re-checked when the response arrives, matching the outer
                    // guard's use of view rather than isBindMV.
                    if(view != null)
                    {
                        ((BindContract.BindView)view).cancelLoading();
                        ((BindContract.BindView)view).cityData2View(vo);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(view != null)
                    {
                        ((BindContract.BindView)view).cancelLoading();
                        showError(e);
                    }
                }
            });
        }
    }

    @Override
    public void affirmBind(String code) {
        if(isBindMV())
        {
            ((BindContract.BindView)view).displayLoading("数据加载中...");
            ((BindContract.BindModel)model).affirmBind(code,new ResponseListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity entity) {
                    if(isBindMV())
                    {
                        ((BindContract.BindView)view).cancelLoading();
                        ((BindContract.BindView)view).data2View(entity);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((BindContract.BindView)view).cancelLoading();
                        // A BusinessError is shown as a dialog with its message text; every other
                        // VolleyError goes to the shared showError.
                        if(e instanceof BusinessError)
                            ((BindContract.BindView)view).showDialog(e.getMessage());
                        else
                            showError(e);
                    }
                }
            });
        }
    }
    /**
     * Delegates to newModel, so model holds a BindModel while the city model stays in model2; the
     * cast in affirmBind relies on this.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }
}
