/*
 * Implements SearchDataSource by routing search and friend-adding to ContactRequests, and the city
 * and industry filter lists to the imported com.dallelin.pay.api.CommonApi. No state is kept, so
 * each call stands on its own.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.contacts.ContactRequests;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.model.SearchDataSource;

/**
 * 查找朋友
 */
public class SearchDataSourceImpl implements SearchDataSource {

    @Override
    public void getSearchResult(String keyword, int page, int size, ResultCallback<ContactList> resultCallback) {
        // keyword, page and size go through in that order and are not checked.
        ContactRequests.requestContactsSearchListData(keyword, page, size, resultCallback);
    }

    @Override
    public void getCityListData(ResultCallback<CityFilter> resultCallback) {
        CommonApi.requestCityListData(resultCallback);
    }

    @Override
    public void getIndustryListData(ResultCallback<ProfessionList> resultCallback) {
        // This is the same industry request the attribute data sources use.
        CommonApi.requestIndustryListData(resultCallback);
    }

    @Override
    public void submitAddFriendsData(int pointUserId, ResultCallback<JsonEntity> resultCallback) {
        // This is identical to the add-friend call in FriendsDataSourceImpl.
        ContactRequests.requestAddFriendsData(pointUserId, resultCallback);
    }
}
