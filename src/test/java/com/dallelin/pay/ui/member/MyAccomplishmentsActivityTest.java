/*
 * Launches the accomplishments screen without logging in and checks at once, with no wait, that
 * the centre title reads 我的成就.
 */
package com.dallelin.pay.ui.member;

import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyAccomplishmentsActivityTest extends ServerTestBase {

    @Test
    public void showsItsTitle() {
        MyAccomplishmentsActivity screen = launch(MyAccomplishmentsActivity.class);
        assertEquals("我的成就", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
    }
}
