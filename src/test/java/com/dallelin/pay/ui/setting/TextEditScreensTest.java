/*
 * Launches each text editing screen with its extras, types a new text and checks what comes back
 * through setResult once the screen finishes.
 */
package com.dallelin.pay.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EditInputActivity and MyProfileActivity: one text edited and handed back to the caller. */
public class TextEditScreensTest extends AccountSteps {

    @Test
    public void inputShowsTheHintOfItsTitleAndReturnsTheTextOnlyWhenThereIsOne() {
        // title sets both the header and, for this title, the hint text; defaultValue fills the
        // edit box.
        Intent intent = new Intent().putExtra("title", "服务详情").putExtra("defaultValue", "旧的描述");
        EditInputActivity screen = launch(EditInputActivity.class, intent);
        assertEquals("服务详情", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(screen.getString(R.string.service_details_hint), ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("旧的描述", ((TextView) screen.findViewById(R.id.editQuestionDes)).getText().toString());
        type(screen, R.id.editQuestionDes, "一对一咨询");
        screen.findViewById(R.id.btn_ok).performClick();
        // Confirming finishes the screen.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The typed text, not the default, is returned under value.
        assertEquals("一对一咨询", shadowOf(screen).getResultIntent().getStringExtra("value"));

        // Without extras the header falls back to the input_title string and no hint is shown.
        EditInputActivity empty = launch(EditInputActivity.class);
        assertEquals(empty.getString(R.string.input_title), ((TextView) empty.findViewById(R.id.txtCenterTitle)).getText().toString());
        assertTrue(empty.findViewById(R.id.tv_hint).getVisibility() != View.VISIBLE);
        // With no text typed, the screen still returns RESULT_OK, only without a value extra.
        empty.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
        assertFalse(shadowOf(empty).getResultIntent().hasExtra("value"));
    }

    @Test
    public void signatureIsReturnedTrimmed() {
        // identifySign fills the edit box, and myprofile carries the result back.
        MyProfileActivity screen = launch(MyProfileActivity.class, new Intent().putExtra("identifySign", "旧签名"));
        assertEquals("旧签名", ((TextView) screen.findViewById(R.id.edt_my_profile)).getText().toString());
        // Spaces on both sides are typed to show that the returned signature has them stripped.
        type(screen, R.id.edt_my_profile, "  做有趣的事  ");
        screen.findViewById(R.id.btnRight).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("做有趣的事", shadowOf(screen).getResultIntent().getStringExtra("myprofile"));
    }
}
