/*
 * Checks SystemMessageActivity against the server. A friend approval and reports each leave an
 * official message for the user, and the screen lists them newest first, above the welcome
 * message, ten to a page. Pulling up adds the next page, and pulling down reloads only the first.
 */
package com.dallelin.pay.ui.news;

import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemMessageActivityTest extends ServerTestBase {

    @Test
    public void showsTheOfficialMessagesTheServerLeftForTheUser() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User friend = SocialSteps.register("小友");
        // The friend accepts the application, which leaves the 小友同意了你的好友申请 message.
        SocialSteps.applyFriend(me, friend, true);

        SystemMessageActivity activity = launch(SystemMessageActivity.class);
        waitUntil("the messages", () -> visibleTexts(activity.getWindow().getDecorView())
                .contains("小友同意了你的好友申请"));
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("官方消息"));
        assertTrue(texts.toString(), texts.contains("欢迎"));
        // The approval comes before the welcome in the shown order, so newer messages are listed
        // first.
        assertTrue(texts.toString(), texts.indexOf("好友申请") < texts.indexOf("欢迎"));
        assertTrue(texts.toString(), !texts.contains("暂无消息"));
    }

    @Test
    public void pullingUpAddsTheNextPageAndPullingDownStartsAgain() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        for (int i = 0; i < 10; i++) {
            // Ten reports fill the first page exactly and push the welcome message to page 2.
            SocialSteps.call(me.ticket, "/common/tipOffs", "item_id", "1", "item_type", "1", "tipOffs_type", "1");
        }
        SystemMessageActivity screen = launch(SystemMessageActivity.class);
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        waitUntil("page 1", () -> ContentSteps.rowTexts(list).contains("举报"));
        assertEquals(10, list.getAdapter().getCount());

        // Drags upward at most three times and stops once the welcome row has loaded. Page 2 holds
        // just that one message, giving 11 rows with a report still first.
        for (int i = 0; i < 3 && !ContentSteps.rowTexts(list).contains("欢迎"); i++) {
            drag(screen, 0.85f, 0.15f);
        }
        List<String> rows = ContentSteps.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("欢迎"));
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("举报", rows.get(0));

        // Scrolling back to the top lets the downward drag refresh the list, which must shrink it
        // to 10 rows without the welcome.
        list.setSelection(0);
        settle(100);
        drag(screen, 0.15f, 0.85f);
        waitUntil("page 1 again", () -> list.getAdapter().getCount() == 10);
        assertTrue(!ContentSteps.rowTexts(list).contains("欢迎"));
    }
}
