/*
 * Checks the popular cards fragment. With a stored location and one user given many card views, it
 * lists that user first and opens their card. With no stored latitude, it shows a toast and the
 * retry panel instead of loading.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.util.Collections;

import static com.dallelin.pay.SocialSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HotFragmentTest extends ServerTestBase {

    @Test
    public void showsTheMostPopularCardsAndOpensThem() {
        SocialSteps.registerAndLogin();
        // The fragment reads the location from preferences, so both coordinates are stored before
        // it is shown.
        PrefsStore.putString("latitude", "39.9");
        PrefsStore.putString("longitude", "116.4");
        SocialSteps.User star = SocialSteps.register("人气王");
        SocialSteps.json(star.ticket, "/user/card/register", Collections.singletonMap("desc", "人气很高"));
        SocialSteps.User fan = SocialSteps.register("看客");
        // A hundred views from another user push this card to the top of the popularity order.
        for (int i = 0; i < 100; i++) {
            SocialSteps.call(fan.ticket, "/card/view", "destuserid", String.valueOf(star.id));
        }

        HotFragment fragment = SocialSteps.show(HotFragment.newInstance());
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        waitUntil("the cards", () -> list.getAdapter().getItemCount() > 1);
        View first = row(list, 0);
        assertTrue(visibleTexts(first).toString(), visibleTexts(first).contains("人气王"));
        first.findViewById(R.id.ll_item).performClick();
        Intent card = nextStarted(fragment.getActivity());
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        // The detail screen receives the card owner's id under the userid extra.
        assertEquals(star.id, card.getIntExtra("userid", -1));
    }

    @Test
    public void withoutALocationItSaysSoAndShowsTheRetryPanel() {
        SocialSteps.registerAndLogin();
        // Clearing only the latitude is enough to take the missing-location path.
        PrefsStore.putString("latitude", null);
        HotFragment fragment = SocialSteps.show(HotFragment.newInstance());
        assertEquals("定位信息获取失败，请重新获取！", latestToast());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_network_anomaly).getVisibility());
    }
}
