/*
 * Checks the industry-tag chooser in its two modes against the tags PrefsStore holds under
 * "userTag". savedTags maps the stored tags to their names. group waits until a theme's flow
 * layout has been filled with tag views. Without extras, the screen starts from the tags saved at
 * registration, and saving adds to them and opens MainActivity. With the "Tag" extra it works
 * without login: close discards the choice, and save stores only the tapped tag.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.ProfessionThemeList;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChoiceIndustryActivityTest extends AccountSteps {

    private static List<String> savedTags() {
        List<String> names = new ArrayList<>();
        // A missing key reads as an empty array, as PrefsStoreTest shows, so the list is then
        // empty rather than null.
        for (ProfessionThemeList.DataBean.SubCategory tag : PrefsStore.getSubCategories("userTag")) {
            names.add(tag.getSubName());
        }
        return names;
    }

    private static ViewGroup group(ChoiceIndustryActivity screen, int id) {
        final ViewGroup group = (ViewGroup) screen.findViewById(id);
        // Returns only once the layout has a child, so getChildAt(0) afterwards is never null.
        waitUntil("the theme's tags", () -> group.getChildCount() > 0);
        return group;
    }

    @Test
    public void tagsChosenAtRegistrationStartCheckedAndSavingKeepsThemWithTheNewOne() {
        registerAndLogin();
        List<String> before = savedTags();
        assertTrue(before.size() > 0);
        ChoiceIndustryActivity screen = launch(ChoiceIndustryActivity.class);
        ViewGroup seeWorld = group(screen, R.id.ly_flow_see_world);
        assertTrue(seeWorld.getChildAt(0).isSelected());
        // Each tag view must be selected exactly when its name is among the saved tags, in both
        // directions.
        for (int i = 0; i < seeWorld.getChildCount(); i++) {
            assertTrue(before.contains(((TextView) seeWorld.getChildAt(i)).getText().toString())
                    == seeWorld.getChildAt(i).isSelected());
        }
        // This tag cannot already be saved, because the count must grow by exactly one after
        // saving.
        View added = group(screen, R.id.ly_flow_love_life).getChildAt(0);
        added.performClick();
        assertTrue(added.isSelected());
        screen.findViewById(R.id.tv_preservation).performClick();

        // waitForStart returns the intent the save click started.
        Intent next = waitForStart(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        List<String> after = savedTags();
        assertTrue(after.containsAll(before));
        // One more than before: the new tag is added and nothing is dropped or duplicated.
        assertEquals(before.size() + 1, after.size());
        assertTrue(after.contains(((TextView) added).getText().toString()));
    }

    @Test
    public void columnEditingSavesWithoutLoginAndCloseDiscards() {
        ChoiceIndustryActivity screen = launch(ChoiceIndustryActivity.class, new Intent().putExtra("Tag", "Tag"));
        // In this mode the left button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_left).getVisibility());
        group(screen, R.id.ly_flow_grow_in).getChildAt(0).performClick();
        screen.findViewById(R.id.img_close).performClick();
        assertTrue(screen.isFinishing());
        // Closing leaves nothing saved. No one is logged in, so nothing was stored before either.
        assertEquals(0, savedTags().size());

        ChoiceIndustryActivity again = launch(ChoiceIndustryActivity.class, new Intent().putExtra("Tag", "Tag"));
        TextView tag = (TextView) group(again, R.id.ly_flow_grow_in).getChildAt(0);
        tag.performClick();
        again.findViewById(R.id.tv_preservation).performClick();
        assertTrue(again.isFinishing());
        // Saving stores exactly the tapped tag, as a one-item list.
        assertEquals(java.util.Collections.singletonList(tag.getText().toString()), savedTags());
    }
}
