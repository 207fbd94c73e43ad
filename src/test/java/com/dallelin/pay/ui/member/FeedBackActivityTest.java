/*
 * Tests the feedback screen. Empty text is refused with a toast, and text sent while logged in
 * finishes the screen with a success toast. Without a login the send leads to LoginActivity. Each
 * test sets or clears the focused view by hand before saving, and the last one checks that an
 * empty submit with nothing focused still gets the prompt.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends AccountSteps {

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        AccountSteps.registerAndLogin();
        FeedBackActivity screen = launch(FeedBackActivity.class);
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.editQuestionDes));
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(screen.getString(R.string.toast_question_str), latestToast());

        AccountSteps.type(screen, R.id.editQuestionDes, "希望增加夜间模式");
        screen.findViewById(R.id.btn_save).performClick();
        AccountSteps.waitFinished(screen);
        assertEquals(screen.getString(R.string.feedback_suc), latestToast());
    }

    @Test
    public void withoutLoginTheServerSendsToLogin() {
        FeedBackActivity screen = launch(FeedBackActivity.class);
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.editQuestionDes));
        AccountSteps.type(screen, R.id.editQuestionDes, "希望增加夜间模式");
        screen.findViewById(R.id.btn_save).performClick();
        // The login screen only starts after the send is answered, so the test waits for it.
        Intent next = AccountSteps.waitForStart(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFeedbackWithNothingFocusedAsksForTheText() {
        FeedBackActivity screen = launch(FeedBackActivity.class);
        shadowOf(screen).setCurrentFocus(null);
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入您的问题或建议", latestToast());
    }
}
