/*
 * Checks that the profile screen's next step refuses to go on, with one toast at a time, until
 * gender, region and avatar are set, in that order.
 */
package com.dallelin.pay.ui.setting;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The completing of a new user's profile itself runs in every registration (AccountSteps.register). */
public class EditAvatorActivityTest extends AccountSteps {

    @Test
    public void genderRegionAndAvatarAreEachRequired() {
        EditAvatorActivity screen = launch(EditAvatorActivity.class);
        screen.findViewById(R.id.tv_next_step).performClick();
        assertEquals(screen.getString(R.string.hint_gender), latestToast());

        screen.findViewById(R.id.rl_sex_layout).performClick();
        confirmPicker();
        screen.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请选择您的地区", latestToast());

        screen.findViewById(R.id.rl_address_layout).performClick();
        confirmPicker();
        // Gender and region are set by now, so only the missing avatar is reported.
        screen.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请设置头像", latestToast());
        // The screen stays open after each refusal.
        assertFalse(screen.isFinishing());
    }
}
