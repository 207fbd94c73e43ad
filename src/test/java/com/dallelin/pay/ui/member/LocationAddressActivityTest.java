/*
 * Drives the address screen through a city pick. The test types a street address, records an
 * outgoing request to the province-and-city picker, and hands back a city as if the picker had
 * returned it. It then checks that the city label changes and the typed address is emptied.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.SortModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationAddressActivityTest extends AccountSteps {

    @Test
    public void pickedCityReplacesTheCityAndClearsTheAddress() {
        LocationAddressActivity screen = launch(LocationAddressActivity.class);
        type(screen, R.id.et_exact_address, "人民路1号");
        SortModel city = new SortModel();
        city.setName("杭州");
        Intent request = new Intent(screen, com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity.class);
        screen.startActivityForResult(request, 19);
        // receiveResult matches this Intent against the one recorded by startActivityForResult, so
        // the screen's result callback gets request code 19 and the SortModel under the key
        // result.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", city));
        assertEquals("杭州", ((TextView) screen.findViewById(R.id.tv_cityname)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.et_exact_address)).getText().toString());
    }
}
