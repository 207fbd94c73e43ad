package com.dallelin.pay.widget.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.view.View;

/**
 * A notification that is also shown as a heads-up banner: the system notification plus an
 * optional custom view shown at the top of the screen by NotificationHelper.
 */
public class HeadUpNotification {

    static final String CHANNEL_ID = "push";

    private final Notification notification;
    private final PendingIntent contentIntent;
    private View customView;

    private HeadUpNotification(Notification notification, PendingIntent contentIntent) {
        this.notification = notification;
        this.contentIntent = contentIntent;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public View getCustomView() {
        return customView;
    }

    public Notification getNotification() {
        return notification;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public static class Builder {
        private final NotificationCompat.Builder builder;
        private PendingIntent contentIntent;

        public Builder(Context context) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public HeadUpNotification buildHeadUp() {
            return new HeadUpNotification(builder.build(), contentIntent);
        }
    }
}
