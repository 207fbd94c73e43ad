/*
 * Opens the message tab of the main screen and checks that its fragment is shown with the six
 * titles. It then clicks each of the first five rows and checks which screen that row starts.
 * findList searches the fragment's view for the first ListView.
 */
package com.dallelin.pay.ui.news;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NewsFragmentTest extends ServerTestBase {

    @Test
    public void messageTabListsEachKindAndOpensItsList() {
        SocialSteps.registerAndLogin();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_message).performClick();
        // settle lets the fragment switch triggered by the click run before the fragments are
        // inspected.
        settle(100);

        // If more than one NewsFragment were attached, the last one found would be used.
        NewsFragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = (NewsFragment) f;
            }
        }
        assertNotNull(news);
        assertTrue(news.isVisible());
        List<String> texts = visibleTexts(news.getView());
        // The check is order-free, so only the presence of each title is asserted.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("消息", "私信", "赞", "粉丝广播", "待处理事项", "官方消息")));

        ListView list = findList(news.getView());
        // Expected screens are indexed by row position, 0 to 4.
        Class<?>[] screens = {MyNewsActivity.class, ZanMsgActivity.class, FanSpeakerActivity.class,
                PendingTreatmentMatterActivity.class, SystemMessageActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click is checked straight after it, so nextStarted reads only the intent that
            // this row started.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    /**
     * Depth-first search that returns the first ListView met, the view itself included, and
     * answers null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
