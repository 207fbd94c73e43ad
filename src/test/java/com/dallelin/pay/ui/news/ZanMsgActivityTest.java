/*
 * After a fan follows the user and likes the user's dynamic, the likes screen lists two rows. Row
 * 0, the like, opens DynamicDetailActivity with the dynamic's id under key_item_id. Row 1, the
 * follow, opens CardDetailActivity with the fan's id under userid.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZanMsgActivityTest extends ServerTestBase {

    @Test
    public void aFollowAndALikeAreListedAndOpenTheFollowersCardAndTheDynamic() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        int post = MyNewsActivityTest.publish(me, "新店开张");
        SocialSteps.User fan = SocialSteps.register("小粉");
        SocialSteps.call(fan.ticket, "/user/follow", "destuserid", String.valueOf(me.id));
        // The dynamic's id goes in the parameter named redpacketid, with type "1".
        SocialSteps.call(fan.ticket, "/dynamic/like", "redpacketid", String.valueOf(post), "type", "1");

        ZanMsgActivity activity = launch(ZanMsgActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_msg);
        // The follow came first and the like second, yet the like is row 0, so the newest rows
        // come first.
        waitUntil("the likes", () -> list.getAdapter().getCount() == 2);
        List<String> like = visibleTexts(list.getAdapter().getView(0, null, list));
        assertTrue(like.toString(), like.contains("小粉") && like.contains("新店开张"));

        // Clicks are made one at a time, each followed by nextStarted, so every intent read
        // belongs to the row just clicked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent dynamic = nextStarted(activity);
        assertEquals(DynamicDetailActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals(post, dynamic.getIntExtra("key_item_id", -1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent card = nextStarted(activity);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        // The default of -1 makes a missing extra fail against the fan's real id.
        assertEquals(fan.id, card.getIntExtra("userid", -1));
    }
}
