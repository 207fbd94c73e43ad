/*
 * Checks the web page screen for a person's card. It covers the URL built from the screen's
 * extras, the ticket added once the page finishes, and the calls the page makes back into the app.
 * pageCalls plays the page's script by invoking the handler method on the JavaScript interface the
 * screen registered.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Intent;
import android.webkit.WebView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.member.MyInvitationActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoH5ActivityTest extends ServerTestBase {

    /** The page calls a handler of the app through its bridge. */
    static void pageCalls(WebView web, String handler, String data) throws Exception {
        // The interface is looked up by the name it was registered under. Its callHandler method
        // is then found by reflection with three String parameters: handler name, data and an
        // empty third argument.
        Object bridge = shadowOf(web).getJavascriptInterface("_bridgeNative");
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, handler, data, "");
        settle(50);
    }

    @Test
    public void loadsThePersonsCardPageGivesItTheTicketAndFollowsItsCalls() throws Exception {
        ContentSteps.User u = ContentSteps.registerAndLogin("看名片");
        PersonInfoH5Activity page = launch(PersonInfoH5Activity.class, new Intent()
                .setClassName("com.dallelin.pay", PersonInfoH5Activity.class.getName())
                .putExtra("key_ilike", 1).putExtra("key_user_id", u.id));
        com.tencent.smtt.sdk.WebView tbs = (com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview_wechat);
        WebView web = (WebView) tbs.getView();
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // The extras key_ilike 1 and key_user_id show up in the query as ilike=1 and UserId.
        assertTrue(url, url.endsWith("/h5App2/PersonCard/index.html?ilike=1&UserId=" + u.id));
        // onPageFinished is called by hand, since nothing actually loads in the test; after it,
        // the last loaded URL must carry the stored ticket.
        tbs.getWebViewClient().onPageFinished(tbs, url);
        assertTrue(shadow.getLastLoadedUrl().contains(PrefsStore.getString("ticket")));

        pageCalls(web, "InviteFriends", "");
        assertEquals(MyInvitationActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        pageCalls(web, "object_back", "");
        assertTrue(page.isFinishing());
    }
}
