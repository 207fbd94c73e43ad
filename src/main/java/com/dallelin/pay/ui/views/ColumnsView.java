/*
 * View contract that shows a list of column entries and reports success.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface ColumnsView extends LoadingToastView {

    void showSuccess();

    void showColumns(List<ColumnEntity.ColumnBean> columnBeans);
}
