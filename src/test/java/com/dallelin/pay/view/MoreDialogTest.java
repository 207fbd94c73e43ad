/*
 * Publishes a money packet as one user and opens its page as another. Each of the four rows of the
 * more sheet must close the sheet while the page stays open.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dallelin.DallelinDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "more" sheet (MoreDialog) of a money packet's page (DallelinDetailActivity). */
public class MoreDialogTest extends ServerTestBase {

    @Test
    public void eachRowOfTheSheetClosesIt() {
        // The packet is made by one account, and a different account is logged in when the page
        // opens.
        ContentSteps.User owner = ContentSteps.register("发红包");
        ContentSteps.topUp(owner, 10);
        int packet = ContentSteps.publishPacket(owner, 2, "开业大吉");
        ContentSteps.registerAndLogin("看红包");
        DallelinDetailActivity page = launch(DallelinDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DallelinDetailActivity.class.getName()).putExtra("id", packet));
        // The page details load from the server, so the test waits for the introduction text.
        waitUntil("the packet", () -> "开业大吉".equals(((TextView) page.findViewById(R.id.introduce)).getText().toString()));

        // The sheet is opened afresh for each row; the row label is the failure message if the
        // sheet stays open.
        for (String row : new String[]{"分享", "举报", "删除", "取消"}) {
            page.findViewById(R.id.llRightMoreImage).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof MoreDialog && sheet.isShowing());
            assertEquals("[分享, 举报, 删除, 取消]", visibleTexts(sheet.getWindow().getDecorView()).toString());
            AccountSteps.clickText(sheet.getWindow().getDecorView(), row);
            assertFalse(row, sheet.isShowing());
        }
        assertFalse(page.isFinishing());
    }
}
