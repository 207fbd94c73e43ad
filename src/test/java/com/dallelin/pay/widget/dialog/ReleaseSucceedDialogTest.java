/*
 * Tops up a logged-in user's balance by 10, adds a welfare of 5 个 at 1元 on the personal release
 * screen and releases it, paying from the balance. Once the release succeeds, ReleaseSucceedDialog
 * must show 5 in tv_value while the release screen stays open. Its confirm button must then close
 * the dialog and finish the release screen.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.release.CreateWelfareActivity;
import com.dallelin.pay.ui.release.ReleaseGerenActivity;
import com.dallelin.pay.view.PaymentOptionsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dialog (ReleaseSucceedDialog) that ends a paid release (ReleaseGerenActivity). */
public class ReleaseSucceedDialogTest extends ServerTestBase {

    @Test
    public void itShowsTheCouponsEarnedAndConfirmingClosesTheRelease() {
        ContentSteps.User u = ContentSteps.registerAndLogin("发福利");
        // The top-up of 10 is more than the welfare's 5 × 1元 = 5, so the balance payment has
        // enough to draw on.
        ContentSteps.topUp(u, 10);
        ReleaseGerenActivity release = launch(ReleaseGerenActivity.class);
        release.findViewById(R.id.ll_insert_welfare_btn).performClick();
        CreateWelfareActivity welfare = launch(CreateWelfareActivity.class, nextStarted(release));
        ContentSteps.tap(((GridView) welfare.findViewById(R.id.mgv_number)).getChildAt(0).findViewById(R.id.tv_attribute_value));   // 5 个
        // Index 2 is the third money cell, 1元; index 0 would open the custom amount picker
        // instead, as PriceSelectDialogTest shows.
        ContentSteps.tap(((GridView) welfare.findViewById(R.id.mgv_money)).getChildAt(2).findViewById(R.id.ll_item));              // 1 元
        ContentSteps.tap(welfare.findViewById(R.id.btn_confirm));
        // btnRight submits the release; the payment options come as a dialog after that, so the
        // test waits for it by type.
        release.findViewById(R.id.btnRight).performClick();
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentOptionsDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The balance option is chosen first, then tv_ok confirms the payment.
        ContentSteps.tap(pay.findViewById(R.id.img_balance));
        ContentSteps.tap(pay.findViewById(R.id.tv_ok));

        waitUntil("released", () -> ShadowDialog.getLatestDialog() instanceof ReleaseSucceedDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        // The test expects 5 here, the same number as the welfare count chosen above.
        assertEquals("5", ((TextView) done.findViewById(R.id.tv_value)).getText().toString());
        // Checked before confirming, so the finish can only come from the confirm button.
        assertFalse(release.isFinishing());
        done.findViewById(R.id.btn_confirm).performClick();
        waitUntil("closed", () -> !done.isShowing());
        assertTrue(release.isFinishing());
    }
}
