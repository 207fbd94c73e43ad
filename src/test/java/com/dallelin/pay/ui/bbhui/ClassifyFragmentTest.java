/*
 * Seeds the test server with a user who has a card and one like, and reads the top of the
 * reliability ranking straight from the server. It then shows the classify page and checks its
 * industry list and that it caches the industries in preferences. Taps on a ranked avatar, an
 * industry theme and the more link must start the card detail, card list and expenditure list
 * screens.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.industry.CardsListActivity;
import com.dallelin.pay.ui.cards.ExpenditureListActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.util.Collections;

import static com.dallelin.pay.SocialSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassifyFragmentTest extends ServerTestBase {

    @Test
    public void showsTheIndustriesAndTheMostReliableUsersAndOpensTheirCards() {
        SocialSteps.registerAndLogin();
        // Clearing the cached industries makes the fragment fetch them, which the cache check
        // after loading relies on.
        PrefsStore.putString("CardClassifyData", null);
        SocialSteps.User reliable = SocialSteps.register("靠谱人");
        // A registered card plus a like from a second user gives the ranking at least one entry.
        SocialSteps.json(reliable.ticket, "/user/card/register", Collections.singletonMap("desc", "诚信经营"));
        SocialSteps.call(SocialSteps.register("点赞人").ticket, "/user/card/like", "destuserid", String.valueOf(reliable.id));
        // The first ranked user comes from the server itself, so the check holds whatever order
        // other seeded users take.
        JSONObject top = SocialSteps.call(null, "/rank/reliabilityTop").getJSONArray("data").getJSONObject(0);

        ClassifyFragment fragment = SocialSteps.show(ClassifyFragment.newInstance("榜单"));
        RecyclerView industries = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        RecyclerView ranking = (RecyclerView) fragment.getView().findViewById(R.id.recycler_ranking);
        // Six industries and a non-empty ranking together show that both requests have finished.
        waitUntil("both lists", () -> industries.getAdapter().getItemCount() == 6 && ranking.getAdapter().getItemCount() > 0);
        assertTrue(visibleTexts(row(industries, 0)).toString(), visibleTexts(row(industries, 0)).contains("互联网"));
        assertTrue(PrefsStore.getString("CardClassifyData").contains("互联网"));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.text_hint).getVisibility());

        View first = row(ranking, 0);
        assertTrue(visibleTexts(first).contains(top.getString("nickname")));
        first.findViewById(R.id.image_avatar).performClick();
        Intent card = nextStarted(fragment.getActivity());
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(top.getIntValue("id"), card.getIntExtra(CardDetailActivity.userIdKey, -1));

        GridView themes = (GridView) row(industries, 0).findViewById(R.id.my_grid_view);
        // Position 1 is the second theme of the first industry, which must open the card list with
        // id 102 and that theme's title.
        themes.performItemClick(themes.getAdapter().getView(1, null, themes), 1, 1);
        Intent cards = nextStarted(fragment.getActivity());
        assertEquals(CardsListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(102, cards.getIntExtra("id", -1));
        assertEquals("技术", cards.getStringExtra("title"));

        fragment.getView().findViewById(R.id.relative_more).performClick();
        assertEquals(ExpenditureListActivity.class.getName(), nextStarted(fragment.getActivity()).getComponent().getClassName());
    }
}
