/*
 * Gives a second user a card with a company name and phone through the server, then opens that
 * company's page. Tapping the number must ask first and dial only on confirm.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.home.BossDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The call confirmation (DownlineDialog) of a company's phone number on its page (BossDetailActivity). */
public class DownlineDialogTest extends CardsTestBase {

    @Test
    public void callingTheCompanyIsConfirmedFirst() {
        User boss = newUserWithCard("严老板");
        // The card edit is sent with the owner's ticket, so it lands on that user's card.
        callJson("/user/card/edit", "{\"corpInfo\":{\"corpName\":\"严氏商行\",\"corpTel\":\"010-87654321\"}}", boss.ticket);
        BossDetailActivity page = launch(BossDetailActivity.class, new Intent()
                .putExtra(BossDetailActivity.EXTRA_CORP_USERID, boss.id)
                .putExtra(BossDetailActivity.EXTRA_NICK_NAME, boss.nickname));
        TextView phone = (TextView) page.findViewById(R.id.tv_phone);
        // The page loads the company from the server, so the test waits until the number shows.
        waitUntil("the company", () -> phone.getText().toString().contains("010-87654321"));

        phone.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        View view = ask.getWindow().getDecorView();
        assertTrue(ask instanceof DownlineDialog && ask.isShowing());
        // The dialog shows its question with the number, then cancel and confirm.
        assertEquals("[确认致电010-87654321？, 取消, 确定]", visibleTexts(view).toString());
        clickText(view, "取消");
        assertFalse(ask.isShowing());
        assertNull(nextStarted(page));

        phone.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        clickText(again.getWindow().getDecorView(), "确定");
        assertFalse(again.isShowing());
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals("tel:010-87654321", dial.getDataString());
    }
}
