package com.dallelin.pay.ui.base;

import android.os.Bundle;

import com.dallelin.pay.http.HttpClient;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * BaseFragment for the tab pages built like the older screens: the layout comes from
 * getLayoutId() or getResLayoutId(), initTitleBar() and initViews() run once the view exists, and
 * requests go through netRequester or httpClient.
 */
public abstract class BaseFragment2 extends BaseFragment {

    protected NetRequester netRequester;
    protected HttpClient httpClient = new HttpClient();
    /** login data of the signed-in user, null when nobody is signed in */
    protected Loginfo.DataBean loginInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from loginfoData once; a later change to that field is not seen here.
        loginInfo = loginfoData;
    }

    @Override
    protected int getLayoutId() {
        // Subclasses override either this or getResLayoutId.
        return getResLayoutId();
    }

    /**
     * Layout of the page, for subclasses that name it this way instead of getLayoutId().
     */
    protected int getResLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {
        // Set once the view exists and cleared in onDestroyView.
        netRequester = requester;
        // The title bar comes first, then the rest of the views.
        initTitleBar();
        initViews();
    }

    protected void initTitleBar() {
    }

    protected void initViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is gone, netRequester is null and must not be used.
        netRequester = null;
    }

    protected void showProgressDialog(String msg) {
        showProgress(msg);
    }

    protected void hideProgressDialog() {
        dismissProgress();
    }

    /**
     * hideProgress and hideProgressDialog both close the same progress.
     */
    protected void hideProgress() {
        dismissProgress();
    }

    /**
     * Whether a reply's return code is the server's success status.
     */
    protected boolean isSuccess(int returnCode) {
        return returnCode == JsonEntity.STATUS_OK;
    }
}
