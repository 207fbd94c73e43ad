/*
 * Checks the score radar opened from the card detail screen, the recommended cards fragment, and
 * the simple card screens. drawnTexts records the strings a custom view draws, so the radar's
 * labels and values can be asserted without reading pixels. The radar's values are read in draw
 * order, each one right after its label. Server data is set up first through the base class's
 * calls, as in the other card tests.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardsDetail;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The score radar (ScoreInterpretationActivity), the recommended cards page (CardsRecommendFragment) and the simple card screens. */
public class MoreCardScreensTest extends CardsTestBase {

    /** The texts the view draws. */
    private static List<String> drawnTexts(View view) {
        // Subclasses Canvas over a 720 by 720 bitmap and records each string passed to drawText.
        // The view is laid out at that size first, so a detached view has non-zero bounds. Only
        // the drawText(String, float, float, Paint) overload is overridden, so text drawn through
        // any other overload is not recorded.
        final List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        view.layout(0, 0, 720, 720);
        view.draw(canvas);
        return texts;
    }

    @Test
    public void scoreScreenDrawsTheCardsValuesFromTheCard() {
        User owner = newUserWithCard("贺靠谱值");
        // One like from another user before the card is opened; the radar shows it as 1 beside its
        // label.
        callAs(newUser("倪点赞").ticket, "/user/card/like", "destuserid", String.valueOf(owner.id));
        final CardDetailActivity card = launch(CardDetailActivity.class, new Intent().putExtra("userid", owner.id));
        waitUntil("card shown", () -> ((TextView) card.findViewById(R.id.tv_name)).getText().length() > 0);
        card.findViewById(R.id.ly_spectrum_value).performClick();
        Intent toScore = nextStarted(card);
        assertEquals(ScoreInterpretationActivity.class.getName(), toScore.getComponent().getClassName());

        ScoreInterpretationActivity score = launch(ScoreInterpretationActivity.class, toScore);
        assertEquals("靠谱值解读", ((TextView) score.findViewById(R.id.txtCenterTitle)).getText().toString());
        List<String> drawn = drawnTexts(score.findViewById(R.id.radar_chart));
        assertTrue(drawn.toString(), drawn.containsAll(java.util.Arrays.asList("财富", "能力", "正能量", "内涵")));
        // Each value is the text drawn right after its label, so it is read at the label's index
        // plus one. The second value comes from the card as created.
        assertEquals("1", drawn.get(drawn.indexOf("正能量") + 1));
        assertEquals("20", drawn.get(drawn.indexOf("内涵") + 1));
    }

    @Test
    public void recommendedPageListsTheMostViewedCards() {
        User popular = newUserWithCard("毕推荐页");
        // Sixty anonymous views raise the card's view count, so the page lists it.
        for (int i = 0; i < 60; i++) {
            call("/card/view", "destuserid", String.valueOf(popular.id));
        }
        CardsRecommendFragment page = CardsRecommendFragment.newInstance("推荐");
        // Hosting attaches the fragment, so getView returns its layout.
        host(page);
        final ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("recommended cards", () -> rowOf(list, "毕推荐页") >= 0);
    }

    @Test
    public void simpleCardScreenLeadsToEditingAndItsInfoPage() {
        User u = loggedInWithCard("郝简版");
        CardsDetail detail = JSON.parseObject(call("/card/view", "destuserid", String.valueOf(u.id)).toJSONString(), CardsDetail.class);
        CardSimpleDetailActivity simple = launch(CardSimpleDetailActivity.class, new Intent().putExtra("CardsDetail", detail));
        assertEquals(simple.getString(R.string.card_title), ((TextView) simple.findViewById(R.id.txtCenterTitle)).getText().toString());
        simple.findViewById(R.id.btnRight).performClick();
        assertEquals(BasicDataEditActivity.class.getName(), nextStarted(simple).getComponent().getClassName());

        CardSimpleDetailActivity preview = launch(CardSimpleDetailActivity.class,
                new Intent().putExtra("CardsDetail", detail).putExtra(CardSimpleDetailActivity.EXTRA_PREVIEW, true));
        assertFalse(visibleTexts(preview.getWindow().getDecorView()).contains(preview.getString(R.string.edit)));

        CardSimpleInfoActivity info = launch(CardSimpleInfoActivity.class);
        // Launched with no extras, the info screen shows the fans tab formatted with 0.
        assertTrue(visibleTexts(info.getWindow().getDecorView()).contains(String.format(info.getString(R.string.tab_funs), 0)));
    }
}
