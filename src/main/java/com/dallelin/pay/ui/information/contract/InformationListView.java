/*
 * Callbacks a list screen implements: the end of a refresh or a load, and each page of items with
 * its page value.
 */
package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

/**
 * 资讯列表 MVP View
 *
 */
public interface InformationListView extends LoadingToastView {
    void loadingFinish();

    void refreshFinish();

    void showInformationListData(List<InformationResponse.InformationItem> list,long page);
}
