// Plain stand-in for the old WeChat SDK's WXAPIFactory: there is no WeChat client here, so the API
// it makes sends nothing: sign-in requests bring back no user and payment requests pay nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "no WeChat client: " + req.getClass().getSimpleName() + " not sent");
                return false;
            }

            @Override
            public void detach() {
            }
        };
    }
}
