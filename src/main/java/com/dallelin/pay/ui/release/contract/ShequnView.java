/*
 * Inherits loading and toast calls from LoadingToastView and adds one method that receives
 * ShequnItem entries, the nested item type of ShequnListResponse.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.response.shequn.ShequnListResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface ShequnView extends LoadingToastView{
    /**
     * 显示社群列表
     * @param items 社群列表
     */
    void showShequnListData(List<ShequnListResponse.ShequnItem> items);
}
