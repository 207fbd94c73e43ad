/*
 * Points the API at a port nothing listens on, so the first load of TestStatusActivity fails and
 * shows the error page with its toast. It then restores the real server URL and taps retry. The
 * loading page must appear, and after the success toast no status text may stay visible in the
 * container.
 */
package com.dallelin.pay.refactor.ui.base.fragment.status;

import android.view.View;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.refactor.ui.test.TestStatusActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loading and error pages a status screen (TestStatusActivity) shows while its data loads. */
public class StatusFragmentsTest extends ServerTestBase {

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseRetryLoadsTheContent() {
        ApiConfig.setServerUrl("http://127.0.0.1:1");   // the server cannot be reached
        TestStatusActivity screen = launch(TestStatusActivity.class);
        View pages = screen.findViewById(R.id.rl_container);
        waitUntil("the error page", () -> visibleTexts(pages).contains("点击重试"));
        assertEquals("[加载失败, 点击重试]", visibleTexts(pages).toString());
        assertEquals("服务器连接错误", latestToast());

        // The URL must be restored before the retry tap, or the retry would fail the same way.
        ApiConfig.setServerUrl(baseUrl());
        AccountSteps.clickText(pages, "点击重试");
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals("[正在加载...]", visibleTexts(pages).toString());
        waitUntil("loaded", () -> "数据加载成功！".equals(latestToast()));
        // Gives the status page time to be removed after the success toast before asserting the
        // container is empty.
        settle(100);
        assertTrue(visibleTexts(pages).isEmpty());
    }
}
