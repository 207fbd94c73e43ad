/*
 * Seeds the test server with cards, services, dynamics and articles. It drives the search screen
 * by typing a keyword and sending enter, and launches the per-kind result screens directly with
 * the keyword as an extra. The search screen lists hot words first and rejects an empty keyword
 * with a toast. It then shows its card, service and activity lists in a scroll view, hides kinds
 * with no match and records the keyword in the search history preference.
 */
package com.dallelin.pay.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching everything (CardSearchActivity) and the full result lists of one kind (the *SearchResultActivity screens). */
public class CardSearchActivityTest extends CardsTestBase {

    /**
     * Sends only the key-up of enter, which is enough for the screen to start the search.
     */
    private static void search(CardSearchActivity screen, String keyword) {
        EditText edit = (EditText) screen.findViewById(R.id.et_content);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The result screen the search would open, listing what the server finds for the keyword. */
    private static ListView results(Class<? extends Activity> screen, String keyword) {
        // The keyword travels under the extra key the result screens read, so no search screen is
        // needed to reach them.
        Activity result = launch(screen, new Intent().putExtra("ContentKey", keyword));
        return (ListView) result.findViewById(R.id.list_view);
    }

    @Test
    public void searchShowsMatchingCardsAndServicesAndOpensAllCards() {
        // Four cards share the keyword, and the full result list is checked for the last of them.
        for (String name : new String[]{"龙搜甲", "龙搜乙", "龙搜丙", "龙搜丁"}) {
            newUserWithCard(name);
        }
        User provider = newUserWithCard("严服务者");
        callJson("/user/card/service/add", "{\"title\":\"龙搜咨询\",\"price\":50,\"unit\":\"次\"}", provider.ticket);

        final CardSearchActivity screen = launch(CardSearchActivity.class);
        final ListView hot = (ListView) screen.findViewById(R.id.list_view);
        // Waiting for the hot words shows the screen's first load has finished before any search
        // is typed.
        waitUntil("hot words", () -> rows(hot).contains("投资"));
        // An empty keyword is rejected with a toast before any search runs.
        search(screen, "");
        assertEquals("请输入搜索内容！", latestToast());

        search(screen, "龙搜");
        final ListView cards = (ListView) screen.findViewById(R.id.my_list_view_card);
        waitUntil("results", () -> screen.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertTrue(rows(cards).contains("龙搜甲"));
        assertTrue(rows((ListView) screen.findViewById(R.id.my_list_view_service)).contains("龙搜咨询"));
        // No activity matches this keyword, so its list is hidden rather than shown empty.
        assertEquals(View.GONE, screen.findViewById(R.id.my_list_view_activity).getVisibility());
        assertTrue(PrefsStore.getString("HistorySearchData").contains("龙搜"));

        screen.findViewById(R.id.text_more).performClick();
        Intent more = nextStarted(screen);
        assertEquals(CardSearchResultActivity.class.getName(), more.getComponent().getClassName());
        CardSearchResultActivity all = launch(CardSearchResultActivity.class, more);
        final ListView allCards = (ListView) all.findViewById(R.id.list_view);
        waitUntil("all cards", () -> rowOf(allCards, "龙搜丁") >= 0);
        // Tapping a row of the full card list opens that card's detail screen.
        clickItem(allCards, rowOf(allCards, "龙搜丁"));
        assertEquals(CardDetailActivity.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    @Test
    public void resultScreensListEachKindFound() {
        User provider = newUserWithCard("华服务者");
        callJson("/user/card/service/add", "{\"title\":\"华搜理财\",\"price\":0,\"unit\":\"次\"}", provider.ticket);
        final ListView services = results(ServiceSearchResultActivity.class, "华搜");
        waitUntil("services", () -> rows(services).contains("华搜理财"));
        final ListView activities = results(ActivitySearchResultActivity.class, "交流会");
        waitUntil("activities", () -> rows(activities).contains("创业者交流会"));
        final ListView circles = results(CommunitiesSearchResultActivity.class, "金融投资");
        waitUntil("circles", () -> rows(circles).contains("金融投资圈"));

        // A dynamic and an industry article are published just before their result screens open,
        // so each must come from a fresh server query.
        callJson("/release/dynamic", "{\"desc\":\"华搜动态今天开业\"}", provider.ticket);
        callJson("/release/industryInfo", "{\"title\":\"华搜资讯标题\",\"themeId\":101,"
                + "\"content\":[{\"text\":\"正文\"}]}", provider.ticket);
        final ListView dynamics = results(DalleLinSearchResultActivity.class, "华搜动态");
        waitUntil("dynamics", () -> rows(dynamics).contains("华搜动态今天开业"));
        final ListView articles = results(InformationSearchResultActivity.class, "华搜资讯");
        waitUntil("articles", () -> rows(articles).contains("华搜资讯标题"));
    }

    /** Enter pressed and released on a typed name searches it and leaves the one-line field as typed. */
    @Test
    public void enterSearchesTheTypedNameInAOneLineField() {
        newUserWithCard("回车名片");
        CardSearchActivity screen = launch(CardSearchActivity.class);
        EditText edit = (EditText) screen.findViewById(R.id.et_content);
        edit.setText("回车名片");
        // Down then up is the pair a real key press sends; the field must keep the typed text
        // rather than gain a new line.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil("results", () -> screen.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertTrue(rows((ListView) screen.findViewById(R.id.my_list_view_card)).contains("回车名片"));
        assertEquals("回车名片", edit.getText().toString());
    }
}
