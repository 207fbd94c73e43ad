/*
 * Turns push-SDK broadcasts into notifications and saves the client ID the SDK sends. onReceive
 * first stores the broadcast's Context in a field and increments the static notifyId. Every helper
 * it then calls reads that context and uses the new id, both as the notification id and as the
 * PendingIntent request code. A payload is parsed as a JSON envelope whose integer "status" picks
 * the target activity and any extra. Some statuses also send an in-app broadcast before the
 * notification. Client-ID broadcasts are written to preferences instead of producing a
 * notification.
 */
package com.dallelin.pay.getui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.dallelin.pay.R;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.ui.activitys.H5BuyActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.member.AuthenticationCenterActivity;
import com.dallelin.pay.ui.member.WithdrawRecordActivity;
import com.dallelin.pay.ui.news.MyNewsActivity;
import com.dallelin.pay.ui.news.PendingTreatmentMatterActivity;
import com.dallelin.pay.ui.news.SystemMessageActivity;
import com.dallelin.pay.widget.notification.HeadUpNotification;
import com.dallelin.pay.widget.notification.NotificationHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des: 个推消息接收器
 */
public class PushDallelinReceiver extends BroadcastReceiver {

    private static final String TAG = PushDallelinReceiver.class.getSimpleName();

    /**
     * Static, so the counter is shared by all receiver instances for the life of the process. It
     * starts at 1000 and is incremented before anything is posted, so the first broadcast in a
     * process uses 1001. It starts again at 1000 when the process is recreated.
     */
    private static int notifyId = 1000;
    /**
     * These three fields are overwritten on each call to showNotification or
     * showNotificationWithData, so they only ever hold the most recently built values.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    public static StringBuilder messageBuffer = new StringBuilder();

    /**
     * Assigned at the top of onReceive. Every notification helper reads it, so the helpers can
     * only run after onReceive has set it.
     */
    private Context context;


