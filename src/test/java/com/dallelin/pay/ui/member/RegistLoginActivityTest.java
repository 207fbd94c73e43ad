/*
 * Exercises RegistLoginActivity by tapping its buttons and by standing in for WeChat's answer with
 * a broadcast to the action the activity listens on. Phone login starts LoginActivity, and looking
 * around starts MainActivity with JUST_LOOK_EXTRA. A WeChat code not yet bound sends the user to
 * TransferActivity, while a bound one logs in and finishes the screen. The WeChat receiver must be
 * registered after the tap and gone after destroy.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistLoginActivityTest extends AccountSteps {

    /** WeChat answers the app's sign-in request with the code of the user's WeChat account. */
    private static void wechatAnswers(String code) {
        // The broadcast carries result 0, a message and the code, each under the activity's own
        // extra key.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RegistLoginActivity.WEIXIN_AUTH_ACTION)
                .putExtra(RegistLoginActivity.RESULT_EXTRA, 0)
                .putExtra(RegistLoginActivity.MESSAGE_EXTRA, "授权成功")
                .putExtra(RegistLoginActivity.CODE_EXTRA, code));
    }

    @Test
    public void phoneLoginAndLookingAroundOpenTheirScreens() {
        RegistLoginActivity screen = launch(RegistLoginActivity.class);
        screen.findViewById(R.id.tv_login_phone).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(screen).getComponent().getClassName());
        settle(50);
        screen.findViewById(R.id.tv_about).performClick();
        Intent look = waitForStart(screen);
        assertEquals(MainActivity.class.getName(), look.getComponent().getClassName());
        // Looking around without an account is flagged by JUST_LOOK_EXTRA set to true.
        assertTrue(look.getBooleanExtra(RegistLoginActivity.JUST_LOOK_EXTRA, false));
    }

    @Test
    public void newWechatAccountIsSentToBindAPhoneAndABoundOneLogsIn() {
        // A fresh code made from a new phone number, so no account is bound to it at first.
        String code = "wx" + newPhone();
        RegistLoginActivity screen = launch(RegistLoginActivity.class);
        screen.findViewById(R.id.tv_login_weixin).performClick();
        wechatAnswers(code);
        Intent bind = waitForStart(screen);
        assertEquals(TransferActivity.class.getName(), bind.getComponent().getClassName());
        // The code reaches TransferActivity inside the WechatLoginInfo extra named wechat.
        assertEquals(code, ((WechatLoginInfo) bind.getSerializableExtra("wechat")).getCode());

        // Binds the same code to a newly registered account, then clears user_login and the ticket
        // in PrefsStore so the second screen starts logged out.
        registerAndLogin();
        call("/common/bindWxOpenid", "code", code);
        PrefsStore.putBoolean("user_login", false);
        PrefsStore.putString("ticket", "");
        RegistLoginActivity again = launch(RegistLoginActivity.class);
        again.findViewById(R.id.tv_login_weixin).performClick();
        wechatAnswers(code);
        // the first screen, still open, is told too and logs in as well: wait for this one's answer
        waitFinished(again);
        Intent main = waitForStart(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // A successful WeChat login sets user_login again and toasts login_suc.
        assertTrue(PrefsStore.getBoolean("user_login"));
        assertEquals(again.getString(R.string.login_suc), latestToast());
    }

    @Test
    public void wechatAuthReceiverIsReleasedWithTheScreen() {
        Intent auth = new Intent(RegistLoginActivity.WEIXIN_AUTH_ACTION);
        ActivityController<RegistLoginActivity> controller = Robolectric.buildActivity(RegistLoginActivity.class).setup();
        controller.get().findViewById(R.id.tv_login_weixin).performClick();
        // The receiver is registered only on the WeChat tap, so it is checked after the click.
        // Destroy must unregister it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(auth));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(auth));
    }
}
