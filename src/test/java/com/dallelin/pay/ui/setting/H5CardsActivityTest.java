/*
 * Opens the card web page with a URL, card id and template in its intent, then checks the address
 * it loads and the share sheet its header button opens.
 */
package com.dallelin.pay.ui.setting;

import android.app.Dialog;
import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class H5CardsActivityTest extends AccountSteps {

    @Test
    public void opensTheCardPageOfTheGivenCardAndSharesIt() {
        registerAndLogin();
        AddCardInfo.DataBean.H5TemplateBean template = new AddCardInfo.DataBean.H5TemplateBean();
        template.setTitle("我的会员卡");
        template.setUrl(baseUrl() + "/card/h5.html");
        Intent intent = new Intent()
                .putExtra(H5CardsActivity.EXTRA_URL, baseUrl() + "/card/h5.html")
                .putExtra(H5CardsActivity.EXTRA_CARD_ID, 7)
                .putExtra(H5CardsActivity.EXTRA_H5_TEMPLATE, template);
        H5CardsActivity screen = launch(H5CardsActivity.class, intent);
        // The id extra is appended as a cardid query parameter: the URL plus ?cardid=7 for id 7.
        assertEquals(baseUrl() + "/card/h5.html?cardid=7", lastLoaded(screen.findViewById(R.id.webView)));

        screen.findViewById(R.id.llRightImage).performClick();
        // The share sheet is a dialog, so it is read as the latest dialog Robolectric saw rather
        // than from the screen's view tree.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
    }
}
