/*
 * Declares the contact-book requests: fetching the ContactList, and deleting the friend given by
 * pointUserId, which is answered by a plain JsonEntity.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 抽象通讯录
 */
public interface ContactsDataSource {

    void getContactsData(ResultCallback<ContactList> resultCallback);

    void submitDeleteFriendData(int pointUserId, ResultCallback<JsonEntity> resultCallback);
}
