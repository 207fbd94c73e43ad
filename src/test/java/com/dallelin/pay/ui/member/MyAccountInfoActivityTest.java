/*
 * After a sign-in, the account-detail screen must show the balance as 0.10 and list a 签到奖励 record
 * in its pager. Its withdraw button must then start WithDrawActivity with that balance as a double
 * extra.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyAccountInfoActivityTest extends ServerTestBase {

    @Test
    public void showsTheBalanceAndRecordsAndHandsTheBalanceToWithdrawal() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        MyAccountInfoActivity screen = launch(MyAccountInfoActivity.class);
        TextView balance = (TextView) screen.findViewById(R.id.iv_left);
        // The same 0.1 shows here with two decimals, unlike on MyAccountActivity.
        waitUntil("balance", () -> "0.10".equals(balance.getText().toString()));
        waitUntil("records", () -> visibleTexts(screen.findViewById(R.id.vp_acount_detail)).contains("签到奖励"));

        screen.findViewById(R.id.iv_withdraw).performClick();
        Intent next = nextStarted(screen);
        assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only a default, which fails the check if the extra is missing.
        assertEquals(0.1, next.getDoubleExtra("balance", -1), 0.001);
    }
}
