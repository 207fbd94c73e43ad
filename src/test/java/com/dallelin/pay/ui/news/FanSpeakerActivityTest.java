/*
 * Builds a followed speaker with two broadcasts, a plain one and one with a link. It then checks
 * that the broadcast list shows them newest first and that only the linked one opens a viewer.
 * Server calls go straight through SocialSteps, and the activity's rows are then read through its
 * adapter views.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FanSpeakerActivityTest extends ServerTestBase {

    @Test
    public void showsTheBroadcastsOfFollowedUsersAndOpensTheirLinks() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User speaker = SocialSteps.register("小播");
        SocialSteps.call(me.ticket, "/user/follow", "destuserid", String.valueOf(speaker.id));
        // Each round creates an order of type "1", pays it with payType "1", then sends the notify
        // call without a ticket, the way a payment callback arrives. Two purchases are made before
        // any broadcast is posted.
        for (int i = 0; i < 2; i++) {
            String order = SocialSteps.call(speaker.ticket, "/order/vas/add", "type", "1").getJSONObject("data").getString("id");
            SocialSteps.call(speaker.ticket, "/pay/gateway", "id", order, "payType", "1");
            SocialSteps.call(null, "/pay/notify", "out_trade_no", order, "total_amount", "1");
        }
        // Type "1" posts without a link and type "2" with a url. The second is posted later and
        // shows as row 0.
        SocialSteps.call(speaker.ticket, "/msg/userFansMsg/add", "title", "新品上市", "content", "欢迎选购", "type", "1");
        SocialSteps.call(speaker.ticket, "/msg/userFansMsg/add", "title", "活动报名", "content", "点此报名",
                "type", "2", "url", "www.example.com/join");

        FanSpeakerActivity activity = launch(FanSpeakerActivity.class);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the broadcasts", () -> list.getAdapter().getCount() == 2);
        List<String> texts = visibleTexts(list.getAdapter().getView(0, null, list));
        assertTrue(texts.toString(), texts.contains("活动报名") && texts.contains("点此报名"));
        // The second text in the row starts with the sender's name followed by " | ".
        assertTrue(texts.toString(), texts.get(1).startsWith("小播 | "));

        View plain = list.getAdapter().getView(1, null, list);
        // A fresh row view is built for each click, so the click listener is the one the adapter
        // binds to that position.
        plain.findViewById(R.id.tv_content).performClick();
        // A row without a link starts nothing, so nextStarted answers null.
        assertNull(nextStarted(activity));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content).performClick();
        Intent web = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com/join", web.getDataString());
    }
}
