/*
 * One end-to-end test of daily sign-in against the test server. A fresh user waits for a count of
 * zero, checks the date and reward texts, and taps sign. A progress dialog and then a reward
 * dialog follow, and the reward reaches the balance. A second tap must change nothing, a
 * relaunched screen must load the signed state, and the VIP link must open VipCoreActivity.
 */
package com.dallelin.pay.ui.main;

import android.app.Dialog;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.view.CommonProgressDialog;
import com.dallelin.pay.view.SignDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The daily sign-in screen and the dialog (SignDialog) that shows the day's reward. */
public class SignActivityTest extends ServerTestBase {

    /**
     * Reads a view's text by id; the cast throws ClassCastException if the id is not a TextView.
     */
    private static String text(SignActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInOnceADayShowsTheRewardAndCountsTheDay() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        SignActivity screen = launch(SignActivity.class);
        waitUntil("today's state", () -> "累计签到0天".equals(text(screen, R.id.tv_sign_number)));
        // Today formats as month, the character 月, then day, e.g. 03月07, so substring(0, 3) gives
        // the month label 03月 and substring(3) gives the day 07.
        String today = new SimpleDateFormat("MM月dd").format(new Date());
        assertEquals(today.substring(0, 3), text(screen, R.id.tv_month));
        assertEquals(today.substring(3), text(screen, R.id.tv_day));
        assertEquals("普通用户每日签到奖励0.1元", text(screen, R.id.tv_common_desc));
        assertEquals("VIP每日签到奖励0.2元", text(screen, R.id.tv_vip_desc));
        assertFalse(screen.findViewById(R.id.tv_sign).isSelected());

        screen.findViewById(R.id.tv_sign).performClick();
        // The progress dialog is captured right after the click, because the latest dialog is
        // later replaced by the reward dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CommonProgressDialog && progress.isShowing());
        assertEquals("数据提交中...", ((TextView) progress.findViewById(R.id.tvContent)).getText().toString());
        waitUntil("the reward", () -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("已成功签到1天", ((TextView) reward.findViewById(R.id.tv_days)).getText().toString());
        assertEquals("恭喜你，获得0.1推广金\n同时获得1分颜值",
                ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("累计签到1天", text(screen, R.id.tv_sign_number));
        assertTrue(screen.findViewById(R.id.tv_sign).isSelected());
        // The progress dialog's closing is awaited on its own rather than assumed once the reward
        // is up.
        waitUntil("the progress closed", () -> !progress.isShowing());
        reward.findViewById(R.id.tv_ok).performClick();
        assertFalse(reward.isShowing());
        assertEquals(0.1, MoneySteps.balance(u), 0.001);

        // signed: a second tap sends nothing
        screen.findViewById(R.id.tv_sign).performClick();
        settle(300);
        // assertSame shows that no new dialog opened, and the unchanged 0.1 balance shows that no
        // second reward was credited.
        assertSame(reward, ShadowDialog.getLatestDialog());
        assertEquals(0.1, MoneySteps.balance(u), 0.001);

        // A new instance must load the signed state itself, not take it from the first screen's
        // views.
        SignActivity later = launch(SignActivity.class);
        waitUntil("signed today", () -> later.findViewById(R.id.tv_sign).isSelected());
        assertEquals("累计签到1天", text(later, R.id.tv_sign_number));
        later.findViewById(R.id.tv_vip_open).performClick();
        assertEquals(VipCoreActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }
}
