/*
 * Implements ContactsDataSource as a stateless pass-through to ContactRequests, for listing
 * contacts and for deleting a friend by pointUserId.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.contacts.ContactRequests;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.model.ContactsDataSource;

/**
 * 通讯录
 */
public class ContactsDataSourceImpl implements ContactsDataSource {
    @Override
    public void getContactsData(ResultCallback<ContactList> resultCallback) {
        ContactRequests.requestContactsListData(resultCallback);
    }

    @Override
    public void submitDeleteFriendData(int pointUserId, ResultCallback<JsonEntity> resultCallback) {
        // pointUserId names the friend to remove; the reply type is a plain JsonEntity.
        ContactRequests.requestDeleteFriendsData(pointUserId, resultCallback);
    }


}
