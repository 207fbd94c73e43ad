package com.dallelin.pay;

import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Host shim for the money tests. On a device the app has one Application for its whole life; the
 * host makes a new one for each test, while PrefsStore keeps the context of the first and
 * UserSession its cached login. Both are pointed at this test's application, as a fresh start of
 * the app would have them, so the older code (PrefsStore) and the refactored code (PrefsUtil) read
 * the same preferences and no login is left over from an earlier test.
 */
public abstract class MoneyTestBase extends ServerTestBase {

    @Before
    public void freshAppStart() throws Exception {
        Field context = PrefsStore.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserSession.getInstance().logout();
    }
}
