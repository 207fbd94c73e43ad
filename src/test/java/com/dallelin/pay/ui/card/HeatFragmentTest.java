/*
 * Hosts the card tab's page fragments in a test activity and checks them against the test server.
 * A card with many views must be listed and open its detail, and each ranking block's more link
 * must open the right full list. The tab must show its page labels and search bar, and the boss
 * page its empty note when no one qualifies.
 */
package com.dallelin.pay.ui.card;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.ExpenditureListActivity;
import com.dallelin.pay.ui.cards.RankingListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card tab's pages (of CardFragment): hot cards with today's rankings (HeatFragment, TodayRankingListFragment), and the BOSS cards (BossFragment). */
public class HeatFragmentTest extends CardsTestBase {

    @Test
    public void hotCardsAreListedAndTheRankingsLeadToTheirFullLists() {
        User popular = newUserWithCard("薛热度");
        // Sixty views lift the new card into the hot list.
        for (int i = 0; i < 60; i++) {
            call("/card/view", "destuserid", String.valueOf(popular.id));
        }
        HeatFragment heat = HeatFragment.newInstance("热度");
        FragmentActivity host = host(heat);
        final ListView list = (ListView) heat.getView().findViewById(R.id.list_view);
        waitUntil("hot cards", () -> rowOf(list, "薛热度") >= 0);
        // The row is looked up by name again rather than reused, since the list may have changed
        // between the wait and the tap.
        clickItem(list, rowOf(list, "薛热度"));
        Intent next = nextStarted(host);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(popular.id, next.getIntExtra("userid", -1));

        // Each child fragment is one ranking block, and its first visible text is its title.
        for (Fragment f : heat.getChildFragmentManager().getFragments()) {
            View ranking = f.getView();
            String title = visibleTexts(ranking).get(0);
            ranking.findViewById(R.id.relative_more).performClick();
            // Only the ranking with that one title leads to the expenditure list, as the classify
            // page's more link does; all others open the general ranking list.
            Class<?> expected = "靠谱榜".equals(title) ? ExpenditureListActivity.class : RankingListActivity.class;
            assertEquals(expected.getName(), nextStarted(host).getComponent().getClassName());
        }
    }

    @Test
    public void cardTabShowsItsPagesAndItsSearchBarOpensTheSearch() {
        CardFragment tab = new CardFragment();
        FragmentActivity host = host(tab);
        assertTrue(visibleTexts(tab.getView()).containsAll(java.util.Arrays.asList("热度", "附近", "Boss", "分类", "圈子")));
        tab.getView().findViewById(R.id.text_search_bar).performClick();
        assertEquals(CardSearchActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void bossPageShowsTheEmptyNoteWithoutBossMembers() {
        // No user is seeded as a boss member here, so the page must fall back to its empty view.
        BossFragment boss = BossFragment.newInstance("BOSS");
        host(boss);
        final View empty = boss.getView().findViewById(R.id.empty_view);
        waitUntil("the empty note", () -> empty.getVisibility() == View.VISIBLE);
    }
}
