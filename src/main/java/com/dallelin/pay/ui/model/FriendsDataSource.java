/*
 * Declares two requests: loading recommended users as a ContactList, and adding pointUserId as a
 * friend, which is answered by a JsonEntity.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 为您推荐数据层
 */
public interface FriendsDataSource {

    void getRecommendedUsers(ResultCallback<ContactList> resultCallback);

    void submitAddFriendsData(int pointUserId, ResultCallback<JsonEntity> resultCallback);
}
