/*
 * Presenter that keeps a context and an option-bar view and creates its own placeholder data
 * source when constructed; its initialized() body is empty, so it sends no requests.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.content.Context;

import com.dallelin.pay.ui.model.PlaceholderDataSource;
import com.dallelin.pay.ui.model.impl.PlaceholderDataSourceImpl;
import com.dallelin.pay.ui.presenter.SimplePresenter;
import com.dallelin.pay.ui.views.OptionBarView;

public class EmptyPresenter implements SimplePresenter {
    private Context context = null;
    private OptionBarView view = null;
    private PlaceholderDataSource model = null;

    public EmptyPresenter(Context context, OptionBarView view) {
        this.context = context;
        this.view = view;

        // The data source is created here, not injected, so every presenter instance gets its own
        // instance.
        model=new PlaceholderDataSourceImpl();
    }

    @Override
    public void initialized() {

    }
}
