/*
 * Checks the change-password screen. A mismatch between the new and confirm fields is refused on
 * the device, and a wrong old password is refused by the server. A change without a login sends
 * the user to login. A successful change clears the stored ticket and sends the user to
 * LoginActivity, where only the new password works.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RePwdActivityTest extends AccountSteps {

    private static void change(RePwdActivity screen, String old, String pwd, String confirm) {
        AccountSteps.type(screen, R.id.et_old_pwd, old);
        AccountSteps.type(screen, R.id.et_pwd, pwd);
        AccountSteps.type(screen, R.id.et_pwd_confirm, confirm);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void changedPasswordSendsToLoginWhereOnlyTheNewOneWorks() {
        String phone = AccountSteps.registerAndLogin();
        RePwdActivity screen = launch(RePwdActivity.class);
        change(screen, AccountSteps.PASSWORD, "changed1", "changed1");
        Intent next = AccountSteps.waitForStart(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.getString(R.string.hint_repwd_suc), latestToast());
        // An empty ticket in PrefsStore shows that the session was dropped after the change.
        assertEquals("", com.dallelin.pay.util.PrefsStore.getString("ticket"));

        LoginActivity login = launch(LoginActivity.class);
        AccountSteps.type(login, R.id.et_phone, phone);
        AccountSteps.type(login, R.id.et_pwd, AccountSteps.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("the refusal", () -> "密码错误".equals(latestToast()));
        // The old password was refused above; this logs in with the new one.
        AccountSteps.login(phone, "changed1");
    }

    @Test
    public void wrongOldPasswordAndMismatchAreRefused() {
        AccountSteps.registerAndLogin();
        RePwdActivity screen = launch(RePwdActivity.class);
        change(screen, AccountSteps.PASSWORD, "changed1", "changed2");
        // No wait is needed, because the mismatch is caught before any request.
        assertEquals(screen.getString(R.string.pwd_not_same), latestToast());

        change(screen, "notmine1", "changed1", "changed1");
        waitUntil("the server's answer", () -> latestToast().startsWith(screen.getString(R.string.hint_repwd_fail)));
        // The server's reason is appended to the hint after a full-width comma.
        assertEquals(screen.getString(R.string.hint_repwd_fail) + "，原密码错误", latestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutLoginTheServerSendsToLogin() {
        RePwdActivity screen = launch(RePwdActivity.class);
        // No account is logged in, so the server refuses the change and the screen starts
        // LoginActivity.
        change(screen, "oldpass1", "changed1", "changed1");
        Intent next = AccountSteps.waitForStart(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
