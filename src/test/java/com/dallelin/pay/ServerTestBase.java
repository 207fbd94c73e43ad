package com.dallelin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dallelin.pay.ease.RobotManager;
import com.dallelin.pay.ease.permission.PermissionManager;
import com.dallelin.pay.getui.PushDallelinReceiver;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.refactor.net.volley.RequestManager;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.main.ChatActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.release.InformationWelfareActivity;
import com.dallelin.pay.ui.release.ReleaseInformationActivity;
import com.dallelin.pay.util.DisplayInfo;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.widget.notification.NotificationHelper;
import com.dallelin.stubserver.StubServer;
import com.igexin.sdk.PushManager;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.common.Constant;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
    /** The request queues of the test before, ended at the next test's start. */
    private static final List<RequestQueue> earlierQueues = new ArrayList<>();
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void pointAppAtServer() throws Exception {
        synchronized (ServerTestBase.class) {
            if (server == null) {
                server = StubServer.start(0);
            }
        }
        ApiConfig.setServerUrl(server.baseUrl());
        System.setProperty(com.dallelin.pay.api.CommonApi.WEATHER_PROPERTY, server.baseUrl());
        useThisTestsApplication();
        freshAppStart();
    }

    /**
     * What a new process of the app starts with. On a device each start of the app begins with
     * fresh class statics; the host makes a new Application (and fresh preferences) for each test
     * but keeps the app's classes loaded, so the per-process state an earlier test left in them is
     * put back here as a new process has it:
     * - no login in memory: UserSession's cached login and QSApplication's login reply (mLoginfo,
     *   which screens read when the preferences hold none) are dropped;
     * - no screen open: the screens that keep themselves in a static (MainActivity, ChatActivity,
     *   ReleaseInformationActivity, InformationWelfareActivity, BaseActivity.currentActivity);
     * - singletons made anew on first use instead of those built over an earlier test's
     *   Application or screens: LocationManager (its listener registered on the earlier
     *   LocationClient, the last fix, callbacks to old screens), NotificationHelper (the earlier
     *   Application's managers), DisplayInfo (earlier display metrics), RobotManager (robots read
     *   from earlier preferences), PermissionManager (earlier permission answers);
     * - no earlier request answered into this test: the earlier test's request queues
     *   (QSApplication's, RequestManager's) end with their requests cancelled;
     * - both EventBus default buses without subscribers (no earlier screen is subscribed);
     * - PushDallelinReceiver's notification ids from 1000 again;
     * - the stand-ins' per-process state: Alipay answers unpaid, the image picker has no pending
     *   config or preselection, push is off until the app turns it on;
     * - ButterKnife's click debouncing on: it is a static flag turned on again by a runnable posted
     *   to the clicked view, and one left pending when an earlier test ended would ignore every
     *   later @OnClick.
     */
    private static void freshAppStart() throws ReflectiveOperationException {
        UserSession.getInstance().logout();
        QSApplication.setmLoginfo(null);

        MainActivity.instance = null;
        ChatActivity.instance = null;
        ReleaseInformationActivity.instance = null;
        InformationWelfareActivity.instance = null;
        BaseActivity.currentActivity = null;

        setStatic(LocationManager.class, "manager", null);
        setStatic(NotificationHelper.class, "instance", null);
        setStatic(DisplayInfo.class, "instance", null);
        setStatic(RobotManager.class, "instance", null);
        setStatic(PermissionManager.class, "instance", null);

        RequestManager requests = (RequestManager) getStatic(RequestManager.class, "instance");
        if (requests != null) {
            earlierQueues.add((RequestQueue) field(RequestManager.class, "requestQueue").get(requests));
        }
        for (RequestQueue queue : earlierQueues) {
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
        earlierQueues.clear();
        setStatic(RequestManager.class, "instance", null);
        for (RequestQueue queue : new RequestQueue[]{QSApplication.getVolleyRequestQueue(),
                QSApplication.getStatisticsRequestQueue()}) {
            if (queue != null) {
                earlierQueues.add(queue);
            }
        }

        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        setStatic(PushDallelinReceiver.class, "notifyId", 1000);

        PayTask.setResultStatusForTest("6001");
        setStatic(ImgSelActivity.class, "pendingConfig", null);
        Constant.imageList = new ArrayList<>();
        field(PushManager.class, "pushOn").set(PushManager.getInstance(), false);

        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object getStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        return field(cls, name).get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        field(cls, name).set(null, value);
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

    /**
     * A POST straight to the stand-in server (a test's precondition, or what another member's
     * device sends) as the ticket's user, or none: the JSON reply, whatever its status.
     */
    protected static JSONObject post(String path, String ticket, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            if (ticket != null) {
                c.setRequestProperty("ticket", ticket);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
            }
            return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** A form body of the names and values (name, value, name, value ...). */
    protected static String form(String... namesAndValues) {
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(namesAndValues[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return body.toString();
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

    /** A finger dragged over the list from one height to another (fractions of the screen). */
    protected static void drag(Activity screen, float from, float to) {
        float height = screen.getResources().getDisplayMetrics().heightPixels;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, height * from, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, 100,
                    height * (from + (to - from) * i / 10), 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, 100, height * to, 0));
        settle(300);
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

    /** The colour that the view shows now: the state's solid shape of its image, else of its left icon. */
    protected static int shownColour(View view) {
        Drawable art = view instanceof ImageView ? ((ImageView) view).getDrawable()
                : ((TextView) view).getCompoundDrawables()[0];
        return ((GradientDrawable) art.getCurrent()).getColor().getDefaultColor();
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
