/*
 * Tests the logged-in user's own card and editing its basic data. openMine launches
 * MyCardDetailActivity with no extras and waits for the name, so the screen loads the current
 * user's card. The edit intent is read through shadowOf and launched by hand. After saving, the
 * card is reopened to confirm the server stored the changes.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.ui.service.ServiceListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's own card, and editing its basic data (BasicDataEditActivity). */
public class MyCardDetailActivityTest extends CardsTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MyCardDetailActivity openMine() {
        // Launched with no extras, the screen shows the logged-in user's own card. Waiting for a
        // non-empty name ensures it has loaded.
        final MyCardDetailActivity mine = launch(MyCardDetailActivity.class);
        waitUntil("own card shown", () -> text(mine, R.id.tv_name).length() > 0);
        return mine;
    }

    @Test
    public void showsOwnCardAndSavesEditedBasicData() {
        loggedInWithCard("赵自己");
        MyCardDetailActivity mine = openMine();
        assertEquals("赵自己的签名", text(mine, R.id.tv_personalized_signature));
        // On this screen the label view shows the count of tags, 2, not the tags themselves.
        assertEquals("2", text(mine, R.id.tv_label));

        mine.findViewById(R.id.tv_edit).performClick();
        // The edit screen is started for a result, so it is read from
        // getNextStartedActivityForResult, not from the plain next started activity.
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(BasicDataEditActivity.class.getName(), edit.getComponent().getClassName());

        final BasicDataEditActivity form = launch(BasicDataEditActivity.class, edit);
        assertEquals("赵自己", text(form, R.id.et_nickname));
        ((EditText) form.findViewById(R.id.et_nickname)).setText("赵改名");
        // The first two clicks move through the form. After them the right button reads "完成", and
        // only then are the company and position fields filled.
        form.findViewById(R.id.btnRight).performClick();
        form.findViewById(R.id.btnRight).performClick();
        assertEquals("完成", text(form, R.id.btnRight));
        ((EditText) form.findViewById(R.id.et_corp_name)).setText("大咖科技");
        ((EditText) form.findViewById(R.id.et_position)).setText("经理");
        form.findViewById(R.id.btnRight).performClick();
        // The success toast is read after the form finishes, once the save has returned.
        waitFinished(form);
        assertEquals("修改基本资料成功", latestToast());

        // A fresh screen loads from the server, so the new name and company prove the edit was
        // stored.
        MyCardDetailActivity again = openMine();
        assertEquals("赵改名", text(again, R.id.tv_name));
        assertEquals("大咖科技", text(again, R.id.tv_industry));
    }

    /** The own card's rows show their labels and open their screens where a finger taps them, down to the last. */
    @Test
    public void rowsAreTappedByTheirLabels() {
        loggedInWithCard("钱自己");
        MyCardDetailActivity mine = openMine();
        // Labels and expected classes are kept in pairs. The loop reads the label at i and the
        // class at i+1, and uses the label as the assertion message.
        Object[] rows = {"粉丝", FunsAttentionListActivity.class, "照片墙", PhotoActivity.class,
                "服务", ServiceListActivity.class, "标签", LabelActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            AccountSteps.tapLabel(mine.getWindow().getDecorView(), (String) rows[i]);
            assertEquals((String) rows[i], ((Class<?>) rows[i + 1]).getName(),
                    AccountSteps.waitForStart(mine).getComponent().getClassName());
        }
    }
}
