/*
 * Checks the screen shown to a WeChat user with no account. It must show the WeChat nickname and
 * pass the WechatLoginInfo on to RegistActivity or BindingMobileActivity. It must stay open when
 * registration is cancelled and finish once binding reports RESULT_OK.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.network.entity.WechatLoginInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferActivityTest extends ServerTestBase {

    @Test
    public void wechatNewcomerChoosesToRegisterOrBindAPhone() {
        WechatLoginInfo info = new WechatLoginInfo();
        info.setNickname("微信小王");
        info.setCode("wxcode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class);
        // WechatLoginInfo travels as a Serializable extra under the key wechat, which is how
        // RegistActivity receives it below.
        intent.putExtra("wechat", info);
        TransferActivity screen = launch(TransferActivity.class, intent);
        assertEquals("微信小王", ((TextView) screen.findViewById(R.id.tv_wechat_nickname)).getText().toString());

        screen.findViewById(R.id.tv_regist).performClick();
        Intent regist = nextStarted(screen);
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals("wxcode", ((WechatLoginInfo) regist.getSerializableExtra("wechat")).getCode());
        // coming back without registering keeps the choice open
        shadowOf(screen).receiveResult(regist, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_relation).performClick();
        Intent bind = nextStarted(screen);
        assertEquals(BindingMobileActivity.class.getName(), bind.getComponent().getClassName());
        // RESULT_OK with no data is enough for the screen to finish.
        shadowOf(screen).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }
}
