/*
 * Checks payment of orders placed from the member web page. With a page balance of 0, the options
 * dialog hides the balance choice and preselects Alipay, which answers 支付失败 and leaves the coach
 * unpaid. With enough balance, the member pays 99 from it and the page receives "1". After logging
 * in again, the card tab in MainActivity selects itself instead of starting VipCoreActivity.
 */
package com.dallelin.pay.ui.member;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipCoreActivityTest extends ServerTestBase {

    @Test
    public void memberPageOrderWithTooLittleBalanceGoesToAlipayAndStaysUnpaid() {
        MoneySteps.User coach = MoneySteps.register("会员教练");
        MoneySteps.coach(coach, "0.1");
        MoneySteps.User u = MoneySteps.registerAndLogin();
        // contactOrder returns an order id that the page payload below refers to.
        int order = MoneySteps.contactOrder(u, coach);

        VipCoreActivity screen = launch(VipCoreActivity.class);
        assertTrue(shadowOf(MoneySteps.webView(screen)).getLastLoadedUrl()
                .endsWith("/qsApp2/CenterMember/index.html"));
        // The payload's balance of 0 is below the 0.1 amount, which is why the balance option is
        // hidden.
        MoneySteps.callFromPage(screen, "pay_submit", "{\"id\":" + order + ",\"amount\":0.1,\"type\":41,\"balance\":0}");
        Dialog options = ShadowDialog.getLatestDialog();
        // not enough balance: the balance choice is not offered, Alipay is
        assertEquals(View.GONE, options.findViewById(R.id.img_balance).getVisibility());
        assertTrue(options.findViewById(R.id.img_alipay).isSelected());
        options.findViewById(R.id.tv_ok).performClick();
        waitUntil("Alipay answered", () -> "支付失败".equals(latestToast()));
        assertEquals(0.0, MoneySteps.balance(coach), 0.001);
    }

    @Test
    public void memberPaysVipFromTheBalanceAndTheCardTabOpensForThem() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.sellContact(u, "99");
        MainActivity main = launch(MainActivity.class);
        // Clears earlier started intents so nextStarted sees only the card tap.
        AccountSteps.clearStarted();
        main.findViewById(R.id.btn_card).performClick();
        Intent vip = nextStarted(main);
        assertEquals(VipCoreActivity.class.getName(), vip.getComponent().getClassName());

        VipCoreActivity screen = launch(VipCoreActivity.class, vip);
        // the member page places the VIP order with the ticket the app gave it, then hands it over
        JSONObject order = MoneySteps.call(u.ticket, "/order/vas/add", "type", "61").getJSONObject("data");
        // The balance figure in this payload comes from the server's answer to the order, so the
        // dialog offers the balance choice.
        MoneySteps.callFromPage(screen, "pay_submit", "{\"id\":" + order.getIntValue("id")
                + ",\"amount\":99,\"type\":61,\"balance\":" + order.getDoubleValue("balance") + "}");
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.img_balance).performClick();
        options.findViewById(R.id.tv_ok).performClick();
        // The page answer is the JSON string "1", quotes included.
        waitUntil("paid", () -> "\"1\"".equals(MoneySteps.pageAnswer(screen)));
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
        // Worked figures: 99 paid from the balance leaves 0.0.
        assertEquals(0.0, MoneySteps.balance(u), 0.001);

        // logged in again, the member's card tab opens
        SettingActivity setting = launch(SettingActivity.class);
        // The card tab is checked after a logout and a fresh login, not within the same session.
        setting.findViewById(R.id.tv_logout).performClick();
        MoneySteps.login(u);
        MainActivity again = launch(MainActivity.class);
        AccountSteps.clearStarted();
        again.findViewById(R.id.btn_card).performClick();
        settle(300);
        // This time the tab becomes selected and no VipCoreActivity start follows.
        assertTrue(again.findViewById(R.id.btn_card).isSelected());
        assertEquals(null, nextStarted(again));
    }
}
