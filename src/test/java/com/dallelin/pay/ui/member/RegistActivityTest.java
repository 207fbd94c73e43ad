/*
 * Checks refusals on the registration form, which openForm opens with the phone as the cellnum
 * extra and fills with a password and a nickname. A missing industry and a five-character password
 * are refused on the device. A wrong SMS code and an unknown invitation code are refused by the
 * server. None of these starts another screen.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RegistActivityTest extends AccountSteps {

    private static RegistActivity openForm(String phone) {
        Intent intent = new Intent().putExtra("cellnum", phone);
        RegistActivity form = launch(RegistActivity.class, intent);
        // The returned code is not used here; each test types its own.
        AccountSteps.smsCode(phone);
        AccountSteps.type(form, R.id.et_pwd, AccountSteps.PASSWORD);
        AccountSteps.type(form, R.id.et_name, AccountSteps.NICKNAME);
        return form;
    }

    private static void submit(RegistActivity form) {
        form.findViewById(R.id.btn_regist).performClick();
        // A fixed pause rather than waitUntil, so server refusals must arrive within 500 ms.
        settle(500);
    }

    @Test
    public void incompleteFormIsRefusedBeforeAnyRequest() {
        RegistActivity form = openForm(newPhone());
        AccountSteps.type(form, R.id.et_code, "123456");
        submit(form);
        assertEquals("请选择行业", latestToast());

        form.findViewById(R.id.tv_industry).performClick();
        AccountSteps.confirmPicker();
        // 12345 is five characters, short enough to draw pwd_too_short.
        AccountSteps.type(form, R.id.et_pwd, "12345");
        submit(form);
        assertEquals(form.getString(R.string.pwd_too_short), latestToast());
        assertNull(nextStarted(form));
    }

    @Test
    public void serverRefusesAWrongSmsCodeAndAnUnknownInvitationCode() {
        String phone = newPhone();
        RegistActivity form = openForm(phone);
        form.findViewById(R.id.tv_industry).performClick();
        AccountSteps.confirmPicker();
        AccountSteps.type(form, R.id.et_code, "wrong");
        submit(form);
        assertEquals("验证码错误", latestToast());

        AccountSteps.type(form, R.id.et_code, AccountSteps.smsCode(phone));
        AccountSteps.type(form, R.id.et_invitation_code, "NOSUCH");
        submit(form);
        assertEquals("邀请码不存在", latestToast());
        assertNull(nextStarted(form));
    }
}
