/*
 * Hosts CardsListFragment in an activity and checks the list it fills from the server for the
 * nearby and recommend tabs. It also checks the level labels that open AddDallelinActivity. The
 * tab is chosen by passing that tab's string resource to newInstance. Rows are read from the
 * ListView inside the pull-to-refresh wrapper after waiting for the adapter to have items.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.ui.dallelin.AddDallelinActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card lists of the home tabs (CardsListFragment): nearby by distance, recommended by heat. */
public class CardsListFragmentTest extends CardsTestBase {

    private static ListView listOf(FragmentActivity host) {
        // Rows and clicks go to the plain ListView inside PullToRefreshListView, not to the
        // wrapper.
        return ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void nearbyTabListsTheClosestCardFirstAndOpensIt() {
        // placeDevice sets the location that LocationManager then reports. The card is moved to
        // exactly those coordinates, so its distance is zero and shows as "0.0km".
        placeDevice();
        BDLocation here = LocationManager.getManager().getBDLocation();
        User near = newUserWithCard("沈隔壁");
        callAs(near.ticket, "/user/card/updateLocaltion", "latitude", String.valueOf(here.getLatitude()),
                "longitude", String.valueOf(here.getLongitude()));

        FragmentActivity host = host(CardsListFragment.newInstance(RuntimeEnvironment.getApplication().getString(R.string.cards_tab_nearby)));
        final ListView list = listOf(host);
        waitUntil("nearby cards", () -> list.getAdapter().getCount() > 0);
        // At distance zero this card must be row 0 of the nearby list.
        assertEquals(0, rowOf(list, "沈隔壁"));
        assertTrue(rows(list).contains("0.0km"));
        clickItem(list, 0);
        Intent next = nextStarted(host);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The card must open for this user's id under userIdKey. The default of -1 makes a missing
        // extra fail.
        assertEquals(near.id, next.getIntExtra(CardDetailActivity.userIdKey, -1));
    }

    @Test
    public void recommendTabListsTheMostViewedCards() {
        User popular = newUserWithCard("韩热门");
        // Sixty anonymous views raise this card's view count. The test checks only that the card
        // appears, not where.
        for (int i = 0; i < 60; i++) {
            call("/card/view", "destuserid", String.valueOf(popular.id));
        }
        FragmentActivity host = host(CardsListFragment.newInstance(RuntimeEnvironment.getApplication().getString(R.string.cards_tab_recommend)));
        final ListView list = listOf(host);
        waitUntil("recommended cards", () -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list).contains("韩热门"));
    }

    /** The three levels show their labels and open the dallelin form of that level where a finger taps them. */
    @Test
    public void levelsOpenTheDallelinFormByTheirLabels() {
        FragmentActivity host = host(CardsListFragment.newInstance(RuntimeEnvironment.getApplication().getString(R.string.cards_tab_recommend)));
        String[] levels = {"A级大佬令", "S级大佬令", "SS级大佬令"};
        // The loop index doubles as the expected TYPE_ARG, so the labels must stay in order: the
        // first gives 0, the second 1, the third 2.
        for (int type = 0; type < levels.length; type++) {
            AccountSteps.tapLabel(host.getWindow().getDecorView(), levels[type]);
            Intent next = nextStarted(host);
            assertEquals(AddDallelinActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra(CardsListFragment.TYPE_ARG, -1));
        }
    }
}
