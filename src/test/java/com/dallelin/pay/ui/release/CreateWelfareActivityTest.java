/*
 * Checks CreateWelfareActivity's refusals for a plain user, reached from ReleaseGerenActivity
 * through the started intent. Confirming needs both a count and an amount. The VIP and SVIP counts
 * are turned down with their string-resource hints, and precise filtering is refused for a
 * personal post. Cancel leaves the release screen's welfare label empty, so publishing text alone
 * is then refused.
 */
package com.dallelin.pay.ui.release;

import android.widget.GridView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The welfare screen's rules (choosing a welfare and publishing it: ReleaseGerenActivityTest). */
public class CreateWelfareActivityTest extends ServerTestBase {

    @Test
    public void membersOnlyCountsFiltersAndCancelClearTheWelfare() {
        ContentSteps.registerAndLogin("普通用户");
        ReleaseGerenActivity release = launch(ReleaseGerenActivity.class);
        release.findViewById(R.id.ll_insert_welfare_btn).performClick();
        CreateWelfareActivity welfare = launch(CreateWelfareActivity.class, nextStarted(release));
        ContentSteps.tap(welfare.findViewById(R.id.btn_confirm));
        assertEquals("请选择福利个数！", latestToast());
        GridView numbers = (GridView) welfare.findViewById(R.id.mgv_number);
        // Grid children are picked by position, so reordering the count options would point these
        // taps at other values.
        ContentSteps.tap(numbers.getChildAt(3).findViewById(R.id.tv_attribute_value));   // 50: VIP
        assertEquals(welfare.getString(R.string.no_vip_hint), latestToast());
        ContentSteps.tap(numbers.getChildAt(4).findViewById(R.id.tv_attribute_value));   // 100: SVIP
        assertEquals(welfare.getString(R.string.no_svip_hint), latestToast());
        // An allowed count makes confirm move on to the next missing field, the amount.
        ContentSteps.tap(numbers.getChildAt(1).findViewById(R.id.tv_attribute_value));   // 10
        ContentSteps.tap(welfare.findViewById(R.id.btn_confirm));
        assertEquals("请选择福利金额！", latestToast());
        welfare.findViewById(R.id.ll_privilege).performClick();
        assertEquals("个人动态发布，不能使用精准筛选！", latestToast());

        ContentSteps.tap(welfare.findViewById(R.id.btn_cancel));
        TextView label = (TextView) release.findViewById(R.id.tv_insert_welfare);
        // After cancel, the label on the release screen must hold the empty string, showing no
        // welfare was carried back.
        assertEquals("", label.getText().toString());
        ((android.widget.EditText) release.findViewById(R.id.et_content)).setText("有内容");
        release.findViewById(R.id.btnRight).performClick();
        // Filling the text first makes sure the missing welfare is the only reason for this
        // refusal.
        assertEquals("请插入福利！", latestToast());
    }
}
