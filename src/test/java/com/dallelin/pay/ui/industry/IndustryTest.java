/*
 * Checks the profession screens against the server that CardsTestBase sets up. A tap on a
 * profession in IndustryActivity's list or IndustryFragment's grid must start H5Activity with a
 * webUrl built from the base URL and the profession id, plus the ticket and user id from
 * PrefsStore when logged in. CardsListActivity lists one profession's cards and opens
 * CardDetailActivity. An IndustryFragment removed before its request fails must still toast the
 * server error.
 */
package com.dallelin.pay.ui.industry;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.PrefsStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The professions (IndustryActivity, IndustryFragment), their web page (H5Activity) and cards (CardsListActivity). */
public class IndustryTest extends CardsTestBase {

    @Test
    public void professionOpensItsWebPageForTheLoggedInUser() {
        // Logs in with a card, so PrefsStore holds the ticket and uid that the expected URL
        // repeats.
        loggedInWithCard("吴行业");
        IndustryActivity screen = launch(IndustryActivity.class);
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("professions", () -> rowOf(list, "金融") >= 0);
        clickItem(list, rowOf(list, "金融"));
        Intent toPage = nextStarted(screen);
        assertEquals(H5Activity.class.getName(), toPage.getComponent().getClassName());
        String url = toPage.getStringExtra("webUrl");
        // The row 金融 is expected to carry professionid 2, after the ticket and the user id.
        assertEquals(baseUrl() + "/profession/browser/list?ticket=" + PrefsStore.getString("ticket")
                + "&userid=" + PrefsStore.getInt("uid") + "&professionid=2", url);

        // Launching H5Activity with that same intent must load exactly that URL into its WebView.
        H5Activity page = launch(H5Activity.class, toPage);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void professionGridOpensTheWebPageToo() {
        // No login happens in this test, so the expected URL for 教育 has no ticket or userid and
        // keeps only professionid 3.
        FragmentActivity host = host(new IndustryFragment());
        final GridView grid = (GridView) host.findViewById(R.id.industry_type_grid);
        waitUntil("professions", () -> rowOf(grid, "教育") >= 0);
        clickItem(grid, rowOf(grid, "教育"));
        String url = nextStarted(host).getStringExtra("webUrl");
        assertEquals(baseUrl() + "/profession/browser/list?&professionid=3", url);
    }

    @Test
    public void professionCardListOpensACard() {
        User doctor = newUser("苏医生");
        // The card is registered with professiontype 5, the id passed to CardsListActivity below
        // with the title 医疗, so the doctor appears in that list.
        callJson("/user/card/register", "{\"nickname\":\"苏医生\",\"professiontype\":5}", doctor.ticket);
        CardsListActivity screen = launch(CardsListActivity.class, new Intent().putExtra("id", 5).putExtra("title", "医疗"));
        assertEquals("医疗", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the profession's cards", () -> rowOf(list, "苏医生") >= 0);
        clickItem(list, rowOf(list, "苏医生"));
        Intent next = nextStarted(screen);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the card owner's user id under userIdKey.
        assertEquals(doctor.id, next.getIntExtra(CardDetailActivity.userIdKey, -1));

        // IndustryListActivity is checked only for showing the industry_type string.
        IndustryListActivity types = launch(IndustryListActivity.class);
        assertTrue(visibleTexts(types.getWindow().getDecorView()).contains(types.getString(R.string.industry_type)));
    }

    @Test
    public void professionsFailingAfterTheTabIsLeftToastTheServerError() {
        SocialSteps.Host host = launch(SocialSteps.Host.class);
        // Points the client at a closed local port, so the professions request fails.
        ApiConfig.setServerUrl("http://127.0.0.1:1");
        IndustryFragment fragment = new IndustryFragment();
        // The fragment is added and removed at once, so the failure arrives after it has left the
        // host. The test still expects the server_error toast.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        String error = host.getString(R.string.server_error);
        waitUntil("the server error", () -> error.equals(latestToast()));
    }
}
