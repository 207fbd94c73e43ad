/*
 * Covers the settings screen against the test server: the show-card switch, which the server
 * accepts only once the user is bound as a coach, and the password and logout entries.
 */
package com.dallelin.pay.ui.setting;

import android.content.Intent;
import android.widget.CheckBox;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.RePwdActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AccountSteps {

    /**
     * Reads the saved flag back from the server's token login answer, so the check does not rely
     * on the screen's own state.
     */
    private static int shownOnServer() {
        return call("/user/tokenLogin").getJSONObject("data").getJSONObject("userInfo").getIntValue("contactCardShow");
    }

    @Test
    public void coachHidesTheCardButOthersAreRefused() {
        String phone = registerAndLogin();
        SettingActivity screen = launch(SettingActivity.class);
        final CheckBox show = (CheckBox) screen.findViewById(R.id.cb_card_show);
        assertTrue(show.isChecked());
        show.performClick();
        waitUntil("the refusal", () -> latestToast() != null && latestToast().contains("请先绑定教练身份"));
        // A refused change leaves the box checked as it was.
        assertTrue(show.isChecked());

        // Binds this user's phone as a coach, after which the same click is accepted.
        call("/teacher/bingTeacher", "tel", phone);
        show.performClick();
        waitUntil("the change", () -> "设置成功".equals(latestToast()));
        assertFalse(show.isChecked());
        // Unchecked on screen reads back from the server as 0.
        assertEquals(0, shownOnServer());
    }

    @Test
    public void changePasswordOpensItsScreenAndLogoutSendsToLogin() {
        String phone = registerAndLogin();
        SettingActivity screen = launch(SettingActivity.class);
        screen.findViewById(R.id.tv_modify_password).performClick();
        assertEquals(RePwdActivity.class.getName(), waitForStart(screen).getComponent().getClassName());

        screen.findViewById(R.id.tv_logout).performClick();
        Intent next = waitForStart(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(PrefsStore.getBoolean("user_login"));
        // Logout clears the logged-in flag but keeps the user name.
        assertEquals(phone, PrefsStore.getString("username"));
    }
}
