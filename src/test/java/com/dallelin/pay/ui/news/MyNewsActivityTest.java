/*
 * Checks the comment-message screen. After another user comments on the logged-in user's dynamic,
 * one row shows the commenter, the dynamic's text and the comment. Tapping that row starts
 * DynamicDetailActivity with the dynamic's id. The publish helper is shared with
 * ZanMsgActivityTest, and a second test covers the empty label.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyNewsActivityTest extends ServerTestBase {

    /** Publishes a free dynamic as the user and answers its id. */
    static int publish(SocialSteps.User u, String text) {
        SocialSteps.json(u.ticket, "/release/dynamic", Collections.singletonMap("desc", text));
        // The id is read from the first entry of the user's own list, which for a fresh user is
        // the dynamic just posted.
        return SocialSteps.call(u.ticket, "/dynamic/user/list", "userid", String.valueOf(u.id))
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    public void aCommentOnMyDynamicIsListedAndOpensTheDynamic() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        int post = publish(me, "今天签了大单");
        SocialSteps.User other = SocialSteps.register("小评");
        // The comment is added by a second user through the server, so the logged-in user receives
        // it as a message.
        SocialSteps.call(other.ticket, "/dynamic/comment/add", "packetid", String.valueOf(post), "statement", "恭喜恭喜");

        MyNewsActivity activity = launch(MyNewsActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_msg);
        waitUntil("the comment", () -> list.getAdapter().getCount() == 1);
        List<String> row = visibleTexts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("小评"));
        assertTrue(row.toString(), row.contains("今天签了大单"));
        // The comment is matched within the joined texts of the row, so it may share a text view
        // with other words.
        assertTrue(row.toString(), row.toString().contains("恭喜恭喜"));
        // With a message present, the empty label is gone rather than merely invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_message).getVisibility());

        // performItemClick fires the list's click listener with position 0, as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = nextStarted(activity);
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        // key_item_id carries the dynamic's id; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(post, next.getIntExtra("key_item_id", -1));
    }

    @Test
    public void withoutMessagesTheEmptyLabelShows() {
        SocialSteps.registerAndLogin();
        MyNewsActivity activity = launch(MyNewsActivity.class);
        // The empty label shows once the server's empty answer has been handled, hence the wait.
        waitUntil("the empty label", () -> activity.findViewById(R.id.tv_no_message).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_msg)).getAdapter().getCount());
    }
}
