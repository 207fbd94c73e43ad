/*
 * Checks the first registration step. An empty phone is refused at once with the hint_phone toast.
 * An already registered phone brings up a PromptDialog that starts no screen, and its 登录 button
 * finishes the screen.
 */
package com.dallelin.pay.ui.member;

import android.app.Dialog;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.view.PromptDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistPhoneActivityTest extends AccountSteps {

    @Test
    public void emptyPhoneIsRefusedAndARegisteredPhoneIsSentBackToLogin() {
        RegistPhoneActivity screen = launch(RegistPhoneActivity.class);
        screen.findViewById(R.id.btn_phone_regist).performClick();
        assertEquals(screen.getString(R.string.hint_phone), latestToast());

        String phone = newPhone();
        AccountSteps.register(phone);
        // A fresh screen starts from an empty form for the registered-phone case.
        final RegistPhoneActivity again = launch(RegistPhoneActivity.class);
        AccountSteps.type(again, R.id.et_phone, phone);
        again.findViewById(R.id.btn_phone_regist).performClick();
        waitUntil("the already-registered prompt", () -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains("该手机号已经注册，请直接登录"));
        // The prompt stands in place of moving on: no registration screen is started.
        assertNull(nextStarted(again));
        AccountSteps.clickText(prompt.getWindow().getDecorView(), "登录");
        assertTrue(again.isFinishing());
    }
}
