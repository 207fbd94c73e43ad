/*
 * Tests the address list, the add-address form and the region picker. The first test goes from an
 * empty list to the form and checks its first validation toast. It fills the form, picks province,
 * city and district by driving the picker by hand, and saves. The new row must be listed, deleted
 * in multi-choose mode, and still gone after a relaunch. The second test checks that typed letters
 * narrow the picker's province list to one.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressListActivity, AddAddressActivity and the region picker ProvinceAndCitySortSelectActivity. */
public class AddressActivitiesTest extends AccountSteps {

    /** Opens the region picker from the row, picks the first place listed and returns it to the form. */
    private static String pick(AddAddressActivity form, int rowId) {
        // The row click must start the picker for a result, and the captured request is launched
        // by hand, because Robolectric does not start the next activity itself.
        form.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ProvinceAndCitySortSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        ProvinceAndCitySortSelectActivity picker = launch(ProvinceAndCitySortSelectActivity.class, request.intent);
        final ListView places = (ListView) picker.findViewById(R.id.country_lvcountry);
        // The list is waited on until it has entries before its first entry is clicked.
        waitUntil("the places", () -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the form as its returned result, and
        // the row's text after that is the picked name this method returns.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return ((TextView) form.findViewById(rowId)).getText().toString();
    }

    private static ListView list(AddressListActivity screen) {
        return (ListView) screen.findViewById(R.id.lv_address_list);
    }

    @Test
    public void addressAddedWithPickedRegionIsListedAndCanBeDeleted() {
        registerAndLogin();
        AddressListActivity addresses = launch(AddressListActivity.class);
        assertEquals(0, list(addresses).getAdapter().getCount());
        addresses.findViewById(R.id.tv_add_address).performClick();
        // waitForStart only checks that the form was requested; a separate instance is launched to
        // fill it.
        assertEquals(AddAddressActivity.class.getName(), waitForStart(addresses).getComponent().getClassName());

        AddAddressActivity form = launch(AddAddressActivity.class);
        // Saving the empty form shows the name hint first.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals(form.getString(R.string.hint_name), latestToast());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_phone, "13800001111");
        type(form, R.id.et_post_code, "100020");
        type(form, R.id.et_exact_address, "建国路88号");
        // Each pick takes the first entry of its level, which here gives 北京市, 北京 and 朝阳区, and each
        // level is opened only after the one above it was picked.
        assertEquals("北京市", pick(form, R.id.et_province));
        assertEquals("北京", pick(form, R.id.et_city));
        assertEquals("朝阳区", pick(form, R.id.et_area));
        form.findViewById(R.id.btn_ok).performClick();
        waitFinished(form);
        assertEquals(form.getString(R.string.add_address_suc), latestToast());

        final ListView rows = list(addresses);
        waitUntil("the new address in the list", () -> rows.getAdapter().getCount() == 1);
        // A row's first two texts are name and phone separated by two spaces, then province, city,
        // district and street joined with no separator.
        assertEquals(java.util.Arrays.asList("李四  13800001111", "北京市北京朝阳区建国路88号"), rowTexts(rows, 0).subList(0, 2));

        // A long press enters multi-choose mode; deleting with nothing chosen gives a reminder,
        // and a tap then chooses the row so the second delete removes it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        addresses.findViewById(R.id.btnRight).performClick();
        assertEquals(addresses.getString(R.string.no_item_delete_remind), latestToast());
        rows.performItemClick(null, 0, 0);
        addresses.findViewById(R.id.btnRight).performClick();
        waitUntil("the deletion", () -> rows.getAdapter().getCount() == 0);
        // finish during multi-choose mode leaves the mode and shows a toast instead of closing the
        // screen.
        addresses.finish();
        assertEquals(addresses.getString(R.string.exit_mult_choose), latestToast());
        assertTrue(!addresses.isFinishing());

        // A new list screen, given time to load, confirms the deletion outlasts the first screen's
        // adapter.
        AddressListActivity again = launch(AddressListActivity.class);
        settle(500);
        assertEquals(0, list(again).getAdapter().getCount());
    }

    @Test
    public void regionPickerFiltersByTypedText() {
        // Level 1 with an empty parentCode asks for the top level, which has six provinces in the
        // test data.
        Intent intent = new Intent().putExtra("level", 1).putExtra("parentCode", "");
        ProvinceAndCitySortSelectActivity picker = launch(ProvinceAndCitySortSelectActivity.class, intent);
        assertEquals(picker.getString(R.string.select_province), ((TextView) picker.findViewById(R.id.txtCenterTitle)).getText().toString());
        final ListView places = (ListView) picker.findViewById(R.id.country_lvcountry);
        waitUntil("the provinces", () -> places.getAdapter().getCount() == 6);
        // Typing zhe leaves one province, and a click returns it with RESULT_OK as a serializable
        // SortModel under KEY_RESULT.
        type(picker, R.id.filter_edit, "zhe");
        assertEquals(1, places.getAdapter().getCount());
        places.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("浙江省", ((com.dallelin.pay.network.entity.SortModel) shadowOf(picker).getResultIntent()
                .getSerializableExtra(ProvinceAndCitySortSelectActivity.KEY_RESULT)).getName());
    }
}
