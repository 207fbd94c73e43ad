/*
 * Tests the coach web screen, opened with a KEY_TYPE extra. The payment test sets up a coach with
 * a 0.1 fee and a signed-in buyer with a contact order. It simulates the page's show_toast and
 * pay_submit calls, then pays from the balance. The coach must get 0.1, the buyer's account must
 * read 0.0, and a second payment of the same order must be refused. The other test checks that
 * object_back closes the screen with RESULT_OK.
 */
package com.dallelin.pay.ui.member;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoachWebActivityTest extends ServerTestBase {

    /**
     * Builds an explicit intent with the given type; type 2 is expected to load the CityPartner
     * page with id=2.
     */
    static CoachWebActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachWebActivity.class);
        intent.putExtra(CoachWebActivity.KEY_TYPE, type);
        return launch(CoachWebActivity.class, intent);
    }

    @Test
    public void pageOrderPaidFromTheBalanceMovesTheMoney() {
        MoneySteps.User coach = MoneySteps.register("付费教练");
        MoneySteps.coach(coach, "0.1");
        MoneySteps.User u = MoneySteps.registerAndLogin();
        // The sign-in gives the buyer the 0.1 the order costs, which is why the account later
        // reads 0.0.
        MoneySteps.signIn(u);
        int order = MoneySteps.contactOrder(u, coach);

        CoachWebActivity screen = open("2");
        assertTrue(shadowOf(MoneySteps.webView(screen)).getLastLoadedUrl()
                .endsWith("/qsApp2/CityPartner/index.html?id=2"));
        MoneySteps.callFromPage(screen, "show_toast", "欢迎教练");
        assertEquals("欢迎教练", latestToast());

        // The order JSON gives the dialog its amount, which it shows as 0.1.
        MoneySteps.callFromPage(screen, "pay_submit", "{\"id\":" + order + ",\"amount\":0.1,\"type\":41,\"balance\":0.1}");
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("0.1", ((TextView) options.findViewById(R.id.tv_num)).getText().toString());
        options.findViewById(R.id.img_balance).performClick();
        options.findViewById(R.id.tv_ok).performClick();
        // pageAnswer returns the answer with its quotes, so success is the quoted string "1".
        waitUntil("paid", () -> "\"1\"".equals(MoneySteps.pageAnswer(screen)));
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
        assertEquals(0.1, MoneySteps.balance(coach), 0.001);

        MyAccountActivity account = launch(MyAccountActivity.class);
        TextView balance = (TextView) account.findViewById(R.id.tv_account_balance);
        // The account screen fills its balance after launch, so the check waits for 0.0.
        waitUntil("balance after paying", () -> "0.0".equals(balance.getText().toString()));

        // the same order cannot be paid twice
        CoachWebActivity again = open("2");
        MoneySteps.callFromPage(again, "pay_submit", "{\"id\":" + order + ",\"amount\":0.1,\"type\":41,\"balance\":0.1}");
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.img_balance).performClick();
        second.findViewById(R.id.tv_ok).performClick();
        waitUntil("refused", () -> "订单已支付".equals(latestToast()));
    }

    @Test
    public void backFromThePageClosesWithOk() {
        CoachWebActivity screen = open("1");
        MoneySteps.callFromPage(screen, "object_back", "");
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
