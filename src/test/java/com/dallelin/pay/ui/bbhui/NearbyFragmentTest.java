/*
 * Checks the nearby fragment with a user placed close to the stored location and recommended by
 * another user. That user appears first with their distance, and a row tap opens their card while
 * the recommend area opens the recommendation page. With no stored location, the fragment shows a
 * toast and the retry panel.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NearbyFragmentTest extends ServerTestBase {

    @Test
    public void listsTheNearestCardsFirstAndOpensThem() {
        SocialSteps.registerAndLogin();
        PrefsStore.putString("latitude", "30.6");
        PrefsStore.putString("longitude", "104.06");
        SocialSteps.User near = SocialSteps.register("近邻", 6, 510100);
        SocialSteps.json(near.ticket, "/user/card/register", Collections.singletonMap("desc", "川菜馆老板"));
        // The seeded user sits 0.001 degrees of latitude north of the stored point, about 111
        // metres, which the row shows rounded to 0.1 km.
        SocialSteps.call(near.ticket, "/user/card/updateLocaltion", "latitude", "30.601", "longitude", "104.06");
        // One recommendation from another user makes the row show its recommend area, which is
        // checked after the row tap.
        SocialSteps.call(SocialSteps.register("推荐人").ticket, "/user/privilige/recommendUser", "deuserid", String.valueOf(near.id));

        NearbyFragment fragment = SocialSteps.show(NearbyFragment.newInstance());
        ListView list = (ListView) fragment.getView().findViewById(R.id.list_view);
        int first = list.getHeaderViewsCount();
        // Header and footer views both count in the adapter, so a real row exists only when the
        // count passes both.
        waitUntil("the cards", () -> list.getAdapter().getCount() > first + list.getFooterViewsCount());
        View row = list.getAdapter().getView(first, null, list);
        List<String> texts = visibleTexts(row);
        assertTrue(texts.toString(), texts.contains("近邻") && texts.contains("距离我0.1千米"));

        list.performItemClick(row, first, first);
        Intent card = nextStarted(fragment.getActivity());
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(near.id, card.getIntExtra("userid", -1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative_recommend).getVisibility());
        row.findViewById(R.id.relative_recommend).performClick();
        Intent recommended = nextStarted(fragment.getActivity());
        assertEquals(RecommendedActivity.class.getName(), recommended.getComponent().getClassName());
        // The recommendation page gets the card owner's id under the card detail screen's user id
        // key.
        assertEquals(near.id, recommended.getIntExtra(MyCardDetailActivity.USER_ID_KEY, -1));
    }

    @Test
    public void withoutALocationItSaysSoAndShowsTheRetryPanel() {
        SocialSteps.registerAndLogin();
        PrefsStore.putString("latitude", null);
        PrefsStore.putString("longitude", null);
        NearbyFragment fragment = SocialSteps.show(NearbyFragment.newInstance());
        assertEquals("定位信息获取失败，请重新获取！", latestToast());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_network_anomaly).getVisibility());
    }
}
