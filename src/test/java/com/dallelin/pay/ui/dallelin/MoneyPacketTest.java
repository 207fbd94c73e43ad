/*
 * Tests the money-packet screens from the side of a user who is not the owner. Each packet is set
 * up on the server through ContentSteps: the owner registers, tops up 10 and publishes. Another
 * user is then logged into the app. Results are checked both in the screens and in the server
 * balances, including a second open that must be refused and an opener who comes after the last
 * share is gone.
 */
package com.dallelin.pay.ui.dallelin;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.view.OpenRedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A money packet seen by another user: its detail, opening it, its comments, who opened it. */
public class MoneyPacketTest extends ServerTestBase {

    /**
     * Builds an explicit intent carrying the packet id under "id", which every screen tested here
     * reads.
     */
    static Intent withId(Class<?> cls, int id) {
        return new Intent().setClassName("com.dallelin.pay", cls.getName()).putExtra("id", id);
    }

    /**
     * The owner is topped up with 10 before publishing. With five shares, each share is worth 0.5,
     * as the balance checks below show.
     */
    static int packetOf(String owner, int shares) {
        ContentSteps.User a = ContentSteps.register(owner);
        ContentSteps.topUp(a, 10);
        return ContentSteps.publishPacket(a, shares, "新年快乐");
    }

    @Test
    public void openingAShareShowsItsAmountAndPaysItOnce() {
        int packet = packetOf("发红包", 5);
        ContentSteps.User b = ContentSteps.registerAndLogin("抢红包");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DallelinDetailActivity detail = launch(DallelinDetailActivity.class, withId(DallelinDetailActivity.class, packet));
        // Detail loads asynchronously; the introduction matching the published text shows the
        // server's reply has been bound.
        waitUntil("detail", () -> "新年快乐".equals(((TextView) detail.findViewById(R.id.introduce)).getText().toString()));
        assertEquals("发红包", ((TextView) detail.findViewById(R.id.nickname)).getText().toString());
        assertEquals("福利剩余5份", ((TextView) detail.findViewById(R.id.num)).getText().toString());

        detail.findViewById(R.id.open).performClick();
        // Opening is asynchronous. peek only waits for a started screen; nextStarted then takes it
        // off the stack.
        waitUntil("opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent result = nextStarted(detail);
        assertEquals(ChaiRedPacketActivity.class.getName(), result.getComponent().getClassName());
        double got = ContentSteps.balance(b);
        assertEquals(0.5, got, 0.001);   // 5 shares of 0.5 each
        ChaiRedPacketActivity chai = launch(ChaiRedPacketActivity.class, result);
        assertTrue(visibleTexts(chai.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("￥0.50", "已领取1/5")));

        // A second tap by the same user must be refused by the server, and the balance stays at
        // one share.
        detail.findViewById(R.id.open).performClick();
        waitUntil("refused", () -> detail.getString(R.string.receive_failed).equals(latestToast()));
        assertEquals(0.5, ContentSteps.balance(b), 0.001);
    }

    @Test
    public void aCommentIsSentAndListed() {
        int packet = packetOf("发红包", 5);
        ContentSteps.registerAndLogin("评论者");
        DallelinDetailActivity detail = launch(DallelinDetailActivity.class, withId(DallelinDetailActivity.class, packet));
        waitUntil("detail", () -> "新年快乐".equals(((TextView) detail.findViewById(R.id.introduce)).getText().toString()));
        detail.findViewById(R.id.dallelin_detail_send_msg).performClick();
        // A blank message is rejected before any request is made, so the toast is checked at once,
        // without waiting.
        assertEquals("不能发送空白信号", latestToast());
        ((EditText) detail.findViewById(R.id.dallelin_detail_msg)).setText("恭喜发财");
        detail.findViewById(R.id.dallelin_detail_send_msg).performClick();
        waitUntil("sent", () -> "提交成功".equals(latestToast()));
        ListView list = (ListView) detail.findViewById(R.id.service_detail_msg_list);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("恭喜发财"));
        // The comment must also be the first entry in the server's comment list for this packet.
        assertEquals("恭喜发财", ContentSteps.call("/moneypacket/comment/list", null, "packetid", String.valueOf(packet))
                .getJSONArray("data").getJSONObject(0).getString("replyStatement"));
    }

    @Test
    public void redEggOpensAShareInADialogThatClosesTheScreen() {
        // With a single share, the first opener takes the packet's only share, and the late user
        // below finds it empty.
        int packet = packetOf("发红包", 1);
        ContentSteps.User b = ContentSteps.registerAndLogin("砸彩蛋");
        RedEggsActivity eggs = launch(RedEggsActivity.class, withId(RedEggsActivity.class, packet));
        eggs.findViewById(R.id.img_red_eggs).performClick();
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof OpenRedDialog);
        assertEquals("￥0.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.open_luck_sum)).getText().toString());
        assertEquals(0.5, ContentSteps.balance(b), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_luck_messag).performClick();
        // Tapping the dialog's message view closes the eggs screen as well.
        assertTrue(eggs.isFinishing());

        ContentSteps.User c = ContentSteps.registerAndLogin("来晚了");
        RedEggsActivity late = launch(RedEggsActivity.class, withId(RedEggsActivity.class, packet));
        late.findViewById(R.id.img_red_eggs).performClick();
        waitUntil("refused", () -> "福利已经被领完了".equals(latestToast()));
        // The refused user's balance stays at zero.
        assertEquals(0, ContentSteps.balance(c), 0.001);
    }

    @Test
    public void theOwnerSeesWhoOpenedThePacket() {
        // The owner is set up inline instead of through packetOf, because the owner is logged in
        // later.
        ContentSteps.User a = ContentSteps.register("发红包");
        ContentSteps.topUp(a, 10);
        int packet = ContentSteps.publishPacket(a, 5, "新年快乐");
        ContentSteps.User b = ContentSteps.register("手快的人");
        // The second user opens a share straight through the server, with no screen involved.
        ContentSteps.call("/moneypacket/open", b.ticket, "id", String.valueOf(packet));
        ContentSteps.login(a);
        RobDallelinUserActivity users = launch(RobDallelinUserActivity.class, withId(RobDallelinUserActivity.class, packet));
        waitUntil("list", () -> visibleTexts(users.getWindow().getDecorView()).contains("手快的人"));

        // a finger drags the list up past its end: nothing more to load, the footer closes again
        drag(users, 0.85f, 0.15f);
        assertFalse(((PullToRefreshListView) users.findViewById(R.id.pull_refresh_list)).isRefreshing());
    }
}
