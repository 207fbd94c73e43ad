/*
 * Drives HomePageFragment against the test server that ServerTestBase provides. Each test first
 * sets up accounts, articles and welfare dynamics through ContentSteps calls, then hosts the
 * fragment and polls with waitUntil until the views, which load asynchronously, show the expected
 * texts. The first test walks the column list, the dynamics tab and the banner carousel, and
 * checks the intent that each tap starts. The second checks the lamp line after a taken welfare is
 * deleted and the lamp push is broadcast. The third checks that destroying the host unregisters
 * the lamp receiver and ends its LampTextThread.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.information.InformationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the columns of articles, the dynamics tab, and the line of who took which welfare. */
public class HomePageFragmentTest extends ServerTestBase {

    @Test
    public void showsTheNewestArticlesTheDynamicsAndTheWelfareTakenLately() {
        // Gold and a top-up are set on the author before the article and a welfare dynamic of 2
        // shares of 0.5 each are published.
        ContentSteps.User a = ContentSteps.register("主页作者");
        ContentSteps.buyPromotionGold(a, 6);
        ContentSteps.topUp(a, 10);
        int article = ContentSteps.publishArticle(a, "首页资讯", "内容", 101, 0);
        int dynamic = ContentSteps.publishWelfareDynamic(a, "首页动态", 2, 0.5);
        ContentSteps.User b = ContentSteps.registerAndLogin("逛首页");
        // b opens the dynamic on the server, so the lamp's expected line joins b's name, a's name
        // and the amount 0.5.
        ContentSteps.call("/dynamic/open", b.ticket, "id", String.valueOf(dynamic));

        HomePageFragment home = new HomePageFragment();
        FragmentActivity screen = ContentSteps.host(home);
        // The lamp loads over the network, so its texts are polled rather than read at once.
        waitUntil("lamp", () -> visibleTexts(home.getView().findViewById(R.id.text_switcher)).toString()
                .contains("逛首页领取了主页作者的福利0.5元"));
        // The column list is whichever ListView sits inside the view pager at this moment.
        ListView columnList = ContentSteps.find(home.getView().findViewById(R.id.view_pager), ListView.class);
        waitUntil("articles", () -> ContentSteps.rowWith(columnList, "首页资讯") >= 0);
        // The tap goes to the row's ll_item view. The started intent must name
        // InformationDetailActivity and carry the id that publishArticle returned.
        ContentSteps.tapInRow(columnList, ContentSteps.rowWith(columnList, "首页资讯"), R.id.ll_item);
        Intent open = nextStarted(screen);
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getIntExtra(InformationDetailActivity.KEY_ITEM_ID, -1));

        // Switching to the dynamics tab changes the pager's content, so the ListView is looked up
        // again inside the poll and may be null until it appears.
        home.getView().findViewById(R.id.tv_dynamic).performClick();
        waitUntil("dynamics", () -> {
            ListView dynamics = ContentSteps.find(home.getView().findViewById(R.id.view_pager), ListView.class);
            return dynamics != null && ContentSteps.rowTexts(dynamics).toString().contains("首页动态");
        });

        // The carousel is found through the host's framework getFragmentManager, not the support
        // manager, by its container id.
        BannerCarouselFragment banner = (BannerCarouselFragment) screen.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        android.support.v4.view.ViewPager pager = banner.getViewPager();
        // The adapter and at least one page must both exist before an ImageView is clicked. The
        // tap must open H5BuyActivity with a webUrl pointing at the activity page.
        waitUntil("banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        ContentSteps.find(pager, android.widget.ImageView.class).performClick();
        Intent buy = nextStarted(screen);
        assertEquals(com.dallelin.pay.ui.activitys.H5BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("webUrl"), buy.getStringExtra("webUrl").contains("/activity/page.html?id="));
    }

