/*
 * Opens the list of circles a user has joined, as CommunityMoreActivity receives it from the card
 * screen. cardOfMember registers a member, joins them to a circle and passes that member's card
 * and name in the intent. The first test is logged in and expects a tap on the circle to open its
 * home page with the circle id and its color string. The second never calls registerAndLogin and
 * expects the tap to lead to the login screen.
 */
package com.dallelin.pay.ui.communities;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.member.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunityMoreActivityTest extends ServerTestBase {

    /** The card of a user in the circle, as the card screen hands it over. */
    private static Intent cardOfMember(int group) {
        SocialSteps.User member = SocialSteps.register("老师甲", 3, 110100);
        SocialSteps.call(member.ticket, "/group/joinGroup", "groupId", String.valueOf(group), "msg", "你好");
        // The /card/view response is turned back into a JSON string and parsed by fastjson into
        // the CardsDetail entity the screen expects.
        CardsDetail card = JSON.parseObject(SocialSteps.call(member.ticket, "/card/view", "destuserid",
                String.valueOf(member.id)).toJSONString(), CardsDetail.class);
        return new Intent().putExtra("cardDetail", card).putExtra("name", "老师甲");
    }

    @Test
    public void listsTheCirclesTheUserJoinedAndOpensOne() {
        SocialSteps.registerAndLogin();
        int group = SocialSteps.groupId("教育教练联盟");
        CommunityMoreActivity activity = launch(CommunityMoreActivity.class, cardOfMember(group));
        // The title is built from the name extra, not from the card.
        assertEquals("老师甲加入的圈子", ((TextView) activity.findViewById(R.id.txtCenterTitle)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.lv_community);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains("教育教练联盟"));

        // performItemClick goes through the list's item-click listener with position 0 and row id
        // 0, on a row view made fresh by the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent home = nextStarted(activity);
        assertEquals(CommunitiesHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(group, home.getIntExtra(CommunitiesHomepageActivity.GROUP_ID_KEY, 0));
        // The color is handed over as a comma-separated string, the same format the home page test
        // passes in.
        assertEquals("126,211,33", home.getStringExtra(CommunitiesHomepageActivity.BG_COLOR_KEY));
    }

    @Test
    public void withoutLoginOpeningACircleAsksToLogIn() {
        // No registerAndLogin here, because cardOfMember only registers server-side users and so
        // the app has no logged-in user.
        CommunityMoreActivity activity = launch(CommunityMoreActivity.class,
                cardOfMember(SocialSteps.groupId("教育教练联盟")));
        ListView list = (ListView) activity.findViewById(R.id.lv_community);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
