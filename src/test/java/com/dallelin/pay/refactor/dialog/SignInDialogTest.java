/*
 * Hosts a FindFragment while nobody is logged in and confirms that no SignInDialog is the latest
 * dialog. It then logs a registered user in and waits for the reminder. It checks the fragment's
 * sign-in label, taps the dialog's button and expects the dialog to close and EventActivity to be
 * the next activity started by the hosting page.
 */
package com.dallelin.pay.refactor.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.activitys.EventActivity;
import com.dallelin.pay.ui.find.FindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in reminder (SignInDialog) the discovery page (FindFragment) shows once a user logs in. */
public class SignInDialogTest extends ServerTestBase {

    @Test
    public void aUserWhoHasNotSignedInTodayIsRemindedAndLedToTheEvents() {
        ContentSteps.User u = ContentSteps.register("未签到");
        FindFragment find = FindFragment.newInstance();
        FragmentActivity page = ContentSteps.host(find);
        // The check before login shows that the reminder comes from the login, not from merely
        // hosting the page.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignInDialog);

        ContentSteps.login(u);
        waitUntil("the reminder", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals("签到", ((TextView) find.getView().findViewById(R.id.tv_sign_in)).getText().toString());

        reminder.findViewById(R.id.btn_sign_in).performClick();
        assertFalse(reminder.isShowing());
        // The dialog's click starts the activity through the hosting page, so the page's shadow is
        // the one that records the intent.
        assertEquals(EventActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
