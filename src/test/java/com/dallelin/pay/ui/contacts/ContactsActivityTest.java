/*
 * Covers the friend list screen against the server. The first test makes two friends with
 * different profession types and checks the letter-grouped order, then switches to grouping by
 * industry. It follows a row tap to the card screen and the gift button to the coupon gift screen.
 * The second test logs the user in elsewhere so the session expires, and expects the login screen.
 * The third deletes a friend through the long-press dialog and checks both the empty view and the
 * friend's own list.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.member.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.dallelin.pay.SocialSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactsActivityTest extends ServerTestBase {

    @Test
    public void listsFriendsByLetterOrIndustryAndOpensTheirCardsOrTheGift() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User zhang = SocialSteps.register("张三", 2, 110100);
        SocialSteps.User ming = SocialSteps.register("阿明", 1, 110100);
        // Each friendship is applied for and accepted through the server before the screen opens,
        // so the list loads both friends on launch.
        SocialSteps.applyFriend(zhang, me, true);
        SocialSteps.applyFriend(ming, me, true);

        ContactsActivity activity = launch(ContactsActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil("the friends", () -> list.getAdapter().getItemCount() == 2);
        List<String> first = visibleTexts(row(list, 0));
        List<String> second = visibleTexts(row(list, 1));
        // Rows are ordered by the initial letter of the name, so 阿明 under A comes before 张三 under
        // Z. Each row shows its letter because the two names start different groups.
        assertTrue(first.toString(), first.contains("A") && first.contains("阿明"));
        assertTrue(second.toString(), second.contains("Z") && second.contains("张三"));

        // The right image switches grouping to industry. The letter side bar is hidden, and
        // profession types 1 and 2 show as their industry labels in the same row order.
        activity.findViewById(R.id.ll_right_image).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.side_bar).getVisibility());
        assertTrue(visibleTexts(row(list, 0)).contains("互联网"));
        assertTrue(visibleTexts(row(list, 1)).contains("金融"));

        // The click goes to ll_item, not the row root. Row 1 is 张三 in either grouping.
        row(list, 1).findViewById(R.id.ll_item).performClick();
        Intent card = nextStarted(activity);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(zhang.id, card.getIntExtra("userid", -1));
        // The gift button hands over the row's Contact as a serializable extra, so its id must be
        // the friend's.
        row(list, 0).findViewById(R.id.tv_presented).performClick();
        Intent gift = nextStarted(activity);
        assertEquals(PresentWelfareActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(ming.id, ((ContactList.Contact) gift.getSerializableExtra(PresentWelfareActivity.EXTRA_CONTACT_BEAN)).getId());
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogIn() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        // Logging in again elsewhere makes the ticket the app holds no longer valid for the list
        // request.
        SocialSteps.loginElsewhere(me);
        ContactsActivity activity = launch(ContactsActivity.class);
        // A one-element array lets the lambda keep the intent it saw, since locals captured by a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        waitUntil("the login screen", () -> (started[0] = nextStarted(activity)) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("key_is_callack", false));
    }

    @Test
    public void longPressAndConfirmDeletesTheFriendOnBothSides() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User li = SocialSteps.register("李四");
        SocialSteps.applyFriend(li, me, true);

        ContactsActivity activity = launch(ContactsActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil("the friend", () -> list.getAdapter().getItemCount() == 1);
        // A long press on the item opens the delete confirmation dialog, which is read back
        // through ShadowDialog.
        row(list, 0).findViewById(R.id.ll_item).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("是否删除该好友？"));
        AccountSteps.clickText(dialog.getWindow().getDecorView(), "确认");

        waitUntil("the empty view", () -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(activity.findViewById(R.id.ll_empty)).contains("你还没有添加的好友！"));
        // The deletion is checked with li's ticket, so it must remove the friendship for both
        // users.
        assertEquals(0, SocialSteps.call(li.ticket, "/friend/list").getJSONArray("data").size());
    }
}
