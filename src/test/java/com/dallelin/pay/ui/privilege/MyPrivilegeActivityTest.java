/*
 * Drives MyPrivilegeActivity against the test server with two users: one registers a card by JSON
 * call, then a second user signs in and uses the screen. In the first test that user tries empty
 * inputs, searches the card by phone, recommends it twice and withdraws it from the second tab.
 * The second test reaches that tab by tapping its label. The helpers shown and page read whatever
 * fragment the ViewPager currently displays, so each check follows the selected tab rather than a
 * fragment reference kept from earlier.
 */
package com.dallelin.pay.ui.privilege;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.member.MyPrivilegeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

public class MyPrivilegeActivityTest extends ServerTestBase {

    /**
     * Looks up the pager by id and asks its adapter for the item at the current index; an adapter
     * that is not a FragmentPagerAdapter would make the cast throw ClassCastException.
     */
    private static Fragment shown(MyPrivilegeActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.privilege_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Reads the shown fragment's texts afresh on every call, so the conditions passed to waitUntil
     * can see content that arrives after a network load.
     */
    private static List<String> page(MyPrivilegeActivity screen) {
        return visibleTexts(shown(screen).getView());
    }

    @Test
    public void findACardByPhoneRecommendItAndTakeItBack() {
        MoneySteps.User star = MoneySteps.register("推荐之星");
        JSONObject card = new JSONObject();
        card.put("nickname", star.nickname);
        card.put("professiontype", 1);
        // The card is registered under the same nickname and with a profession type, so the later
        // search can be checked for both the nickname and a profession label.
        MoneySteps.callJson(star.ticket, "/user/card/register", card);
        // This second login switches the signed-in account, so the screen acts as the recommender
        // and not as the card owner.
        MoneySteps.registerAndLogin();

        MyPrivilegeActivity screen = launch(MyPrivilegeActivity.class);
        Fragment search = shown(screen);
        // Before any search, both buttons are refused at once with a toast, so these checks assert
        // directly instead of waiting.
        search.getView().findViewById(R.id.btn_recommend_ok).performClick();
        assertEquals("请选择用户名片推荐", latestToast());
        search.getView().findViewById(R.id.img_search).performClick();
        assertEquals("请输入电话号码", latestToast());

        ((EditText) search.getView().findViewById(R.id.edt_search)).setText("13000000000");
        search.getView().findViewById(R.id.img_search).performClick();
        // Only the end of the toast is compared, so any text before the not-found message still
        // passes.
        waitUntil("not found", () -> latestToast() != null && latestToast().endsWith("没有找到该用户"));

        ((EditText) search.getView().findViewById(R.id.edt_search)).setText(star.phone);
        search.getView().findViewById(R.id.img_search).performClick();
        waitUntil("card found", () -> page(screen).contains("推荐之星") && page(screen).contains("互联网"));
        search.getView().findViewById(R.id.btn_recommend_ok).performClick();
        waitUntil("recommended", () -> "推荐消息已发出，等待对方确认！".equals(latestToast()));
        // Tapping recommend again on the same card has to be turned down as a duplicate instead of
        // sending a second request.
        search.getView().findViewById(R.id.btn_recommend_ok).performClick();
        waitUntil("only once", () -> "您已经推荐过该名片".equals(latestToast()));

        // the recommended page loads when the screen comes back
        MyPrivilegeActivity later = launch(MyPrivilegeActivity.class);
        // A fresh launch starts on the search tab, so the recommended tab has to be selected with
        // this click before its list can load.
        later.findViewById(R.id.privilege_voucher).performClick();
        waitUntil("recommended list", () -> page(later).contains("推荐之星"));
        ListView list = ((PullToRefreshListView) shown(later).getView().findViewById(R.id.pull_refresh_list))
                .getRefreshableView();
        // Row 0 is built directly from the adapter with a null convertView, which assumes the
        // recommended card is the first row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel).performClick();
        waitUntil("taken back", () -> "数据提交成功！".equals(latestToast()));
        // Extra time lets the list refresh after the success toast, before the card's absence is
        // checked.
        settle(500);
        assertFalse(page(later).contains("推荐之星"));
        assertTrue(later.findViewById(R.id.privilege_voucher).isSelected());
    }

    /** The second tab is reached by its label, which names the recommended members it shows. */
    @Test
    public void secondTabIsReachedByItsLabel() {
        MoneySteps.registerAndLogin();
        MyPrivilegeActivity screen = launch(MyPrivilegeActivity.class);
        // Finds the tab by its visible label within the whole window instead of by view id.
        AccountSteps.tapLabel(screen.getWindow().getDecorView(), "已推荐");
        settle(300);
        assertTrue(shown(screen) instanceof HasRecommendedFragment);
        assertTrue(screen.findViewById(R.id.privilege_voucher).isSelected());
    }
}
