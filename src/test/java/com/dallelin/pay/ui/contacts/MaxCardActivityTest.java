/*
 * Opens the scanned-card screen from a scan result string, once with a user id and once with
 * something else. With an id, the test sends a friend request, checks the scanned user has exactly
 * one pending message, and sees a repeat request refused on a second screen.
 */
package com.dallelin.pay.ui.contacts;

import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MaxCardActivityTest extends ServerTestBase {

    @Test
    public void aScannedCardShowsTheUserAndAppliesForFriendshipOnce() {
        SocialSteps.registerAndLogin();
        SocialSteps.User scanned = SocialSteps.register("小码");
        // The scan result is the user id written as a string.
        Intent intent = new Intent().putExtra("result", String.valueOf(scanned.id));

        MaxCardActivity card = launch(MaxCardActivity.class, intent);
        waitUntil("the user", () -> "小码".equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        card.findViewById(R.id.tv_add).performClick();
        waitUntil("the application", () -> "添加好友申请发送成功".equals(latestToast()));
        // The pending list is read with the scanned user's own ticket and must hold exactly one
        // entry.
        assertEquals(1, SocialSteps.call(scanned.ticket, "/msg/waitHandleMsg/list").getJSONArray("data").size());

        MaxCardActivity again = launch(MaxCardActivity.class, intent);
        waitUntil("the user", () -> "小码".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
        again.findViewById(R.id.tv_add).performClick();
        assertEquals("您已发送过申请或已添加该好友", latestToast());
    }

    @Test
    public void aScannedCodeThatIsNoUserIdOpensTheScreenWithoutAUser() {
        SocialSteps.registerAndLogin();
        // A URL instead of an id: the screen still shows its title and stays open.
        MaxCardActivity card = launch(MaxCardActivity.class, new Intent().putExtra("result", "https://example.com/card"));
        assertEquals("二维码名片", ((TextView) card.findViewById(R.id.txtCenterTitle)).getText().toString());
        assertFalse(card.isFinishing());
    }
}
