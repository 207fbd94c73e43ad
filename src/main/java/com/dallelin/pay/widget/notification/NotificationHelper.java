package com.dallelin.pay.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Posts HeadUpNotifications: the notification goes to the status bar, and when the app may draw
 * over other apps its custom view is also shown at the top of the screen for a few seconds.
 */
public class NotificationHelper {

    private static final long BANNER_DURATION = 4000;
    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager notificationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shownBanner;

    public static synchronized NotificationHelper getInstant(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(HeadUpNotification.CHANNEL_ID, "消息推送",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void notify(int id, final HeadUpNotification headUpNotification) {
        notificationManager.notify(id, headUpNotification.getNotification());
        final View view = headUpNotification.getCustomView();
        if (view == null || !canShowBanner()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                showBanner(view, headUpNotification.getContentIntent());
            }
        });
    }

    private boolean canShowBanner() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    private void showBanner(final View view, final PendingIntent contentIntent) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        removeBanner(windowManager);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentIntent != null) {
                    try {
                        contentIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // the target is gone; only the banner closes
                    }
                }
                removeBanner(windowManager);
            }
        });
        windowManager.addView(view, params);
        shownBanner = view;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shownBanner == view) {
                    removeBanner(windowManager);
                }
            }
        }, BANNER_DURATION);
    }

    private void removeBanner(WindowManager windowManager) {
        if (shownBanner != null) {
            if (shownBanner.getParent() != null) {
                windowManager.removeView(shownBanner);
            }
            shownBanner = null;
        }
    }
}
