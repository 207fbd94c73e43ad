/*
 * Declares the friend-search requests: a paged keyword search that returns a ContactList, the city
 * and industry filter lists, and adding a found user as a friend by pointUserId.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 查找朋友
 */
public interface SearchDataSource {

    void getSearchResult(String keyword, int page, int size, ResultCallback<ContactList> resultCallback);

    void getCityListData(ResultCallback<CityFilter> resultCallback);

    void getIndustryListData(ResultCallback<ProfessionList> resultCallback);

    void submitAddFriendsData(int pointUserId, ResultCallback<JsonEntity> resultCallback);
}
