/*
 * Loads the list of columns available for publishing and shows it with loading, success and error
 * states. initialized() shows a loading message, asks the data source for columns, and on status
 * 200 passes any data to showColumns before calling showSuccess(). Status 900404 opens the login
 * screen, status 0 shows a toast, and any other non-null status shows the server message as an
 * error.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.ReleaseColumnDataSource;
import com.dallelin.pay.ui.model.impl.ReleaseColumnDataSourceImpl;
import com.dallelin.pay.ui.presenter.base.BasePresenter;
import com.dallelin.pay.ui.views.ColumnsView;

public class ReleaseColumnPresenter implements BasePresenter {
    private Context context = null;
    private ColumnsView view = null;
    private ReleaseColumnDataSource model = null;

    public ReleaseColumnPresenter(Context context, ColumnsView view) {
        this.context = context;
        this.view = view;

        model = new ReleaseColumnDataSourceImpl();
    }

    @Override
    public void initialized() {
        view.showLoading("数据加载中...");
        model.getReleaseColumnData(new ResultCallback<ColumnEntity>() {
            @Override
            public void onSuccess(ColumnEntity columnEntity) {
                // As in the other presenters, status 200 with null data still calls showSuccess()
                // without filling any columns.
                if (null != columnEntity && columnEntity.getStatus() == 200) {
                    if (null != columnEntity.getData()) {
                        view.showColumns(columnEntity.getData());
                    }
                    view.showSuccess();
                } else if (columnEntity != null && columnEntity.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (columnEntity != null && columnEntity.getStatus() == 0) {
                    view.showToast(columnEntity.getMsg());
                } else if (columnEntity != null) {
                    view.showError(columnEntity.getMsg());
                }
                // A null response matches none of the branches above, so for it this call only
                // hides the loading indicator.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
