/*
 * View contract that shows contacts and reports that a friend with a given id was added.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface FriendsView extends LoadingToastView {

    void showAddFriendsSucceedView(int id);

    void showListData(List<ContactList.Contact> items);
}
