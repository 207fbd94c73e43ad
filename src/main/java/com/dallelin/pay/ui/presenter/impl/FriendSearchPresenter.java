/*
 * Drives a friend-search screen. initialized() loads the city and industry filters,
 * submitSearchData() runs a search, and submitAddFriendsData() sends a friend request. The city
 * response is passed through a Handler message before it is shaped: a nationwide group is put
 * first, and an "all" entry is inserted at the head of each server group. The industry list gets
 * an "all industries" item at position 0. The search and add-friend calls show a loading indicator
 * and hide it in every callback path; the filter loads report problems only as toasts.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.SearchDataSource;
import com.dallelin.pay.ui.model.impl.SearchDataSourceImpl;
import com.dallelin.pay.ui.presenter.SearchFriendsPresenter;
import com.dallelin.pay.ui.views.FilterView;
import com.dallelin.pay.widget.expandtabview.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchPresenter implements SearchFriendsPresenter {
    private Context context = null;
    private FilterView view = null;
    private SearchDataSource model = null;

    public FriendSearchPresenter(Context context, FilterView view) {
        this.context = context;
        this.view = view;

        model = new SearchDataSourceImpl();
    }

    @Override
    public void initialized() {
        // Successful city data is not handed to the view here; it is posted to the handler, which
        // builds the filter groups on the handler's thread.
        model.getCityListData(new ResultCallback<CityFilter>() {
            @Override
            public void onSuccess(CityFilter cityFilter) {
                if (null != cityFilter && cityFilter.getStatus() == 200 && cityFilter.getData() != null) {
                    // The handler does not read the message code 1; it only takes the CityFilter
                    // from msg.obj.
                    handler.sendMessage(handler.obtainMessage(1, cityFilter));
                } else if (null == cityFilter) {
                    view.showToast("网络连接不可用");
                } else if (cityFilter.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (cityFilter.getStatus() == 0) {
                    view.showToast(cityFilter.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });

        model.getIndustryListData(new ResultCallback<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList professionList) {
                if (null != professionList && professionList.getStatus() == 200 && professionList.getData() != null) {
                    // The view gets the server industries with an extra first item, so list index
                    // 0 is the "all industries" choice with id 0.
                    view.showIndustryFilterListData(toIndustryFilterItems(professionList.getData()));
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

    @Override
    public void submitSearchData(String industryFlag, int province, int city) {
        view.showLoading("数据加载中...");
        model.getSearchResult(industryFlag, province, city, new ResultCallback<ContactList>() {
            @Override
            public void onSuccess(ContactList contactList) {
                if (null != contactList && contactList.getStatus() == 200 && contactList.getData() != null) {
                    // A successful response with an empty list shows the no-result view instead of
                    // an empty result list.
                    if (contactList.getData().size() > 0) {
                        view.showSearchResultListData(contactList.getData());
                    } else {
                        view.showNonentityView();
                    }
                } else if (null == contactList) {
                    view.showError("网络连接不可用");
                } else if (contactList.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (contactList.getStatus() == 0) {
                    // Status 0 sets the error state and also shows the same server message as a
                    // toast.
                    view.showError(contactList.getMsg());
                    view.showToast(contactList.getMsg());
                } else {
                    view.showError(contactList.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    @Override
    public void submitAddFriendsData(final int position, int userId) {
        view.showLoading("数据加载中...");
        model.submitAddFriendsData(userId, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                if (null != jsonEntity && jsonEntity.getStatus() == 200) {
                    view.showAddFriendsSucceedView(position);
                } else if (null == jsonEntity) {
                    view.showToast("网络连接不可用");
                } else if (jsonEntity.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (jsonEntity.getStatus() == 0) {
                    view.showError(jsonEntity.getMsg());
                    view.showToast(jsonEntity.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    /**
     * The caller has already checked dataBeans for null. The result has one more item than the
     * input: for 2 industries, the items are [(0, all industries), first, second].
     */
    private List<FilterItem> toIndustryFilterItems(List<ProfessionList.DataBean> dataBeans) {
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(0, "全部行业"));
        for (ProfessionList.DataBean bean : dataBeans) {
            items.add(new FilterItem(bean.getId(), bean.getName()));
        }
        return items;
    }

    /******************************************** 处理城市数据 start ******************************************/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CityFilter cityFilter = (CityFilter) msg.obj;

            // This one-city group with id and code 0, named nationwide in both the group and the
            // city, is always first in the list sent to the view.
            List<CityFilter.CityInfo2> cityInfo2s = new ArrayList<>();
            CityFilter.CityInfo2 cityInfo2 = new CityFilter.CityInfo2();

            cityInfo2.setId(0);
            cityInfo2.setUpper_level_code(0);
            cityInfo2.setCity_name("全国");
            cityInfo2s.add(cityInfo2);
            CityFilter.CityGroup cityGroup = new CityFilter.CityGroup();
            cityGroup.setId(0);
            cityGroup.setCode(0);
            cityGroup.setProvince_name("全国");
            cityGroup.setCties(cityInfo2s);
            List<CityFilter.CityGroup> cityGroups = new ArrayList<>();
            cityGroups.add(cityGroup);

            // getData() was checked to be non-null, along with the status, before the message was
            // sent.
            cityGroups.addAll(addAllCityItems(cityFilter.getData()));

            view.showCityFilterListData(cityGroups);
        }
    };

    /**
     * Changes each group's own city list in place and returns the same list object. Every city
     * list must be non-null. For example, a group with id 11 and cities [A, B] becomes [all (id
     * 11), A, B], so choosing "all" inside a province carries that province's id.
     */
    private List<CityFilter.CityGroup> addAllCityItems(List<CityFilter.CityGroup> cityGroups) {
        for (CityFilter.CityGroup cityGroup : cityGroups) {
            CityFilter.CityInfo2 cityInfo2 = new CityFilter.CityInfo2();
            cityInfo2.setCity_name("全部");
            cityInfo2.setId(cityGroup.getId());
            cityGroup.getCties().add(0, cityInfo2);
        }
        return cityGroups;
    }
    /******************************************** 处理城市数据 end ******************************************/
}
