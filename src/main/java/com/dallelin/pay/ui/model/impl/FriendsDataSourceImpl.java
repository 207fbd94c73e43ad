/*
 * Implements FriendsDataSource by forwarding both calls to ContactRequests, with no state of its
 * own.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.contacts.ContactRequests;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.model.FriendsDataSource;

/**
 * 为您推荐数据层实现
 */
public class FriendsDataSourceImpl implements FriendsDataSource {

    @Override
    public void getRecommendedUsers(ResultCallback<ContactList> resultCallback) {
        // Recommended users are loaded by requestAddFriendsListData and arrive as a ContactList.
        ContactRequests.requestAddFriendsListData(resultCallback);
    }

    @Override
    public void submitAddFriendsData(int pointUserId, ResultCallback<JsonEntity> resultCallback) {
        // This is the same request SearchDataSourceImpl uses to add a found user.
        ContactRequests.requestAddFriendsData(pointUserId, resultCallback);
    }
}
