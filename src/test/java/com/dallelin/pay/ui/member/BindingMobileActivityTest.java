/*
 * Tests binding a phone number to the logged-in account. A bound new number must then log in with
 * the shared test password. A number already registered to another account is refused by the
 * server, and an empty code is refused at once with the code hint.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BindingMobileActivityTest extends AccountSteps {

    /**
     * Types the phone, requests a code, fills in the code that smsCode reads for that phone and
     * submits; the request comes before the read.
     */
    private static void bind(BindingMobileActivity screen, String phone) {
        AccountSteps.type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.et_got_code).performClick();
        AccountSteps.type(screen, R.id.et_code, AccountSteps.smsCode(phone));
        screen.findViewById(R.id.btn_binding).performClick();
    }

    @Test
    public void boundPhoneBecomesTheLoginPhone() {
        AccountSteps.registerAndLogin();
        BindingMobileActivity screen = launch(BindingMobileActivity.class);
        String newPhone = newPhone();
        bind(screen, newPhone);
        AccountSteps.waitFinished(screen);
        assertEquals("绑定手机成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AccountSteps.login(newPhone, AccountSteps.PASSWORD);
    }

    @Test
    public void phoneOfAnotherAccountAndEmptyCodeAreRefused() {
        String other = newPhone();
        // The other number is registered first, and registerAndLogin then logs in a second account
        // that tries to take it.
        AccountSteps.register(other);
        AccountSteps.registerAndLogin();
        BindingMobileActivity screen = launch(BindingMobileActivity.class);
        AccountSteps.type(screen, R.id.et_phone, other);
        screen.findViewById(R.id.btn_binding).performClick();
        // Only the phone is typed, so binding without a code gives the code hint.
        assertEquals(screen.getString(R.string.hint_code), latestToast());

        bind(screen, other);
        // The refusal only arrives after the request, so the toast is awaited before its full text
        // is checked.
        waitUntil("the refusal", () -> latestToast().startsWith("绑定手机失败"));
        assertEquals("绑定手机失败,该手机号已绑定其他账号", latestToast());
        assertFalse(screen.isFinishing());
    }
}
