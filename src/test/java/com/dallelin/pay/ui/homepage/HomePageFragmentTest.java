package com.dallelin.pay.ui.homepage;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.information.InformationDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab: the columns of articles, the dynamics tab, and the line of who took which welfare. */
public class HomePageFragmentTest extends ServerTestBase {

    @Test
    public void showsTheNewestArticlesTheDynamicsAndTheWelfareTakenLately() {
        ContentSteps.User a = ContentSteps.register("主页作者");
        ContentSteps.buyPromotionGold(a, 6);
        ContentSteps.topUp(a, 10);
        int article = ContentSteps.publishArticle(a, "首页资讯", "内容", 101, 0);
        // Once the second user opens this dynamic, the lamp must read "逛首页领取了主页作者的福利0.5元", with
        // the 0.5 given here.
        int dynamic = ContentSteps.publishWelfareDynamic(a, "首页动态", 2, 0.5);
        ContentSteps.User b = ContentSteps.registerAndLogin("逛首页");
        ContentSteps.call("/dynamic/open", b.ticket, "id", String.valueOf(dynamic));

        HomePageFragment home = new HomePageFragment();
        FragmentActivity screen = ContentSteps.host(home);
        waitUntil("lamp", () -> visibleTexts(home.getView().findViewById(R.id.text_switcher)).toString()
                .contains("逛首页领取了主页作者的福利0.5元"));
        // The columns sit in a ViewPager. The first ListView found in it is taken as the articles
        // column.
        ListView columnList = ContentSteps.find(home.getView().findViewById(R.id.view_pager), ListView.class);
        waitUntil("articles", () -> ContentSteps.rowWith(columnList, "首页资讯") >= 0);
        // The tap goes to ll_item inside the row, the view that opens the article, not to the row
        // itself.
        ContentSteps.tapInRow(columnList, ContentSteps.rowWith(columnList, "首页资讯"), R.id.ll_item);
        Intent open = nextStarted(screen);
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getIntExtra(InformationDetailActivity.KEY_ITEM_ID, -1));

        home.getView().findViewById(R.id.tv_dynamic).performClick();
        // The ListView is looked up again on each poll, because it can be absent while the pager
        // changes tab.
        waitUntil("dynamics", () -> {
            ListView dynamics = ContentSteps.find(home.getView().findViewById(R.id.view_pager), ListView.class);
            return dynamics != null && ContentSteps.rowTexts(dynamics).toString().contains("首页动态");
        });

        // The banner is a framework fragment, so it is found through getFragmentManager and not
        // the support manager.
        BannerCarouselFragment banner = (BannerCarouselFragment) screen.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        android.support.v4.view.ViewPager pager = banner.getViewPager();
        waitUntil("banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        ContentSteps.find(pager, android.widget.ImageView.class).performClick();
        Intent buy = nextStarted(screen);
        assertEquals(com.dallelin.pay.ui.activitys.H5BuyActivity.class.getName(), buy.getComponent().getClassName());
        // The URL is passed as the failure message, so a mismatch shows what was opened.
        assertTrue(buy.getStringExtra("webUrl"), buy.getStringExtra("webUrl").contains("/activity/page.html?id="));
    }
}
