/*
 * Tests the web-backed AddNewActivity through its bridge: callFromPage simulates the page's calls,
 * and pageAnswer reads back what the native side sent. The payment test publishes a dynamic on the
 * server and builds its order. It then pays once with the default Alipay, which fails and leaves
 * the balance alone, and once from the balance, which succeeds and answers 1 to the page.
 */
package com.dallelin.pay.ui.member;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.PromptDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddNewActivityTest extends AccountSteps {

    /**
     * Opens the screen on the welfare page under the test server's base URL, which the payment
     * test checks was loaded.
     */
    private static AddNewActivity open() {
        return launch(AddNewActivity.class, new Intent().putExtra("webUrl", baseUrl() + "/welfare/index.html"));
    }

    /**
     * Reads the logged-in account's balance from /account/info under data.balance.
     */
    private static double balance() {
        return call("/account/info").getJSONObject("data").getDoubleValue("balance");
    }

    /** The page submits the order; the user picks the way to pay (or keeps Alipay) and confirms. */
    private static void pay(AddNewActivity screen, JSONObject order, int wayId) {
        View page = screen.findViewById(R.id.bridgeWebView);
        callFromPage(page, "pay_submit", order.toJSONString());
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof PaymentOptionsDialog);
        // Zero keeps the dialog's preselected way; any other id is clicked to choose it before
        // confirming.
        if (wayId != 0) {
            options.findViewById(wayId).performClick();
        }
        options.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void orderOfThePageStaysUnpaidWithAlipayAndIsPaidFromTheBalance() {
        registerAndLogin();
        // The checks expect 0.1 before paying and 0.05 after, so the 0.05 order is paid out of
        // what this sign-in credits.
        call("/user/signIn");
        JSONObject published = call("/release/dynamic", "desc", "福利动态", "num", 1, "amount", 0.05);
        assertEquals(201, published.getIntValue("status"));
        JSONObject order = new JSONObject();
        order.put("id", published.getJSONObject("data").getIntValue("id"));
        order.put("amount", 0.05);
        order.put("type", 11);
        order.put("balance", balance());
        AddNewActivity screen = open();
        View page = screen.findViewById(R.id.bridgeWebView);
        assertEquals(baseUrl() + "/welfare/index.html", lastLoaded(page));

        pay(screen, order, 0);
        waitUntil("Alipay's answer", () -> "支付失败".equals(latestToast()));
        // A failed Alipay payment gives the page no answer and leaves the balance at 0.1.
        assertEquals(null, pageAnswer(page));
        assertEquals(0.1, balance(), 0.001);

        pay(screen, order, R.id.img_balance);
        waitUntil("the payment's result", () -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
        // Paying from the balance answers 1 to the page, and 0.1 minus 0.05 leaves 0.05.
        assertEquals("1", pageAnswer(page));
        assertEquals(0.05, balance(), 0.001);
    }

    @Test
    public void pageAsksForAPictureAndGetsItsUpload() {
        registerAndLogin();
        AddNewActivity screen = open();
        View page = screen.findViewById(R.id.bridgeWebView);
        // The picture request has an empty argument; the answer is JSON with a positive id and an
        // imgUrl on the test server.
        callFromPage(page, "img_update", "");
        chooseFromGallery(screen);
        JSONObject answer = JSON.parseObject(pageAnswer(page));
        assertTrue(answer.getIntValue("id") > 0);
        assertTrue(answer.getString("imgUrl").startsWith(baseUrl()));

        // object_back from the page finishes the screen.
        callFromPage(page, "object_back", "");
        assertTrue(screen.isFinishing());
    }
}
