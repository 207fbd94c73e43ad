/*
 * Checks an article's detail screen, reached from the article list, against the test server. The
 * author helper registers a user and buys promotion gold before publishing. open launches the
 * detail for an id and returns once the title is filled. A reader comments, likes, collects and
 * takes the welfare, each checked by a toast, a changed colour or server state. A second test pays
 * a reward from the balance and has the author open the welfare record.
 */
package com.dallelin.pay.ui.information;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.homepage.WelfareRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** An article's detail (and the list it is reached from): its content, comments, likes, welfare, rewards. */
public class InformationDetailActivityTest extends ServerTestBase {

    static InformationDetailActivity open(int id) {
        InformationDetailActivity detail = launch(InformationDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", InformationDetailActivity.class.getName())
                .putExtra(InformationDetailActivity.KEY_ITEM_ID, id));
        // The title fills only when the server's answer arrives, so callers get the screen back
        // after that.
        waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        return detail;
    }

    static ContentSteps.User author() {
        ContentSteps.User a = ContentSteps.register("资讯作者");
        ContentSteps.buyPromotionGold(a, 6);
        return a;
    }

    @Test
    public void listOpensTheArticleWhereAReaderCommentsLikesAndTakesTheWelfare() {
        ContentSteps.User a = author();
        // The article is published with a last argument of 2. The assertions below expect two
        // welfares, with one left after a single reader takes one.
        int id = ContentSteps.publishArticle(a, "市场分析", "今年行情不错", 101, 2);
        ContentSteps.User b = ContentSteps.registerAndLogin("读者");
        InformationListActivity list = launch(InformationListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        waitUntil("listed", () -> ContentSteps.rowWith(rows, "市场分析") >= 0);
        // The tap goes to the ll_item view inside the row found by title, not to the row as a
        // whole.
        ContentSteps.tapInRow(rows, ContentSteps.rowWith(rows, "市场分析"), R.id.ll_item);
        Intent next = nextStarted(list);
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());

        InformationDetailActivity detail = launch(InformationDetailActivity.class, next);
        waitUntil("content", () -> visibleTexts(detail.findViewById(R.id.rich_text_editor)).contains("今年行情不错"));
        assertEquals("市场分析", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_content)).setText("分析到位");
        detail.findViewById(R.id.tv_reply).performClick();
        waitUntil("comment listed", () -> ContentSteps.rowTexts((ListView) detail.findViewById(R.id.list_view)).contains("分析到位"));
        android.view.View like = detail.findViewById(R.id.iv_like);
        // The colour shown before the tap is kept, so the assertions can require it to change once
        // the like succeeds.
        int unliked = shownColour(like);
        like.performClick();
        waitUntil("liked", () -> "点赞成功！".equals(latestToast()));
        assertNotEquals(unliked, shownColour(like));
        android.view.View collect = detail.findViewById(R.id.iv_collect);
        int uncollected = shownColour(collect);
        collect.performClick();
        waitUntil("collected", () -> "收藏成功！".equals(latestToast()));
        assertNotEquals(uncollected, shownColour(collect));

        detail.findViewById(R.id.iv_welfare).performClick();
        waitUntil("welfare", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_integral) != null);
        // Taking the welfare must credit 0.5 to the reader's balance and leave remainNum at 1 of
        // the 2.
        assertEquals(0.5, ContentSteps.balance(b), 0.001);
        assertEquals(1, ContentSteps.call("/info/view", null, "id", String.valueOf(id)).getJSONObject("data").getIntValue("remainNum"));
    }

    @Test
    public void aRewardIsPaidFromTheBalanceAndTheAuthorSeesWhoTookTheWelfare() {
        ContentSteps.User a = author();
        int id = ContentSteps.publishArticle(a, "干货", "内容", 101, 2);
        ContentSteps.User b = ContentSteps.registerAndLogin("打赏者");
        // Topped up to 10, the reader pays a reward of 1 below and must have 9.0 left.
        ContentSteps.topUp(b, 10);
        InformationDetailActivity detail = open(id);
        detail.findViewById(R.id.tv_reward).performClick();
        ContentSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_one));     // 1 元
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        waitUntil("rewarded", () -> "打赏成功！".equals(latestToast()));
        assertEquals(9.0, ContentSteps.balance(b), 0.001);
        // The rewarder also opens the article through the server before the author checks the
        // record below.
        ContentSteps.call("/info/open", b.ticket, "id", String.valueOf(id));

        ContentSteps.login(a);
        InformationDetailActivity own = open(id);
        // For the author, the same welfare button starts the record screen instead of showing a
        // dialog.
        own.findViewById(R.id.iv_welfare).performClick();
        Intent record = nextStarted(own);
        assertEquals(WelfareRecordActivity.class.getName(), record.getComponent().getClassName());
        WelfareRecordActivity records = launch(WelfareRecordActivity.class, record);
        waitUntil("record", () -> visibleTexts(records.getWindow().getDecorView()).contains("打赏者领取了您的福利"));
        // With two welfares published and one taken, the record must report one of the two still
        // unclaimed.
        assertTrue(visibleTexts(records.getWindow().getDecorView()).contains("2个福利，剩下1个未领取！"));
    }
}
