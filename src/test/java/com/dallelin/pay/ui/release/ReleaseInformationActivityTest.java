/*
 * Takes an article through its three screens: ReleaseInformationActivity for title, rich text and
 * an uploaded image, InformationWelfareActivity for welfare count and sticking, and
 * ReleaseColumnActivity for the column. Each next screen is launched from the intent the previous
 * one started. The ReleaseInformationBean under "ReleaseInformationBeanKey" carries the article
 * between screens, which lets two tests begin mid-flow with a bean they build themselves.
 * Promotion gold is the currency checked: before publishing, after buying and after spending.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;
import com.dallelin.pay.view.PaymentOptionsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article release: text and images, then its welfare (in 推广金), then its column. */
public class ReleaseInformationActivityTest extends ServerTestBase {

    /**
     * Depth-first search that returns the first EditText among a view and its descendants, in
     * child order, or null when there is none.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void articleWithImageGoesThroughWelfareAndColumnToTheList() throws Exception {
        ContentSteps.User u = ContentSteps.registerAndLogin("写资讯");
        // Buying package size 6 gives the 60 promotion gold that the welfare screen is expected to
        // show.
        ContentSteps.buyPromotionGold(u, 6);   // 60 推广金
        ReleaseInformationActivity write = launch(ReleaseInformationActivity.class);
        ((EditText) write.findViewById(R.id.et_title)).setText("行业新动向");
        // The rich editor has no fixed id for its text box, so the first EditText inside it is
        // used; a null here would throw NullPointerException.
        firstEdit(write.findViewById(R.id.rich_text_editor)).setText("今年的展会在上海举行");
        write.findViewById(R.id.iv_add_picture).performClick();
        String image = ContentSteps.imageFile("article");
        // Feeds the picker intent a file Uri for the image, as a gallery would.
        shadowOf(write).receiveResult(nextStarted(write), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(image))));
        // The editor holds one child before the image, so more than one child means the uploaded
        // image has been added.
        waitUntil("image uploaded", () -> write.findViewById(R.id.rich_text_editor) != null
                && ((ViewGroup) write.findViewById(R.id.rich_text_editor)).getChildCount() > 1);
        write.findViewById(R.id.btnRight).performClick();
        Intent next = nextStarted(write);
        assertEquals(InformationWelfareActivity.class.getName(), next.getComponent().getClassName());

        InformationWelfareActivity welfare = launch(InformationWelfareActivity.class, next);
        waitUntil("balance", () -> ((TextView) welfare.findViewById(R.id.tv_usable_promotion_gold)).getText().toString().contains("60"));
        ContentSteps.tap(((GridView) welfare.findViewById(R.id.mgv_number)).getChildAt(0).findViewById(R.id.tv_attribute_value));
        welfare.findViewById(R.id.ll_stick).performClick();
        // With 60 gold, paying 30 leaves the 30 checked after publishing.
        assertEquals("30", ((TextView) welfare.findViewById(R.id.tv_need_money)).getText().toString());   // 5 × 5 + 5
        welfare.findViewById(R.id.btnRight).performClick();
        Intent column = nextStarted(welfare);
        assertEquals(ReleaseColumnActivity.class.getName(), column.getComponent().getClassName());

        ReleaseColumnActivity columns = launch(ReleaseColumnActivity.class, column);
        // Saving before any column is picked is refused before the list is used.
        columns.findViewById(R.id.btnRight).performClick();
        assertEquals("请选择要投放的专栏！", latestToast());
        ListView list = (ListView) columns.findViewById(R.id.list_view);
        waitUntil("columns", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_column).performClick();
        columns.findViewById(R.id.btnRight).performClick();
        waitUntil("published", columns::isFinishing);
        // Publishing finishes all three screens, not only the column screen.
        assertTrue(welfare.isFinishing() && write.isFinishing());

        JSONObject item = ContentSteps.call("/info/list", u.ticket).getJSONArray("data").getJSONObject(0);
        assertEquals("行业新动向", item.getString("title"));
        assertEquals(1, item.getIntValue("sticked"));
        assertEquals(5, item.getIntValue("remainNum"));
        // The article's file URL must point at the test server's files path.
        assertTrue(item.getString("fileUrl").startsWith(baseUrl() + "/files/"));
        assertEquals(30, ContentSteps.promotionGold(u));
    }

    @Test
    public void theServerRefusesAnArticleBeyondThePromotionGold() {
        ContentSteps.User u = ContentSteps.registerAndLogin("写资讯");
        ReleaseInformationBean bean = new ReleaseInformationBean();
        bean.setTitle("没有推广金");
        bean.setContent(new java.util.ArrayList<>(java.util.Collections.singletonList(
                new com.dallelin.pay.ui.release.model.RichContentItem())));
        bean.setNum(5);
        ReleaseColumnActivity columns = launch(ReleaseColumnActivity.class, new Intent()
                .setClassName("com.dallelin.pay", ReleaseColumnActivity.class.getName())
                .putExtra("ReleaseInformationBeanKey", bean));
        ListView list = (ListView) columns.findViewById(R.id.list_view);
        waitUntil("columns", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_column).performClick();
        columns.findViewById(R.id.btnRight).performClick();
        waitUntil("refused", () -> "资讯发布失败，推广金不足，请先购买推广金".equals(latestToast()));
        // The refused screen stays open, and the user's article list is checked to be empty on the
        // server.
        assertTrue(!columns.isFinishing());
        assertEquals(0, ContentSteps.call("/info/user/list", u.ticket).getJSONArray("data").size());
    }

    @Test
    public void emptyTitleOrContentIsRefused() {
        ContentSteps.registerAndLogin("写资讯");
        ReleaseInformationActivity write = launch(ReleaseInformationActivity.class);
        write.findViewById(R.id.btnRight).performClick();
        // Title is checked before content, so the empty title is reported first.
        assertEquals("标题不能为空！", latestToast());
        ((EditText) write.findViewById(R.id.et_title)).setText("标题");
        write.findViewById(R.id.btnRight).performClick();
        assertEquals("资讯内容不能为空！", latestToast());
    }

    @Test
    public void welfareBeyondThePromotionGoldIsRefusedUntilSomeIsBought() {
        ContentSteps.User u = ContentSteps.registerAndLogin("写资讯");
        // 20 of balance pays for a 6.0 gold package, leaving 20 − 6 = 14.0.
        ContentSteps.topUp(u, 20);
        ReleaseInformationBean bean = new ReleaseInformationBean();
        bean.setTitle("t");
        InformationWelfareActivity welfare = launch(InformationWelfareActivity.class,
                new Intent().setClassName("com.dallelin.pay", InformationWelfareActivity.class.getName())
                        .putExtra("ReleaseInformationBeanKey", bean));
        ContentSteps.tap(((GridView) welfare.findViewById(R.id.mgv_number)).getChildAt(0).findViewById(R.id.tv_attribute_value));
        welfare.findViewById(R.id.btnRight).performClick();
        // With no gold, the refusal also shows the section offering to buy some.
        assertEquals("您的推广金不足，请先购买推广金！", latestToast());
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.ll_get_promotion_gold).getVisibility());

        welfare.findViewById(R.id.tv_get_promotion_gold).performClick();
        Dialog packages = ShadowDialog.getLatestDialog();
        ContentSteps.tap(packages.findViewById(R.id.ll_option1));          // 60 推广金 for ¥ 6.0
        ContentSteps.tap(packages.findViewById(R.id.btn_payment));
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentOptionsDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        ContentSteps.tap(pay.findViewById(R.id.img_balance));
        ContentSteps.tap(pay.findViewById(R.id.tv_ok));
        waitUntil("bought", () -> "推广金购买成功！".equals(latestToast()));
        // Waits until the screen shows the usable gold again after the purchase before the balance
        // and the next step are checked.
        waitUntil("balance shown", () -> welfare.findViewById(R.id.tv_usable_promotion_gold).getVisibility() == View.VISIBLE);
        assertEquals(14.0, ContentSteps.balance(u), 0.001);
        welfare.findViewById(R.id.btnRight).performClick();
        // After the purchase the same save is accepted and starts the column screen.
        assertEquals(ReleaseColumnActivity.class.getName(), nextStarted(welfare).getComponent().getClassName());
    }
}
