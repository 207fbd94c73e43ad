/*
 * Drives a dynamic's detail screen under Robolectric. Content, comments and likes are set up
 * straight on the server through ContentSteps, while the user being tested acts in the app. The
 * tests cover a reader who comments, likes, collects, opens the welfare and rewards the author.
 * They also cover the author, whose welfare and reward taps open record screens instead of
 * dialogs, and a visitor with no login. Balances are always checked on the server, so each amount
 * is traced from top-up to payout.
 */
package com.dallelin.pay.ui.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.homepage.GetWelfareActivity;
import com.dallelin.pay.ui.homepage.RewardRecordActivity;
import com.dallelin.pay.ui.homepage.WelfareRecordActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.view.RewardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A dynamic's detail: comments, likes, its welfare and rewards, by another user and by its author. */
public class DynamicDetailActivityTest extends ServerTestBase {

    static DynamicDetailActivity open(int id) {
        // Opens the detail with the id under ITEM_ID_KEY. The screen counts as loaded once the
        // content text is non-empty, meaning the server's reply has been bound.
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DynamicDetailActivity.class.getName())
                .putExtra(DynamicDetailActivity.ITEM_ID_KEY, id));
        waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.ltv_content)).getText().length() > 0);
        return detail;
    }

    static String text(DynamicDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUserCommentsLikesAndOpensTheWelfare() {
        ContentSteps.User a = ContentSteps.register("作者");
        ContentSteps.topUp(a, 10);
        // The author is topped up with 10 before publishing a welfare of two shares. The 0.5
        // balance the reader has after opening one shows that each share pays 0.5.
        int id = ContentSteps.publishWelfareDynamic(a, "今天开张", 2, 0.5);
        ContentSteps.User b = ContentSteps.registerAndLogin("读者");
        DynamicDetailActivity detail = open(id);
        assertEquals("今天开张", text(detail, R.id.ltv_content));
        assertEquals("作者", text(detail, R.id.tv_name));

        ((EditText) detail.findViewById(R.id.et_content)).setText("恭喜开张");
        detail.findViewById(R.id.tv_reply).performClick();
        // The comment is sent from the app and only counts once it appears among the list's row
        // texts.
        waitUntil("comment listed", () -> ContentSteps.rowTexts((android.widget.ListView) detail.findViewById(R.id.list_view))
                .contains("恭喜开张"));

        android.view.View like = detail.findViewById(R.id.iv_like);
        // Colours are read before and after each tap, so the check is that the state changed, not
        // that it became a particular colour.
        int unliked = shownColour(like);
        like.performClick();
        waitUntil("liked", () -> "点赞成功！".equals(latestToast()));
        assertEquals("1", text(detail, R.id.tv_like_number));
        assertNotEquals(unliked, shownColour(like));
        android.view.View collect = detail.findViewById(R.id.iv_collect);
        int uncollected = shownColour(collect);
        collect.performClick();
        waitUntil("collected", () -> "收藏成功！".equals(latestToast()));
        assertEquals("已收藏", text(detail, R.id.tv_collect_text));
        assertNotEquals(uncollected, shownColour(collect));

        detail.findViewById(R.id.iv_welfare).performClick();
        waitUntil("welfare dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_open) != null);
        // The reader has just registered, so the dialog's count line shows zero held.
        assertEquals("您拥有0靠谱券", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_surplus_wealth)).getText().toString());
        ContentSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open));
        waitUntil("opened", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent got = nextStarted(detail);
        assertEquals(GetWelfareActivity.class.getName(), got.getComponent().getClassName());
        // The reader's server balance goes from 0 to 0.5, one share.
        assertEquals(0.5, ContentSteps.balance(b), 0.001);
        GetWelfareActivity welfare = launch(GetWelfareActivity.class, got);
        assertEquals("0.5", ((TextView) welfare.findViewById(R.id.text_money)).getText().toString());
        assertEquals("作者", ((TextView) welfare.findViewById(R.id.text_name)).getText().toString());
        welfare.findViewById(R.id.text_message).performClick();
        // Tapping the welfare screen's message view finishes it.
        assertTrue(welfare.isFinishing());
    }

    @Test
    public void aRewardIsPaidFromTheBalanceAndTheAuthorSeesItsRecord() {
        ContentSteps.User a = ContentSteps.register("作者");
        // Zero shares of zero makes a dynamic with no welfare; only the reward path is exercised.
        int id = ContentSteps.publishWelfareDynamic(a, "好文章", 0, 0);
        ContentSteps.User b = ContentSteps.registerAndLogin("打赏者");
        ContentSteps.topUp(b, 10);
        DynamicDetailActivity detail = open(id);
        detail.findViewById(R.id.tv_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog);
        reward.findViewById(R.id.text_confirm).performClick();
        // Confirming with no amount chosen shows a toast at once and sends nothing.
        assertEquals("请选择打赏金额！", latestToast());
        reward.findViewById(R.id.text_two).performClick();          // 5 元
        reward.findViewById(R.id.text_confirm).performClick();
        waitUntil("rewarded", () -> "打赏成功！".equals(latestToast()));
        // Payer: 10 topped up minus the 5 reward leaves 5. The author was never topped up, so 0
        // plus 5 gives 5.
        assertEquals(5.0, ContentSteps.balance(b), 0.001);
        assertEquals(5.0, ContentSteps.balance(a), 0.001);

        ContentSteps.login(a);
        DynamicDetailActivity own = open(id);
        own.findViewById(R.id.tv_reward).performClick();
        // For the author, the same reward button starts the record screen instead of showing the
        // dialog.
        Intent record = nextStarted(own);
        assertEquals(RewardRecordActivity.class.getName(), record.getComponent().getClassName());
        RewardRecordActivity records = launch(RewardRecordActivity.class, record);
        waitUntil("record", () -> visibleTexts(records.getWindow().getDecorView()).contains("打赏者"));
        assertEquals("5.0", ((TextView) records.findViewById(R.id.text_money)).getText().toString());
    }

    @Test
    public void welfareOfWholeYuanSharesNeedsKaopuQuanAndTheAuthorSeesTheRecord() {
        ContentSteps.User a = ContentSteps.register("作者");
        ContentSteps.topUp(a, 10);
        // Three shares of 2 each, paid from the author's 10. A new user holds none of the currency
        // the dialog counts, and the dialog names a shortfall of two.
        int id = ContentSteps.publishWelfareDynamic(a, "大福利", 3, 2);
        ContentSteps.registerAndLogin("新人");
        DynamicDetailActivity detail = open(id);
        detail.findViewById(R.id.iv_welfare).performClick();
        waitUntil("welfare dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_open) != null);
        assertEquals("还差2靠谱券开启福利", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_surplus_wealth)).getText().toString());
        ContentSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open));
        // The refusal appears inside a dialog rather than as a toast, so the latest dialog's texts
        // are searched.
        waitUntil("refused", () -> visibleTexts(ContentSteps.latestDialogView()).toString().contains("靠谱券不够哦"));

        ContentSteps.login(a);
        DynamicDetailActivity own = open(id);
        own.findViewById(R.id.iv_welfare).performClick();
        Intent record = nextStarted(own);
        assertEquals(WelfareRecordActivity.class.getName(), record.getComponent().getClassName());
        WelfareRecordActivity records = launch(WelfareRecordActivity.class, record);
        // No one has opened a share, so the record reports all 3 shares still unclaimed.
        waitUntil("record", () -> visibleTexts(records.getWindow().getDecorView()).contains("3个福利，剩下3个未领取！"));
    }

    @Test
    public void withoutLoginALikeAsksToLogIn() {
        ContentSteps.User a = ContentSteps.register("作者");
        int id = ContentSteps.publishWelfareDynamic(a, "随便看看", 0, 0);
        // No login is made here, and each test starts logged out, so the like tap is handled as a
        // visitor's.
        DynamicDetailActivity detail = open(id);
        detail.findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // The visitor's tap reaches the login screen without sending a like: the server still
        // counts zero.
        assertEquals(0, ContentSteps.call("/dynamic/view", null, "id", String.valueOf(id)).getJSONObject("data").getIntValue("likeNum"));
    }

    @Test
    public void aCommentRowNamesItsAuthorAndAReplyGoesToThatMember() {
        ContentSteps.User a = ContentSteps.register("作者");
        int id = ContentSteps.publishWelfareDynamic(a, "求建议", 0, 0);
        ContentSteps.User c = ContentSteps.register("评论人");
        // The comment is written through the server as a third member, so the list already holds
        // it when the screen loads.
        ContentSteps.call("/dynamic/comment/add", c.ticket, "packetid", String.valueOf(id), "statement", "我有建议");
        ContentSteps.registerAndLogin("回复人");
        DynamicDetailActivity detail = open(id);
        android.widget.ListView list = (android.widget.ListView) detail.findViewById(R.id.list_view);
        waitUntil("comment listed", () -> ContentSteps.rowWith(list, "我有建议") >= 0);
        int row = ContentSteps.rowWith(list, "我有建议");
        assertEquals("评论人", rowText(list, row, R.id.text_name));

        // Tapping the reply count in a row makes that row's author the reply target, which the
        // input's hint then names.
        ContentSteps.tapInRow(list, row, R.id.text_msg_count);
        EditText input = (EditText) detail.findViewById(R.id.et_content);
        assertEquals("回复:评论人", input.getHint().toString());
        input.setText("说来听听");
        detail.findViewById(R.id.tv_reply).performClick();
        waitUntil("reply listed", () -> ContentSteps.rowWith(list, "说来听听") >= 0);
        int reply = ContentSteps.rowWith(list, "说来听听");
        assertEquals("回复人", rowText(list, reply, R.id.text_name));
        // The reply row shows its writer, the member it answers and that member's original text.
        assertEquals("评论人", rowText(list, reply, R.id.text_respond_name));
        assertEquals("我有建议", rowText(list, reply, R.id.text_respond_content));
    }

    @Test
    public void theAuthorRewardsAnotherMembersTopReplyStraightFromItsRow() {
        ContentSteps.User a = ContentSteps.register("作者");
        int id = ContentSteps.publishWelfareDynamic(a, "征集点子", 0, 0);
        ContentSteps.User c = ContentSteps.register("点子王");
        ContentSteps.call("/dynamic/comment/add", c.ticket, "packetid", String.valueOf(id), "statement", "好点子");
        String reply = ContentSteps.call("/dynamic/comment/list", c.ticket, "packetid", String.valueOf(id))
                .getJSONObject("data").getJSONArray("commonComments").getJSONObject(0).getString("id");
        // The comment id comes from the server's commonComments list. A like from another new
        // member then puts the reply into the author's top-reply list read below.
        ContentSteps.call("/dynamic/comment/like", ContentSteps.register("点赞人").ticket, "commentId", reply);
        ContentSteps.login(a);
        // The author is topped up only now, so the 10 covers the reward alone.
        ContentSteps.topUp(a, 10);
        DynamicDetailActivity own = open(id);
        android.widget.ListView top = (android.widget.ListView) own.findViewById(R.id.my_list_view);
        waitUntil("top reply", () -> ContentSteps.rowWith(top, "好点子") >= 0);
        // Builds the row's view straight from the adapter, with no convertView, to reach the
        // reward button the author sees.
        android.view.View button = top.getAdapter().getView(ContentSteps.rowWith(top, "好点子"), null, top)
                .findViewById(R.id.image_reward);
        assertEquals(android.view.View.VISIBLE, button.getVisibility());
        ContentSteps.tap(button);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog);
        reward.findViewById(R.id.text_two).performClick();          // 5 元
        reward.findViewById(R.id.text_confirm).performClick();
        // There is no toast to wait for here, so the wait polls the commenter's server balance
        // until it reaches exactly 5.0.
        waitUntil("rewarded", () -> ContentSteps.balance(c) == 5.0);
        // Author: 10 topped up minus the 5 reward leaves 5.
        assertEquals(5.0, ContentSteps.balance(a), 0.001);
    }

    static String rowText(android.widget.ListView list, int row, int viewId) {
        // The row index counts data rows only; adding the header count turns it into the position
        // the list's adapter uses. A null convertView makes getView build a new row.
        android.view.View v = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) v.findViewById(viewId)).getText().toString();
    }
}
