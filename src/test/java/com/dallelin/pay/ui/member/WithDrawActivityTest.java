/*
 * Drives the withdrawal screen against the test server. The screen gets the balance through its
 * "balance" extra, binds an account through the ACTION_WEIXIN_AUTH broadcast, then submits a sum
 * and reports through a toast. The first test follows a withdrawal into WithdrawRecordActivity
 * using the intent the screen started. The second walks the checks in the order they fire: the
 * local ones before binding, then the minimum, then the handed-in balance, and finally the
 * server's own refusal.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.base.BaseWithdrawCashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithDrawActivityTest extends ServerTestBase {

    /**
     * The balance extra is a double taken as given and not fetched from the server, so a test can
     * hand in more than the account actually holds.
     */
    private static WithDrawActivity open(double balance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class);
        intent.putExtra("balance", balance);
        return launch(WithDrawActivity.class, intent);
    }

    /**
     * Answers the newest toast once the click has run. Local checks toast at once, but server
     * answers arrive later, which is why those callers poll with waitUntil instead.
     */
    private static String submit(WithDrawActivity screen, String sum) {
        ((EditText) screen.findViewById(R.id.et_sum)).setText(sum);
        screen.findViewById(R.id.btn_withdraw).performClick();
        return latestToast();
    }

    @Test
    public void withdrawalAfterWechatBindingTakesTheMoneyOffTheBalance() {
        // The user is made a coach before earning, so the server holds income of 1.0 to withdraw.
        MoneySteps.User coach = MoneySteps.registerAndLogin();
        MoneySteps.coach(coach, "0.1");
        MoneySteps.earn(coach, 1.0);

        WithDrawActivity screen = open(1.0);
        // The hint is built from the extra, so a balance of 1.0 renders as "1.0", not "1" or
        // "1.00".
        assertEquals("可提现金额1.0元", ((EditText) screen.findViewById(R.id.et_sum)).getHint().toString());
        // no WeChat bound yet: the screen asks WeChat to authorise; its answer comes as a broadcast
        Intent auth = new Intent(BaseWithdrawCashActivity.ACTION_WEIXIN_AUTH);
        // EXTRA_RESULT 0 and a message accompany the code here, while the second test sends the
        // code alone and the binding still completes.
        auth.putExtra(BaseWithdrawCashActivity.EXTRA_RESULT, 0);
        auth.putExtra(BaseWithdrawCashActivity.EXTRA_MESSAGE, "授权成功");
        auth.putExtra(BaseWithdrawCashActivity.EXTRA_CODE, "code" + coach.id);
        screen.sendBroadcast(auth);
        EditText name = (EditText) screen.findViewById(R.id.et_wxname);
        // Binding completes asynchronously, so the test polls et_wxname for the user's nickname
        // instead of asserting at once.
        waitUntil("WeChat bound", () -> coach.nickname.equals(name.getText().toString()));

        // Withdrawing 1 from a balance of 1.0 empties it, so the later balance check expects 0.0
        // within 0.001.
        submit(screen, "1");
        waitUntil("withdrawn", () -> screen.getString(R.string.get_money_succ).equals(latestToast()));
        // The started intent is reused below to launch the record screen, so its extras arrive
        // exactly as the withdrawal sent them.
        Intent next = nextStarted(screen);
        assertEquals(WithdrawRecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(0.0, MoneySteps.balance(coach), 0.001);

        // the record screen the withdrawal opens shows it
        WithdrawRecordActivity record = launch(WithdrawRecordActivity.class, next);
        // The banner shows here because the screen was opened from a withdrawal;
        // WithdrawRecordActivityTest checks that it stays hidden otherwise.
        assertTrue(record.findViewById(R.id.ly_withdraw_ok).isShown());
        TextView sum = (TextView) record.findViewById(R.id.tv_sum);
        waitUntil("total", () -> "1.0".equals(sum.getText().toString()));
        // The list formats amounts with two decimals ("1.00"), while the total above shows "1.0".
        waitUntil("record listed", () -> visibleTexts(record.findViewById(R.id.pull_refresh_list)).contains("1.00"));
    }

    @Test
    public void inputsAreCheckedBeforeAndByTheServer() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        WithDrawActivity screen = open(5.0);
        // settle gives the launch time to finish its start-up work before the first click.
        settle(300);
        // An empty sum is refused locally before any other check.
        assertEquals(screen.getString(R.string.withdraw_hint_sum), submit(screen, ""));
        // With a sum entered but no account bound, the binding check fails whatever the amount.
        assertEquals(screen.getString(R.string.get_wx_fail), submit(screen, "2"));

        Intent auth = new Intent(BaseWithdrawCashActivity.ACTION_WEIXIN_AUTH);
        auth.putExtra(BaseWithdrawCashActivity.EXTRA_CODE, "code" + u.id);
        screen.sendBroadcast(auth);
        EditText name = (EditText) screen.findViewById(R.id.et_wxname);
        waitUntil("WeChat bound", () -> u.nickname.equals(name.getText().toString()));

        // Once an account is bound, 0.99 trips the 1-yuan minimum.
        assertEquals("亲，提现金额不能少于1元", submit(screen, "0.99"));
        // 6 exceeds the handed-in 5.0 and is refused locally with get_money_fail alone, without
        // the server's reason appended.
        assertEquals(screen.getString(R.string.get_money_fail), submit(screen, "6"));
        // the balance handed in is more than the server holds: the server refuses
        submit(screen, "2");
        // 2 passes every local check against 5.0, so this refusal comes from the server, which
        // holds nothing for this new user. The server's reason is appended after the comma.
        waitUntil("refused", () -> (screen.getString(R.string.get_money_fail) + "，余额不足").equals(latestToast()));
        // A refused withdrawal leaves the screen open for another try.
        assertTrue(!screen.isFinishing());
    }
}
