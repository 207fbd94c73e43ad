/*
 * Checks giving coupons to a friend from PresentWelfareActivity. open() builds a
 * ContactList.Contact from a registered user and a fixed job and passes it in the intent. The
 * screen shows that contact and loads the logged-in user's coupon count. The amount field is
 * expected to cap at that count, and the confirm button to be disabled when nothing can be given.
 * A gift of 2 out of 5 must reach the friend's account and leave 3.
 */
package com.dallelin.pay.ui.contacts;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.callback.response.friend.ContactList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PresentWelfareActivityTest extends ServerTestBase {

    private static PresentWelfareActivity open(SocialSteps.User friend) {
        ContactList.Contact contact = new ContactList.Contact();
        contact.setId(friend.id);
        contact.setNickname(friend.nickname);
        // The job is set only here, so the screen's company line must come from this extra.
        contact.setJob("设计师");
        return launch(PresentWelfareActivity.class,
                new Intent().putExtra(PresentWelfareActivity.EXTRA_CONTACT_BEAN, contact));
    }

    private static String text(PresentWelfareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void givesAFriendCouponsUpToWhatTheUserHas() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.earnCoupons(me, 5);
        SocialSteps.User friend = SocialSteps.register("小礼");
        SocialSteps.applyFriend(friend, me, true);

        PresentWelfareActivity activity = open(friend);
        assertEquals("小礼", text(activity, R.id.tv_nick_name));
        assertEquals("设计师", text(activity, R.id.tv_company_office));
        waitUntil("the coupons", () -> "可用靠谱券5".equals(text(activity, R.id.tv_surplus_cash_coupon)));
        EditText number = (EditText) activity.findViewById(R.id.et_present_number);
        // The field caps a typed amount at the available count at once. With 5 available, 9
        // becomes 5, which is read back right after setText.
        number.setText("9");
        assertEquals("5", number.getText().toString());
        number.setText("2");
        assertTrue(activity.findViewById(R.id.tv_confirm_present).isEnabled());
        activity.findViewById(R.id.tv_confirm_present).performClick();
        waitUntil("the gift", () -> activity.isFinishing());
        assertEquals("赠送成功！", latestToast());

        // The new friend's redpacketLimit reads 2, the number given.
        assertEquals(2, SocialSteps.call(friend.ticket, "/account/info").getJSONObject("data").getIntValue("redpacketLimit"));
        // A fresh screen reloads the count, and 5 minus the 2 given leaves 3.
        PresentWelfareActivity later = open(friend);
        waitUntil("the coupons left", () -> "可用靠谱券3".equals(text(later, R.id.tv_surplus_cash_coupon)));
    }

    @Test
    public void withoutCouponsNothingCanBeGiven() {
        SocialSteps.registerAndLogin();
        PresentWelfareActivity activity = open(SocialSteps.register("小空"));
        waitUntil("the coupons", () -> "可用靠谱券0".equals(text(activity, R.id.tv_surplus_cash_coupon)));
        EditText number = (EditText) activity.findViewById(R.id.et_present_number);
        // With 0 available, 3 is capped to 0 and the confirm button stays disabled.
        number.setText("3");
        assertEquals("0", number.getText().toString());
        assertFalse(activity.findViewById(R.id.tv_confirm_present).isEnabled());
    }
}
