/*
 * Publishes each kind of boss dynamic through its release screen and reads the result back from
 * /dynamic/list. latest returns a user's newest item of one list type, text fills an EditText, and
 * pickDistrict opens the region picker and confirms the first choice. Each test leaves out a field
 * to get its validation toast, then fills it in, publishes, waits for the screen to finish and
 * compares the stored fields with what was typed. The list type asked for can differ from the
 * stored type: the video share is read from list 1 but carries type 2.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's dynamics: a share with a video, a project, a franchise and a promotion. */
public class ReleaseBossDynamicsTest extends ServerTestBase {

    static JSONObject latest(ContentSteps.User u, int type) {
        // Index 0 is taken as the newest. An empty list throws an exception rather than returning
        // null.
        return ContentSteps.call("/dynamic/list", u.ticket, "type", String.valueOf(type)).getJSONArray("data").getJSONObject(0);
    }

    static void text(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the region (the first province and city) and confirms. */
    static void pickDistrict(Activity a) {
        // The click is retried on each poll until the latest dialog is an OptionsPickerView, so
        // the picker is open before it is confirmed.
        waitUntil("regions", () -> {
            a.findViewById(R.id.ll_district_btn).performClick();
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.bigkoo.pickerview.OptionsPickerView;
        });
        // Accepts the picker's current selection, its first province and city.
        ContentSteps.confirmPicker();
    }

    @Test
    public void shareWithARecordedVideoUploadsItToQiniu() throws Exception {
        ContentSteps.User u = ContentSteps.registerAndLogin("老板");
        ReleaseFenxiangActivity activity = launch(ReleaseFenxiangActivity.class);
        text(activity, R.id.et_content, "门店新装修");
        activity.findViewById(R.id.iv_upload_video).performClick();
        activity.findViewById(R.id.btn_recording).performClick();
        // nanoTime keeps each run's file name distinct within the JVM temp directory.
        File video = new File(System.getProperty("java.io.tmpdir"), "rec" + System.nanoTime() + ".mp4");
        // below the 512 KB put threshold: a form upload (the SDK's block upload drops the port of
        // the upload host, so it cannot reach the stand-in on its own port)
        byte[] bytes = new byte[300 * 1024];
        // Random seeded with 7 yields the same bytes on every run. Only the length is compared
        // after download.
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        String frame = ContentSteps.imageFile("frame");
        // Answers the recording screen with the video path and the path of a frame picture.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent()
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("framePicPath", frame));
        activity.findViewById(R.id.iv_upload_images).performClick();
        // With a video attached, adding images is refused with a toast.
        assertEquals("请先删除视频，在上传图片！", latestToast());

        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("published", activity::isFinishing);
        JSONObject d = latest(u, 1);
        assertEquals("门店新装修", d.getString("desc"));
        assertEquals(2, d.getIntValue("type"));
        // The downloaded file must have the written length, 300 * 1024 = 307200 bytes.
        assertEquals(bytes.length, ContentSteps.download(d.getString("videoUrl")).length);
        // The local recording no longer exists after publishing.
        assertTrue(!video.exists());
    }

