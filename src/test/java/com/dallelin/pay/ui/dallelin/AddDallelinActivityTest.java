/*
 * Drives the red-packet publishing screen through its checks and its payment. Without a count, the
 * publish button only shows the count hint. The picker sets a count and its price, and a missing
 * description gives the description hint. A full form creates a payment order, whose id the
 * server's notify call needs. The packet is published only after the server is told of the payment
 * and the screen receives the payment-result broadcast.
 */
package com.dallelin.pay.ui.dallelin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.base.BasePayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddDallelinActivityTest extends ServerTestBase {

    @Test
    public void packetIsPricedByItsCountAndPublishedOnceWeChatHasPaid() {
        ContentSteps.registerAndLogin("发红包");
        ContentSteps.deviceAt(31.23, 121.47);
        AddDallelinActivity add = launch(AddDallelinActivity.class);
        // Clicking publish before any count is picked must stop at the count hint toast.
        add.findViewById(R.id.dallelin_add).performClick();
        assertEquals(add.getString(R.string.hint_num), latestToast());
        add.findViewById(R.id.dallelin_num).performClick();
        // Confirming the picker without moving it leaves the count at 5, which the screen prices
        // at 2.5.
        ContentSteps.confirmPicker();
        assertEquals("5", ((TextView) add.findViewById(R.id.dallelin_num)).getText().toString());
        assertEquals("2.5", ((TextView) add.findViewById(R.id.dallelin_sum)).getText().toString());
        add.findViewById(R.id.dallelin_add).performClick();
        assertEquals(add.getString(R.string.hint_desc), latestToast());

        ((EditText) add.findViewById(R.id.dallelin_desc)).setText("开业大吉");
        add.findViewById(R.id.dallelin_add).performClick();
        waitUntil("order", () -> add.redPayOrder != null);
        int order = add.redPayOrder.getData().getId();
        // The screen must still be open after the order is made, because it waits for the payment
        // result instead of finishing on its own.
        settle(300);
        assertTrue(!add.isFinishing());
        // WeChat pays: the payment service tells the server, the app's WeChat screen the app
        assertEquals(200, ContentSteps.call("/pay/notify", null, "out_trade_no", String.valueOf(order),
                "total_amount", "2.5").getIntValue("status"));
        // A result extra of 0 is what this test sends for a successful payment; the success toast
        // and the finish are checked only after it.
        add.sendBroadcast(new Intent(BasePayActivity.ACTION_WEIXIN_RESULT).putExtra(BasePayActivity.EXTRA_PAY_RESULT, 0));
        settle(100);
        assertEquals(add.getString(R.string.remind_add_dallelin_suc), latestToast());
        assertTrue(add.isFinishing());
        // The packet is read back at the id one below the order id, and its desc must be the text
        // typed above.
        assertEquals("开业大吉", ContentSteps.call("/moneypacket/view", null, "id", String.valueOf(order - 1))
                .getJSONObject("data").getString("desc"));
    }

    /** The level rows and the publish button show their labels and answer where a finger taps them. */
    @Test
    public void levelsAndPublishAreTappedByTheirLabels() {
        ContentSteps.registerAndLogin("选等级");
        AddDallelinActivity add = launch(AddDallelinActivity.class);
        // Tapping by visible label checks that each row's text and its touch target line up;
        // choosing the SS row shows its image and hides the A row's image.
        AccountSteps.tapLabel(add.getWindow().getDecorView(), "SS级大佬令");
        assertEquals(View.VISIBLE, add.findViewById(R.id.img_SS_dallelin).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.img_A_dallelin).getVisibility());
        AccountSteps.tapLabel(add.getWindow().getDecorView(), "立即发布");
        assertEquals(add.getString(R.string.hint_num), latestToast());
    }
}
