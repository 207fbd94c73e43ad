/*
 * Data-source contract whose only method hands back a ShequnListResponse through a ResultCallback
 * rather than a return value.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.shequn.ShequnListResponse;

public interface ShequnRemoteSource {
    void getShequnListData(ResultCallback<ShequnListResponse> callback);
}
