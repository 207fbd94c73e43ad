/*
 * Adds the activity list fragment to a host screen and checks three things against the test
 * server: that it loads two activities, that it shows its title, and that tapping a row starts the
 * purchase page with that row's activity as a serializable extra.
 */
package com.dallelin.pay.ui.activitys;

import android.content.Intent;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.member.MyAccomplishmentsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ActivityFragmentTest extends ServerTestBase {

    @Test
    public void listsTheActivitiesAndOpensOneToBuy() {
        MyAccomplishmentsActivity host = launch(MyAccomplishmentsActivity.class);
        ActivityFragment fragment = new ActivityFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_activitys);
        waitUntil("activities", () -> list.getAdapter().getCount() == 2
                && visibleTexts(fragment.getView()).contains("创业者交流会"));
        assertEquals("活动", ((android.widget.TextView) fragment.getView().findViewById(R.id.txtCenterTitle)).getText().toString());

        // Position 1 is the second row, so the extra read back must carry that row's title, not
        // the first one's.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent open = nextStarted(host);
        assertEquals(H5BuyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("行业沙龙", ((ActivityList.DataBean) open.getSerializableExtra(ActivityFragment.EXTRA_ACTIVITY)).getTitle());
    }
}
