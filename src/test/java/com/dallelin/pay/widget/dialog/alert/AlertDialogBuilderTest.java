/*
 * Publishes a kind-3 franchise dynamic with a contact number, reads its id from the author's
 * dynamic list and opens it in DynamicDetailActivity. Tapping the phone row must show a dialog
 * with a title, the number and two buttons. Cancel closes it without starting anything. The
 * positive button closes it and starts an ACTION_CALL intent for tel: plus the number.
 */
package com.dallelin.pay.widget.dialog.alert;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The call confirmation (AlertDialogBuilder) of the contact number on a franchise dynamic (DynamicDetailActivity). */
public class AlertDialogBuilderTest extends ServerTestBase {

    @Test
    public void theNumberIsCalledOnlyAfterConfirming() {
        ContentSteps.User u = ContentSteps.register("招商经理");
        JSONObject franchise = new JSONObject();
        franchise.put("title", "奶茶加盟");
        franchise.put("contact", "13800001234");
        JSONObject body = new JSONObject();
        body.put("desc", "诚邀加盟");
        body.put("bossDynamic", 3);
        // The franchise details go in a nested merchants object; its contact is the number the
        // detail shows and dials.
        body.put("merchants", franchise);
        ContentSteps.callJson("/release/dynamic", u.ticket, body);
        // The id comes from the first entry of "/dynamic/user/list"; this new user has posted only
        // one dynamic, so that entry is the one just made.
        int id = ContentSteps.call("/dynamic/user/list", u.ticket).getJSONArray("data").getJSONObject(0).getIntValue("id");
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DynamicDetailActivity.class.getName())
                .putExtra(DynamicDetailActivity.ITEM_ID_KEY, id));
        // The phone row appears only once the franchise has loaded, so its presence is the wait
        // condition.
        waitUntil("the franchise", () -> detail.findViewById(R.id.rl_phone) != null);
        View phoneRow = detail.findViewById(R.id.rl_phone);
        assertTrue(visibleTexts(phoneRow).toString(), visibleTexts(phoneRow).contains("13800001234"));

        phoneRow.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The visible texts of the dialog window are checked in order: title, number, cancel,
        // call.
        assertEquals("[拨打电话, 13800001234, 取消, 呼叫]", visibleTexts(ask.getWindow().getDecorView()).toString());
        ask.findViewById(R.id.btn_neg).performClick();
        assertFalse(ask.isShowing());
        // Cancelling must start no activity, so nextStarted gives null.
        assertNull(nextStarted(detail));

        phoneRow.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The first dialog is gone, so a second one is opened; btn_pos is the call button.
        again.findViewById(R.id.btn_pos).performClick();
        assertFalse(again.isShowing());
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the data URI after the tel scheme, unchanged.
        assertEquals("tel:13800001234", call.getDataString());
    }
}
