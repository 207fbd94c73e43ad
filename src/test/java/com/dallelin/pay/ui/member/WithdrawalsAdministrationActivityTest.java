/*
 * Sets up account activity on the server, then checks the balance screen: its nickname label, its
 * balance text, and three tabs in a ViewPager (all records, income and spending). Each tab click
 * swaps the pager page, so the tests wait until the expected records appear and the others vanish,
 * reading the page through page(). The withdraw button btnRight answers with a toast when the
 * balance is below 1 or no account is bound.
 */
package com.dallelin.pay.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawalsAdministrationActivityTest extends ServerTestBase {

    /** The texts of the tab page now shown. */
    private static List<String> page(WithdrawalsAdministrationActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_acount_detail);
        // Reads the fragment at the pager's current index, so the result follows whichever tab the
        // last click selected.
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return visibleTexts(shown.getView());
    }

    @Test
    public void balanceAndTheThreeRecordTabs() {
        // The coach is only registered, never logged in; the contact order below pays this coach.
        MoneySteps.User coach = MoneySteps.register("账单教练");
        MoneySteps.coach(coach, "0.1");
        MoneySteps.User u = MoneySteps.registerAndLogin();
        // Signing in leaves an income record under "签到奖励", and paying for the contact leaves a
        // spending record under "查看联系方式".
        MoneySteps.signIn(u);
        // The gateway is called directly with the order id from contactOrder and payType "3", so
        // the spending record exists without any screen being involved.
        MoneySteps.call(u.ticket, "/pay/gateway", "id", String.valueOf(MoneySteps.contactOrder(u, coach)), "payType", "3");

        WithdrawalsAdministrationActivity screen = launch(WithdrawalsAdministrationActivity.class);
        assertEquals(u.nickname + "账户余额", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        TextView sum = (TextView) screen.findViewById(R.id.tv_sum);
        waitUntil("balance", () -> "0.0".equals(sum.getText().toString()));
        // The first tab lists every record, so both kinds must appear on it.
        waitUntil("all records", () -> page(screen).contains("签到奖励") && page(screen).contains("查看联系方式"));

        screen.findViewById(R.id.tv_income_account).performClick();
        // Waiting on both conditions keeps the check from passing on the stale all-records page,
        // which also contains the sign-in record.
        waitUntil("income", () -> page(screen).contains("签到奖励") && !page(screen).contains("查看联系方式"));
        assertTrue(screen.findViewById(R.id.tv_income_account).isSelected());

        screen.findViewById(R.id.tv_pay_account).performClick();
        // Spending shows the coach's 0.1 price as "-0.10", with a minus sign and two decimals.
        waitUntil("spending", () -> page(screen).contains("查看联系方式") && page(screen).contains("-0.10")
                && !page(screen).contains("签到奖励"));

        screen.findViewById(R.id.btnRight).performClick();
        // With a balance of 0.0 the minimum check fires straight away, so the toast is read
        // without waiting.
        assertEquals("亲，余额少于1元不能提现", latestToast());
    }

    @Test
    public void withdrawalNeedsABoundWechatAccount() {
        MoneySteps.User coach = MoneySteps.registerAndLogin();
        MoneySteps.coach(coach, "0.1");
        MoneySteps.earn(coach, 1.0);
        WithdrawalsAdministrationActivity screen = launch(WithdrawalsAdministrationActivity.class);
        TextView sum = (TextView) screen.findViewById(R.id.tv_sum);
        waitUntil("balance", () -> "1.0".equals(sum.getText().toString()));
        // A balance of 1.0 passes the minimum, so this refusal comes from the missing binding and
        // arrives asynchronously.
        screen.findViewById(R.id.btnRight).performClick();
        waitUntil("refused", () -> "尚未绑定微信".equals(latestToast()));
        // Earnings from earn are listed under "名片查看收入" on the current tab.
        assertTrue(page(screen).contains("名片查看收入"));
    }
}
