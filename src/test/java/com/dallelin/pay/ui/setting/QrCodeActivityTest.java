/*
 * Shows that the personal QR code screen hides its code block without a login, and shows the
 * nickname and a code image after one.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class QrCodeActivityTest extends AccountSteps {

    @Test
    public void loggedInUserSeesTheirNameAndCodeOthersNothing() {
        // Launched before any account exists, so no user is logged in.
        QrCodeActivity nobody = launch(QrCodeActivity.class);
        assertEquals(View.GONE, nobody.findViewById(R.id.ly_qrcode).getVisibility());

        registerAndLogin();
        QrCodeActivity screen = launch(QrCodeActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_qrcode).getVisibility());
        assertEquals(NICKNAME, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Only checks that some drawable was set, not what it encodes.
        assertNotNull(((ImageView) screen.findViewById(R.id.img_qrcode)).getDrawable());
    }
}
