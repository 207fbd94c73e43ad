/*
 * Tests the My tab of MainActivity through login state, bindings and its entry rows. openMyTab
 * launches MainActivity, switches to the tab and returns the root view above the nickname field,
 * so that later lookups reach every row. The tests go through registration and login from
 * AccountSteps, a WeChat authorization broadcast, logout in SettingActivity and a fresh start.
 * Each time they check the tab follows the stored login. The last test taps every row by its label
 * and expects either that row's screen or the phone-binding toast.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.my.MyCollectActivity;
import com.dallelin.pay.ui.setting.AboutActivity;
import com.dallelin.pay.ui.setting.QrCodeActivity;
import com.dallelin.pay.ui.setting.SettingActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MemberCenterFragmentTest extends AccountSteps {

    private static View openMyTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        // settle lets the tab switch and its views finish before any lookup.
        settle(300);
        // getRootView climbs from the nickname field to the window root, so findViewById on it
        // reaches all the tab's rows.
        return main.findViewById(R.id.tv_nickname).getRootView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Registers through the register screens, logs in through LoginActivity and sees the user on the My tab. */
    @Test
    public void registeredUserLoggedInSeesNameOnMyTab() {
        registerAndLogin();
        View my = openMyTab();
        assertEquals(NICKNAME, text(my, R.id.tv_nickname));
        // Logged in, so the login link is hidden.
        assertEquals(View.GONE, my.findViewById(R.id.tv_login_atonce).getVisibility());
        // Registration binds the phone, so the phone row reads as bound.
        assertEquals("已绑定", text(my, R.id.tv_phone));
    }

    @Test
    public void openTabFollowsTheLoginAndItsRowsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        settle(300);
        View my = main.findViewById(R.id.tv_nickname).getRootView();
        // Logged out: the login link shows and the settings row is hidden.
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login_atonce).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.rl_setting_layout).getVisibility());
        my.findViewById(R.id.tv_login_atonce).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(main).getComponent().getClassName());

        // The login happens while the tab stays open, so these same views must update without a
        // new screen.
        registerAndLogin();
        settle(300);
        assertEquals(View.GONE, my.findViewById(R.id.tv_login_atonce).getVisibility());
        assertEquals(NICKNAME, text(my, R.id.tv_nickname));
        my.findViewById(R.id.rl_phone_binding).performClick();
        // The phone is already bound, so this row only shows a toast. settle lets it pass before
        // the next click.
        assertEquals("您已绑定手机，不必重复绑定", latestToast());
        settle(50);
        my.findViewById(R.id.rl_setting_layout).performClick();
        Intent setting = waitForStart(main);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The user id handed to settings must equal the stored uid. The -1 default would reveal a
        // missing extra.
        assertEquals(PrefsStore.getInt("uid"), setting.getIntExtra("userid", -1));
        my.findViewById(R.id.rl_invitation_layout).performClick();
        assertEquals(MyInvitationActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void wechatIsBoundWithTheCodeWechatAnswers() {
        registerAndLogin();
        View my = openMyTab();
        assertEquals("未绑定", text(my, R.id.tv_wechat_name));
        my.findViewById(R.id.rl_wechat_binding).performClick();
        // The broadcast carries the authorization answer: result 0, and a code made unique by a
        // new phone number.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MemberCenterFragment.ACTION_WX_AUTH_RESULT)
                .putExtra(MemberCenterFragment.EXTRA_RESULT, 0)
                .putExtra(MemberCenterFragment.EXTRA_CODE, "wx" + newPhone()));
        waitUntil("the binding", () -> "绑定微信成功".equals(latestToast()));
        assertEquals("已绑定", text(my, R.id.tv_wechat_name));
        // Token login on the server reports bindWx as 1 after the binding.
        assertEquals(1, call("/user/tokenLogin").getJSONObject("data").getJSONObject("userInfo").getIntValue("bindWx"));
    }

    @Test
    public void logoutInSettingsShowsTheTabLoggedOutAndTheNextStartStaysLoggedOut() {
        registerAndLogin();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        settle(300);
        View my = main.findViewById(R.id.tv_nickname).getRootView();
        assertEquals(View.GONE, my.findViewById(R.id.tv_login_atonce).getVisibility());
        my.findViewById(R.id.rl_setting_layout).performClick();
        // Opens settings from the intent the row started.
        SettingActivity setting = launch(SettingActivity.class, waitForStart(main));
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(setting).getComponent().getClassName());
        settle(300);
        // Logout must also switch the still-open tab to its logged-out view.
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login_atonce).getVisibility());

        // the app started again
        main.finish();
        MainActivity next = launch(MainActivity.class);
        next.findViewById(R.id.btn_my).performClick();
        settle(1000);
        assertFalse(PrefsStore.getBoolean("user_login"));
        assertEquals(View.VISIBLE, next.findViewById(R.id.tv_login_atonce).getVisibility());
    }

    /** Each entry row shows its label and opens its screen where a finger taps it; the tab scrolls to the last. */
    @Test
    public void everyRowIsTappedByItsLabelDownToTheLast() {
        registerAndLogin();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.img_close).performClick(); // a new member's tips stand over the tab until closed
        main.findViewById(R.id.btn_my).performClick();
        settle(300);
        View my = main.findViewById(R.id.tv_nickname).getRootView();
        // Label and expectation come in pairs: a Class means the row starts that screen, and a
        // String means the row only shows that toast.
        Object[] rows = {"我的名片", MyCardDetailActivity.class, "我的账户", MyAccountActivity.class,
                "提现管理", WithdrawalsAdministrationActivity.class, "提现记录", WithdrawRecordActivity.class,
                "我的订单", MyOrderActivity.class, "积分商城", IntegralMallActivity.class,
                "我的趣赏", DallelinPoolActivity.class, "我的收藏", MyCollectActivity.class,
                "我的邀请", MyInvitationActivity.class, "我的成就", MyAccomplishmentsActivity.class,
                "我的卡券", MyCardCouponsActivity.class, "会员中心", VipCoreActivity.class,
                "认证中心", AuthenticationCenterActivity.class, "我的二维码", QrCodeActivity.class,
                "帮助中心", HelpActivity.class, "手机绑定", "您已绑定手机，不必重复绑定", "意见反馈", FeedBackActivity.class,
                "设置", SettingActivity.class, "关于我们", AboutActivity.class};
        // Steps two at a time, so the array must have an even length.
        for (int i = 0; i < rows.length; i += 2) {
            tapLabel(my, (String) rows[i]);
            if (rows[i + 1] instanceof String) {
                assertEquals(rows[i + 1], latestToast());
            } else {
                // The label is the assertion message, so a failure names the row.
                assertEquals((String) rows[i], ((Class<?>) rows[i + 1]).getName(), waitForStart(main).getComponent().getClassName());
            }
        }
    }
}
