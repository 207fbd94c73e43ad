/*
 * Checks AboutActivity's version label and its hidden developer dialog. Taps on the logo are
 * counted, and the dialog opens only after eight in quick succession. A pause of 1200 ms on the
 * main looper's clock breaks a run, and a wrong password closes the dialog without starting
 * another screen.
 */
package com.dallelin.pay.ui.setting;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AccountSteps {

    @Test
    public void showsTheVersionAndOnlyEightQuickTapsOpenTheDeveloperDialog() {
        AboutActivity screen = launch(AboutActivity.class);
        assertEquals("v1.0", ((TextView) screen.findViewById(R.id.about_version)).getText().toString());
        // Seven taps fall one short of the eight needed.
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.ivAbout).performClick();
        }
        // Advances the main looper's clock by 1200 ms, so the next tap no longer counts as part of
        // the same run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Only this tap counts after the pause, so no dialog opens.
        screen.findViewById(R.id.ivAbout).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // These seven taps make eight quick taps together with the one before them, which opens
        // the dialog.
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.ivAbout).performClick();
        }
        Dialog developer = ShadowDialog.getLatestDialog();
        assertTrue(developer.isShowing());
        ((TextView) developer.findViewById(R.id.etPassword)).setText("guess");
        developer.findViewById(R.id.btnConfirm).performClick();
        assertFalse(developer.isShowing());
        // A wrong password closes the dialog without starting any activity.
        assertNull(nextStarted(screen));
    }
}
