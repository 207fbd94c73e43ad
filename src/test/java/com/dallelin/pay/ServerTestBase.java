package com.dallelin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in (one per test JVM, on 127.0.0.1),
 * with helpers that let the main looper and the network run as a device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    private static StubServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void pointAppAtServer() throws Exception {
        synchronized (ServerTestBase.class) {
            if (server == null) {
                server = StubServer.start(0);
            }
        }
        ApiConfig.setServerUrl(server.baseUrl());
        useThisTestsApplication();
        freshAppStart();
    }

    /**
     * On a device each start of the app begins with fresh class statics; the host keeps the
     * classes loaded from test to test. UserSession's cached login is dropped, so the screens read
     * this test's login. ButterKnife's click debouncing is a static flag turned on again by a
     * runnable posted to the clicked view; one left pending when an earlier test ended would
     * ignore every later @OnClick, so it starts on, as in a new process.
     */
    private static void freshAppStart() throws ReflectiveOperationException {
        UserSession.getInstance().logout();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * The host makes a new Application for each test but keeps the app's classes loaded; two of
     * them hold the Application of the first test in a static field, read once at class load.
     */
    public static void useThisTestsApplication() throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<?> cls : new Class<?>[]{PrefsStore.class, NetworkUtils.class}) {
            for (String name : new String[]{"context", "appContext"}) {
                try {
                    Field field = cls.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, app);
                } catch (NoSuchFieldException e) {
                    // the other class's name
                }
            }
        }
    }

    protected static String baseUrl() {
        return server.baseUrl();
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Runs the main looper, letting background threads answer, until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the looper and network run for a while (answers that come back, timers due). */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls)
                : Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        settle(300);
        return activity;
    }

    /** The next screen the activity started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Texts of the shown TextViews (buttons and edits too) under the view, in order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
