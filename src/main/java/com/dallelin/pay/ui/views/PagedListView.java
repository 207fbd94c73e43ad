/*
 * The view receives a page of items together with the index to request next, or a message when
 * there is nothing to show.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

/**
 * View for a paged community list.
 */
public interface PagedListView extends LoadingToastView {

    void showListData(List<CommunityData.CommunityItem> items, int nextPageIndex);

    void showEmpty(String msg);
}
