/*
 * Holds no state; its getShequnListData returns at once without using the callback it receives.
 */
package com.dallelin.pay.ui.release.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.shequn.ShequnListResponse;
import com.dallelin.pay.ui.release.contract.ShequnRemoteSource;

public class ShequnRepository implements ShequnRemoteSource {
    @Override
    public void getShequnListData(ResultCallback<ShequnListResponse> callback) {

    }
}
