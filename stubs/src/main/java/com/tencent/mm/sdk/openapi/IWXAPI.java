// Plain stand-in for the old WeChat SDK's IWXAPI: the app's link to the WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    void detach();
}
