/*
 * Walks the photo chooser of the voucher logo. Cancel starts nothing, taking a photo starts the
 * camera for a result, and a returned photo goes on to a crop request on the same file.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.privilege.AddVoucherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bottom photo chooser (CommonBottomDialog) of a picture field (the voucher logo of AddVoucherActivity). */
public class CommonBottomDialogTest extends ServerTestBase {

    @Test
    public void cancelClosesTheChooserAndTakingAPhotoOpensTheCameraThenTheCrop() {
        AddVoucherActivity screen = launch(AddVoucherActivity.class);
        screen.findViewById(R.id.img_shop_logo).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The three rows in on-screen order: take photo, pick from album, cancel.
        assertEquals("[拍照, 从相册选择, 取消]", visibleTexts(chooser.getWindow().getDecorView()).toString());
        AccountSteps.clickText(chooser.getWindow().getDecorView(), "取消");
        waitUntil("the chooser closed", () -> !chooser.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        screen.findViewById(R.id.img_shop_logo).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        AccountSteps.clickText(again.getWindow().getDecorView(), "拍照");
        // The camera start is waited for, and by then the chooser must already be closed.
        waitUntil("the camera", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertFalse(again.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file URI the camera is told to write into, compared with the crop's input below.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // A null data intent is passed, since the photo is expected at the EXTRA_OUTPUT URI rather
        // than in the result.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop works on exactly the photo the camera was asked to save.
        assertEquals(photo, crop.getData());
    }
}
