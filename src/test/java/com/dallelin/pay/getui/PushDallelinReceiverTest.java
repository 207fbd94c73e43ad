/*
 * Drives PushDallelinReceiver.onReceive with intents shaped like push broadcasts and checks the
 * results through Robolectric shadows. Action 10001 carries a payload whose status selects the
 * screen a new notification opens, and action 10002 carries the client id to store. The first test
 * pushes several statuses in turn on the same NotificationManager, so each step expects exactly
 * one more notification than the step before.
 */
package com.dallelin.pay.getui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.news.MyNewsActivity;
import com.dallelin.pay.ui.news.PendingTreatmentMatterActivity;
import com.dallelin.pay.ui.news.SystemMessageActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushDallelinReceiverTest extends ServerTestBase {

    private static void push(int status, String title, String content, int pid) {
        // The data field is itself JSON inside a string, hence the doubled escaping. push(4, "t",
        // "c", 77) sends {"status":4,"data":"{\"title\":\"t\",\"content\":\"c\",\"pid\":77}"}.
        // Titles and contents are inserted unescaped, so they must hold no quotes or backslashes.
        String payload = "{\"status\":" + status + ",\"data\":\"{\\\"title\\\":\\\"" + title
                + "\\\",\\\"content\\\":\\\"" + content + "\\\",\\\"pid\\\":" + pid + "}\"}";
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes(StandardCharsets.UTF_8));
        extras.putString("taskid", "t1");
        extras.putString("messageid", "m1");
        new PushDallelinReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
    }

    /** The screen the newest notification opens. */
    private static Intent opened(List<Notification> shown, int countBefore) {
        // Asserts that exactly one notification was added since the previous step before picking
        // the newest one.
        assertEquals(countBefore + 1, shown.size());
        Notification newest = shown.get(0);
        for (Notification n : shown) {
            // Keeps the largest post time; because of >=, a tie goes to the later entry in the
            // list.
            if (n.when >= newest.when) {
                newest = n;
            }
        }
        // Returns the intent saved in the notification's PendingIntent, that is, the screen it
        // would open.
        return shadowOf(newest.contentIntent).getSavedIntent();
    }

    @Test
    public void eachPushedMessageShowsANotificationOpeningItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        push(4, "新评论", "有人评论了你的动态", 77);
        Intent dynamic = opened(shadowOf(manager).getAllNotifications(), 0);
        assertEquals(DynamicDetailActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals(77, dynamic.getIntExtra("key_item_id", -1));
        // Only one notification exists at this point, so index 0 is the status-4 one.
        Notification first = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新评论", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有人评论了你的动态", first.extras.getString(Notification.EXTRA_TEXT));

        push(6, "新关注", "有人关注了你", 88);
        Intent card = opened(shadowOf(manager).getAllNotifications(), 1);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(88, card.getIntExtra(CardDetailActivity.userIdKey, -1));

        push(3, "官方消息", "系统升级通知", 0);
        assertEquals(SystemMessageActivity.class.getName(),
                opened(shadowOf(manager).getAllNotifications(), 2).getComponent().getClassName());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The system-message push also sends a refresh broadcast, and the last broadcast sent must
        // be that one, with type 3.
        Intent refresh = broadcasts.get(broadcasts.size() - 1);
        assertEquals("org.itair.ui.receiver", refresh.getAction());
        assertEquals(3, refresh.getIntExtra("type", -1));

        push(1, "好友申请", "有人请求添加你为好友", 0);
        assertEquals(PendingTreatmentMatterActivity.class.getName(),
                opened(shadowOf(manager).getAllNotifications(), 3).getComponent().getClassName());
        push(9, "私信", "你有一条新消息", 0);
        assertEquals(MyNewsActivity.class.getName(),
                opened(shadowOf(manager).getAllNotifications(), 4).getComponent().getClassName());

        // An unknown status shows nothing, so the count stays at 5.
        push(99, "未知", "不认识的消息", 0);
        assertEquals(5, shadowOf(manager).getAllNotifications().size());

        push(4, "新评论", "又有人评论了你的动态", 78);
        assertEquals(78, opened(shadowOf(manager).getAllNotifications(), 5).getIntExtra("key_item_id", -1));
        // Both status-4 notifications must keep separate extras: the first must still open post 77
        // after the second opens 78.
        assertEquals("the older notification still opens its own post", 77, shadowOf(first.contentIntent).getSavedIntent().getIntExtra("key_item_id", -1));
    }

    @Test
    public void theClientIdIsKeptForTheDeviceRegistration() {
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", "cid-42");
        new PushDallelinReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
        // The client id from action 10002 is kept in PrefsStore under "clientid".
        assertEquals("cid-42", PrefsStore.getString("clientid"));
    }
}
