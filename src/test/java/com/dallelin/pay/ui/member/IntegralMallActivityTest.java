/*
 * Checks that the mall screen loads a web page whose URL ends in /app2/Redeem/index.html, and that
 * an object_back call sent from that page finishes the screen even with an empty payload.
 */
package com.dallelin.pay.ui.member;

import android.webkit.WebView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntegralMallActivityTest extends ServerTestBase {

    @Test
    public void opensTheMallPageAndClosesWhenThePageGoesBack() {
        IntegralMallActivity screen = launch(IntegralMallActivity.class);
        assertTrue(shadowOf(MoneySteps.webView(screen)).getLastLoadedUrl()
                .endsWith("/app2/Redeem/index.html"));
        MoneySteps.callFromPage(screen, "object_back", "");
        assertTrue(screen.isFinishing());
    }
}
