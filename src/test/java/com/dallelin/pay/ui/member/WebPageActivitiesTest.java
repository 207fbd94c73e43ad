/*
 * Launches two web-page screens and checks that each loads its fixed address into the bridge view.
 * It then checks that each finishes only on its own signal: the help screen on the back key or on
 * the page's object_back call, and the certification screen only on testObjcCallback. lastLoaded
 * and callFromPage, from AccountSteps, act for the page side of the bridge.
 */
package com.dallelin.pay.ui.member;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** HelpActivity and MyCertificationActivity: a web page the page itself (or the back key) closes. */
public class WebPageActivitiesTest extends AccountSteps {

    @Test
    public void helpPageShowsUnderItsTitleAndBackCloses() {
        HelpActivity help = launch(HelpActivity.class);
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.txtCenterTitle)).getText().toString());
        View page = help.findViewById(R.id.bridgeWebView);
        assertEquals("https://m.app.example/app2/CenterHelp/index.html", lastLoaded(page));
        // The key event is handed straight to onKeyDown rather than dispatched through the window,
        // so only the activity's own back handling is exercised.
        help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());

        // A fresh launch is needed because the first instance is already finishing.
        HelpActivity again = launch(HelpActivity.class);
        callFromPage(again.findViewById(R.id.bridgeWebView), "object_back", "");
        assertTrue(again.isFinishing());
    }

    @Test
    public void certificationPageClosesWhenThePageSaysSo() {
        MyCertificationActivity screen = launch(MyCertificationActivity.class);
        View page = screen.findViewById(R.id.bridgeWebView);
        assertEquals("https://m.app-host.example/boss/person.html", lastLoaded(page));
        // An unrecognised handler name must leave the screen open. Checking this before the
        // closing call lets the later assertTrue prove that testObjcCallback alone finished it.
        callFromPage(page, "unknown", "");
        assertFalse(screen.isFinishing());
        callFromPage(page, "testObjcCallback", "");
        assertTrue(screen.isFinishing());
    }
}
