/*
 * Drives the new-card form under Robolectric. One test fills the fields in turn, pressing save
 * while each one is still missing to check the validation toast it shows. Picker screens are
 * either launched for real from the captured intent or answered with a result intent built by
 * hand, and their result is handed back to the form. The finished card is then read back from the
 * server. The other test checks that tapping each row's label starts a screen for result.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.SortModel;
import com.dallelin.pay.ui.industry.IndustryActivity;
import com.dallelin.pay.ui.service.AddServiceActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filling in a new card: AddCardActivity with its template (TemplateCardsActivity) and industry (IndustryActivity) pickers. */
public class AddCardActivityTest extends CardsTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row and answers the screen it opens with the value, as the text editor would. */
    private static void enterText(AddCardActivity form, int rowId, String value) {
        // The editor screen is never launched: its intent is taken off the started-for-result
        // stack and a result with a "value" extra is returned at once. Each call therefore
        // consumes exactly one started screen.
        form.findViewById(rowId).performClick();
        Intent editor = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("value", value));
    }

    @Test
    public void filledInCardIsRegisteredAndLeadsToTheFirstService() {
        placeDevice();
        User u = newUser("钱新卡");
        loginThroughApp(u);
        AddCardActivity form = launch(AddCardActivity.class);
        // Pressing save on an empty form shows the template toast, so the template is the first
        // field the form checks.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择价值名片模板", latestToast());

        form.findViewById(R.id.rl_template_card).performClick();
        Intent toTemplates = shadowOf(form).getNextStartedActivityForResult().intent;
        // The template screen is really launched so that it loads its templates from the server.
        // Confirming before a choice is made only shows a toast.
        TemplateCardsActivity templates = launch(TemplateCardsActivity.class, toTemplates);
        templates.findViewById(R.id.btnRight).performClick();
        assertEquals(templates.getString(R.string.select_template), latestToast());
        final GridView grid = (GridView) templates.findViewById(R.id.gv_template_cards);
        // The grid fills asynchronously. The wait is for the three templates the server answers
        // with, and then the second one (index 1) is picked.
        waitUntil("templates", () -> grid.getAdapter().getCount() == 3);
        clickItem(grid, 1);
        templates.findViewById(R.id.btnRight).performClick();
        assertTrue(templates.isFinishing());
        // Hands the template screen's own result intent back to the form, as if it had finished
        // normally.
        shadowOf(form).receiveResult(toTemplates, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        assertEquals("商务蓝", text(form, R.id.tv_template_name));

        // Once a template is set, save moves on to the next missing field, the cover image. The
        // saves that follow reveal the rest of the order: profession name, then profession type.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择封面图片", latestToast());
        pickFromGallery(form, R.id.iv_card_cover_bg);

        form.findViewById(R.id.rl_location_layout).performClick();
        Intent toCities = shadowOf(form).getNextStartedActivityForResult().intent;
        // The city screen is answered with a hand-built SortModel under "result" and a street
        // under "street", the two extras the form reads.
        SortModel city = new SortModel();
        city.setId(110100);
        city.setName("北京");
        shadowOf(form).receiveResult(toCities, Activity.RESULT_OK,
                new Intent().putExtra("result", city).putExtra("street", "朝阳路1号"));
        assertEquals("北京", text(form, R.id.tv_location));

        enterText(form, R.id.rl_introduce_layout, "十年产品经验");
        enterText(form, R.id.rl_signature_layout, "做靠谱的产品");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.hint_profession), latestToast());
        enterText(form, R.id.rl_industryname_layout, "产品经理");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.hint_profession_type), latestToast());

        form.findViewById(R.id.rl_industry_type_layout).performClick();
        Intent toIndustries = shadowOf(form).getNextStartedActivityForResult().intent;
        IndustryActivity industries = launch(IndustryActivity.class, toIndustries);
        final ListView list = ((PullToRefreshListView) industries.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The profession list loads from the server; row 0 is tapped only once at least one row
        // has arrived. Choosing a row finishes the screen.
        waitUntil("professions", () -> list.getAdapter().getCount() > 0);
        clickItem(list, 0);
        assertTrue(industries.isFinishing());
        shadowOf(form).receiveResult(toIndustries, Activity.RESULT_OK, shadowOf(industries).getResultIntent());
        assertEquals("互联网", text(form, R.id.tv_industry_type));

        form.findViewById(R.id.btn_save).performClick();
        final AddCardActivity f = form;
        // Saving is asynchronous. peek leaves the started intent in place, so the condition can be
        // polled until the service screen appears.
        waitUntil("the service screen", () -> {
            Intent next = shadowOf(f).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(f).peekNextStartedActivityForResult().intent;
            return next != null && AddServiceActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The server's view of the user's card confirms that the picked profession, signature, job
        // and city were sent, not just shown.
        JSONObject card = call("/card/view", "destuserid", String.valueOf(u.id)).getJSONObject("data");
        assertTrue(card.getIntValue("id") > 0);
        assertEquals("互联网", card.getString("profession"));
        assertEquals("做靠谱的产品", card.getString("identifySign"));
        assertEquals("产品经理", card.getString("job"));
        assertEquals("北京", card.getString("settingAddress"));
    }

    /** The form's rows show their labels and open their pickers where a finger taps them. */
    @Test
    public void rowsAreTappedByTheirLabels() {
        loginThroughApp(newUser("李表单"));
        AddCardActivity form = launch(AddCardActivity.class);
        // Holds label and expected screen class in pairs, so the loop steps by two.
        Object[] rows = {"名片模板", TemplateCardsActivity.class, "行业类型", IndustryActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            AccountSteps.tapLabel(form.getWindow().getDecorView(), (String) rows[i]);
            assertEquals(((Class<?>) rows[i + 1]).getName(),
                    shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
        // For these labels the test only checks that some screen was started for result, not which
        // one.
        for (String label : new String[]{"所在地", "详细地址", "个性签名", "行业名称", "自我介绍"}) {
            AccountSteps.tapLabel(form.getWindow().getDecorView(), label);
            assertTrue(label, shadowOf(form).getNextStartedActivityForResult() != null);
        }
    }
}
