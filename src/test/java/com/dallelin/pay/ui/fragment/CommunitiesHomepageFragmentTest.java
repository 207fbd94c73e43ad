/*
 * Checks a circle's member list fragment. One user joins the first circle the server lists. A
 * different logged-in user then opens the fragment for that circle and taps the member's row,
 * which must start the card screen with the member's id as the "userid" extra.
 */
package com.dallelin.pay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.cards.CardDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A circle's member list (one page of the circle screen). */
public class CommunitiesHomepageFragmentTest extends ServerTestBase {

    @Test
    public void listsTheMembersAndOpensAMembersCard() {
        ContentSteps.User a = ContentSteps.register("圈子成员");
        // The circle id comes from the first entry of the server's group list, and the same id
        // goes to newInstance below, so the fragment shows the circle just joined.
        int group = ContentSteps.call("/group/list", a.ticket).getJSONArray("data").getJSONObject(0).getIntValue("id");
        ContentSteps.call("/group/joinGroup", a.ticket, "groupId", String.valueOf(group));
        ContentSteps.registerAndLogin("看成员");

        CommunitiesHomepageFragment members = CommunitiesHomepageFragment.newInstance(group, 0, 0, Color.RED);
        FragmentActivity screen = ContentSteps.host(members);
        ListView list = (ListView) members.getView().findViewById(R.id.paging_list_view);
        waitUntil("members", () -> ContentSteps.rowTexts(list).contains("圈子成员"));
        ContentSteps.clickRow(list, 0);
        Intent card = nextStarted(screen);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(a.id, card.getIntExtra("userid", -1));
    }
}
