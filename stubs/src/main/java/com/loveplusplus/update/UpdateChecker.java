// Stands in for loveplusplus AppUpdate's UpdateChecker: asks the app's server (the given URL) for
// the newest version and, when its versionCode is above the installed one, offers the download in
// a dialog. The answer is JSON with "versionCode", "url" (the apk) and "updateMessage", either at
// the top level or inside "data".
package com.loveplusplus.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    public static void checkForDialog(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(fetch(url));
                    final JSONObject info = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
                    int latest = info.optInt("versionCode", 0);
                    if (latest > installedVersionCode(context)) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(context, info.optString("updateMessage"), info.optString("url"));
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, "version check failed: " + e);
                }
            }
        }).start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings("deprecation")
    private static int installedVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    private static void showDialog(final Context context, String message, final String apkUrl) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (apkUrl != null && !apkUrl.isEmpty()) {
                            // Hands the apk URL to whichever app opens it, such as a browser; the
                            // AppUpdate library downloads the apk itself in a service.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
