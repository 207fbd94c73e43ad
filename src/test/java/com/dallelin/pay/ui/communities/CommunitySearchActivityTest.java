/*
 * Searches the members of one circle by name. Two users join the circle and the search screen is
 * opened for it. Typing a name and then releasing Enter must leave a single matching row after the
 * list headers. Tapping that row opens the member's card, the close icon clears the field, and the
 * search label then finishes the screen.
 */
package com.dallelin.pay.ui.communities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.cards.CardDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunitySearchActivityTest extends ServerTestBase {

    @Test
    public void findsMembersOfTheCircleByNameAndOpensTheirCards() {
        SocialSteps.registerAndLogin();
        int group = SocialSteps.groupId("房产家装群");
        SocialSteps.User found = SocialSteps.register("装修老周", 4, 110100);
        SocialSteps.User other = SocialSteps.register("中介小王", 4, 110100);
        SocialSteps.call(found.ticket, "/group/joinGroup", "groupId", String.valueOf(group), "msg", "你好");
        SocialSteps.call(other.ticket, "/group/joinGroup", "groupId", String.valueOf(group), "msg", "你好");

        CommunitySearchActivity activity = launch(CommunitySearchActivity.class,
                new Intent().putExtra("key_community_id", group));
        EditText bar = (EditText) activity.findViewById(R.id.et_search_bar);
        bar.setText("老周");
        // Only the key release is dispatched, and the test expects that alone to start the search.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ListView list = (ListView) activity.findViewById(R.id.lv_community);
        // The adapter count includes header rows, so one match means the header count plus one.
        waitUntil("the match", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);
        // Position 1 is the first row after the header, which assumes a single header view.
        View row = list.getAdapter().getView(1, null, list);
        List<String> texts = visibleTexts(row);
        // The profession type 4 given at registration shows as this industry label.
        assertTrue(texts.toString(), texts.contains("装修老周") && texts.contains("房产"));

        list.performItemClick(row, 1, 1);
        Intent card = nextStarted(activity);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(found.id, card.getIntExtra("userid", -1));

        // The close icon empties the field but leaves the screen open; the search label then
        // finishes it.
        activity.findViewById(R.id.img_close).performClick();
        assertEquals("", bar.getText().toString());
        activity.findViewById(R.id.tv_search).performClick();
        assertTrue(activity.isFinishing());
    }
}
