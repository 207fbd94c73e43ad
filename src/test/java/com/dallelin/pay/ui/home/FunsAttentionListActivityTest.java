/*
 * Checks the fans and followed-users screen, as the card owner and as a follower, plus the paid
 * broadcast to fans. The owner test follows the screen's right button through a chain of dialogs.
 * With no broadcasts left, it offers to buy one, and the payment choice pays from the balance. A
 * second press then lets the owner write and send a message, which must reach the fan's message
 * list. The follower test checks that the broadcast button is absent on the followed tab, that a
 * row opens the followed user's card, and that the fans fragment lists the follower.
 */
package com.dallelin.pay.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A card's fans and followed users (FunsAttentionListActivity with FunsAttentionListFragment2), and the paid fan broadcast. */
public class FunsAttentionListActivityTest extends CardsTestBase {

    private static FunsAttentionListActivity open(int userId, String tab, String title) {
        Intent intent = new Intent().putExtra("userid", userId).putExtra("tabTag", tab).putExtra("title", title);
        return launch(FunsAttentionListActivity.class, intent);
    }

    private static ListView listOf(FunsAttentionListActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void ownerSeesFansAndBroadcastsAPaidMessageToThem() {
        User star = loggedInWithCard("何明星");
        // The ticket saved by the login is copied onto the User, since the later server calls made
        // as the owner read it from there.
        star.ticket = PrefsStore.getString("ticket");
        User fan = newUserWithCard("吕粉丝");
        callAs(fan.ticket, "/user/follow", "destuserid", String.valueOf(star.id));
        // The id, phone and ticket are copied into the other helper's user type, so that
        // sellContact acts on the logged-in owner.
        MoneySteps.User seller = new MoneySteps.User();
        seller.id = star.id;
        seller.phone = star.phone;
        seller.ticket = star.ticket;
        MoneySteps.sellContact(seller, "1");

        FunsAttentionListActivity screen = open(star.id, "funsFragment", "何明星的粉丝");
        final ListView fans = listOf(screen);
        waitUntil("fans", () -> rows(fans).contains("吕粉丝"));
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("粉丝广播"));

        // no broadcast left: one is bought from the balance
        screen.findViewById(R.id.btnRight).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(none.getWindow().getDecorView()).contains("您的当前发布次数为0"));
        clickText(none.getWindow().getDecorView(), "购买喇叭");
        waitUntil("the payment choice", () -> ShadowDialog.getLatestDialog() instanceof PaymentOptionsDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.img_balance).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        waitUntil("bought", () -> "购买成功".equals(latestToast()));
        // After paying for the broadcast from the balance, the owner's balance must be 0.
        assertEquals(0.0, callAs(star.ticket, "/user/account/info").getJSONObject("data").getDoubleValue("balance"), 0.001);

        screen.findViewById(R.id.btnRight).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推送消息");
        Dialog content = ShadowDialog.getLatestDialog();
        // Releasing with an empty title must stop at the title hint toast.
        content.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入标题", latestToast());
        ((EditText) content.findViewById(R.id.edt_title)).setText("新品上线");
        ((EditText) content.findViewById(R.id.edt_content)).setText("欢迎来看看");
        content.findViewById(R.id.tv_release).performClick();
        waitUntil("sent", () -> "发布成功".equals(latestToast()));

        JSONObject first = callAs(fan.ticket, "/msg/userFansMsg/list").getJSONArray("data").getJSONObject(0);
        assertEquals("新品上线", first.getString("title"));
        // Sending the message uses up the bought broadcast, so the owner's remaining count is back
        // to 0.
        assertEquals(0, callAs(star.ticket, "/msg/userFansMsg/checkNum").getJSONObject("data").getIntValue("count"));
    }

    @Test
    public void followedUsersAreListedAndOpenTheirCards() {
        User followed = newUserWithCard("张被关注");
        User follower = loggedInWithCard("施关注者");
        callAs(PrefsStore.getString("ticket"), "/user/follow", "destuserid", String.valueOf(followed.id));

        FunsAttentionListActivity screen = open(follower.id, "attentionFragment", "施关注者的关注");
        final ListView list = listOf(screen);
        // The row index is looked up by name instead of assumed. The next line checks that this
        // tab offers no fan broadcast.
        waitUntil("followed users", () -> rowOf(list, "张被关注") >= 0);
        assertTrue(!visibleTexts(screen.getWindow().getDecorView()).contains("粉丝广播"));
        clickItem(list, rowOf(list, "张被关注"));
        Intent next = nextStarted(screen);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(followed.id, next.getIntExtra("userid", -1));

        // This is a different fragment class, hosted on its own for the followed user's fans; its
        // rows sit in a GridView.
        FunsAttentionListFragment fans = FunsAttentionListFragment.newInstance("funsFragment", followed.id);
        host(fans);
        final android.widget.GridView fanRows = (android.widget.GridView) fans.getView().findViewById(R.id.lvSearchRank);
        waitUntil("the fans page", () -> rows(fanRows).contains("施关注者"));
    }
}
