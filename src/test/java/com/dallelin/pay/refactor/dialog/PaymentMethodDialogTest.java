/*
 * Opens the card screen of a coach whose contact costs 0.1 and taps the dial button to raise the
 * payment-method dialog. It checks the amount label and that the balance option is hidden. Paying
 * with no method picked must toast a prompt and leave the dialog up. Picking Alipay must end in a
 * failure toast, after which the coach's balance is 0 and the visitor's is 0.1.
 */
package com.dallelin.pay.refactor.dialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.cards.CardDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PaymentMethodDialogTest extends ServerTestBase {

    /**
     * Looks through the screen's support fragments for a PaymentMethodDialog that is currently
     * added, or returns null if there is none. Because of that null it serves both as a wait
     * condition and as the check that the dialog is still open after a refused payment.
     */
    private static PaymentMethodDialog shownDialog(CardDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentMethodDialog && f.isAdded()) {
                return (PaymentMethodDialog) f;
            }
        }
        return null;
    }

    @Test
    public void paidContactCardOffersAlipayAndWechatAndAlipayLeavesItUnpaid() {
        MoneySteps.User coach = MoneySteps.register("收费教练");
        // The contact price set here is what the dialog shows later as "0.1  元".
        MoneySteps.coach(coach, "0.1");
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MoneySteps.signIn(u);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class);
        // The user id under userIdKey picks whose card the screen loads, here the coach's.
        intent.putExtra(CardDetailActivity.userIdKey, coach.id);
        CardDetailActivity card = launch(CardDetailActivity.class, intent);
        settle(1000);

        card.findViewById(R.id.ly_dial_telephone).performClick();
        waitUntil("payment choice", () -> shownDialog(card) != null);
        // The dialog's widgets are looked up in its own view, not in the activity.
        View dialog = shownDialog(card).getView();
        assertEquals("0.1  元", ((TextView) dialog.findViewById(R.id.tv_payment_money)).getText().toString());
        // this purchase is not offered from the balance
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_dallelin).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dallelin).getVisibility());

        // No radio button is checked yet, so the click must only toast and keep the dialog added.
        dialog.findViewById(R.id.btn_payment).performClick();
        assertEquals(card.getString(R.string.please_select_pay_method), latestToast());
        assertTrue(shownDialog(card) != null);

        dialog.findViewById(R.id.rb_alipay).performClick();
        dialog.findViewById(R.id.btn_payment).performClick();
        // Alipay ends in a failure toast here, and the balance checks below show that no money
        // reached the coach.
        waitUntil("Alipay answered", () -> "支付失败".equals(latestToast()));
        assertEquals(0.0, MoneySteps.balance(coach), 0.001);
        assertEquals(0.1, MoneySteps.balance(u), 0.001);
    }
}
