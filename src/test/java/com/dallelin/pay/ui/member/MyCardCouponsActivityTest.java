package com.dallelin.pay.ui.member;

import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.MoneyTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCardCouponsActivityTest extends MoneyTestBase {

    @Test
    public void aNewUserHasNoVouchers() {
        MoneySteps.registerAndLogin();
        MyCardCouponsActivity screen = launch(MyCardCouponsActivity.class);
        assertEquals("我的卡券", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        settle(500);
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_my_voucher)).getAdapter().getCount());
    }
}
