/*
 * Searches through SearchActivity with the card and service tabs on one screen. A provider with a
 * card and one service is created by API calls first. An empty search is refused with the hint
 * text. A keyword then has to appear in the cards tab, and after switching tabs in the services
 * tab. A keyword with no match gives a toast and an empty services list. listOf finds each tab's
 * list among the fragments currently held by the fragment manager.
 */
package com.dallelin.pay.ui.search;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SearchActivity with its card and service tabs (search CardsListFragment, ServiceListFragment). */
public class SearchActivityTest extends CardsTestBase {

    /**
     * Returns the list of the first fragment of the given class; the fragment's view must already
     * exist or getView returns null.
     */
    private static ListView listOf(SearchActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
            }
        }
        // Fails the test at once when no fragment of that class has been added yet.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void keywordFindsCardsAndServicesOnTheirTabs() {
        User provider = newUserWithCard("金找找");
        // The service title includes the card's nickname, so one keyword matches both tabs.
        callJson("/user/card/service/add", "{\"title\":\"金找找陪练\",\"price\":30,\"unit\":\"小时\"}", provider.ticket);

        final SearchActivity screen = launch(SearchActivity.class);
        screen.findViewById(R.id.search).performClick();
        assertEquals(screen.getString(R.string.search_hint), latestToast());

        ((EditText) screen.findViewById(R.id.id_home_et_search)).setText("金找找");
        screen.findViewById(R.id.search).performClick();
        final ListView cards = listOf(screen, CardsListFragment.class);
        waitUntil("cards found", () -> rows(cards).contains("金找找"));
        screen.findViewById(R.id.search_service).performClick();
        assertTrue(screen.findViewById(R.id.search_service).isSelected());
        // The services fragment is looked up only after the switch and a short wait, giving it
        // time to be added.
        settle(200);
        final ListView services = listOf(screen, ServiceListFragment.class);
        waitUntil("services found", () -> rows(services).contains("金找找陪练"));

        ((EditText) screen.findViewById(R.id.id_home_et_search)).setText("没有这种东西");
        screen.findViewById(R.id.search).performClick();
        waitUntil("nothing found", () -> "没有搜索到相关结果".equals(latestToast()));
        // The list reference kept from before is reused, so the empty result must replace its rows
        // rather than build a new list.
        assertEquals(0, services.getAdapter().getCount());
    }
}
