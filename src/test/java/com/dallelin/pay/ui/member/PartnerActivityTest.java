/*
 * Checks the partner web screen. With no Level extra it loads the partnerGo page, and a pay_submit
 * call from that page opens payment options where WeChat is chosen but nothing is paid. With Level
 * 2 it loads the Performance page instead. The payer's and coach's balances are read from the
 * server to show that no money moved.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartnerActivityTest extends ServerTestBase {

    /**
     * The last URL loaded into the screen's WebView, as recorded by Robolectric's shadow.
     */
    private static String page(Activity screen) {
        return shadowOf(MoneySteps.webView(screen)).getLastLoadedUrl();
    }

    @Test
    public void wechatPaymentOfThePageOrderWaitsForWechat() {
        MoneySteps.User coach = MoneySteps.register("合伙教练");
        MoneySteps.coach(coach, "0.1");
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        int order = MoneySteps.contactOrder(u, coach);

        PartnerActivity screen = launch(PartnerActivity.class);
        assertTrue(page(screen).endsWith("/qsApp2/partnerGo/index.html"));
        // The JSON payload carries the order id from contactOrder, the amount 0.1, a type code and
        // the payer's balance of 0.1.
        MoneySteps.callFromPage(screen, "pay_submit", "{\"id\":" + order + ",\"amount\":0.1,\"type\":41,\"balance\":0.1}");
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.img_wechat).performClick();
        options.findViewById(R.id.tv_ok).performClick();
        settle(1000);
        // no WeChat here: nothing is paid and the page gets no answer yet
        assertEquals(null, MoneySteps.pageAnswer(screen));
        assertEquals(0.1, MoneySteps.balance(u), 0.001);
        assertEquals(0.0, MoneySteps.balance(coach), 0.001);

        MoneySteps.callFromPage(screen, "object_back", "");
        assertTrue(screen.isFinishing());
        // Going back from the page after the attempt returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void partnersSeeTheirPerformancePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerActivity.class);
        intent.putExtra("Level", 2);
        PartnerActivity screen = launch(PartnerActivity.class, intent);
        assertTrue(page(screen).endsWith("/qsApp2/Performance/index.html"));
        assertFalse(screen.isFinishing());
    }
}
