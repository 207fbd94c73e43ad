package com.dallelin.pay.ui.member;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = launch(LoginActivity.class);
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.phone_pwd_nonull), latestToast());
    }
}
