// Plain stand-in for the Baidu map SDK's SDKInitializer: there is no map service to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
