/*
 * Tests resetting a password by phone. A registered phone requests a code, resets with it and logs
 * in with the new password. Mismatched passwords are refused at once. A wrong code and an
 * unregistered number are refused with toasts after a pause, and the screen stays open.
 */
package com.dallelin.pay.ui.member;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgetPasswordActivityTest extends AccountSteps {

    /**
     * Fills all four fields in order and submits; callers that need a real code request it before
     * calling.
     */
    private static void fill(ForgetPasswordActivity screen, String phone, String code, String pwd, String confirm) {
        AccountSteps.type(screen, R.id.et_phone, phone);
        AccountSteps.type(screen, R.id.et_code, code);
        AccountSteps.type(screen, R.id.et_pwd, pwd);
        AccountSteps.type(screen, R.id.et_pwd_confirm, confirm);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        String phone = newPhone();
        AccountSteps.register(phone);
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        AccountSteps.type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.et_got_code).performClick();
        fill(screen, phone, AccountSteps.smsCode(phone), "newpass1", "newpass1");
        AccountSteps.waitFinished(screen);
        assertEquals("修改密码成功", latestToast());
        AccountSteps.login(phone, "newpass1");
    }

    @Test
    public void mismatchWrongCodeAndUnknownPhoneAreRefused() {
        String phone = newPhone();
        AccountSteps.register(phone);
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        // The mismatch toast is checked at once, before any code is requested, so the placeholder
        // code is not what is tested.
        fill(screen, phone, "123456", "newpass1", "newpass2");
        assertEquals(screen.getString(R.string.pwd_not_same), latestToast());

        screen.findViewById(R.id.et_got_code).performClick();
        // A code is issued and read, but a wrong one is typed.
        AccountSteps.smsCode(phone);
        fill(screen, phone, "wrong", "newpass1", "newpass1");
        settle(500);
        assertEquals("验证码错误", latestToast());

        // A code request for a fresh, unregistered number is refused.
        AccountSteps.type(screen, R.id.et_phone, newPhone());
        screen.findViewById(R.id.et_got_code).performClick();
        settle(500);
        assertEquals("该手机号尚未注册", latestToast());
        assertFalse(screen.isFinishing());
    }
}
