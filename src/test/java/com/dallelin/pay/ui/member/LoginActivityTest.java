/*
 * Exercises the login screen against the test server that AccountSteps drives. The tests cover
 * checks made before any request, a refused and then an accepted password, reuse of a saved phone,
 * and the redirect of an account whose profile is unfinished. Login state is read back from
 * PrefsStore under user_login after the screen acts.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AccountSteps {

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = launch(LoginActivity.class);
        activity.findViewById(R.id.btn_login).performClick();
        // The toast is read at once, with no waitUntil, so it must come from the device before any
        // server call.
        assertEquals(activity.getString(R.string.phone_pwd_nonull), latestToast());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensMain() {
        String phone = newPhone();
        AccountSteps.register(phone);
        // Blanks any stored password so the screen works only from what is typed below.
        PrefsStore.putString("password", "");
        LoginActivity screen = launch(LoginActivity.class);
        AccountSteps.type(screen, R.id.et_phone, phone);
        AccountSteps.type(screen, R.id.et_pwd, "notmine1");
        screen.findViewById(R.id.btn_login).performClick();
        // The refusal text arrives with the server's answer, hence the wait; user_login must still
        // be false after it.
        waitUntil("the refusal", () -> "密码错误".equals(latestToast()));
        assertFalse(PrefsStore.getBoolean("user_login"));

        // Same screen and same phone: only the password field is retyped before the second
        // attempt.
        AccountSteps.type(screen, R.id.et_pwd, AccountSteps.PASSWORD);
        screen.findViewById(R.id.btn_login).performClick();
        Intent next = AccountSteps.waitForStart(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.getString(R.string.login_suc), latestToast());
        assertTrue(PrefsStore.getBoolean("user_login"));
    }

    @Test
    public void savedAccountLogsInAgainWithoutRetyping() {
        String phone = AccountSteps.registerAndLogin();
        // Marks the session as logged out while keeping the rest of what registerAndLogin stored,
        // which the screen must prefill and reuse.
        PrefsStore.putBoolean("user_login", false);
        LoginActivity screen = launch(LoginActivity.class);
        assertEquals(phone, ((android.widget.TextView) screen.findViewById(R.id.et_phone)).getText().toString());
        screen.findViewById(R.id.btn_login).performClick();
        // Success here is the screen finishing, not a started intent as in the typed-password
        // case.
        AccountSteps.waitFinished(screen);
        assertTrue(PrefsStore.getBoolean("user_login"));
    }

    @Test
    public void userWhoDidNotCompleteTheProfileIsSentToComplete() {
        // The account is made through the RegistActivity form, not through AccountSteps.register,
        // so the profile stays unfinished. Logging in with it then opens EditAvatorActivity and
        // leaves user_login false.
        String phone = newPhone();
        RegistActivity form = launch(RegistActivity.class, new Intent().putExtra("cellnum", phone));
        AccountSteps.type(form, R.id.et_code, AccountSteps.smsCode(phone));
        AccountSteps.type(form, R.id.et_pwd, AccountSteps.PASSWORD);
        AccountSteps.type(form, R.id.et_name, AccountSteps.NICKNAME);
        form.findViewById(R.id.tv_industry).performClick();
        AccountSteps.confirmPicker();
        form.findViewById(R.id.btn_regist).performClick();
        AccountSteps.waitForStart(form);

        LoginActivity screen = launch(LoginActivity.class);
        AccountSteps.type(screen, R.id.et_phone, phone);
        AccountSteps.type(screen, R.id.et_pwd, AccountSteps.PASSWORD);
        screen.findViewById(R.id.btn_login).performClick();
        Intent next = AccountSteps.waitForStart(screen);
        assertEquals(EditAvatorActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsStore.getBoolean("user_login"));
    }
}
