/*
 * Drives the dynamics filter against the test server. One dynamic of kind 0 and one of kind 2 are
 * posted directly, and the discovery fragment is hosted until both rows show. The filter is then
 * opened from the screening icon. The test checks that clearing every kind is refused with a toast
 * and keeps the dialog open. It also checks that keeping only the geren kind closes the dialog and
 * drops the kind-2 row, and that reopening shows the last choice again.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.find.FindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The kind filter (ClassifySortingDialog) of the discovery page's dynamics (FindFragment). */
public class ClassifySortingDialogTest extends ServerTestBase {

    /**
     * Posts to "/release/dynamic" with the author's ticket instead of going through the screens;
     * the kind goes in bossDynamic, so the test decides which kind each row belongs to.
     */
    private static void publish(ContentSteps.User u, String text, int kind) {
        JSONObject body = new JSONObject();
        body.put("desc", text);
        body.put("bossDynamic", kind);
        ContentSteps.callJson("/release/dynamic", u.ticket, body);
    }

    @Test
    public void onlyTheChosenKindsAreListed() {
        ContentSteps.User u = ContentSteps.register("发动态");
        publish(u, "今天的心情", 0);
        publish(u, "全场八折", 2);
        FindFragment find = FindFragment.newInstance();
        ContentSteps.host(find);
        ListView list = (ListView) find.getView().findViewById(R.id.list_view);
        // Both texts must be listed before filtering, or the later absence of "全场八折" would prove
        // nothing.
        waitUntil("both dynamics", () -> ContentSteps.rowTexts(list).containsAll(java.util.Arrays.asList("今天的心情", "全场八折")));

        find.getView().findViewById(R.id.iv_screening).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof ClassifySortingDialog && filter.isShowing());
        // All five kind buttons start selected and one click each deselects them, so after the
        // loop no kind is chosen and confirm has to refuse.
        for (int id : new int[]{R.id.tv_jiameng_btn, R.id.tv_cuxiao_btn, R.id.tv_xiangmu_btn, R.id.tv_fenxiang_btn, R.id.tv_geren_btn}) {
            assertTrue(filter.findViewById(id).isSelected());   // every kind at first
            filter.findViewById(id).performClick();
        }
        filter.findViewById(R.id.tv_confirm_btn).performClick();
        assertEquals("请选择一个选项筛选！", latestToast());
        assertTrue(filter.isShowing());

        // Reselecting only tv_geren_btn leaves one kind chosen; the test expects that kind to keep
        // the kind-0 dynamic and drop the kind-2 one.
        filter.findViewById(R.id.tv_geren_btn).performClick();
        filter.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil("closed", () -> !filter.isShowing());
        // The list reloads after the dialog closes, so the test waits for the kind-2 text to go
        // before checking the kind-0 row, printing the rows if it fails.
        waitUntil("only personal ones", () -> !ContentSteps.rowTexts(list).contains("全场八折"));
        List<String> rows = ContentSteps.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("今天的心情"));

        // A new dialog from the same icon must show the saved choice: tv_geren_btn selected,
        // tv_cuxiao_btn not.
        find.getView().findViewById(R.id.iv_screening).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.findViewById(R.id.tv_geren_btn).isSelected());
        assertFalse(again.findViewById(R.id.tv_cuxiao_btn).isSelected());
    }
}
