/*
 * Drives the card detail screen under Robolectric against the server that CardsTestBase reaches
 * through call, callAs and callJson. Each test first creates users, cards, follows, reviews or
 * payments through those calls. It then opens the screen with open and taps views with
 * performClick. Results are read back from view texts, toasts, started intents, the latest dialog
 * and, for money, the owner's balance as the server reports it. The helpers text, payment, dialing
 * and balance only read state; they change nothing.
 */
package com.dallelin.pay.ui.cards;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.refactor.dialog.PaymentMethodDialog;
import com.dallelin.pay.ui.card.comment.CommentDetailActivity;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.ui.homepage.PersonInfoH5Activity;
import com.dallelin.pay.ui.main.ChatActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.service.ServiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardDetailActivityTest extends CardsTestBase {

    /**
     * The card's owner goes under the "userid" extra. Launching does not mean the card has loaded,
     * so open waits until the name view has text. Every assertion on the returned screen depends
     * on that wait, and without it the assertions would race the load.
     */
    private static CardDetailActivity open(int userId) {
        Intent intent = new Intent();
        intent.putExtra("userid", userId);
        final CardDetailActivity activity = launch(CardDetailActivity.class, intent);
        waitUntil("card shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0;
            }
        });
        return activity;
    }

    /**
     * The view is cast to TextView, so the id must belong to one. A wrong id fails with a cast or
     * null error instead of an assertion message.
     */
    private static String text(CardDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCardAndFollowsAndLikesIt() {
        // The owner and the visitor are separate users because follow and like act on another
        // user's card. Only the visitor is logged in.
        User owner = newUserWithCard("张名片");
        loggedInWithCard("李访客");
        final CardDetailActivity activity = open(owner.id);
        // The name view's text ends with a space after the nickname, so the expected value keeps
        // that space.
        assertEquals("张名片 ", text(activity, R.id.tv_name));
        assertEquals("北京", text(activity, R.id.tv_location));
        assertEquals("0", text(activity, R.id.tv_fans));
        assertEquals("+关注", text(activity, R.id.tv_is_follow));

        // The button's text changes only after the server replies, so the test waits for the new
        // text instead of asserting right after the click.
        activity.findViewById(R.id.tv_is_follow).performClick();
        waitUntil("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(text(activity, R.id.tv_is_follow));
            }
        });
        assertEquals("操作成功", latestToast());

        activity.findViewById(R.id.tv_zambia).performClick();
        waitUntil("liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(activity, R.id.tv_zambia));
            }
        });
        // A second like from the same visitor must be refused with a toast and leave the count at
        // 1; the reopened card below checks that count.
        activity.findViewById(R.id.tv_zambia).performClick();
        waitUntil("second like refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您已经点过赞了".equals(latestToast());
            }
        });

        // A fresh screen reads the card from the server again. This proves the follow and the like
        // were stored and not only shown: one fan, one like, still followed.
        CardDetailActivity again = open(owner.id);
        assertEquals("1", text(again, R.id.tv_fans));
        assertEquals("1", text(again, R.id.tv_zambia));
        assertEquals("已关注", text(again, R.id.tv_is_follow));
    }

    @Test
    public void onlyBossMembersMayRecommendACard() {
        User owner = newUserWithCard("冯被推荐");
        loggedInWithCard("陈普通用户");
        CardDetailActivity activity = open(owner.id);
        assertEquals("推荐TA", text(activity, R.id.tv_recommend));
        // The toast is asserted right after the click with no wait, so the refusal must appear
        // during the click itself.
        activity.findViewById(R.id.tv_recommend).performClick();
        assertEquals("您不是BOSS印用户，请开通后再试", latestToast());
    }

    @Test
    public void visitorWithoutLoginIsSentToLogin() {
        // No login happens here, so the visitor is anonymous and tapping follow must start
        // LoginActivity.
        User owner = newUserWithCard("王游客看");
        CardDetailActivity activity = open(owner.id);
        activity.findViewById(R.id.tv_is_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void cardPageListsTheRecommendersOfTheMemberWhoseCardItIs() {
        User owner = newUserWithCard("郑有荐");
        User fan = newUserWithCard("孙推荐人");
        // The fan recommends the owner before the visitor opens the card, so the recommender list
        // already holds the fan when it loads.
        callAs(fan.ticket, "/user/privilige/recommendUser", "deuserid", String.valueOf(owner.id));
        loggedInWithCard("王看页");
        CardDetailActivity card = open(owner.id);
        card.findViewById(R.id.img_h5_entrance).performClick();
        Intent toPage = waitForStart(card);
        assertEquals(PersonInfoH5Activity.class.getName(), toPage.getComponent().getClassName());

        PersonInfoH5Activity page = launch(PersonInfoH5Activity.class, toPage);
        // Triggers "Reperson_more" on the page's view with an empty argument; the expected effect
        // is a start of RecommendedActivity.
        callFromPage(page.getWindow().getDecorView(), "Reperson_more", "");
        Intent toList = waitForStart(page);
        assertEquals(RecommendedActivity.class.getName(), toList.getComponent().getClassName());
        RecommendedActivity recommenders = launch(RecommendedActivity.class, toList);
        final ListView list = (ListView) recommenders.findViewById(R.id.lv_recommended);
        // The list fills from the server after launch, so the test waits for the fan's row instead
        // of asserting at once.
        waitUntil("the member's recommenders", () -> rowOf(list, "孙推荐人") >= 0);
    }

    @Test
    public void oneFiveStarReviewShowsFiveStarsOnTheCardAndOnItsReviews() {
        User owner = newUserWithCard("韩五星");
        // A single review with starType 5, written by a user without a card. The average on both
        // screens must therefore be exactly 5.
        callAs(newUser("魏评价").ticket, "/card/review/add/" + owner.id,
                "statement", "非常专业，回复及时，解决了我的问题，值得推荐", "starType", "5");
        loggedInWithCard("陶访客");
        CardDetailActivity card = open(owner.id);
        // Ratings are floats, so they are compared with a tolerance of 0.01.
        assertEquals(5f, ((RatingBar) card.findViewById(R.id.ratingBar)).getRating(), 0.01f);

        card.findViewById(R.id.ly_comment).performClick();
        Intent toReviews = nextStarted(card);
        assertEquals(CommentDetailActivity.class.getName(), toReviews.getComponent().getClassName());
        CommentDetailActivity reviews = launch(CommentDetailActivity.class, toReviews);
        // The summary counts reviewers, so the one review gives a count of 1. It loads after
        // launch, hence the wait.
        waitUntil("the summary", () -> "1个人点评".equals(((TextView) reviews.findViewById(R.id.tv_comment_number)).getText().toString()));
        assertEquals(5f, ((RatingBar) reviews.findViewById(R.id.rating_bar)).getRating(), 0.01f);
    }

    /**
     * Looks through the fragments currently added to the screen and returns the first
     * PaymentMethodDialog. It returns null when none is added, and the friend's part of the test
     * relies on that to show no payment was asked for.
     */
    private static PaymentMethodDialog payment(CardDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentMethodDialog && f.isAdded()) {
                return (PaymentMethodDialog) f;
            }
        }
        return null;
    }

    /**
     * True only if Robolectric's latest dialog exists, is showing, and holds the confirm-call text
     * built from the number followed by a question mark. Before any dialog is shown it returns
     * false.
     */
    private static boolean dialing(String number) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains("确认致电" + number + "?");
    }

    /**
     * Reads data.balance from the server's account info. It reflects payments notified to the
     * server, not anything a screen shows.
     */
    private static double balance(User u) {
        return callAs(u.ticket, "/account/info").getJSONObject("data").getDoubleValue("balance");
    }

    @Test
    public void strangerPaysToDialTheOwnerAndAFriendDialsFree() {
        User owner = newUserWithCard("周教练");
        // The owner sets the contact number and a dial cost of 5. The friend applies, and the
        // owner handles that request with handleType 1; the friend's free dial later depends on
        // this step.
        callJson("/user/card/edit", "{\"contact\":\"13900002222\"}", owner.ticket);
        callAs(owner.ticket, "/teacher/bingTeacher", "tel", owner.phone);
        callAs(owner.ticket, "/teacher/setCost", "money", "5");
        User friend = newUserWithCard("郑好友");
        callAs(friend.ticket, "/friend/apply", "destUserId", String.valueOf(owner.id));
        // Takes element 0 of the pending list, which assumes the friend's application is the
        // owner's first pending message.
        String apply = callAs(owner.ticket, "/msg/waitHandleMsg/list").getJSONArray("data").getJSONObject(0).getString("id");
        callAs(owner.ticket, "/msg/waitHandleMsg/handle", "id", apply, "handleType", "1");

        // a stranger sees the paid dial, pays through Alipay and gets the number
        loggedInWithCard("吴陌生人");
        CardDetailActivity card = open(owner.id);
        assertTrue(card.findViewById(R.id.ly_dial_telephone).isShown());
        // Sets the status the PayTask stub returns before the click. The payment step then ends
        // with that status once the dialog is confirmed.
        PayTask.setResultStatusForTest("9000");
        card.findViewById(R.id.ly_dial_telephone).performClick();
        // The dialog is added after the click, hence the wait. payment(card) is called again on
        // each use because it looks the fragment up afresh.
        waitUntil("payment choice", () -> payment(card) != null);
        payment(card).getView().findViewById(R.id.rb_alipay).performClick();
        payment(card).getView().findViewById(R.id.btn_payment).performClick();
        waitUntil("the number", () -> dialing("13900002222"));
        // Pulls the order number out of the order info last given to PayTask. For example,
        // "out_trade_no=123&x=y" gives "123". If the text does not start that way, replaceAll
        // returns it unchanged.
        String order = PayTask.lastOrderInfoForTest().replaceAll("^out_trade_no=(\\d+)&.*", "$1");
        // Posts the notification for that order with an amount of 5. The balance check then shows
        // the money reached the owner.
        call("/pay/notify", "out_trade_no", order, "total_amount", "5");
        assertEquals(5.0, balance(owner), 0.001);
        // A fresh screen for the same stranger shows the number with no wait after the click, so
        // the paid state is already known when the card loads.
        CardDetailActivity again = open(owner.id);
        again.findViewById(R.id.ly_dial_telephone).performClick();
        assertTrue(dialing("13900002222"));

        // a friend dials without paying
        logOut();
        // The user is logged out and logged in again through the app, so later requests carry the
        // friend's ticket.
        loginThroughApp(friend);
        CardDetailActivity friends = open(owner.id);
        assertTrue(friends.findViewById(R.id.ly_dial_telephone).isShown());
        friends.findViewById(R.id.ly_dial_telephone).performClick();
        assertTrue(dialing("13900002222"));
        // No payment dialog and a balance still at 5 show the friend's dial cost nothing.
        assertEquals(null, payment(friends));
        assertEquals(5.0, balance(owner), 0.001);
    }

    /** Fewer dynamics than a page show without the "查看更多" link. */
    @Test
    public void fewDynamicsShowNoViewMore() {
        User owner = newUserWithCard("赵动态");
        callJson("/release/dynamic", "{\"desc\":\"第一条动态\",\"num\":0}", owner.ticket);
        loggedInWithCard("钱访客");
        CardDetailActivity activity = open(owner.id);
        ListView list = (ListView) activity.findViewById(R.id.my_list_view);
        // The link check must come after the list has loaded, so the test first waits for the
        // adapter to hold exactly the one posted dynamic.
        waitUntil("the dynamic", () -> list.getAdapter().getCount() == 1);
        assertFalse(visibleTexts(activity.getWindow().getDecorView()).contains("查看更多"));
    }

    /** Each row of the card shows its label and opens its screen where a finger taps it; the card scrolls to the last. */
    @Test
    public void rowsAreTappedByTheirLabels() {
        User owner = newUserWithCard("孙行行");
        loggedInWithCard("周看看");
        CardDetailActivity activity = open(owner.id);
        // Labels and expected screen classes are flattened into one array. The loop steps by two,
        // reading the label at i and the class at i+1, so entries must stay in pairs. Each label
        // also serves as the assertion message.
        Object[] rows = {"关注", FunsAttentionListActivity.class, "粉丝", FunsAttentionListActivity.class,
                "推荐人", RecommendedActivity.class, "靠谱值", ScoreInterpretationActivity.class,
                "趣赏", DallelinPoolActivity.class, "照片墙", PhotoActivity.class, "服务", ServiceListActivity.class,
                "标签", LabelActivity.class, "评价", CommentDetailActivity.class, "发消息", ChatActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            AccountSteps.tapLabel(activity.getWindow().getDecorView(), (String) rows[i]);
            assertEquals((String) rows[i], ((Class<?>) rows[i + 1]).getName(),
                    AccountSteps.waitForStart(activity).getComponent().getClassName());
        }
    }
}
