/*
 * A new user, not yet a coach, is refused by CoachHomeActivity with a toast. BindCoachActivity
 * then rejects a short number with the phone hint toast and stays open. Next it accepts the user's
 * own phone padded with spaces, finishing with a success toast. A freshly launched
 * CoachHomeActivity finally opens CoachWebActivity with type "3".
 */
package com.dallelin.pay.refactor.ui.coach.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.member.CoachWebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BindCoachActivityTest extends ServerTestBase {

    @Test
    public void coachPagesOpenOnlyAfterBindingAsCoach() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        CoachHomeActivity home = launch(CoachHomeActivity.class);
        home.findViewById(R.id.tv_enter_into2).performClick();
        waitUntil("refused", () -> "您还不是教练".equals(latestToast()));

        BindCoachActivity bind = launch(BindCoachActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1390000");
        bind.findViewById(R.id.btn_affirm).performClick();
        assertEquals(bind.getString(R.string.toast_phone_hint), latestToast());
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.et_phone)).setText(" " + u.phone + " ");
        bind.findViewById(R.id.btn_affirm).performClick();
        waitUntil("bound", () -> bind.isFinishing());
        assertEquals("绑定成功", latestToast());

        // A new CoachHomeActivity is launched because the first one was opened before the user
        // became a coach.
        CoachHomeActivity again = launch(CoachHomeActivity.class);
        again.findViewById(R.id.tv_enter_into3).performClick();
        // Both the target class and the KEY_TYPE extra "3", which belongs to the tv_enter_into3
        // entry, must match.
        waitUntil("coach page", () -> {
            Intent next = nextStarted(again);
            return next != null && CoachWebActivity.class.getName().equals(next.getComponent().getClassName())
                    && "3".equals(next.getStringExtra(CoachWebActivity.KEY_TYPE));
        });
    }
}
