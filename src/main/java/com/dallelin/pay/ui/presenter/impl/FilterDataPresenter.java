/*
 * Loads the data for a promotion-gold filter screen and converts the option lists it needs into
 * ProvinceBean items. initialized() first requests the information-welfare summary, the only
 * request that drives the loading, success and error states. It then fires balance, scope, age,
 * industry and reliable-value requests and builds the sex list locally. Each remote callback
 * checks the response in the same order: null, status 200 with data, 900404 (open the login
 * screen), 0 (show the server message), anything else. The resulting lists are kept in fields that
 * the screen reads through the getters once the callbacks have run.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.ProfileAttributesDataSource;
import com.dallelin.pay.ui.model.impl.ProfileAttributesDataSourceImpl;
import com.dallelin.pay.ui.presenter.base.BasePresenter;
import com.dallelin.pay.ui.views.PromotionGoldView;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is cast to Activity whenever a response reports status 900404, so it must be an
 * Activity for that branch to work.
 */
public class FilterDataPresenter implements BasePresenter {
    private Context context = null;
    private PromotionGoldView view = null;
    private ProfileAttributesDataSource model = null;

    /**
     * These five option lists stay null until their loader runs; the sex list is filled during
     * initialized(), and the other four only after a successful callback.
     */
    private ArrayList<ProvinceBean> sexItems = null;
    private ArrayList<ProvinceBean> scopeItems = null;
    private ArrayList<ProvinceBean> ageItems = null;
    private ArrayList<ProvinceBean> industryItems = null;
    private ArrayList<ProvinceBean> reliableValueItems = null;

    public FilterDataPresenter(Context context, PromotionGoldView view) {
        this.context = context;
        this.view = view;

        // The profile-attributes data source is created here and backs every request this
        // presenter makes.
        model = new ProfileAttributesDataSourceImpl();
    }

