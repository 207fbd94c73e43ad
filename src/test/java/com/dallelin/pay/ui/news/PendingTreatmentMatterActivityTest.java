/*
 * Friend applications sent on the server appear as rows on the pending-items screen, newest first,
 * each with an accept view (tv_ok) and a refuse view (tv_cancel). Handling a row removes it once
 * the server answers, and the contacts screen then reflects the outcome. An application handled
 * through the server while the screen still shows it stays listed, with the server's reason shown.
 * With nothing pending, the empty label shows.
 */
package com.dallelin.pay.ui.news;

import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.contacts.ContactsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PendingTreatmentMatterActivityTest extends ServerTestBase {

    @Test
    public void acceptingOneApplicationAndRefusingAnotherLeavesOnlyTheFirstAsFriend() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User first = SocialSteps.register("小甲");
        SocialSteps.User second = SocialSteps.register("小乙");
        // The first application is sent before the second, so it becomes the older row at index 1.
        SocialSteps.call(first.ticket, "/friend/apply", "destUserId", String.valueOf(me.id));
        SocialSteps.call(second.ticket, "/friend/apply", "destUserId", String.valueOf(me.id));

        PendingTreatmentMatterActivity activity = launch(PendingTreatmentMatterActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_matter);
        waitUntil("the applications", () -> list.getAdapter().getCount() == 2);
        // Row views are built fresh from the adapter with a null convert view, so they reflect the
        // adapter's data at this moment.
        View newest = list.getAdapter().getView(0, null, list);
        View older = list.getAdapter().getView(1, null, list);
        assertTrue(visibleTexts(newest).contains("小乙请求添加你为好友"));
        assertTrue(visibleTexts(older).contains("小甲请求添加你为好友"));

        // Accepting the older row first shows that the click acts on its own row and not on row 0.
        older.findViewById(R.id.tv_ok).performClick();
        // The row leaves the list only after the server answers, hence the wait.
        waitUntil("the accepted one gone", () -> list.getAdapter().getCount() == 1);
        // After the first removal, the remaining application is the only row, at index 0. A fresh
        // view is built for it because the earlier one was bound to another position.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel).performClick();
        waitUntil("the refused one gone", () -> list.getAdapter().getCount() == 0);

        // Only the accepted applicant becomes a friend; the refused one must be absent.
        ContactsActivity contacts = launch(ContactsActivity.class);
        waitUntil("the friends", () -> visibleTexts(contacts.getWindow().getDecorView()).contains("小甲"));
        assertFalse(visibleTexts(contacts.getWindow().getDecorView()).contains("小乙"));
    }

    @Test
    public void anApplicationAlreadyAnsweredElsewhereStaysWithTheServersReason() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User other = SocialSteps.register("小重");
        SocialSteps.call(other.ticket, "/friend/apply", "destUserId", String.valueOf(me.id));
        PendingTreatmentMatterActivity activity = launch(PendingTreatmentMatterActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_matter);
        waitUntil("the application", () -> list.getAdapter().getCount() == 1);

        // The pending item's id is read from the server, then the item is handled directly with
        // handleType "2" while the screen still shows it.
        int id = SocialSteps.call(me.ticket, "/msg/waitHandleMsg/list").getJSONArray("data").getJSONObject(0).getIntValue("id");
        SocialSteps.call(me.ticket, "/msg/waitHandleMsg/handle", "id", String.valueOf(id), "handleType", "2");
        // Accepting the stale row makes the server refuse, because the application has already
        // been handled.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_ok).performClick();
        waitUntil("the refusal", () -> "处理事项失败，该申请已处理".equals(latestToast()));
        // A failed handle keeps the row, so the count stays at 1.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void withNothingPendingTheEmptyLabelShows() {
        SocialSteps.registerAndLogin();
        PendingTreatmentMatterActivity activity = launch(PendingTreatmentMatterActivity.class);
        waitUntil("the empty label", () -> activity.findViewById(R.id.tv_no_message).getVisibility() == View.VISIBLE);
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        // "暂无消息" is the text the empty state shows.
        assertTrue(texts.contains("暂无消息"));
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_matter)).getAdapter().getCount());
    }
}
