/*
 * Checks both ranking screens against the server. Each test makes a user qualify for a ranking
 * through API calls, launches the screen and waits for rows. Spending is set up with an order, a
 * payment notification and a deposit; trust is set up with one like.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rankings: spending (RankingListActivity, 土豪榜) and trust (ExpenditureListActivity, 靠谱榜). */
public class RankingsTest extends CardsTestBase {

    /**
     * Waits for at least one row before returning, so callers can read the list right away.
     */
    private static ListView rankingOf(final Activity screen) {
        final ListView list = (ListView) screen.findViewById(R.id.lv_ranking);
        waitUntil("the ranking", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void spenderIsOnTheSpendingRankingAndOpensTheirCard() {
        User rich = newUserWithCard("褚土豪");
        // The order is created, sent to the gateway with payType 1, notified as paid with 100, and
        // deposited. These calls run in this order before the screen opens.
        JSONObject order = callAs(rich.ticket, "/order/vas/add", "amount", "100");
        String id = order.getJSONObject("data").getString("id");
        callAs(rich.ticket, "/pay/gateway", "id", id, "payType", "1");
        call("/pay/notify", "out_trade_no", id, "total_amount", "100");
        callAs(rich.ticket, "/common/deposit");

        RankingListActivity screen = launch(RankingListActivity.class);
        ListView list = rankingOf(screen);
        List<String> texts = rows(list);
        int row = texts.indexOf("褚土豪");
        assertTrue(texts.toString(), row >= 0);
        // The texts are collected row by row, so the amount is read two texts after the nickname
        // and shows as "100.0".
        assertEquals("100.0", texts.get(row + 2));

        // rowOf gives the list position, which differs from the index in the flat texts list.
        // Clicking that position must open the card for this user's id.
        clickItem(list, rowOf(list, "褚土豪"));
        Intent next = nextStarted(screen);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rich.id, next.getIntExtra(CardDetailActivity.userIdKey, -1));
    }

    @Test
    public void likedCardIsOnTheTrustRanking() {
        User liked = newUserWithCard("卫靠谱");
        User fan = newUser("蒋点赞");
        callAs(fan.ticket, "/user/card/like", "destuserid", String.valueOf(liked.id));

        ExpenditureListActivity screen = launch(ExpenditureListActivity.class);
        assertTrue(rows(rankingOf(screen)).contains("卫靠谱"));
        // With at least one row present, the no-ranking note must be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_ranking).getVisibility());
    }
}
