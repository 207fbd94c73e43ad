package com.dallelin.pay.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.LocationClient;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The Application: sets up at start what the rest of the code reads through its static getters
 * (context, main thread handler, request queues, image loader, location client, crash handler).
 */
public class QSApplication extends Application {
    private static final String TAG = "QSApplication";

    private static QSApplication instance;
    private static Context context;
    private static Handler handler;
    private static RequestQueue volleyRequestQueue;
    private static RequestQueue statisticsRequestQueue;
    private static LocationClient locationClient;

    /**
     * The login reply of the current session, kept in memory.
     */
    private static Loginfo mLoginfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context come first, so the later steps and the static getters can use them.
        instance = this;
        context = getApplicationContext();
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        handler = new Handler(Looper.getMainLooper());
        LogUtils.d(TAG, "server: " + ApiConfig.currentBaseUrl);

        // Installed before the queues and loaders, so a failure while setting them up reaches the
        // crash handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getExceptionHandler(context));

        volleyRequestQueue = Volley.newRequestQueue(context);
        // A separate queue with its own dispatchers, so statistics requests do not wait behind the
        // app's own.
        statisticsRequestQueue = Volley.newRequestQueue(context);

        // Only the first init applies; the check keeps an earlier configuration in place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }

        // Only created here; LocationManager registers its listener and starts it.
        locationClient = new LocationClient(context);
    }

    /**
     * Every static getter returns null until onCreate has run.
     */
    public static QSApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Handler on the main thread.
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * Queue of the app's requests; null before onCreate.
     */
    public static RequestQueue getVolleyRequestQueue() {
        return volleyRequestQueue;
    }

    /**
     * Queue of the statistics requests, kept apart from the app's own.
     */
    public static RequestQueue getStatisticsRequestQueue() {
        return statisticsRequestQueue;
    }

    public static LocationClient getLocationClient() {
        return locationClient;
    }

    public static Loginfo getmLoginfo() {
        return mLoginfo;
    }

    /**
     * Held only in memory, so it is lost when the process ends.
     */
    public static void setmLoginfo(Loginfo loginfo) {
        mLoginfo = loginfo;
    }
}
