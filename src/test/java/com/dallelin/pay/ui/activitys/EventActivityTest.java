/*
 * Drives the daily sign-in screen against the test server. One test signs in, checks the streak
 * text and the reward on the account balance, then reopens the screen the same day. The other test
 * reaches the screen from the home tab and checks the start and end line of each listed activity.
 */
package com.dallelin.pay.ui.activitys;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.find.FindFragmentTest;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.MyAccountActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventActivityTest extends ServerTestBase {

    @Test
    public void signingInPutsTheRewardOnTheBalanceOnce() {
        MoneySteps.registerAndLogin();
        EventActivity events = launch(EventActivity.class);
        TextView sign = (TextView) events.findViewById(R.id.tv_sign);
        // Waiting for the prompt text makes sure the sign-in info has loaded before the click.
        waitUntil("sign info", () -> "立即签到".equals(sign.getText().toString()));
        assertTrue(visibleTexts(events.getWindow().getDecorView()).contains("创业者交流会"));

        sign.performClick();
        waitUntil("signed", () -> "今日签到+1".equals(sign.getText().toString()));
        assertEquals("已连续签到1天", ((TextView) events.findViewById(R.id.tv_contont)).getText().toString());

        MyAccountActivity account = launch(MyAccountActivity.class);
        TextView balance = (TextView) account.findViewById(R.id.tv_account_balance);
        // After the one sign-in, the new account's balance must read exactly 0.1.
        waitUntil("balance", () -> "0.1".equals(balance.getText().toString()));

        // a second visit the same day knows it has signed in already
        EventActivity again = launch(EventActivity.class);
        TextView sign2 = (TextView) again.findViewById(R.id.tv_sign);
        waitUntil("signed state", () -> sign2.getText().toString().startsWith("今日签到+"));
    }

    @Test
    public void theActivityRowsShowTheirStartAndEnd() {
        MoneySteps.registerAndLogin();
        MainActivity main = launch(MainActivity.class);
        // Drains the intents the home screen started while it loaded, so the nextStarted after the
        // click returns the sign-in screen.
        while (nextStarted(main) != null) {
            // screens started while the home screen loaded
        }
        FindFragmentTest.homeTab(main).getView().findViewById(R.id.tv_sign_in).performClick();
        Intent open = nextStarted(main);
        assertEquals(EventActivity.class.getName(), open.getComponent().getClassName());
        // Launching with the captured intent gives the screen the same extras the home tab passed.
        EventActivity events = launch(EventActivity.class, open);
        ListView list = (ListView) events.findViewById(R.id.lv_activity);
        waitUntil("activities", () -> ContentSteps.rowTexts(list).contains("创业者交流会"));
        assertTrue(ContentSteps.rowTexts(list).contains("活动时间  2018-06-01 14:00  至  2018-06-01 18:00"));
        assertTrue(ContentSteps.rowTexts(list).contains("活动时间  2018-06-10 09:30  至  2018-06-10 12:00"));
    }
}
