/*
 * Checks that the day and week ranking fragments list a user who has just paid and a card that has
 * just been liked. shows hosts each fragment and waits until the nickname appears in its list.
 */
package com.dallelin.pay.ui.cards;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;

import org.junit.Test;


/**
 * The day and week pages of the rankings (RankingListDayFragment, RankingListWeeklyFragment for
 * spending; ExpenditureListDayFragment, ExpenditureListWeeklyFragment for trust).
 */
public class RankingPagesTest extends CardsTestBase {

    private static void shows(Fragment page, final String nickname) {
        // Hosting gives the fragment its view. The wait message names the fragment class, so a
        // failure shows which page lacked the row.
        host(page);
        final ListView list = (ListView) page.getView().findViewById(R.id.lv_ranking);
        waitUntil(nickname + " on " + page.getClass().getSimpleName(), () -> rowOf(list, nickname) >= 0);
    }

    @Test
    public void todaysSpenderAndALikedCardAreOnTheDayAndWeekPages() {
        User rich = newUserWithCard("鲁今日土豪");
        // A value-added order of 100 is created, sent to the gateway, notified as paid and then
        // deposited, which puts the user on the spending pages.
        String order = callAs(rich.ticket, "/order/vas/add", "amount", "100").getJSONObject("data").getString("id");
        callAs(rich.ticket, "/pay/gateway", "id", order, "payType", "1");
        call("/pay/notify", "out_trade_no", order, "total_amount", "100");
        callAs(rich.ticket, "/common/deposit");
        User liked = newUserWithCard("韦本周靠谱");
        callAs(newUser("昌点赞人").ticket, "/user/card/like", "destuserid", String.valueOf(liked.id));

        shows(RankingListDayFragment.newInstance("日榜"), "鲁今日土豪");
        shows(RankingListWeeklyFragment.newInstance("周榜"), "鲁今日土豪");
        shows(ExpenditureListDayFragment.newInstance("日榜"), "韦本周靠谱");
        shows(ExpenditureListWeeklyFragment.newInstance("周榜"), "韦本周靠谱");
    }
}
