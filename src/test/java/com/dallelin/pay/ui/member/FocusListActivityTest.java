/*
 * One test of the favourites list. After the user collects a dynamic, the list must show one row
 * with its text, and tapping the row opens CardDetailActivity.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.widget.ListView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.util.PrefsStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FocusListActivityTest extends AccountSteps {

    @Test
    public void favouritesAreListedAndOpenTheirAuthorsCard() {
        registerAndLogin();
        collectDynamic("周末一起去爬山");
        FocusListActivity screen = launch(FocusListActivity.class);
        // The pull-to-refresh widget wraps the ListView, so the inner list is used for its adapter
        // and clicks.
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the favourites", () -> list.getAdapter().getCount() == 1);
        assertTrue(rowTexts(list, 0).contains("周末一起去爬山"));

        list.performItemClick(null, 0, 0);
        Intent next = waitForStart(screen);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The expected id is the logged-in uid stored in PrefsStore, and the default -1 makes a
        // missing extra fail the check.
        assertEquals(PrefsStore.getInt("uid"), next.getIntExtra(CardDetailActivity.userIdKey, -1));
    }
}
