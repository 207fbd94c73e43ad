/*
 * Opens a screen that needs a login, without one, three times and checks each way out of the alert
 * it raises. Confirm goes to login, while cancel and the back key only close the screen.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dallelin.AddDallelinActivity;
import com.dallelin.pay.ui.member.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "not logged in" alert (CommonAlertDialog) a screen that needs a user shows (AddDallelinActivity). */
public class CommonAlertDialogTest extends ServerTestBase {

    /** The alert the screen opened without a login shows. */
    private static Dialog alertShown() {
        // Fails the test unless the latest dialog is a CommonAlertDialog that is showing.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof CommonAlertDialog && alert.isShowing());
        return alert;
    }

    @Test
    public void theAlertLeadsToLoginOrLeavesTheScreen() {
        AddDallelinActivity screen = launch(AddDallelinActivity.class);
        Dialog alert = alertShown();
        View view = alert.getWindow().getDecorView();
        assertEquals("您还没有登录，是否现在登录？", ((TextView) alert.findViewById(R.id.tvContent)).getText().toString());
        // The buttons are found by their label under the dialog's decor view.
        AccountSteps.clickText(view, "确定");
        waitUntil("the alert closed", () -> !alert.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Confirming finishes the screen as well as starting login.
        assertTrue(screen.isFinishing());

        AddDallelinActivity cancelled = launch(AddDallelinActivity.class);
        Dialog second = alertShown();
        AccountSteps.clickText(second.getWindow().getDecorView(), "取消");
        waitUntil("the alert closed", () -> !second.isShowing());
        assertTrue(cancelled.isFinishing());
        // A cancelled alert finishes the screen without starting any other.
        assertNull(nextStarted(cancelled));

        // A fresh launch each time, since the previous screen has already finished.
        AddDallelinActivity backed = launch(AddDallelinActivity.class);
        Dialog third = alertShown();
        // Only the key-down half of a back press is sent; that is enough to close both the alert
        // and the screen.
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("the alert closed", () -> !third.isShowing());
        assertTrue(backed.isFinishing());
        assertNull(nextStarted(backed));
    }
}
