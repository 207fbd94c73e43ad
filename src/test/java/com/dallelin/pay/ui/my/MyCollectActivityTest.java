/*
 * Collects a dynamic and an article as the logged-in user, then checks that each of the collection
 * screen's two tab fragments lists one item. It also checks that the tab selection moves and that
 * a long press removes the collected dynamic after confirmation. page finds a tab's fragment by
 * class and list unwraps its pull-to-refresh list; a relaunch then shows the empty state.
 */
package com.dallelin.pay.ui.my;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCollectActivityTest extends AccountSteps {

    /**
     * Returns the view of the first attached fragment of the given class, and throws
     * AssertionError when none matches. Both tabs are looked up right after launch, so both
     * fragments must be attached by then, not only the selected one.
     */
    private static View page(MyCollectActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static ListView list(View page) {
        // The pull-to-refresh wrapper holds the real ListView, and adapter counts and header
        // offsets are read from that inner list.
        return ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void collectedDynamicsAndArticlesShowInTheirTabsAndCanBeRemoved() {
        registerAndLogin();
        collectDynamic("今天的日落很美");
        collectArticle("行业周报", "本周要闻");
        MyCollectActivity screen = launch(MyCollectActivity.class);
        final ListView dynamics = list(page(screen, DynamicCollectFragment.class));
        final ListView articles = list(page(screen, InformationCollectFragment.class));
        // The rows load from the server after launch, so the test waits for both adapters to hold
        // exactly one row each.
        waitUntil("both tabs", () -> dynamics.getAdapter().getCount() == 1 && articles.getAdapter().getCount() == 1);
        assertTrue(rowTexts(dynamics, 0).contains("今天的日落很美"));
        assertTrue(rowTexts(articles, 0).contains("行业周报"));
        assertTrue(screen.findViewById(R.id.tv_dynamic).isSelected());
        screen.findViewById(R.id.tv_information).performClick();
        // settle gives the tab switch time to run before its selection is read.
        settle(100);
        assertTrue(screen.findViewById(R.id.tv_information).isSelected());

        // Positions given to the listener count header views, so the first data row sits at
        // getHeaderViewsCount(); for example, with one header it is position 1.
        int header = dynamics.getHeaderViewsCount();
        // The listener is called directly with a null view and id 0, so it must work from the
        // position alone.
        dynamics.getOnItemLongClickListener().onItemLongClick(dynamics, null, header, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("确定是否删除该收藏？"));
        // Confirming in the dialog sends the removal to the server.
        confirm.findViewById(R.id.tvYes).performClick();
        waitUntil("the removal", () -> "删除成功".equals(latestToast()));
        // The count is read once, without waiting, right after the success toast, so the row must
        // already be gone by the time that toast shows.
        assertEquals(0, dynamics.getAdapter().getCount());

        // A new launch reloads from the server, showing the removal was stored and not only
        // dropped from the adapter.
        MyCollectActivity again = launch(MyCollectActivity.class);
        final View dynamicPage = page(again, DynamicCollectFragment.class);
        // ly_no_news is the dynamic tab's empty-state view.
        waitUntil("the empty dynamic tab", () -> dynamicPage.findViewById(R.id.ly_no_news).getVisibility() == View.VISIBLE);
    }
}
