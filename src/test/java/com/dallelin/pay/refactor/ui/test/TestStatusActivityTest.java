/*
 * Launching TestStatusActivity against the test server must end in its load-success toast.
 */
package com.dallelin.pay.refactor.ui.test;

import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

public class TestStatusActivityTest extends ServerTestBase {

    @Test
    public void loadsTheCitiesOnOpening() {
        launch(TestStatusActivity.class);
        waitUntil("loaded", () -> "数据加载成功！".equals(latestToast()));
    }
}
