/*
 * Presenter that loads the data for a filter screen: initialized shows a loading state, fetches
 * welfare figures for the MoneyView, and fills five option lists for sex, scope, age, industry and
 * reliable value. Sex options are built locally; the other four come from AttributeDataSourceImpl
 * through callbacks that convert the server entries into ProvinceBean value and label pairs and
 * store them in fields. Those fields are set only when a callback reports success, so the getters
 * return null until then and keep the old list after a failed reload. Every response goes through
 * the same status checks: 200 uses the data, 900404 opens the login screen, 0 shows the server
 * message, and anything else shows a network error. The context must be an Activity, because it is
 * cast to one for the login redirect.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.AttributeDataSource;
import com.dallelin.pay.ui.model.impl.AttributeDataSourceImpl;
import com.dallelin.pay.ui.presenter.base.BasePresenter;
import com.dallelin.pay.ui.views.MoneyView;

import java.util.ArrayList;
import java.util.List;

/**
 * FilterPresenter实现
 */
public class FilterPresenter implements BasePresenter {

    // 性别
    private ArrayList<ProvinceBean> sexItems;
    // 范围
    private ArrayList<ProvinceBean> scopeItems;
    // 年龄
    private ArrayList<ProvinceBean> ageItems;
    // 行业
    private ArrayList<ProvinceBean> industryItems;
    // 可靠值
    private ArrayList<ProvinceBean> reliableValueItems;

    /**
     * Cast to Activity whenever a 900404 status sends the user to login, so the constructor's
     * caller must pass an Activity.
     */
    private Context context;
    /**
     * Receives the loading, toast, error and data calls from every callback below.
     */
    private MoneyView view;
    /**
     * Always AttributeDataSourceImpl; the constructor offers no way to supply another source.
     */
    private AttributeDataSource model;

    public FilterPresenter(Context context, @NonNull MoneyView view) {
        this.context = context;
        this.view = view;
        this.model = new AttributeDataSourceImpl();
    }

