/*
 * View contract for filtering contacts. It shows city groups and industry filter items, shows
 * search results as contacts, reports that a friend was added at a list position, and shows a view
 * for when nothing is found.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.views.base.LoadingToastView;
import com.dallelin.pay.widget.expandtabview.FilterItem;

import java.util.List;

public interface FilterView extends LoadingToastView {

    void showAddFriendsSucceedView(int position);

    void showCityFilterListData(List<CityFilter.CityGroup> data);

    void showIndustryFilterListData(List<FilterItem> items);

    void showSearchResultListData(List<ContactList.Contact> data);

    void showNonentityView();
}
