package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MemberCenterFragmentTest extends AccountSteps {

    private static View openMyTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        settle(300);
        return main.findViewById(R.id.tv_nickname).getRootView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void registeredUserLoggedInSeesNameOnMyTab() {
        AccountSteps.registerAndLogin();
        View my = openMyTab();
        assertEquals(AccountSteps.NICKNAME, text(my, R.id.tv_nickname));
        assertEquals(View.GONE, my.findViewById(R.id.tv_login_atonce).getVisibility());
        assertEquals("已绑定", text(my, R.id.tv_phone));
    }
}
