/*
 * Checks the order screen's tabs and the pay button on unpaid orders. The helpers reach the list
 * of whichever fragment the ViewPager currently shows and flatten every row's visible texts into
 * one list, which each tab check reads. One test places two orders on the server and watches them
 * sort into the all, paid and unpaid tabs. The other shows that, without a login, the screen
 * finishes and starts LoginActivity.
 */
package com.dallelin.pay.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dallelin.pay.MoneySteps;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyOrderActivityTest extends ServerTestBase {

    private static Fragment shown(MyOrderActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.order_content);
        // Uses the pager's current index, so a tab click that moves the pager changes which list
        // the helpers read.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static ListView list(MyOrderActivity screen) {
        return ((PullToRefreshListView) shown(screen).getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The texts of all rows of the shown tab's order list. */
    private static List<String> page(MyOrderActivity screen) {
        List<String> texts = new ArrayList<>();
        ListView list = list(screen);
        // A null adapter, before the first load, yields an empty list rather than an exception,
        // which lets waitUntil keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    @Test
    public void ordersAreSortedIntoTabsAndAnUnpaidOneGoesToWechat() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        String address = MoneySteps.call(u.ticket, "/user/address/add", "consignee", "王五", "consigneecell",
                "13900001111", "province", "北京市", "city", "北京", "district", "朝阳区", "address", "朝阳路1号",
                "postnum", "100000").getJSONObject("data").getString("id");
        // a WeChat order of the paid activity and an order of the free one (paid at once)
        MoneySteps.call(u.ticket, "/activity/order/add", "id", "1", "num", "1", "addressid", address, "paytype", "1");
        // Only the activity id differs; 创业者交流会 shows as unpaid and 行业沙龙 as paid in the tabs below.
        MoneySteps.call(u.ticket, "/activity/order/add", "id", "2", "num", "1", "addressid", address, "paytype", "1");

        MyOrderActivity screen = launch(MyOrderActivity.class);
        waitUntil("all orders", () -> page(screen).contains("创业者交流会") && page(screen).contains("行业沙龙"));
        screen.findViewById(R.id.order_paid).performClick();
        waitUntil("paid orders", () -> page(screen).contains("行业沙龙"));
        assertFalse(page(screen).contains("创业者交流会"));
        screen.findViewById(R.id.order_unpaid).performClick();
        waitUntil("unpaid orders", () -> page(screen).contains("创业者交流会") && !page(screen).contains("行业沙龙"));
        assertTrue(screen.findViewById(R.id.order_unpaid).isSelected());

        // paying goes on with WeChat, the way it was ordered; with no WeChat here it stays unpaid
        ListView list = list(screen);
        // getView builds a fresh row from the adapter, and clicking its pay button runs the
        // handler for the first unpaid order.
        list.getAdapter().getView(0, null, list).findViewById(R.id.pay).performClick();
        settle(1000);
        assertFalse(screen.getString(R.string.please_wait).equals(latestToast()));
        assertFalse(screen.isFinishing());
        // A new launch reloads from the server, which must still list 创业者交流会 as unpaid.
        MyOrderActivity later = launch(MyOrderActivity.class);
        later.findViewById(R.id.order_unpaid).performClick();
        waitUntil("still unpaid", () -> page(later).contains("创业者交流会"));
    }

    @Test
    public void withoutLoginTheOrdersAskForIt() {
        MyOrderActivity screen = launch(MyOrderActivity.class);
        // Without a login the screen closes itself, and the intent it started must be for
        // LoginActivity.
        waitUntil("login asked", () -> screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
