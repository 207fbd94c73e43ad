/*
 * Opens a card page's share sheet and picks a platform that fails here. The same sheet must then
 * show again and close on a tap of its background.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.ui.setting.H5CardsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The share sheet (ShareDialog) of a card page (H5CardsActivity); no share platform is reachable here. */
public class ShareDialogTest extends AccountSteps {

    @Test
    public void aPlatformIsTriedAndTheSheetOpensAgainForTheNextShare() {
        registerAndLogin();
        AddCardInfo.DataBean.H5TemplateBean template = new AddCardInfo.DataBean.H5TemplateBean();
        template.setTitle("我的会员卡");
        template.setUrl(baseUrl() + "/card/h5.html");
        H5CardsActivity screen = launch(H5CardsActivity.class, new Intent()
                .putExtra(H5CardsActivity.EXTRA_URL, baseUrl() + "/card/h5.html")
                .putExtra(H5CardsActivity.EXTRA_CARD_ID, 7)
                .putExtra(H5CardsActivity.EXTRA_H5_TEMPLATE, template));

        screen.findViewById(R.id.llRightImage).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        View sheet = share.getWindow().getDecorView();
        // The title first, then the five platforms in on-screen order.
        assertEquals("[分享到, 微信, 朋友圈, QQ, QQ空间, 微博]", visibleTexts(sheet).toString());
        // Picking a row closes the sheet first and the outcome comes afterwards, so both are
        // waited for.
        clickText(sheet, "微信");
        waitUntil("the sheet closed", () -> !share.isShowing());
        // With no platform reachable the attempt ends in the failure toast.
        waitUntil("the outcome", () -> "分享失败啦".equals(latestToast()));

        screen.findViewById(R.id.llRightImage).performClick();
        // The screen keeps one ShareDialog and shows it again rather than making a new one.
        assertSame(share, ShadowDialog.getLatestDialog());
        assertTrue(share.isShowing());
        // A click on shareBg closes the sheet too.
        share.findViewById(R.id.shareBg).performClick();
        waitUntil("the sheet closed", () -> !share.isShowing());
    }
}
