/*
 * Checks how SettingMoneyActivity validates a contact-card price. Choosing rb_two fills in "10".
 * An empty amount is refused at once with a toast. A price of 5 is refused by the server until the
 * user is bound as a coach through the API. After binding, the screen finishes with RESULT_OK, and
 * another user's /card/view reply carries contactCost 5.0.
 */
package com.dallelin.pay.refactor.ui.main.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingMoneyActivityTest extends ServerTestBase {

    private static EditText money(SettingMoneyActivity screen) {
        return (EditText) screen.findViewById(R.id.et_money);
    }

    @Test
    public void coachSetsThePriceOfTheContactCard() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        SettingMoneyActivity screen = launch(SettingMoneyActivity.class);
        ((RadioButton) screen.findViewById(R.id.rb_two)).setChecked(true);
        assertEquals("10", money(screen).getText().toString());
        money(screen).setText("");
        screen.findViewById(R.id.btn_affirm).performClick();
        // The toast is read right after the click with no wait, so the empty amount is rejected on
        // the click itself.
        assertEquals("请输入设置的金额!", latestToast());

        // only a coach has a price to set
        money(screen).setText("5");
        screen.findViewById(R.id.btn_affirm).performClick();
        waitUntil("refused", () -> "请先绑定教练身份".equals(latestToast()));
        assertFalse(screen.isFinishing());

        // Binds the user as coach by calling the API with the user's own phone as "tel", not
        // through any screen.
        MoneySteps.call(u.ticket, "/teacher/bingTeacher", "tel", u.phone);
        screen.findViewById(R.id.btn_affirm).performClick();
        waitUntil("set", () -> screen.isFinishing());
        assertEquals("设置成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // a visitor's view of the card asks that price
        MoneySteps.User visitor = MoneySteps.register("访客");
        // A visitor's /card/view request with destuserid set to the coach's id shows that the 5
        // reached the server as contactCost 5.0.
        assertEquals(5.0, MoneySteps.call(visitor.ticket, "/card/view", "destuserid", String.valueOf(u.id))
                .getJSONObject("data").getDoubleValue("contactCost"), 0.001);
    }
}
