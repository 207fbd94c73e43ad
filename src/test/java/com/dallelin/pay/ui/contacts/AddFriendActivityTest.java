/*
 * Checks the suggestion list of AddFriendActivity. The logged-in user and a newly registered user
 * get the same profession type and area, and the screen is expected to suggest that user first.
 * Tapping its add button must switch the row to the pending state. It must also leave one pending
 * message on the other user's side, sent by the logged-in user.
 */
package com.dallelin.pay.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import static com.dallelin.pay.SocialSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddFriendActivityTest extends ServerTestBase {

    @Test
    public void addingASuggestedUserSendsThemAnApplication() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        // Giving the logged-in user the same profession and area as the second user is what makes
        // them a match.
        SocialSteps.call(me.ticket, "/user/edit", "professionTypeId", "5", "settingAddressId", "510700");
        SocialSteps.User suggested = SocialSteps.register("小荐", 5, 510700);

        AddFriendActivity activity = launch(AddFriendActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil("the suggestions", () -> list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        assertTrue(visibleTexts(first).toString(), visibleTexts(first).contains("小荐"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_add_friend).getVisibility());

        first.findViewById(R.id.tv_add_friend).performClick();
        // Row 0 is looked up again inside the wait instead of reusing first, so the check sees the
        // row as it is bound after the state change.
        waitUntil("the row to wait for confirmation",
                () -> row(list, 0).findViewById(R.id.tv_be_confirming).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_add_friend).getVisibility());
        // The pending list is read with the suggested user's ticket, so it shows what arrived on
        // their side.
        JSONArray pending = SocialSteps.call(suggested.ticket, "/msg/waitHandleMsg/list").getJSONArray("data");
        assertEquals(1, pending.size());
        assertEquals(me.id, pending.getJSONObject(0).getJSONObject("user_info").getIntValue("id"));
    }
}
