package com.dallelin.pay.ui.member;

import android.app.Dialog;
import android.view.View;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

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
        int order = MoneySteps.contactOrder(u, coach);

        VipCoreActivity screen = launch(VipCoreActivity.class);
        assertTrue(shadowOf(MoneySteps.webView(screen)).getLastLoadedUrl()
                .endsWith("/qsApp2/CenterMember/index.html"));
        MoneySteps.callFromPage(screen, "pay_submit", "{\"id\":" + order + ",\"amount\":0.1,\"type\":41,\"balance\":0}");
        Dialog options = ShadowDialog.getLatestDialog();
        // not enough balance: the balance choice is not offered, Alipay is
        assertEquals(View.GONE, options.findViewById(R.id.img_balance).getVisibility());
        assertTrue(options.findViewById(R.id.img_alipay).isSelected());
        options.findViewById(R.id.tv_ok).performClick();
        waitUntil("Alipay answered", () -> "支付失败".equals(latestToast()));
        assertEquals(0.0, MoneySteps.balance(coach), 0.001);
    }
}
