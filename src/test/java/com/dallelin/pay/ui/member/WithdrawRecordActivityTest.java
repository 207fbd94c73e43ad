/*
 * Checks the withdrawal-record screen for a user with no withdrawals: the nickname label, the
 * total, and the week, month and year tabs, of which one is selected at a time. Tabs are switched
 * both by performClick on their views and by tapping their labels through AccountSteps.tapLabel.
 * The banner ly_withdraw_ok follows the IS_FROM_WITHDRAW extra: hidden without it, and shown with
 * it until its button is tapped.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawRecordActivityTest extends ServerTestBase {

    @Test
    public void withoutWithdrawalsShowsNothingWithdrawnAndSwitchesPeriods() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        WithdrawRecordActivity screen = launch(WithdrawRecordActivity.class);
        // Without the IS_FROM_WITHDRAW extra the banner stays hidden.
        assertFalse(screen.findViewById(R.id.ly_withdraw_ok).isShown());
        assertEquals(u.nickname + "累计提现", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        TextView sum = (TextView) screen.findViewById(R.id.tv_sum);
        // The total arrives from the server after launch, hence the wait; a user who never
        // withdrew reads "0.0".
        waitUntil("total", () -> "0.0".equals(sum.getText().toString()));
        // The week tab is the one selected at launch.
        assertTrue(screen.findViewById(R.id.tv_week).isSelected());

        screen.findViewById(R.id.tv_year).performClick();
        assertTrue(screen.findViewById(R.id.tv_year).isSelected());
        assertFalse(screen.findViewById(R.id.tv_week).isSelected());
        // settle is used rather than waitUntil because the total stays "0.0", so there is no
        // change to wait for; the pause gives the year query time to answer.
        settle(300);
        assertEquals("0.0", sum.getText().toString());
    }

    /** The period tabs show their labels and switch where a finger taps them. */
    @Test
    public void periodTabsAreTappedByTheirLabels() {
        MoneySteps.registerAndLogin();
        WithdrawRecordActivity screen = launch(WithdrawRecordActivity.class);
        // Taps are aimed by label text on the whole window, so the label must be on screen for the
        // tab to switch.
        AccountSteps.tapLabel(screen.getWindow().getDecorView(), "近一月");
        assertTrue(screen.findViewById(R.id.tv_month).isSelected());
        AccountSteps.tapLabel(screen.getWindow().getDecorView(), "近一年");
        assertTrue(screen.findViewById(R.id.tv_year).isSelected());
        assertFalse(screen.findViewById(R.id.tv_month).isSelected());
    }

    /** After a withdrawal the banner says so, and its labelled button closes it where a finger taps it. */
    @Test
    public void withdrawalBannerClosesByItsLabel() {
        MoneySteps.registerAndLogin();
        // The extra alone makes the banner show at launch.
        WithdrawRecordActivity screen = launch(WithdrawRecordActivity.class,
                new Intent().putExtra(WithdrawRecordActivity.IS_FROM_WITHDRAW, true));
        assertTrue(visibleTexts(screen.findViewById(R.id.ly_withdraw_ok)).contains("提现申请已提交"));
        // Tapping the button's label must hide the whole banner, not just the button.
        AccountSteps.tapLabel(screen.getWindow().getDecorView(), "知道了");
        assertFalse(screen.findViewById(R.id.ly_withdraw_ok).isShown());
    }
}