    @Override
    public void initialized() {
        // The loading indicator covers only the welfare request; the four list requests never show
        // or hide it.
        view.showLoading("数据加载中...");
        model.getWelfareAttributeData(new ResultCallback<InformationWelfareResponse>() {
            @Override
            public void onSuccess(final InformationWelfareResponse informationWelfareResponse) {
                if (informationWelfareResponse != null && informationWelfareResponse.getStatus() == 200) {
                    // newCount and newSingleAmount are each shown only when present, while
                    // showSuccess runs for any 200 reply.
                    if (informationWelfareResponse.getData().getNewCount() != null) {
                        view.showNumbers(informationWelfareResponse.getData().getNewCount());
                    }
                    if (informationWelfareResponse.getData().getNewSingleAmount() != null) {
                        view.showMoneys(informationWelfareResponse.getData().getNewSingleAmount());
                    }
                    view.showSuccess();
                } else if (informationWelfareResponse != null && informationWelfareResponse.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (informationWelfareResponse != null && informationWelfareResponse.getStatus() == 0) {
                    view.showToast(informationWelfareResponse.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }

                // hideLoading runs after every onSuccess branch and onFailure hides it too, so the
                // indicator does not stay up once the welfare request answers.
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }
        });

        // These start right after the welfare request is issued, without waiting for its result;
        // the sex list is always ready when initialized returns, the others only once their
        // callbacks succeed.
        getSexListData();
        getScopeListData();
        getAgeListData();
        getIndustryListData();
        getReliableValueListData();
    }

    public void getSexListData() {
        // Built locally with values 0, 1 and 2 in the order shown, so no request is needed for
        // these options.
        ArrayList<ProvinceBean> sexBeans = new ArrayList<>();
        sexBeans.add(new ProvinceBean(0, "不限"));
        sexBeans.add(new ProvinceBean(1, "男"));
        sexBeans.add(new ProvinceBean(2, "女"));

        this.sexItems = sexBeans;
    }

    public void getScopeListData() {
        model.getScopeListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig baseListResp) {
                // scopeItems is replaced only by a 200 reply with data; other replies leave it
                // unchanged, which is null before the first success.
                if (null != baseListResp && baseListResp.getStatus() == 200 && baseListResp.getData() != null) {
                    FilterPresenter.this.scopeItems = toProvinceBeans(baseListResp.getData());
                } else if (baseListResp != null && baseListResp.getStatus() == 900404) {
                    // The user is sent to login and the stored list stays as it was.
                    LoginActivity.start((Activity) context, true);
                } else if (baseListResp != null && baseListResp.getStatus() == 0) {
                    view.showToast(baseListResp.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * Shared by the scope, age and reliable-value lists: each entry's string value is parsed to an
     * int and paired with its label, e.g. an entry with value "5" becomes ProvinceBean(5, label).
     * A null list gives an empty list.
     */
    private ArrayList<ProvinceBean> toProvinceBeans(List<DallelinDistanceConfig.DataEntity> dataList) {
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
        if (dataList != null) {
            try {
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    // Entries keep the server's order; the int value comes from parsing the string
                    // field.
                    int value = Integer.parseInt(dataList.get(i).getValue());
                    String label = dataList.get(i).getLabel();
                    provinceBeans.add(new ProvinceBean(value, label));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return provinceBeans;
    }

    public void getAgeListData() {
        model.getAgeListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig baseListResp) {
                if (null != baseListResp && baseListResp.getStatus() == 200 && baseListResp.getData() != null) {
                    // Same status handling as the scope request; only a 200 reply with data
                    // replaces ageItems.
                    FilterPresenter.this.ageItems = toProvinceBeans(baseListResp.getData());
                } else if (baseListResp != null && baseListResp.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (baseListResp != null && baseListResp.getStatus() == 0) {
                    view.showToast(baseListResp.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }

    public void getIndustryListData() {
        model.getIndustryListData(new ResultCallback<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList professionList) {
                if (null != professionList && professionList.getStatus() == 200 && professionList.getData() != null) {
                    // Industry entries already carry an int id, so they go through
                    // toProfessionBeans instead of toProvinceBeans.
                    FilterPresenter.this.industryItems = toProfessionBeans(professionList.getData());
                } else if (professionList != null && professionList.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (professionList != null && professionList.getStatus() == 0) {
                    view.showToast(professionList.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * Maps each profession's id and name to a ProvinceBean so the industry options share the type
     * of the other lists; a null list yields an empty one.
     */
    private ArrayList<ProvinceBean> toProfessionBeans(List<ProfessionList.DataBean> dataList) {
        ArrayList<ProvinceBean> professionBeans = new ArrayList<ProvinceBean>();
        if (dataList != null) {
            try {
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    int value = dataList.get(i).getId();
                    String label = dataList.get(i).getName();
                    professionBeans.add(new ProvinceBean(value, label));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return professionBeans;
    }

    public void getReliableValueListData() {
        model.getReliableValueListData(new ResultCallback<DallelinDistanceConfig>() {
            @Override
            public void onSuccess(DallelinDistanceConfig baseListResp) {
                if (null != baseListResp && baseListResp.getStatus() == 200 && baseListResp.getData() != null) {
                    // Reliable-value options use the same converter as scope and age, so their
                    // values must arrive as numeric strings.
                    FilterPresenter.this.reliableValueItems = toProvinceBeans(baseListResp.getData());
                } else if (baseListResp != null && baseListResp.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (baseListResp != null && baseListResp.getStatus() == 0) {
                    view.showToast(baseListResp.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * Getters return whatever the last successful callback or setter stored, or null before
     * either; sexItems is filled as soon as initialized runs.
     */
    public ArrayList<ProvinceBean> getReliableValueItems() {
        return reliableValueItems;
    }

    /**
     * Setters replace the stored list directly, and a later successful request for the same list
     * overwrites it again.
     */
    public void setReliableValueItems(ArrayList<ProvinceBean> reliableValueItems) {
        this.reliableValueItems = reliableValueItems;
    }

    public ArrayList<ProvinceBean> getIndustryItems() {
        return industryItems;
    }

    public void setIndustryItems(ArrayList<ProvinceBean> industryItems) {
        this.industryItems = industryItems;
    }

    public ArrayList<ProvinceBean> getAgeItems() {
        return ageItems;
    }

    public void setAgeItems(ArrayList<ProvinceBean> ageItems) {
        this.ageItems = ageItems;
    }

    public ArrayList<ProvinceBean> getScopeItems() {
        return scopeItems;
    }

    public void setScopeItems(ArrayList<ProvinceBean> scopeItems) {
        this.scopeItems = scopeItems;
    }

    public ArrayList<ProvinceBean> getSexItems() {
        return sexItems;
    }

    public void setSexItems(ArrayList<ProvinceBean> sexItems) {
        this.sexItems = sexItems;
    }
}