    @Override
    public void initialized() {
        // Only the welfare request below pairs with this loading indicator; the other requests
        // started in initialized() never show or hide it.
        view.showLoading("数据加载中...");
        model.getInformationWelfareData(new ResultCallback<InformationWelfareResponse>() {
            @Override
            public void onSuccess(InformationWelfareResponse informationWelfareResponse) {
                // Status 200 counts as success even when getData() is null; in that case nothing
                // is filled, but showSuccess() still runs.
                if (null != informationWelfareResponse && informationWelfareResponse.getStatus() == 200) {
                    if (null != informationWelfareResponse.getData()) {
                        if (null != informationWelfareResponse.getData().getInfoCount()) {
                            // The count is shown only when it is non-null, but the rest of the
                            // data is passed to the view either way.
                            view.showNumbers(informationWelfareResponse.getData().getInfoCount());
                        }
                        view.fillViewsData(informationWelfareResponse.getData());
                    }
                    view.showSuccess();
                } else if (null == informationWelfareResponse) {
                    // A null response object is reported to the view as a network-unavailable
                    // error.
                    view.showError("网络连接不可用");
                } else if (informationWelfareResponse.getStatus() == 900404) {
                    // This branch neither shows success nor an error; it opens the login screen,
                    // and the loading indicator is still hidden below.
                    LoginActivity.start((Activity) context, true);
                } else if (informationWelfareResponse.getStatus() == 0) {
                    // For status 0 the server message is used twice, once as a toast and once as
                    // the error state.
                    view.showToast(informationWelfareResponse.getMsg());
                    view.showError(informationWelfareResponse.getMsg());
                } else {
                    view.showError(informationWelfareResponse.getMsg());
                }
                // Every onSuccess branch reaches this line, so the indicator is hidden whatever
                // status came back.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });

        // These calls run right after the welfare request is sent and do not wait for it, so their
        // callbacks can arrive in any order relative to it. Only getSexListData fills its list
        // before initialized() returns.
        getBalanceData();
        getSexListData();
        getScopeListData();
        getAgeListData();
        getIndustryListData();
        getReliableValueListData();
    }

    /**
     * The balance result goes straight to the view; problems are reported only as toasts, so they
     * never replace the screen with an error state.
     */
    public void getBalanceData() {
        model.getBalanceData(new ResultCallback<VirtualMoneyResponse>() {
            @Override
            public void onSuccess(VirtualMoneyResponse virtualMoneyResponse) {
                // Unlike the welfare request, a status-200 response with null data falls through
                // to the generic network toast in the final else.
                if (null != virtualMoneyResponse && virtualMoneyResponse.getStatus() == 200 && virtualMoneyResponse.getData() != null) {
                    view.fillUsablePromotionGoldViews(virtualMoneyResponse.getData());
                } else if (null == virtualMoneyResponse) {
                    view.showToast("网络连接不可用");
                } else if (virtualMoneyResponse.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (virtualMoneyResponse.getStatus() == 0) {
                    view.showToast(virtualMoneyResponse.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * The sex options are built locally with no request: ids 0, 1 and 2 map to "no limit", male
     * and female. Each call replaces the list with a new one.
     */
    public void getSexListData() {
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        provinceBeans.add(new ProvinceBean(0, "不限"));
        provinceBeans.add(new ProvinceBean(1, "男"));
        provinceBeans.add(new ProvinceBean(2, "女"));
        sexItems = provinceBeans;
    }

    /**
     * On success the scope list is replaced as a whole; on any other outcome the field keeps its
     * previous value, which is null if no load has succeeded.
     */
    public void getScopeListData() {
        model.getScopeListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig dallelinDistanceConfig) {
                if (null != dallelinDistanceConfig && dallelinDistanceConfig.getStatus() == 200 && dallelinDistanceConfig.getData() != null) {
                    // The server entries become ProvinceBean items through toProvinceBeans, which
                    // turns each string value into an int id.
                    scopeItems = toProvinceBeans(dallelinDistanceConfig.getData());
                } else if (null == dallelinDistanceConfig) {
                    view.showToast("网络连接不可用");
                } else if (dallelinDistanceConfig.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (dallelinDistanceConfig.getStatus() == 0) {
                    view.showToast(dallelinDistanceConfig.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * This follows the same status handling as the scope loader, but fills the age list from its
     * own model request.
     */
    public void getAgeListData() {
        model.getAgeListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig dallelinDistanceConfig) {
                if (null != dallelinDistanceConfig && dallelinDistanceConfig.getStatus() == 200 && dallelinDistanceConfig.getData() != null) {
                    ageItems = toProvinceBeans(dallelinDistanceConfig.getData());
                } else if (null == dallelinDistanceConfig) {
                    view.showToast("网络连接不可用");
                } else if (dallelinDistanceConfig.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (dallelinDistanceConfig.getStatus() == 0) {
                    view.showToast(dallelinDistanceConfig.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Industry entries already carry an int id and a name, so they go through toIndustryBeans
     * rather than toProvinceBeans.
     */
    public void getIndustryListData() {
        model.getIndustryListData(new ResultCallback<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList professionList) {
                if (null != professionList && professionList.getStatus() == 200 && professionList.getData() != null) {
                    industryItems = toIndustryBeans(professionList.getData());
                } else if (null == professionList) {
                    view.showToast("网络连接不可用");
                } else if (professionList.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (professionList.getStatus() == 0) {
                    view.showToast(professionList.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * This follows the same pattern as the scope and age loaders and fills reliableValueItems.
     */
    public void getReliableValueListData() {
        model.getReliableValueListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig dallelinDistanceConfig) {
                if (null != dallelinDistanceConfig && dallelinDistanceConfig.getStatus() == 200 && dallelinDistanceConfig.getData() != null) {
                    reliableValueItems = toProvinceBeans(dallelinDistanceConfig.getData());
                } else if (null == dallelinDistanceConfig) {
                    view.showToast("网络连接不可用");
                } else if (dallelinDistanceConfig.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (dallelinDistanceConfig.getStatus() == 0) {
                    view.showToast(dallelinDistanceConfig.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Builds one ProvinceBean per entry, keeping the list order. The id comes from the entry's
     * value parsed as a decimal int and the label becomes the name; for example an entry with
     * value "3" and label "X" becomes ProvinceBean(3, "X"). A null input list returns an empty
     * list rather than null.
     */
    private ArrayList<ProvinceBean> toProvinceBeans(List<DallelinDistanceConfig.DataEntity> dataEntities) {
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        if (dataEntities != null) {
            try {
                for (int i = 0; i < dataEntities.size(); i++) {
                    provinceBeans.add(new ProvinceBean(Integer.parseInt(dataEntities.get(i).getValue()), dataEntities.get(i).getLabel()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return provinceBeans;
    }

    /**
     * Maps each industry entry's id and name straight into a ProvinceBean, keeping the order. A
     * null input list returns an empty list.
     */
    private ArrayList<ProvinceBean> toIndustryBeans(List<ProfessionList.DataBean> dataBeans) {
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        if (dataBeans != null) {
            try {
                for (int i = 0; i < dataBeans.size(); i++) {
                    provinceBeans.add(new ProvinceBean(dataBeans.get(i).getId(), dataBeans.get(i).getName()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return provinceBeans;
    }

    /**
     * Returns the live list, not a copy, and it may be null before its loader has run.
     */
    public ArrayList<ProvinceBean> getSexItems() {
        return sexItems;
    }

    /**
     * The setters replace a list directly; a later successful load overwrites whatever was set
     * here.
     */
    public void setSexItems(ArrayList<ProvinceBean> sexItems) {
        this.sexItems = sexItems;
    }

    public ArrayList<ProvinceBean> getScopeItems() {
        return scopeItems;
    }

    public void setScopeItems(ArrayList<ProvinceBean> scopeItems) {
        this.scopeItems = scopeItems;
    }

    public ArrayList<ProvinceBean> getAgeItems() {
        return ageItems;
    }

    public void setAgeItems(ArrayList<ProvinceBean> ageItems) {
        this.ageItems = ageItems;
    }

    public ArrayList<ProvinceBean> getIndustryItems() {
        return industryItems;
    }

    public void setIndustryItems(ArrayList<ProvinceBean> industryItems) {
        this.industryItems = industryItems;
    }

    public ArrayList<ProvinceBean> getReliableValueItems() {
        return reliableValueItems;
    }

    public void setReliableValueItems(ArrayList<ProvinceBean> reliableValueItems) {
        this.reliableValueItems = reliableValueItems;
    }
}
