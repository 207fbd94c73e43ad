// Plain stand-in for the WeChat-style recorder library's WechatRecoderActivity: there is no camera
// recorder here, so the screen closes at once and answers "cancelled" (no video).
package com.maiml.wechatrecodervideolibrary.recoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatRecoderActivity extends Activity {

    public static void launchActivity(Activity activity, RecoderAttrs attrs, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WechatRecoderActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
