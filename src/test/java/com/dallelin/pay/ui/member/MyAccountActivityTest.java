package com.dallelin.pay.ui.member;

import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyAccountActivityTest extends ServerTestBase {

    @Test
    public void showsTheAccountAndOpensWithdrawalPages() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        MyAccountActivity screen = launch(MyAccountActivity.class);
        assertEquals("我的账户", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        TextView balance = (TextView) screen.findViewById(R.id.tv_account_balance);
        waitUntil("balance", () -> "0.1".equals(balance.getText().toString()));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_promotion_gold)).getText().toString());

        screen.findViewById(R.id.rl_cash_management_layout).performClick();
        assertEquals(WithdrawalsAdministrationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        settle(50);
        screen.findViewById(R.id.rl_present_record_layout).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
