/*
 * Covers the account screen for a freshly registered user. It checks the balance and
 * promotion-gold figures the screen loads and the two rows that open withdrawal pages. It also
 * buys promotion gold from the balance, first through a purchase dialog and then through the
 * payment-options dialog. Money is seeded through MoneySteps or ContentSteps against the test
 * server, and each result is checked both on screen and on the server.
 */
package com.dallelin.pay.ui.member;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.widget.dialog.PurchasePromotionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MyAccountActivityTest extends ServerTestBase {

    @Test
    public void showsTheAccountAndOpensWithdrawalPages() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        // After the sign-in this user has the 0.1 balance awaited below, while promotion gold
        // stays 0.
        MoneySteps.signIn(u);
        MyAccountActivity screen = launch(MyAccountActivity.class);
        assertEquals("我的账户", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        TextView balance = (TextView) screen.findViewById(R.id.tv_account_balance);
        waitUntil("balance", () -> "0.1".equals(balance.getText().toString()));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_promotion_gold)).getText().toString());

        screen.findViewById(R.id.rl_cash_management_layout).performClick();
        assertEquals(WithdrawalsAdministrationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Runs pending work between the two taps so each nextStarted check sees the page opened by
        // its own tap.
        settle(50);
        screen.findViewById(R.id.rl_present_record_layout).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void promotionGoldIsBoughtFromTheBalance() {
        ContentSteps.User u = ContentSteps.registerAndLogin("推广买家");
        // A top-up of 6 shows as 6.0 in the balance and matches what the payment options ask for
        // below, so the balance ends at 0.0 after the purchase.
        ContentSteps.topUp(u, 6);
        MyAccountActivity screen = launch(MyAccountActivity.class);
        TextView gold = (TextView) screen.findViewById(R.id.tv_promotion_gold);
        waitUntil("the account", () -> "6.0".equals(((TextView) screen.findViewById(R.id.tv_account_balance)).getText().toString()));

        AccountSteps.tapLabel(screen.getWindow().getDecorView(), "购买推广金");
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals(PurchasePromotionDialog.class, purchase.getClass());
        // The test picks option one and then the payment button; the payment-options dialog opens
        // later, hence runFor and the wait.
        ContentSteps.tap(purchase.findViewById(R.id.ll_option1));
        ContentSteps.tap(purchase.findViewById(R.id.btn_payment));
        ContentSteps.runFor(1000);
        waitUntil("the payment options", () -> ShadowDialog.getLatestDialog() instanceof PaymentOptionsDialog);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("6.0", ((TextView) options.findViewById(R.id.tv_num)).getText().toString());
        options.findViewById(R.id.img_balance).performClick();
        // Tapping the balance choice must make its shown colour differ from Alipay's, which is how
        // the dialog marks the chosen method.
        assertNotEquals(shownColour(options.findViewById(R.id.img_alipay)), shownColour(options.findViewById(R.id.img_balance)));
        options.findViewById(R.id.tv_ok).performClick();
        // Worked figures: 6.0 paid from a balance of 6.0 gives 60 gold, both on screen and on the
        // server, and leaves a balance of 0.0.
        waitUntil("the bought gold", () -> "60".equals(gold.getText().toString()));
        assertEquals(60, ContentSteps.promotionGold(u));
        assertEquals(0.0, ContentSteps.balance(u), 0.001);
    }

    /** Each figure shows beside its label, and the withdrawal rows open their pages where a finger taps their labels. */
    @Test
    public void figuresAndRowsShowTheirLabels() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        MyAccountActivity screen = launch(MyAccountActivity.class);
        TextView balance = (TextView) screen.findViewById(R.id.tv_account_balance);
        waitUntil("balance", () -> "0.1".equals(balance.getText().toString()));
        // visibleTexts of each figure's parent gives the label, then the value, so the label and
        // the figure must share one container.
        assertEquals(Arrays.asList("账户余额", "0.1"), visibleTexts((View) balance.getParent()));
        assertEquals(Arrays.asList("推广金", "0"), visibleTexts((View) screen.findViewById(R.id.tv_promotion_gold).getParent()));
        assertEquals(Arrays.asList("购买推广金"), visibleTexts(screen.findViewById(R.id.ly_promotion_gold)));

        View root = screen.getWindow().getDecorView();
        // Unlike the first test, these taps go by the label text, not by the row's view id.
        AccountSteps.tapLabel(root, "提现管理");
        assertEquals(WithdrawalsAdministrationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        AccountSteps.tapLabel(root, "提现记录");
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
