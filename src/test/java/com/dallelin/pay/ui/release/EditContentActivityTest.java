/*
 * Checks EditContentActivity in two modes chosen by the TitleKey extra. For a price, the first
 * save is refused with the price field's own hint. Once amount and unit are filled, the activity
 * finishes and posts a BundleHolderBean on the default EventBus, which the test catches in its
 * subscriber. For a name, an empty save is refused with its own message.
 */
package com.dallelin.pay.ui.release;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.event.BundleHolderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditContentActivityTest extends ServerTestBase {
    /**
     * Written by onEvent when the activity posts its result; it stays null if nothing is posted.
     */
    private Bundle saved;

    @Subscribe
    public void onEvent(BundleHolderBean bean) {
        saved = bean.getBundle();
    }

    @Test
    public void priceNeedsAmountAndUnitAndIsSentBackJoined() {
        // Registering before launch ensures the post made while finishing is not missed; the
        // finally block undoes it so later tests are not subscribed.
        EventBus.getDefault().register(this);
        try {
            EditContentActivity activity = launch(EditContentActivity.class, new Intent()
                    .setClassName("com.dallelin.pay", EditContentActivity.class.getName())
                    .putExtra("TitleKey", "服务价格设置"));
            activity.findViewById(R.id.btnRight).performClick();
            // The expected toast is read from the price field's hint, so the test follows the hint
            // text wherever it is defined.
            assertEquals(((EditText) activity.findViewById(R.id.edit_price)).getHint().toString(), latestToast());
            ((EditText) activity.findViewById(R.id.edit_price)).setText("12.5");
            ((EditText) activity.findViewById(R.id.edit_unit)).setText("次");
            activity.findViewById(R.id.btnRight).performClick();
            assertTrue(activity.isFinishing());
            assertEquals("服务价格设置", saved.getString("TitleKey"));
            // Amount and unit come back as one string joined by a slash: 12.5 and 次 give "12.5/次".
            assertEquals("12.5/次", saved.getString("ContentKey"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void emptyNameIsRefusedWithItsHint() {
        EditContentActivity activity = launch(EditContentActivity.class, new Intent()
                .setClassName("com.dallelin.pay", EditContentActivity.class.getName())
                .putExtra("TitleKey", "服务名称设置"));
        activity.findViewById(R.id.btnRight).performClick();
        assertEquals("请输入服务名称", latestToast());
    }
}
