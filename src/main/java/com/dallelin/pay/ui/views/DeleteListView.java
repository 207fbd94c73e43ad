/*
 * View contract that shows contacts, removes a contact at a given position, and shows an empty
 * state made of an icon and a message.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface DeleteListView extends LoadingToastView {

    void showListData(List<ContactList.Contact> data);

    void showDeleteData(int position);

    void showEmpty(int iconRes, String message);
}
