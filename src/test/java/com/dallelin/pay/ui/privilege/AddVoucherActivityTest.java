/*
 * Fills the add-voucher form step by step and checks that each save names the next missing field,
 * in order: name, phone, description, logo, validity. The address is filled together with the
 * phone and is never refused here. The logo goes through the screen's gallery and crop requests,
 * answered through Robolectric's shadow with files written by picture, and the upload dialog
 * closing marks the upload as done. A successful save finishes the screen, and the voucher
 * fragment, hosted in another activity, then lists the new voucher.
 */
package com.dallelin.pay.ui.privilege;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Spinner;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.member.MyAccomplishmentsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddVoucherActivityTest extends ServerTestBase {

    /**
     * Answers the newest toast right after the click. This holds for the local checks, which
     * answer at once, while the final save is waited on instead.
     */
    private static String save(AddVoucherActivity screen) {
        screen.findViewById(R.id.btn_shop_save).performClick();
        return latestToast();
    }

    /** Taps the logo, picks a picture from the gallery and lets the crop write it, as those apps would. */
    private static void pickLogo(AddVoucherActivity screen) {
        screen.findViewById(R.id.img_shop_logo).performClick();
        // txtThirdBtn of the picker dialog leads to the gallery request; settle lets the request
        // start.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtThirdBtn).performClick();
        settle(800);
        // Each call to getNextStartedActivityForResult takes the next pending request, so the
        // gallery intent is taken before the crop intent.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = picture(new File(screen.getCacheDir(), "logo.png"));
        // The result carries a file Uri to the picture written into the cache directory, as a
        // gallery would answer.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop request names its output through EXTRA_OUTPUT, so the picture is written to
        // that path before success is reported.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // A null data intent is enough here because the crop's output is already on disk.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        // The latest dialog after the crop result is taken as the upload's, and its closing marks
        // the upload as answered.
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("logo upload", () -> !upload.isShowing());
    }

    private static File picture(File file) {
        // mkdirs creates the output folder, since FileOutputStream fails when the folder is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes fixed bytes decoded from the Base64 constant with flag 0, which is
            // Base64.DEFAULT.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        } catch (Exception e) {
            // Any write failure fails the test at once instead of showing up later as a missing
            // logo.
            throw new AssertionError(e);
        }
        return file;
    }

    @Test
    public void aCompleteVoucherIsAddedAndListedUnderMyVouchers() {
        MoneySteps.registerAndLogin();
        AddVoucherActivity screen = launch(AddVoucherActivity.class);
        // Each refusal names the first empty field, so the fields are filled one at a time in that
        // order.
        assertEquals("店铺名称不能为空", save(screen));
        AccountSteps.type(screen, R.id.edt_shop_name, "街角咖啡");
        assertEquals("电话号码不能为空", save(screen));
        AccountSteps.type(screen, R.id.edt_shop_phone, "010-12345678");
        AccountSteps.type(screen, R.id.edt_shop_address, "朝阳路2号");
        assertEquals("内容描述不能为空", save(screen));
        AccountSteps.type(screen, R.id.edt_shop_desc, "满30减5");
        assertEquals("店铺logo不能为空", save(screen));
        pickLogo(screen);
        assertEquals("卡券有效时间不能为空", save(screen));
        Spinner time = (Spinner) screen.findViewById(R.id.vouvher_time);
        // While the spinner is on its starting entry the save is refused, so the test waits for
        // more than one option to load and selects index 1.
        waitUntil("validity options", () -> time.getCount() > 1);
        time.setSelection(1);
        save(screen);
        waitUntil("added", () -> "添加卡券成功".equals(latestToast()));
        assertTrue(screen.isFinishing());

        // the voucher list of the privilege page shows it, and offers adding another
        MyAccomplishmentsActivity host = launch(MyAccomplishmentsActivity.class);
        // The fragment is added over the host's content with commitNow so that its view exists
        // straight away.
        MyPrivilegeVoucherFragment vouchers = MyPrivilegeVoucherFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vouchers).commitNow();
        waitUntil("listed", () -> visibleTexts(vouchers.getView()).contains("街角咖啡")
                && visibleTexts(vouchers.getView()).contains("满30减5"));
        // ll_add_voucher leads back to AddVoucherActivity from the list.
        vouchers.getView().findViewById(R.id.ll_add_voucher).performClick();
        assertEquals(AddVoucherActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
