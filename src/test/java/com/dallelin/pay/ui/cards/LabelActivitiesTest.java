/*
 * Tests choosing a card's tags through BasicDataEditActivity and PersonalityLabelActivity, showing
 * them with LabelActivity, and the signature page. card fetches the card from /card/view and
 * re-parses it with fastjson into the CardsDetail the screens take as an extra. Results between
 * activities are passed by hand through Robolectric's shadowOf. The form's started intent is read,
 * the tag screen's result intent is taken, and that result is fed back into the form with
 * receiveResult.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardsDetail;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the card's tags (PersonalityLabelActivity, from BasicDataEditActivity), showing them (LabelActivity), and the signature page. */
public class LabelActivitiesTest extends CardsTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static CardsDetail card(User u) {
        // The reply is turned back into JSON text and parsed into CardsDetail, so the reply's
        // field names must match the entity's.
        return JSON.parseObject(call("/card/view", "destuserid", String.valueOf(u.id)).toJSONString(), CardsDetail.class);
    }

    /** The page of the first tag group ("1. 热门标签"), once the tags are bound. */
    private static View firstPage(PersonalityLabelActivity labels) {
        ViewGroup pager = (ViewGroup) labels.findViewById(R.id.viewPager);
        // A pager's children are only the pages it has created so far. A null result therefore
        // means the first group is not bound yet, and the test polls until it is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView title = (TextView) page.findViewById(R.id.tv_label_class);
            if (title != null && title.getText().toString().startsWith("1.")) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void chosenTagsAreSavedWithTheCardAndShownToOthers() {
        User me = loggedInWithCard("郑标签");
        BasicDataEditActivity form = launch(BasicDataEditActivity.class, new Intent().putExtra("cardsDetail", card(me)));
        // A freshly made card shows two tags, each followed by a space.
        assertEquals("靠谱 专业 ", text(form, R.id.tv_label));
        form.findViewById(R.id.rl_label_layout).performClick();
        Intent toLabels = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form passes the current tag count as tagNum, which the tag screen shows as 2 of 20
        // in its title.
        assertEquals(2, toLabels.getIntExtra("tagNum", 0));

        final PersonalityLabelActivity labels = launch(PersonalityLabelActivity.class, toLabels);
        waitUntil("tags", () -> firstPage(labels) != null);
        GridView hot = (GridView) firstPage(labels).findViewById(R.id.gv_label_name);
        assertEquals("个性标签2/20", text(labels, R.id.txtCenterTitle));
        // Tapping the first hot tag adds it, raising the title count to 3. The result lists the
        // new tag first, ahead of the two existing ones.
        clickItem(hot, 0);
        assertEquals("个性标签3/20", text(labels, R.id.txtCenterTitle));
        labels.findViewById(R.id.btnRight).performClick();
        Intent chosen = shadowOf(labels).getResultIntent();
        assertEquals(Arrays.asList("诚信", "靠谱", "专业"), Arrays.asList(chosen.getStringArrayExtra("label")));

        shadowOf(form).receiveResult(toLabels, Activity.RESULT_OK, chosen);
        assertEquals("诚信 靠谱 专业 ", text(form, R.id.tv_label));
        // As in the own-card test, the first two clicks on the right button move through the form
        // and the third saves. waitFinished then waits for the form to close.
        form.findViewById(R.id.btnRight).performClick();
        form.findViewById(R.id.btnRight).performClick();
        form.findViewById(R.id.btnRight).performClick();
        waitFinished(form);

        final LabelActivity mine = launch(LabelActivity.class, new Intent().putExtra("userid", me.id));
        assertEquals(3, ((GridView) mine.findViewById(R.id.gv_label)).getAdapter().getCount());

        // After logOut the same screen is opened anonymously. Its tags arrive later, so the count
        // is waited for instead of asserted.
        logOut();
        final LabelActivity others = launch(LabelActivity.class, new Intent().putExtra("userid", me.id));
        final GridView shown = (GridView) others.findViewById(R.id.gv_label);
        waitUntil("tags of the card", () -> shown.getAdapter().getCount() == 3);
        // getView builds the first row on its own, so its texts can be read without laying out the
        // grid.
        assertTrue(visibleTexts(shown.getAdapter().getView(0, null, shown)).contains("诚信"));
    }

    @Test
    public void cardWithoutTagsShowsTheEmptyNote() {
        User bare = newUser("冯无标签");
        // The card is registered directly with only a nickname and a profession type, so it has no
        // tags.
        callJson("/user/card/register", "{\"nickname\":\"冯无标签\",\"professiontype\":2}", bare.ticket);
        final LabelActivity others = launch(LabelActivity.class, new Intent().putExtra("userid", bare.id));
        waitUntil("the empty note", () -> others.findViewById(R.id.tv_no_message).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void signaturePageShowsTheCardsSignature() {
        User u = newUserWithCard("陈签名");
        PersonalSignatureActivity page = launch(PersonalSignatureActivity.class, new Intent().putExtra("cardDetail", card(u)));
        assertEquals("陈签名", text(page, R.id.tv_title));
        // The id line puts "QA" before the user id.
        assertEquals("ID：QA" + u.id, text(page, R.id.tv_qid));
        assertEquals("陈签名的签名", text(page, R.id.tv_autograph));
    }
}
