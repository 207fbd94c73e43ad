/*
 * Checks the list of users who recommended a card. One user recommends another through the server.
 * The recommended user's list must then hold exactly that one row, which opens the recommender's
 * card. The recommender's own list has no recommenders and must show the empty note.
 */
package com.dallelin.pay.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The users who recommended a card (RecommendedActivity, "推荐人"). */
public class RecommendedActivityTest extends CardsTestBase {

    private static RecommendedActivity open(User u) {
        return launch(RecommendedActivity.class, new Intent().putExtra("userid", u.id));
    }

    @Test
    public void listsWhoRecommendedTheCardAndOpensTheirCards() {
        User card = newUserWithCard("欧阳被荐");
        User fan = newUserWithCard("上官推荐者");
        callAs(fan.ticket, "/user/privilige/recommendUser", "deuserid", String.valueOf(card.id));

        RecommendedActivity screen = open(card);
        final ListView list = (ListView) screen.findViewById(R.id.lv_recommended);
        waitUntil("recommenders", () -> rowOf(list, "上官推荐者") >= 0);
        // Exactly one row is expected, so a single recommendation must not be listed twice.
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        Intent next = nextStarted(screen);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fan.id, next.getIntExtra("userid", -1));

        final RecommendedActivity none = open(fan);
        waitUntil("the empty note", () -> none.findViewById(R.id.tv_no_message).getVisibility() == View.VISIBLE);
    }
}
