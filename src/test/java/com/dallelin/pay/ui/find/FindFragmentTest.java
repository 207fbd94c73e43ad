/*
 * Exercises the find tab against the test server: the headline block of newest articles, the
 * dynamics list with its kind-screening dialog, and paging of both the dynamics feed and the full
 * article list. Each test seeds content as one user, then logs in as another and waits on the
 * rendered rows before acting. The paging tests share swipeToTheEnd, which calls the list's
 * private load trigger by reflection until the list reports no more data. It checks that every
 * load either adds rows or ends the list.
 */
package com.dallelin.pay.ui.find;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.information.InformationListActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.widget.PagingListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The find tab: the headlines (newest articles) and the dynamics, screened by kind. */
public class FindFragmentTest extends ServerTestBase {

    @Test
    public void headlinesOpenTheArticleAndScreeningKeepsTheChosenKinds() {
        ContentSteps.User a = ContentSteps.register("发现作者");
        ContentSteps.buyPromotionGold(a, 6);
        ContentSteps.publishArticle(a, "头条标题", "头条摘要", 101, 0);
        ContentSteps.publishWelfareDynamic(a, "个人的动态", 0, 0);
        com.alibaba.fastjson.JSONObject project = new com.alibaba.fastjson.JSONObject();
        project.put("desc", "项目的动态");
        project.put("bossDynamic", 4);
        // This dynamic is posted with a bossDynamic field, unlike the welfare dynamic above, so
        // screening can tell the two kinds apart.
        ContentSteps.callJson("/release/dynamic", a.ticket, project);
        ContentSteps.registerAndLogin("逛发现");

        FindFragment find = new FindFragment();
        FragmentActivity screen = ContentSteps.host(find);
        ListView list = (ListView) find.getView().findViewById(R.id.list_view);
        // the four newest articles (pinned ones first) are the headlines
        waitUntil("headline", () -> visibleTexts(find.getView().findViewById(R.id.ll_headline_list)).toString().contains("头条摘要"));
        // The first headline slot is expected to hold the first article the server lists, so its
        // id is read here to check the intent extra after the tap.
        int first = ContentSteps.call("/info/list", null).getJSONArray("data").getJSONObject(0).getIntValue("id");
        waitUntil("dynamics", () -> ContentSteps.rowTexts(list).toString().contains("项目的动态")
                && ContentSteps.rowTexts(list).toString().contains("个人的动态"));

        find.getView().findViewById(R.id.rl_information1).performClick();
        Intent open = nextStarted(screen);
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getIntExtra(InformationDetailActivity.KEY_ITEM_ID, -1));
        find.getView().findViewById(R.id.ll_headline_list).performClick();
        assertEquals(InformationListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        find.getView().findViewById(R.id.iv_screening).performClick();
        android.app.Dialog screening = ShadowDialog.getLatestDialog();
        // Toggles are clicked only when already selected, so every kind ends up cleared;
        // confirming with none chosen must then be refused with a toast.
        for (int id : new int[]{R.id.tv_jiameng_btn, R.id.tv_cuxiao_btn, R.id.tv_fenxiang_btn, R.id.tv_shequn_btn, R.id.tv_geren_btn}) {
            if (screening.findViewById(id).isSelected()) {
                screening.findViewById(id).performClick();
            }
        }
        if (screening.findViewById(R.id.tv_xiangmu_btn).isSelected()) {
            screening.findViewById(R.id.tv_xiangmu_btn).performClick();
        }
        screening.findViewById(R.id.tv_confirm_btn).performClick();
        assertEquals("请选择一个选项筛选！", latestToast());
        // Choosing only the project kind must keep the dynamic posted with bossDynamic and drop
        // the personal one.
        screening.findViewById(R.id.tv_xiangmu_btn).performClick();
        screening.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil("screened", () -> !ContentSteps.rowTexts(list).toString().contains("个人的动态"));
        assertTrue(ContentSteps.rowTexts(list).toString().contains("项目的动态"));
    }

    @Test
    public void theFeedLoadsPageAfterPageAndEndsWithNoMoreAfterTheLast() throws Exception {
        ContentSteps.User a = ContentSteps.register("翻页作者");
        for (int i = 1; i <= 12; i++) {
            ContentSteps.publishWelfareDynamic(a, String.format("翻页动态%02d", i), 0, 0);
        }
        ContentSteps.registerAndLogin("翻到底");
        MainActivity main = launch(MainActivity.class);
        PagingListView list = (PagingListView) homeTab(main).getView().findViewById(R.id.list_view);
        waitUntil("first page", () -> ContentSteps.rowTexts(list).toString().contains("翻页动态12"));
        swipeToTheEnd(list);
        assertTrue(ContentSteps.rowTexts(list).toString().contains("翻页动态01"));
    }

    @Test
    public void theArticlesListEndsWithNoMoreAfterItsLastPage() throws Exception {
        ContentSteps.User a = ContentSteps.register("资讯作者");
        for (int i = 1; i <= 11; i++) {
            ContentSteps.publishArticle(a, String.format("翻页资讯%02d", i), "正文", 101, 0);
        }
        ContentSteps.registerAndLogin("看资讯");
        MainActivity main = launch(MainActivity.class);
        // Drains the intents started while the home screen loaded, so the nextStarted after the
        // headline click returns the article list screen.
        while (nextStarted(main) != null) {
            // screens started while the home screen loaded
        }
        homeTab(main).getView().findViewById(R.id.ll_headline_list).performClick();
        InformationListActivity articles = launch(InformationListActivity.class, nextStarted(main));
        PagingListView list = (PagingListView) articles.findViewById(R.id.list_view);
        waitUntil("first page", () -> ContentSteps.rowTexts(list).toString().contains("翻页资讯11"));
        swipeToTheEnd(list);
        assertTrue(ContentSteps.rowTexts(list).toString().contains("翻页资讯01"));
    }

    /**
     * Swipes up at the list's end (what PagingListView.triggerLoad does) until it shows "no more";
     * each swipe before that must bring a page with rows.
     */
    private static void swipeToTheEnd(PagingListView list) throws Exception {
        // triggerLoad is private, so it is made accessible and invoked directly instead of
        // simulating a scroll gesture.
        java.lang.reflect.Method swipeAtEnd = PagingListView.class.getDeclaredMethod("triggerLoad");
        swipeAtEnd.setAccessible(true);
        // The loop stops as soon as the list reports no more data; the cap of 30 swipes turns an
        // endless feed into a failure instead of a hang.
        for (int swipes = 0; !list.isNoMoreData(); swipes++) {
            assertTrue("no end of the list", swipes < 30);
            // The row count from before the load lets the check below tell a real page from a
            // request past the end. For example, with 12 seeded dynamics, each load must grow the
            // count until the list reaches its end.
            int rows = list.getCount();
            swipeAtEnd.invoke(list);
            // Each load is awaited before the next swipe, so a new trigger never overlaps one
            // still loading.
            waitUntil("page loaded", () -> !list.isLoading());
            assertTrue("the list asked for a page past its last", list.isNoMoreData() || list.getCount() > rows);
        }
    }

    /** MainActivity's first tab. */
    public static FindFragment homeTab(MainActivity main) {
        // Returns the first FindFragment among the activity's fragments; when none is attached it
        // throws AssertionError, so the test fails at the lookup.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }
}
