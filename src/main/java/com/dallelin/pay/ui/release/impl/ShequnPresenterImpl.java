/*
 * Presenter whose list request builds nine identical ShequnItem entries in memory and hands them
 * straight to ShequnView, with no callback involved.
 */
package com.dallelin.pay.ui.release.impl;

import android.content.Context;

import com.dallelin.pay.callback.response.shequn.ShequnListResponse;
import com.dallelin.pay.ui.release.contract.ShequnPresenter;
import com.dallelin.pay.ui.release.contract.ShequnRemoteSource;
import com.dallelin.pay.ui.release.contract.ShequnView;

import java.util.ArrayList;
import java.util.List;

public class ShequnPresenterImpl implements ShequnPresenter{

    private Context context = null;
    private ShequnView view = null;
    private ShequnRemoteSource shequnSource = null;
    /**
     * Creates its own ShequnRepository rather than taking one as a parameter.
     */
    public ShequnPresenterImpl(Context context, ShequnView view) {
        this.context = context;
        this.view = view;
        this.shequnSource = new ShequnRepository();
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void getShequnListData() {
        // A fresh list is built on every call, so repeated calls give the view a new list with the
        // same nine entries each time.
        List<ShequnListResponse.ShequnItem> items = new ArrayList<>();

        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));
        items.add(new ShequnListResponse.ShequnItem("","金领圈", 56));

        // The view is called synchronously, before this method returns.
        view.showShequnListData(items);
    }
}