    @Test
    public void projectNeedsItsFieldsThenListsWithItsRegion() {
        ContentSteps.User u = ContentSteps.registerAndLogin("老板");
        ReleaseXiangmuActivity activity = launch(ReleaseXiangmuActivity.class);
        text(activity, R.id.et_title, "连锁茶饮");
        text(activity, R.id.et_industry, "餐饮");
        activity.findViewById(R.id.btnRight).performClick();
        // The region is checked before the later fields, so this toast appears with only title and
        // industry filled.
        assertEquals("请选择所属区域！", latestToast());
        pickDistrict(activity);
        String district = ((TextView) activity.findViewById(R.id.tv_district)).getText().toString();
        text(activity, R.id.et_address, "人民路1号");
        // Typed with grouping commas, and stored as "1250000", so the commas are dropped.
        text(activity, R.id.afet_total_transactions, "1,250,000");
        // Confirming the time picker fills tv_time, which must later equal the stored endTime.
        activity.findViewById(R.id.ll_time_btn).performClick();
        ContentSteps.confirmPicker();
        text(activity, R.id.et_phone, "02112345678");
        text(activity, R.id.et_content, "寻找合伙人");
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("published", activity::isFinishing);

        JSONObject ext = latest(u, 4).getJSONObject("ext");
        assertEquals("连锁茶饮", ext.getString("title"));
        // The chosen district text must contain the stored city. The district string is also the
        // failure message.
        assertTrue(district, district.contains(ext.getString("city")));
        assertEquals("1250000", ext.getString("amount"));
        assertEquals(((TextView) activity.findViewById(R.id.tv_time)).getText().toString(), ext.getString("endTime"));
    }

    @Test
    public void franchiseListsWithItsBudget() {
        ContentSteps.User u = ContentSteps.registerAndLogin("老板");
        ReleaseJiamengActivity activity = launch(ReleaseJiamengActivity.class);
        text(activity, R.id.et_title, "火锅加盟");
        text(activity, R.id.et_industry, "餐饮");
        pickDistrict(activity);
        text(activity, R.id.et_address, "解放路8号");
        activity.findViewById(R.id.btnRight).performClick();
        // The budget check comes after region and address, which are already set here.
        assertEquals("请输入加盟预算！", latestToast());
        text(activity, R.id.afet_budget, "300000");
        text(activity, R.id.et_phone, "13800000000");
        text(activity, R.id.et_content, "诚招加盟商");
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("published", activity::isFinishing);

        JSONObject d = latest(u, 3);
        assertEquals("诚招加盟商", d.getString("desc"));
        assertEquals("火锅加盟", d.getJSONObject("ext").getString("title"));
        assertEquals("300000", d.getJSONObject("ext").getString("amount"));
    }

    @Test
    public void franchiseBudgetWithADecimalIsPublishedAsItsWholePart() {
        ContentSteps.User u = ContentSteps.registerAndLogin("老板");
        ReleaseJiamengActivity activity = launch(ReleaseJiamengActivity.class);
        text(activity, R.id.et_title, "火锅加盟");
        text(activity, R.id.et_industry, "餐饮");
        pickDistrict(activity);
        text(activity, R.id.et_address, "解放路8号");
        text(activity, R.id.afet_budget, "12.5");
        text(activity, R.id.et_phone, "13800000000");
        text(activity, R.id.et_content, "诚招加盟商");
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("published", activity::isFinishing);
        // The stored amount for "12.5" is "12": the part after the point is dropped.
        assertEquals("12", latest(u, 3).getJSONObject("ext").getString("amount"));
    }

    @Test
    public void promotionNeedsANameAndListsAsTypeTwo() {
        ContentSteps.User u = ContentSteps.registerAndLogin("老板");
        ReleaseCuxiaoActivity activity = launch(ReleaseCuxiaoActivity.class);
        text(activity, R.id.et_content, "全场八折");
        // The name is checked before the time, so this toast comes first.
        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入活动名称！", latestToast());
        text(activity, R.id.et_title, "周年庆");
        // Opens the date dialog; its positive button is then pressed to accept the date it already
        // shows.
        activity.findViewById(R.id.tv_time).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the chosen date reach tv_time before publishing.
        settle(50);
        activity.findViewById(R.id.tv_release).performClick();
        waitUntil("published", activity::isFinishing);
        assertEquals("发布成功", latestToast());

        // Promotions are read from list type 2.
        JSONObject d = latest(u, 2);
        assertEquals("全场八折", d.getString("desc"));
        assertEquals("周年庆", d.getJSONObject("ext").getString("title"));
        assertEquals(((TextView) activity.findViewById(R.id.tv_time)).getText().toString(), d.getJSONObject("ext").getString("endTime"));
    }
}