    /**
     * Dispatches on the integer "action" extra. The id counter is incremented for every broadcast,
     * including ones that post nothing, so posted ids can skip values.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        this.context = context;
        notifyId++;

        switch (bundle.getInt("action")) {
            case 10001: // 获取透传(payload)数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                LogUtils.d(TAG, "payload+++++++++++++++++" + payload);
                LogUtils.d(TAG, "taskid++++++++++++++++++" + taskid);
                LogUtils.d(TAG, "messageid+++++++++++++++" + messageid);

                // Sends a feedback receipt for this task and message with code 90001 before
                // parsing. The result is only logged, so parsing goes ahead whether the call
                // succeeded or failed.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                LogUtils.d(TAG, "第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {

                    try {
                        // Uses the platform default charset, which is UTF-8 on Android.
                        String message = new String(payload);

                        LogUtils.d(TAG, "服务端给的数据" + message);
                        // The envelope must contain an integer "status" and a "data" value that
                        // fastjson maps onto PushMessage. If a key is missing or has the wrong
                        // type, org.json throws.
                        JSONObject jsonObject = new JSONObject(message);
                        int status = jsonObject.getInt("status");
                        PushMessage pushMessage = JSON.parseObject(jsonObject.getString("data"), PushMessage.class);
                        LogUtils.d(TAG, "解析服务端给的数据" + pushMessage);

                        // If parsing yields no message, no broadcast is sent and no notification
                        // is shown.
                        if (pushMessage != null) {

                            // 状态跟消息内容相对应
                            switch (status) {

                                // Statuses 1 and 2 do the same thing: send type 0 on the
                                // "org.itair.ui.receiver" action, then notify with a tap target of
                                // PendingTreatmentMatterActivity and no extra.
                                case 1:
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("type", 0);
                                    intent1.setAction("org.itair.ui.receiver");
                                    this.context.sendBroadcast(intent1);
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, PendingTreatmentMatterActivity.class);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent();
                                    intent2.putExtra("type", 0);
                                    intent2.setAction("org.itair.ui.receiver");
                                    this.context.sendBroadcast(intent2);
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, PendingTreatmentMatterActivity.class);
                                    break;
                                // Same broadcast action as statuses 1 and 2, but with type 3, and
                                // the notification opens SystemMessageActivity.
                                case 3:
                                    Intent intent3 = new Intent();
                                    intent3.putExtra("type", 3);
                                    intent3.setAction("org.itair.ui.receiver");
                                    this.context.sendBroadcast(intent3);
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, SystemMessageActivity.class);
                                    break;
                                // Example: status 4 where getPid() returns 12 builds an intent to
                                // DynamicDetailActivity carrying the int extra "key_item_id" = 12.
                                case 4:
                                    showNotificationWithIntExtra(pushMessage.getTitle(), pushMessage.getContent(), "key_item_id", pushMessage.getPid(), DynamicDetailActivity.class);
                                    break;
                                // The message content is also passed as the "data" extra for
                                // H5BuyActivity, so the activity only receives it when the content
                                // is non-empty.
                                case 5:
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), pushMessage.getContent(), H5BuyActivity.class);
                                    break;
                                // The extra key is taken from CardDetailActivity.userIdKey, so the
                                // sender and the reader share one constant.
                                case 6:
                                    showNotificationWithIntExtra(pushMessage.getTitle(), pushMessage.getContent(), CardDetailActivity.userIdKey, pushMessage.getPid(), CardDetailActivity.class);
                                    break;
                                // Sends type 7 on a separate action, "org.itair.ui.horseRaceLamp",
                                // before the notification that opens InformationDetailActivity
                                // with the pid.
                                case 7:
                                    Intent i = new Intent();
                                    i.putExtra("type", 7);
                                    i.setAction("org.itair.ui.horseRaceLamp");
                                    this.context.sendBroadcast(i);
                                    showNotificationWithIntExtra(pushMessage.getTitle(), pushMessage.getContent(), "key_item_id", pushMessage.getPid(), InformationDetailActivity.class);
                                    break;
                                case 8:
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, AuthenticationCenterActivity.class);
                                    break;
                                case 9:
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, MyNewsActivity.class);
                                    break;
                                // Statuses 10 and 11 both open WithdrawRecordActivity without an
                                // extra.
                                case 10:
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, WithdrawRecordActivity.class);
                                    break;
                                case 11:
                                    showFormworkNotification(pushMessage.getTitle(), pushMessage.getContent(), null, WithdrawRecordActivity.class);
                                    break;
                                // Any other status is ignored without a broadcast or a
                                // notification.
                                default:
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        // Errors from both parsers are printed and swallowed, so a bad payload
                        // ends the broadcast without a notification.
                        e.printStackTrace();
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.d(TAG, "cid==>" + cid);
                // Saved under the key "clientid". A later 10002 broadcast overwrites the stored
                // value.
                PrefsStore.putString("clientid", cid);
                System.out.println("bundle==================" + bundle);
                System.out.println("Constants.PREF_KEY_CLIENTID==================" + cid);
                break;

            case 10007:
                boolean onlineState = bundle.getBoolean("onlineState");

                break;

            default:
                break;
        }
    }

    /**
     * Builds a notification with a RemoteViews layout that shows the title and message,
     * auto-cancels on tap, and plays sound and vibration. The request code is 0 and the intent
     * carries no extras. With flags 0, the system returns the existing PendingIntent for the same
     * target activity instead of creating a new one.
     */
    private void showNotification(String title, String msg, Class clazz) {
        // 下面需要再通知栏内顯示一条通知
        notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.mipmap.logo;
        notification.tickerText = "新消息";
        notification.defaults |= Notification.DEFAULT_SOUND;//声音通知
        notification.defaults |= Notification.DEFAULT_VIBRATE;//震动通知

        Intent intent = new Intent(context, clazz);

        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // The largeIcon field exists only from API 11, so it is set only on those versions.
        if (Build.VERSION.SDK_INT >= 11)
            notification.largeIcon = (BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.logo));
        notification.when = System.currentTimeMillis();
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
        notification.contentIntent = pendingIntent;
        notification.contentView.setTextViewText(R.id.tv_notify_text, title);
        notification.contentView.setTextViewText(R.id.tv_notify_sub_text, msg);
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Same as showNotification, but adds a String "data" extra. Its flags are 0, so if a matching
     * PendingIntent with the same request code already exists, it is returned unchanged and keeps
     * its original extra.
     */
    private void showNotificationWithData(String title, String msg, String data, Class clazz) {
        // 下面需要再通知栏内顯示一条通知
        notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.mipmap.logo;
        notification.tickerText = "新消息";
        notification.defaults |= Notification.DEFAULT_SOUND;//声音通知
        notification.defaults |= Notification.DEFAULT_VIBRATE;//震动通知

        Intent intent = new Intent(context, clazz);
        intent.putExtra("data", data);

        // The notification id is the request code, so each notification keeps its own data.
        pendingIntent = PendingIntent.getActivity(context, notifyId, intent, 0);

        if (Build.VERSION.SDK_INT >= 11)
            notification.largeIcon = (BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.logo));
        notification.when = System.currentTimeMillis();
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
        notification.contentIntent = pendingIntent;
        notification.contentView.setTextViewText(R.id.tv_notify_text, title);
        notification.contentView.setTextViewText(R.id.tv_notify_sub_text, msg);
        notificationManager.notify(notifyId, notification);
    }


    /**
     * 判断app是否在前台
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        // Returns true only for a process whose name equals the package name and whose importance
        // is exactly IMPORTANCE_FOREGROUND. Visible or service importance returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a heads-up notification whose custom view comes from notification_formwork. The view's
     * first line is a fixed prefix plus the current date and time, followed by the title and the
     * message. The "data" extra is added only when it is non-null and non-empty. The notification
     * is posted through NotificationHelper with notifyId, the same value used as the request code.
     */
    private void showFormworkNotification(String title, String msg, String data, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (!TextUtils.isEmpty(data)) {
            intent.putExtra("data", data);
        }

        // The notification id is used as the request code, so a newer call for the same activity
        // does not replace the extras seen by older notifications.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper notificationHelper = NotificationHelper.getInstant(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.notification_formwork, null);
        TextView tvNameTime = (TextView) contentView.findViewById(R.id.tv_name_time);
        TextView tvType = (TextView) contentView.findViewById(R.id.tv_type);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);

        tvNameTime.setText("趣赏·" + DateUtils.getCurrentDateTime());
        tvType.setText(title);
        tvContent.setText(msg);

        HeadUpNotification headUpNotification = new HeadUpNotification.Builder(context)
                .setContentTitle(title).setSmallIcon(R.mipmap.logo)
                .setContentIntent(contentIntent).setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL) // must requires VIBRATE permission
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true).buildHeadUp();
        headUpNotification.setCustomView(contentView);
        notificationHelper.notify(notifyId, headUpNotification);
    }

    /**
     * Uses the same view and heads-up flow as showFormworkNotification, but the parameter named
     * data is the extra key and pid is its int value. If the key is empty, the pid is dropped and
     * the activity opens without it.
     */
    private void showNotificationWithIntExtra(String title, String msg, String data, int pid, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (!TextUtils.isEmpty(data)) {
            intent.putExtra(data, pid);
        }

        // The notification id is used as the request code, so a newer pid for the same activity
        // does not replace the pid seen by older notifications.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper notificationHelper = NotificationHelper.getInstant(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.notification_formwork, null);
        TextView tvNameTime = (TextView) contentView.findViewById(R.id.tv_name_time);
        TextView tvType = (TextView) contentView.findViewById(R.id.tv_type);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);

        tvNameTime.setText("趣赏·" + DateUtils.getCurrentDateTime());
        tvType.setText(title);
        tvContent.setText(msg);

        HeadUpNotification headUpNotification = new HeadUpNotification.Builder(context)
                .setContentTitle(title).setSmallIcon(R.mipmap.logo)
                .setContentIntent(contentIntent).setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL) // must requires VIBRATE permission
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true).buildHeadUp();
        headUpNotification.setCustomView(contentView);
        notificationHelper.notify(notifyId, headUpNotification);
    }
}
