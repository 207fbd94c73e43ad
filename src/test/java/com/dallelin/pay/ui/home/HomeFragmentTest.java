/*
 * Checks the circle tab of the home screen's card area and the card list of one circle. A user
 * registers a card with professiontype 6, and the tab's circle list is shown. Tapping the catering
 * circle's row must start the circle list screen with type 6. In that screen, the user's row must
 * open the user's card.
 */
package com.dallelin.pay.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.CircleFragment;
import com.dallelin.pay.ui.cards.CircleListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen's card tabs (HomeFragment): the circle tab, a circle's cards (CircleListActivity). */
public class HomeFragmentTest extends CardsTestBase {

    @Test
    public void circleTabListsCirclesAndACircleListsItsCards() {
        User member = newUser("杨六圈");
        callJson("/user/card/register", "{\"nickname\":\"杨六圈\",\"professiontype\":6}", member.ticket);

        FragmentActivity host = host(new HomeFragment());
        assertEquals("北京市朝阳区", ((TextView) host.findViewById(R.id.tv_location)).getText().toString());
        host.findViewById(R.id.home_cards_tab_circle).performClick();
        assertTrue(host.findViewById(R.id.home_cards_tab_circle).isSelected());
        settle(300);
        // The loop keeps the last CircleFragment found among the host's fragments; if none is
        // attached, circles stays null and the next line fails.
        CircleFragment circles = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) {
                circles = (CircleFragment) f;
            }
        }
        final ListView list = ((PullToRefreshListView) circles.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The catering circle is expected at a row index above 0, not at row 0.
        waitUntil("circles", () -> rowOf(list, "餐饮圈") > 0);
        int row = rowOf(list, "餐饮圈");
        assertTrue(visibleTexts(list.getAdapter().getView(row, null, list)).contains("餐饮行业的名片"));
        clickItem(list, row);
        Intent toCircle = nextStarted(host);
        assertEquals(CircleListActivity.class.getName(), toCircle.getComponent().getClassName());
        // The type in the intent must equal the professiontype 6 the member registered with, so
        // the circle opened below is the one holding the member's card.
        assertEquals(6, toCircle.getIntExtra(CircleListActivity.TYPE_KEY, 0));

        CircleListActivity circle = launch(CircleListActivity.class, toCircle);
        final ListView cards = ((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the circle's cards", () -> rowOf(cards, "杨六圈") >= 0);
        clickItem(cards, rowOf(cards, "杨六圈"));
        Intent next = nextStarted(circle);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(member.id, next.getIntExtra(CardDetailActivity.userIdKey, -1));
    }
}
