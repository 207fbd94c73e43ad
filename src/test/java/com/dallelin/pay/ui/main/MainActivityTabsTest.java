/*
 * Tests the main screen's bottom tabs under three account states: a visitor, a new member flagged
 * through PrefsStore, and a logged-in member without VIP. Each test launches MainActivity and
 * empties the queue of screens started while it loads. It then taps tab buttons and checks which
 * fragment is visible, which tab button is selected, and which activity, if any, was started
 * instead.
 */
package com.dallelin.pay.ui.main;

import android.content.Intent;
import android.view.View;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.StartSteps;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's tab bar (onTabClicked): which tab shows, and who is sent elsewhere first. */
public class MainActivityTabsTest extends ServerTestBase {

    @Test
    public void visitorSwitchesBetweenHomeAndMyTabButCardsAndMessagesAskForLogin() {
        MainActivity main = launch(MainActivity.class);
        drainStarted(main);

        tap(main, R.id.btn_my);
        assertTrue(main.memberCenterFragment.isVisible());
        assertFalse(main.findFragment.isVisible());
        assertSelected(main, R.id.btn_my);
        drainStarted(main);

        tap(main, R.id.btn_message);
        // As a visitor, each locked tab starts LoginActivity, and the later checks confirm that
        // the My tab stays shown and selected.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(main, R.id.btn_card);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.memberCenterFragment.isVisible());
        assertSelected(main, R.id.btn_my);

        tap(main, R.id.btn_shouye);
        assertTrue(main.findFragment.isVisible());
        assertFalse(main.memberCenterFragment.isVisible());
        assertSelected(main, R.id.btn_shouye);
    }

    /** A new member's tips (the flag EditAvatorActivity stores) name their rows, and closing them keeps them closed. */
    @Test
    public void newMembersTipsShowTheirRowsAndClose() {
        // The flag is set before launch so the tips panel is up on creation; closing it must write
        // 0 back, and the default 1 given to getInt makes a missing key fail the check.
        PrefsStore.putInt("isNew", 1);
        MainActivity main = launch(MainActivity.class);
        drainStarted(main);
        View tips = main.findViewById(R.id.ly_bonus_tips);
        assertTrue(visibleTexts(tips).containsAll(Arrays.asList("完善我的名片", "帮助中心", "关闭")));
        main.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(0, PrefsStore.getInt("isNew", 1));
    }

    @Test
    public void memberOpensMessagesTabAndWithoutVipIsOfferedVipForCards() throws Exception {
        StartSteps.login(StartSteps.register("林可"));
        MainActivity main = launch(MainActivity.class);
        drainStarted(main);

        // A member reaches the messages tab directly, and its fragment shows the private-message
        // entry.
        tap(main, R.id.btn_message);
        assertTrue(main.newsFragment.isVisible());
        assertFalse(main.findFragment.isVisible());
        assertTrue(visibleTexts(main.newsFragment.getView()).contains("私信"));
        assertSelected(main, R.id.btn_message);

        // Without VIP the cards tab sends the member to VipCoreActivity, while the messages tab
        // stays visible and selected.
        tap(main, R.id.btn_card);
        Intent next = nextStarted(main);
        assertEquals(VipCoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.newsFragment.isVisible());
        assertSelected(main, R.id.btn_message);
    }

    /**
     * Clicks a view by id, then calls settle(300) so fragment changes made by the click can apply
     * before the caller checks visibility.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle(300);
    }

    /**
     * Checks all four tab buttons, so the given one must be selected and the other three must not
     * be.
     */
    private static void assertSelected(MainActivity main, int id) {
        for (int tab : new int[]{R.id.btn_shouye, R.id.btn_card, R.id.btn_message, R.id.btn_my}) {
            assertEquals(tab == id, main.findViewById(tab).isSelected());
        }
    }

    /**
     * Calls nextStarted until it returns null, consuming every queued start so that later
     * nextStarted calls see only what the tab taps started.
     */
    private static void drainStarted(MainActivity main) {
        while (nextStarted(main) != null) {
            // screens started while the home screen loaded are not the tabs' doing
        }
    }
}
