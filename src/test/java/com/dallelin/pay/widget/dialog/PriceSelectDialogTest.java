/*
 * Reaches the welfare screen from the personal release screen, picks the first count (5 个) and
 * opens the custom amount picker from the first money cell. Confirming with nothing picked must
 * toast and keep the picker open. Picking the fifth amount (0.5元) and confirming must close it,
 * write the amount into that first cell and set the total to 2.50. Reopening keeps the pick, and
 * the welfare confirm writes "¥0.5/5个" back onto the release screen.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.release.CreateWelfareActivity;
import com.dallelin.pay.ui.release.ReleaseGerenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The custom amount picker (PriceSelectDialog) of the welfare screen (CreateWelfareActivity). */
public class PriceSelectDialogTest extends ServerTestBase {

    /**
     * Tapping the first cell of the money grid opens the picker; every call also asserts that it
     * is a showing PriceSelectDialog before returning it.
     */
    private static Dialog openCustomAmount(CreateWelfareActivity welfare) {
        GridView moneys = (GridView) welfare.findViewById(R.id.mgv_money);
        ContentSteps.tap(moneys.getChildAt(0).findViewById(R.id.ll_item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PriceSelectDialog && dialog.isShowing());
        return dialog;
    }

    /**
     * Takes Object so findViewById results can be passed straight in; a view that is not a
     * TextView fails the cast.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aPickedCustomAmountBecomesTheWelfareAmount() {
        ContentSteps.registerAndLogin("发福利");
        ReleaseGerenActivity release = launch(ReleaseGerenActivity.class);
        release.findViewById(R.id.ll_insert_welfare_btn).performClick();
        // launch builds the welfare screen from the intent the release screen started, so the
        // welfare confirm at the end can reach the release screen's label.
        CreateWelfareActivity welfare = launch(CreateWelfareActivity.class, nextStarted(release));
        GridView numbers = (GridView) welfare.findViewById(R.id.mgv_number);
        ContentSteps.tap(numbers.getChildAt(0).findViewById(R.id.tv_attribute_value));   // 5 个

        Dialog picker = openCustomAmount(welfare);
        GridView prices = (GridView) picker.findViewById(R.id.grid_view);
        // Rows are built straight from the adapter with getView(position, null, parent), which
        // needs no layout pass; the first must read 0.1元.
        assertEquals("0.1元", text(prices.getAdapter().getView(0, null, prices).findViewById(R.id.tv_value)));
        ContentSteps.tap(picker.findViewById(R.id.btn_confirm));
        assertEquals("请选择一个自定义金额！", latestToast());
        assertTrue(picker.isShowing());
        // Position 4 is the fifth amount, which the test expects to be 0.5元.
        ContentSteps.tap(prices.getAdapter().getView(4, null, prices).findViewById(R.id.tv_value));   // 0.5 元
        ContentSteps.tap(picker.findViewById(R.id.btn_confirm));
        assertFalse(picker.isShowing());
        GridView moneys = (GridView) welfare.findViewById(R.id.mgv_money);
        assertEquals("0.5元", text(moneys.getChildAt(0).findViewById(R.id.tv_attribute_value)));
        // The total is amount times count: 0.5 × 5 = 2.50, shown with two decimals.
        assertEquals("2.50", text(welfare.findViewById(R.id.tv_total_money)));

        // opened again, it keeps the amount picked
        Dialog again = openCustomAmount(welfare);
        // Unlike the first opening, confirming with no new tap succeeds here because the picker
        // keeps the earlier 0.5元 pick.
        ContentSteps.tap(again.findViewById(R.id.btn_confirm));
        assertFalse(again.isShowing());
        ContentSteps.tap(welfare.findViewById(R.id.btn_confirm));
        // The release screen shows the amount per welfare over the count: ¥0.5 for 5 个.
        assertEquals("¥0.5/5个", text(release.findViewById(R.id.tv_insert_welfare)));
    }
}