    @Test
    public void theLampGoesOnWithTheLinesLeftWhenATakenWelfareIsDeleted() throws InterruptedException {
        // Welfares of 0.5 and then 0.3 are opened, and the test expects the later one, 0.3, as the
        // lamp's first line.
        ContentSteps.User a = ContentSteps.register("灯下作者");
        ContentSteps.User b = ContentSteps.register("看灯人");
        ContentSteps.topUp(a, 10);
        openedWelfare(a, b, 0.5);
        int later = openedWelfare(a, b, 0.3);
        HomePageFragment home = new HomePageFragment();
        ContentSteps.host(home);
        View lamp = home.getView().findViewById(R.id.text_switcher);
        waitUntil("first line", () -> lampLines(lamp).contains("看灯人领取了灯下作者的福利0.3元"));
        // The lines as shown now, kept so the wait below can tell when the lamp has moved on.
        String shown = lampLines(lamp);

        // Deleting the 0.3 dynamic leaves only the 0.5 line for the lamp to fetch after the push.
        ContentSteps.call("/dynamic/delete", a.ticket, "id", String.valueOf(later));
        // the push that a welfare was taken: the lamp fetches its lines again
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("org.itair.ui.horseRaceLamp").putExtra("type", 7));
        // Idling the main looper delivers the broadcast to the fragment's receiver before the
        // sleep.
        ShadowLooper.idleMainLooper();
        Thread.sleep(5000);   // the new lines and the next lamp tick both arrive meanwhile
        waitUntil("next line", () -> !lampLines(lamp).equals(shown));
        assertTrue(lampLines(lamp), lampLines(lamp).contains("看灯人领取了灯下作者的福利0.5元"));
    }

    @Test
    public void leavingTheScreenReleasesTheLampReceiverAndItsThread() throws InterruptedException {
        ContentSteps.User a = ContentSteps.register("离屏作者");
        ContentSteps.topUp(a, 10);
        openedWelfare(a, ContentSteps.register("离屏人"), 0.5);
        // Lamp threads already alive from earlier tests are subtracted, so exactly one new thread
        // must belong to this fragment.
        List<Thread> earlier = lampThreads();
        HomePageFragment home = new HomePageFragment();
        // A controller is kept so the host's lifecycle can be driven to destroy below. The
        // fragment is added synchronously with commitNow, so its view exists straight away.
        ActivityController<GetWelfareActivity> screen = Robolectric.buildActivity(GetWelfareActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil("lamp", () -> lampLines(home.getView().findViewById(R.id.text_switcher))
                .contains("离屏人领取了离屏作者的福利0.5元"));
        List<Thread> started = lampThreads();
        started.removeAll(earlier);
        assertEquals(1, started.size());

        screen.pause().stop().destroy();
        Intent lampPush = new Intent("org.itair.ui.horseRaceLamp").putExtra("type", 7);
        // No receiver may remain for the lamp push action once the host is destroyed.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(lampPush).size());
        // The thread gets up to two seconds to end before it is checked.
        started.get(0).join(2000);
        assertFalse("the lamp thread runs on", started.get(0).isAlive());
    }

    /** A welfare dynamic of the owner with one share of each yuan, taken by the opener; its id. */
    private static int openedWelfare(ContentSteps.User owner, ContentSteps.User opener, double each) {
        // The title joins 灯 and the amount, for example 灯0.5, so calls with different amounts give
        // different titles.
        int id = ContentSteps.publishWelfareDynamic(owner, "灯" + each, 1, each);
        ContentSteps.call("/dynamic/open", opener.ticket, "id", String.valueOf(id));
        return id;
    }

    /**
     * The texts of the lamp's two lines, shown or not: the host's TextSwitcher fills the same line
     * on each tick while it shows the two in turn, so every other tick it shows the empty one.
     */
    private static String lampLines(View lamp) {
        // Assumes the lamp view is a ViewGroup with two TextView children. The joined result looks
        // like "text|" when the second line is empty.
        ViewGroup lines = (ViewGroup) lamp;
        return ((TextView) lines.getChildAt(0)).getText() + "|" + ((TextView) lines.getChildAt(1)).getText();
    }

    /**
     * Scans every live thread in the JVM and keeps those whose class name ends with
     * HomePageFragment$LampTextThread.
     */
    private static List<Thread> lampThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("HomePageFragment$LampTextThread")) {
                threads.add(t);
            }
        }
        return threads;
    }
}
