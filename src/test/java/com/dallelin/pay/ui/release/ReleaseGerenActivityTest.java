/*
 * Publishes personal posts through ReleaseGerenActivity and checks the results on the server. The
 * three tests cover text with one picked image, refusals for empty text and for an ended login,
 * and a post carrying a welfare paid from the balance. Image picking and the welfare screen are
 * simulated by feeding the started intents their results, and server state is then read back with
 * ContentSteps calls using the user's ticket.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.widget.dialog.ReleaseSucceedDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReleaseGerenActivityTest extends ServerTestBase {

    /**
     * Lists the user's own posts with their ticket; the tests read index 0 as the newest.
     */
    static JSONArray myDynamics(ContentSteps.User u) {
        return ContentSteps.call("/dynamic/user/list", u.ticket).getJSONArray("data");
    }

    @Test
    public void publishesTextWithAnImageUploadedToQiniu() throws Exception {
        ContentSteps.User u = ContentSteps.registerAndLogin("发布者");
        ReleaseGerenActivity activity = launch(ReleaseGerenActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天天气很好");
        activity.findViewById(R.id.iv_upload_images).performClick();
        activity.findViewById(R.id.iv_add_image).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ContentSteps.imageFile("pic"));
        // Answers the picker intent just started with RESULT_OK and the file list under the
        // "result" extra, as the image picker would.
        shadowOf(activity).receiveResult(nextStarted(activity),
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // One picked image out of a limit of nine shows as "1/9".
        assertEquals("1/9", ((android.widget.TextView) activity.findViewById(R.id.tv_images_limit)).getText().toString());

        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("published", activity::isFinishing);

        JSONObject d = myDynamics(u).getJSONObject(0);
        assertEquals("今天天气很好", d.getString("desc"));
        String url = d.getJSONArray("photos").getJSONObject(0).getString("imgUrl");
        // The stored photo URL must point at the test server's files path, showing the upload went
        // through the test server.
        assertTrue(url, url.startsWith(baseUrl() + "/files/"));
    }

    @Test
    public void emptyTextIsRefusedAndAnExpiredLoginAsksToLogInAgain() {
        ContentSteps.User u = ContentSteps.registerAndLogin("发布者");
        ReleaseGerenActivity activity = launch(ReleaseGerenActivity.class);
        activity.findViewById(R.id.btnRight).performClick();
        assertEquals("请输入分享内容！", latestToast());

        // signing in on another phone ends this phone's ticket
        ContentSteps.call("/user/login", null, "username", ContentSteps.enc(u.phone), "password", ContentSteps.enc(ContentSteps.PASSWORD));
        ((EditText) activity.findViewById(R.id.et_content)).setText("还能发吗");
        // The ticket no longer works after that login, so publishing must send the user to
        // LoginActivity instead of posting.
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("login asked", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(com.dallelin.pay.ui.member.LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Queried by user id with no ticket, which confirms on the server that nothing was posted.
        assertEquals(0, ContentSteps.call("/dynamic/user/list", null, "userid", String.valueOf(u.id)).getJSONArray("data").size());
    }

    @Test
    public void welfareChosenOnTheWelfareScreenIsPaidFromTheBalance() {
        ContentSteps.User u = ContentSteps.registerAndLogin("发福利");
        // A balance of 10 covers the 5 needed below, leaving 5.
        ContentSteps.topUp(u, 10);
        ReleaseGerenActivity activity = launch(ReleaseGerenActivity.class);
        activity.findViewById(R.id.ll_insert_welfare_btn).performClick();
        CreateWelfareActivity welfare = launch(CreateWelfareActivity.class, nextStarted(activity));
        GridView numbers = (GridView) welfare.findViewById(R.id.mgv_number);
        GridView moneys = (GridView) welfare.findViewById(R.id.mgv_money);
        ContentSteps.tap(numbers.getChildAt(0).findViewById(R.id.tv_attribute_value));   // 5 个
        // 5 welfares at 1 each give a total of 5 × 1 = 5, shown as "5.00".
        ContentSteps.tap(moneys.getChildAt(2).findViewById(R.id.ll_item));              // 1 元
        assertEquals("5.00", ((android.widget.TextView) welfare.findViewById(R.id.tv_total_money)).getText().toString());
        ContentSteps.tap(welfare.findViewById(R.id.btn_confirm));
        // The welfare comes back to the release screen as amount per welfare and count: "¥1/5个".
        assertEquals("¥1/5个", ((android.widget.TextView) activity.findViewById(R.id.tv_insert_welfare)).getText().toString());

        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentOptionsDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The payment dialog shows the same total without padding: "5.0".
        assertEquals("5.0", ((android.widget.TextView) pay.findViewById(R.id.tv_num)).getText().toString());
        ContentSteps.tap(pay.findViewById(R.id.img_balance));
        ContentSteps.tap(pay.findViewById(R.id.tv_ok));
        // Paying from the balance takes 10 − 5 = 5.0, so this waits until the server reports
        // exactly that.
        waitUntil("balance paid", () -> ContentSteps.call("/user/account/info", u.ticket)
                .getJSONObject("data").getDoubleValue("balance") == 5.0);
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog() instanceof ReleaseSucceedDialog);
        JSONObject d = ContentSteps.call("/dynamic/list", u.ticket).getJSONArray("data").getJSONObject(0);
        assertEquals(u.id, d.getJSONObject("userInfo").getIntValue("id"));
        // A new post keeps all 5 welfares unclaimed.
        assertEquals(5, d.getIntValue("remainNum"));
    }
}
