/*
 * An author with promotion gold publishes an article carrying a welfare, and a second user logs in
 * and opens it in InformationDetailActivity by id. Tapping the welfare icon must bring up the
 * points dialog. The test checks that the gained and added points are filled and equal, that a
 * total shows, and that the icon is not left selected. The exchange-centre button must then close
 * the dialog and start IntegralMallActivity.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.member.IntegralMallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The points dialog (IntegralGetDialog) shown when an article's welfare is taken (InformationDetailActivity). */
public class IntegralGetDialogTest extends ServerTestBase {

    /**
     * Reads a dialog TextView's text as a String; the cast fails if the id belongs to some other
     * view type.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void theTakenWelfareShowsThePointsAndLeadsToTheExchangeCentre() {
        ContentSteps.User author = ContentSteps.register("资讯作者");
        // The author buys promotion gold before publishing; the article that follows carries the
        // welfare the reader takes.
        ContentSteps.buyPromotionGold(author, 6);
        int id = ContentSteps.publishArticle(author, "市场分析", "今年行情不错", 101, 2);
        // From here the session belongs to the reader, so the welfare is taken by someone other
        // than its author.
        ContentSteps.registerAndLogin("读者");
        InformationDetailActivity detail = launch(InformationDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", InformationDetailActivity.class.getName())
                .putExtra(InformationDetailActivity.KEY_ITEM_ID, id));
        // Waiting for the title makes sure the article has loaded before the welfare icon is
        // tapped.
        waitUntil("the article", () -> "市场分析".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));

        detail.findViewById(R.id.iv_welfare).performClick();
        // The dialog only appears after a server answer, so the test polls for its type instead of
        // reading the latest dialog at once.
        waitUntil("the points", () -> ShadowDialog.getLatestDialog() instanceof IntegralGetDialog);
        Dialog points = ShadowDialog.getLatestDialog();
        assertTrue(points.isShowing());
        assertFalse(text(points, R.id.tv_get_integral).isEmpty());
        // The gained points and the added points must show the same text.
        assertEquals(text(points, R.id.tv_get_integral), text(points, R.id.tv_add_integral));
        assertFalse(text(points, R.id.tv_integral_total).isEmpty());
        assertFalse(detail.findViewById(R.id.iv_welfare).isSelected());

        points.findViewById(R.id.btn_exchange_center).performClick();
        waitUntil("closed", () -> !points.isShowing());
        // nextStarted gives the next activity the detail started, and its component must name the
        // points mall.
        assertEquals(IntegralMallActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
