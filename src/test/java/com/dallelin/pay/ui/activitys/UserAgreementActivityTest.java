/*
 * Checks that the user agreement screen shows its title and loads the agreement page from the
 * configured server.
 */
package com.dallelin.pay.ui.activitys;

import android.webkit.WebView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserAgreementActivityTest extends ServerTestBase {

    @Test
    public void showsTheAgreementPageOfTheServer() {
        UserAgreementActivity screen = launch(UserAgreementActivity.class);
        assertEquals("乐享用户协议", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        // The exact match shows the URL is the test server's base plus a fixed path.
        assertEquals(baseUrl() + "/userAgreement/detail.html",
                shadowOf((WebView) screen.findViewById(R.id.web_agreement)).getLastLoadedUrl());
    }
}
