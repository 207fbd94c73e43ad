package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import java.util.Arrays;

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

    /** Each figure shows beside its label, and the withdrawal rows open their pages where a finger taps their labels. */
    @Test
    public void figuresAndRowsShowTheirLabels() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        MyAccountActivity screen = launch(MyAccountActivity.class);
        TextView balance = (TextView) screen.findViewById(R.id.tv_account_balance);
        waitUntil("balance", () -> "0.1".equals(balance.getText().toString()));
        assertEquals(Arrays.asList("账户余额", "0.1"), visibleTexts((View) balance.getParent()));
        assertEquals(Arrays.asList("推广金", "0"), visibleTexts((View) screen.findViewById(R.id.tv_promotion_gold).getParent()));
        assertEquals(Arrays.asList("购买推广金"), visibleTexts(screen.findViewById(R.id.ly_promotion_gold)));

        View root = screen.getWindow().getDecorView();
        AccountSteps.tapLabel(root, "提现管理");
        assertEquals(WithdrawalsAdministrationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        AccountSteps.tapLabel(root, "提现记录");
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
