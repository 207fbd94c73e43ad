/*
 * Shows the social tab fragment after logging in and checks its four tab labels. It then checks
 * that tapping a tab moves the pager to the same index, with the circle list at index 1, and that
 * the search icon starts the card search.
 */
package com.dallelin.pay.ui.bbhui;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.ui.card.CardSearchActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class BBHuiFragmentTest extends ServerTestBase {

    @Test
    public void tabsSwitchTheFourPagesAndSearchOpensTheCardSearch() {
        SocialSteps.registerAndLogin();
        BBHuiFragment fragment = SocialSteps.show(BBHuiFragment.newInstance());
        ViewGroup tabs = (ViewGroup) fragment.getView().findViewById(R.id.view_pager_indicator);
        assertEquals(Arrays.asList("附近", "圈子", "榜单", "靠谱会员"), visibleTexts(tabs));

        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.view_pager);
        // Tab children and pager pages share indexes, so child 1 selects page 1 and child 3
        // selects page 3.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // getItem is used here only to compare the class of the page at the current index.
        assertEquals(CommunityListFragment.class, ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getClass());
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        fragment.getView().findViewById(R.id.iv_search).performClick();
        assertEquals(CardSearchActivity.class.getName(), nextStarted(fragment.getActivity()).getComponent().getClassName());
    }
}
