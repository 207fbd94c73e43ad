/*
 * Checks the circle list fragment in three states. Logged in with the test server answering, rows
 * show the circle name, a member-count line and a button for the application screen. With the
 * server address unreachable, a retry panel shows and a tap reloads once the real address is back.
 * Logged out, a login prompt shows.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.communities.CommunityApplyActivity;
import com.dallelin.pay.ui.member.LoginActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunityListFragmentTest extends ServerTestBase {

    @Test
    public void listsTheCirclesWithTheirStateAndOpensThemOrTheApplication() {
        SocialSteps.registerAndLogin();
        CommunityListFragment fragment = SocialSteps.show(CommunityListFragment.newInstance());
        ListView list = (ListView) fragment.getView().findViewById(R.id.list_view);
        // The adapter is null until the first load sets it, so both conditions are needed.
        waitUntil("the circles", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 6);
        // Adapter positions count header views first, so the first circle sits at an index equal
        // to the header count.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        List<String> texts = visibleTexts(row);
        assertTrue(texts.toString(), texts.contains("互联网创业群") && texts.contains("申请"));
        assertTrue(texts.toString(), texts.get(1).endsWith("个成员"));

        // The row's button starts the application screen on its own; the circle id it carries is
        // compared with the one the row tap sends.
        row.findViewById(R.id.tv_button).performClick();
        Intent apply = nextStarted(fragment.getActivity());
        assertEquals(CommunityApplyActivity.class.getName(), apply.getComponent().getClassName());
        int groupId = apply.getIntExtra("key_community_id", -1);

        // The row tap must open the circle's home page with the same id and a fixed background
        // colour string.
        list.performItemClick(row, first, first);
        Intent home = nextStarted(fragment.getActivity());
        assertEquals(CommunitiesHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(groupId, home.getIntExtra(CommunitiesHomepageActivity.GROUP_ID_KEY, 0));
        assertEquals("63,142,247", home.getStringExtra(CommunitiesHomepageActivity.BG_COLOR_KEY));
    }

    @Test
    public void anUnreachableServerShowsTheRetryPanelWhichLoadsTheCirclesOnceItAnswers() {
        SocialSteps.registerAndLogin();
        // Points the API base at a loopback port the test expects to fail, so the first load
        // errors out.
        ApiConfig.setServerUrl("http://127.0.0.1:1");
        CommunityListFragment fragment = SocialSteps.show(CommunityListFragment.newInstance());
        View retry = fragment.getView().findViewById(R.id.ll_network_anomaly);
        waitUntil("the retry panel", () -> retry.getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(retry).contains("网络异常，点击重试"));

        // Restores the test server address before the retry tap, so the second load succeeds and
        // the retry panel hides.
        ApiConfig.setServerUrl(baseUrl());
        retry.performClick();
        ListView list = (ListView) fragment.getView().findViewById(R.id.list_view);
        waitUntil("the circles", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() >= 6);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void withoutLoginItAsksToLogIn() {
        // No login step runs here, so the fragment shows the login prompt instead of loading.
        CommunityListFragment fragment = SocialSteps.show(CommunityListFragment.newInstance());
        View prompt = fragment.getView().findViewById(R.id.ll_please_login);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        fragment.getView().findViewById(R.id.tv_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(fragment.getActivity()).getComponent().getClassName());
    }
}
