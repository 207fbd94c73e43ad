/*
 * Starts the app the way a launcher would: the intent comes from the manifest, and each next
 * screen is taken from the intent the current activity started. Looper time is advanced in step
 * with the wall clock while server calls finish, and swipes and taps are sent as raw touch events.
 * host and follow share the shown map, so a finishing screen is paused before its successor is
 * created and stopped and destroyed afterwards. screen() records the texts and a numbered PNG of
 * each screen reached.
 */
package com.dallelin.pay.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.StartSteps;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.slide.SlidePagerActivity;
import com.dallelin.pay.ui.slide.StartPageActivity;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the app launched as its host would (launcher activity from the manifest, application
 * made by the host) against the server stand-in, following the screens it starts itself. Each
 * screen reached has its visible texts printed and a PNG written under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ServerTestBase {
    /**
     * A relative path, so it resolves against the working directory of the test run.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Maps each activity created by host to its controller, so that follow can later drive that
     * activity's lifecycle. Entries are removed only when an activity is followed while finishing.
     */
    private final Map<Activity, ActivityController<? extends Activity>> shown = new HashMap<>();
    /**
     * Increments with each screenshot, so the files sort in the order they were taken, for example
     * 01-, 02-, and so on.
     */
    private int shots;

    @Test
    public void firstLaunchShowsSlidesThenSplashThenMainWithServerData() throws Exception {
        // On the stand-in server: a member has posted a dynamic, which the first tab lists.
        JSONObject member = StartSteps.register("周明");
        JSONObject post = new JSONObject();
        post.put("desc", "今天在上海开业，欢迎各位老板来坐坐");
        // The body starts with "{", so StartSteps.server sends it as JSON with the member's
        // ticket.
        assertEquals(200, StartSteps.server("/release/dynamic", member.getString("ticket"), post.toJSONString()).getIntValue("status"));
        JSONObject article = JSON.parseObject("{\"title\":\"开业活动\",\"content\":[{\"type\":1,\"text\":\"上海新店本周开业，首批会员八折\"}]}");
        assertEquals(200, StartSteps.server("/release/industryInfo", member.getString("ticket"), article.toJSONString()).getIntValue("status"));

        // Robolectric builds the application from the manifest, so this shows that the manifest
        // names QSApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof QSApplication);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        // Exactly one activity may answer MAIN/LAUNCHER, and both that activity and the launch
        // intent must be StartPageActivity.
        assertEquals(1, launchers.size());
        assertEquals(StartPageActivity.class.getName(), launchers.get(0).activityInfo.name);
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());

        // First launch: the start page hands over to the intro slides at once.
        Activity start = host(launch);
        // Gives the start page time to start the slides and finish itself before the screenshot.
        runFor(300);
        screen("start page (first launch)", start);
        Intent toSlides = nextStarted(start);
        assertTrue(start.isFinishing());
        assertEquals(SlidePagerActivity.class.getName(), toSlides.getComponent().getClassName());

        Activity slides = follow(start, toSlides);
        runFor(500);
        ViewPager pager = (ViewPager) slides.findViewById(R.id.view_pager);
        // The slide count comes from the adapter, so the loop below works for any number of
        // slides.
        int count = pager.getAdapter().getCount();
        screen("slide 1 of " + count, slides);
        tapGoSpot(slides);
        // On the first slide the go spot must start nothing.
        assertNull("the first slide has no go button", nextStarted(slides));
        // Each swipe must advance the pager by exactly one page. The 800 ms lets the page scroll
        // settle before currentItem is read.
        for (int page = 1; page < count; page++) {
            swipeToNext(slides);
            runFor(800);
            assertEquals(page, pager.getCurrentItem());
            screen("slide " + (page + 1) + " of " + count, slides);
        }
        // After the loop the pager is on the last slide, and a tap at the same spot must start the
        // start page again and finish the slides.
        tapGoSpot(slides);
        Intent toSplash = nextStarted(slides);
        assertNotNull("the go button of the last slide did nothing", toSplash);
        assertTrue(slides.isFinishing());
        assertEquals(StartPageActivity.class.getName(), toSplash.getComponent().getClassName());

        // The splash: boot advertisement request, then its timer leads on to MainActivity.
        final Activity splash = follow(slides, toSplash);
        runFor(1000);
        screen("splash", splash);
        // One-element holder, because the lambda cannot assign a local variable; the condition
        // stores the intent as it tests it.
        final Intent[] toMain = new Intent[1];
        runUntil("the splash to move on", () -> (toMain[0] = nextStarted(splash)) != null, 8000);
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity: its first tab fills from the server; a person scrolls down to the dynamics.
        final MainActivity home = (MainActivity) follow(splash, toMain[0]);
        final ListView list = (ListView) home.findViewById(R.id.list_view);
        // A count above the header count means at least one row came from the server.
        runUntil("the first tab to list the server's dynamics", () -> list.getCount() > list.getHeaderViewsCount(), 10000);
        runFor(1000);
        List<String> top = screen("main, first tab", home);
        assertTrue(top.containsAll(Arrays.asList("首页", "名片", "消息", "我的", "上海新店本周开业，首批会员八折")));
        assertTrue(home.findViewById(R.id.btn_shouye).isSelected());
        swipeUp(home);
        runFor(1500);
        List<String> scrolled = screen("main, first tab scrolled", home);
        assertTrue(scrolled.containsAll(Arrays.asList("周明", "今天在上海开业，欢迎各位老板来坐坐")));
        // After scrolling, the home screen must still be the foreground screen, with nothing
        // started.
        assertNull("the home screen sent the visitor on to another screen", nextStarted(home));
        assertFalse(home.isFinishing());
    }

    /**
     * A later launch (the slides were gone through before): the splash leads on to MainActivity,
     * whose home tab shows today's date and the weather of the user's city from the weather
     * service; the device has reported no city, so it is the app's own default, 北京市.
     */
    @Test
    public void laterLaunchHomeTabShowsTodaysDateAndTheCitysWeather() throws Exception {
        // With this flag false, the launcher's next screen is expected to be MainActivity, with no
        // slides.
        PrefsStore.putBoolean("startFirstTime", false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = host(launch);
        final Intent[] toMain = new Intent[1];
        runUntil("the splash to move on", () -> (toMain[0] = nextStarted(splash)) != null, 8000);
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());

        final MainActivity home = (MainActivity) follow(splash, toMain[0]);
        final TextView weather = (TextView) home.findViewById(R.id.tv_weather_address);
        runUntil("the home tab's weather line", () -> weather.getText().length() > 0, 10000);
        List<String> top = screen("main, first tab on a later launch", home);
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
        // The regex puts a space between every pair of adjacent characters, e.g. "12/34" becomes
        // "1 2 / 3 4", which is how the tab is expected to print the date.
        assertTrue(top.toString(), top.containsAll(Arrays.asList(today.replaceAll("(?<=.)(?=.)", " "), "晴，北京")));
    }

    /** Creates, starts and resumes the activity the intent names, as the host does. */
    private Activity host(Intent intent) throws ClassNotFoundException {
        // Resolves the component named in the intent to an Activity subclass. It throws if the
        // named class is missing or is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the new activity through create, start, post-create, resume and visible,
        // as the host would before the screen is shown.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.put(controller.get(), controller);
        return controller.get();
    }

    /** Shows the screen the activity started; a finishing one is paused before and destroyed after. */
    private Activity follow(Activity from, Intent next) throws ClassNotFoundException {
        // Only a finishing activity is torn down. One that is still running keeps its entry in
        // shown and is left as it is.
        ActivityController<? extends Activity> old = from.isFinishing() ? shown.remove(from) : null;
        if (old != null) {
            // Pausing before the next screen is created and stopping and destroying it afterwards
            // follows the order the platform uses when one activity replaces another.
            old.pause();
        }
        Activity activity = host(next);
        if (old != null) {
            old.stop().destroy();
        }
        return activity;
    }

    /** Lets the main looper's clock follow the wall clock (timers, frames) while the network answers. */
    private static void runFor(long millis) {
        // With no condition, the loop runs for the full time and never throws.
        runUntil(null, null, millis);
    }

    /**
     * Every pass sleeps about 20 ms and then idles the main looper by exactly the wall time that
     * has passed. That way posted timers fire in real time while network threads answer. It
     * returns as soon as the condition is true, and throws if the time runs out first. Any
     * exception from the looper or the condition is wrapped in an AssertionError that carries the
     * message what.
     */
    private static void runUntil(String what, Callable<Boolean> condition, long maxMillis) {
        long last = System.currentTimeMillis();
        long end = last + maxMillis;
        try {
            while (System.currentTimeMillis() < end) {
                Thread.sleep(20);
                long now = System.currentTimeMillis();
                // If a pass took 23 ms, the looper is advanced 23 ms, so the splash timer and
                // animations run at wall-clock speed.
                ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
                last = now;
                if (condition != null && Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        if (condition != null) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** A person's swipe from right to left across the middle of the screen. */
    private static void swipeToNext(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float y = dm.heightPixels / 2f;
        long t = SystemClock.uptimeMillis();
        // On the configured 720 px-wide screen, the finger goes down at 612 px and moves 0.11 of
        // the width, about 79 px, every 12 ms for six moves. It lifts near 137 px after 80 ms,
        // fast enough for the pager to move on one page.
        touch(activity, t, t, MotionEvent.ACTION_DOWN, dm.widthPixels * 0.85f, y);
        for (int i = 1; i <= 6; i++) {
            touch(activity, t, t + 12 * i, MotionEvent.ACTION_MOVE, dm.widthPixels * (0.85f - 0.11f * i), y);
        }
        touch(activity, t, t + 80, MotionEvent.ACTION_UP, dm.widthPixels * 0.19f, y);
    }

    /** A person's drag from the lower part of the screen to the top. */
    private static void swipeUp(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float x = dm.widthPixels / 2f;
        long t = SystemClock.uptimeMillis();
        // With a screen 1280 px high, the drag runs from 1024 px up to 128 px in ten moves of
        // about 90 px, 30 ms apart, and lifts at 330 ms.
        touch(activity, t, t, MotionEvent.ACTION_DOWN, x, dm.heightPixels * 0.8f);
        for (int i = 1; i <= 10; i++) {
            touch(activity, t, t + 30 * i, MotionEvent.ACTION_MOVE, x, dm.heightPixels * (0.8f - 0.07f * i));
        }
        touch(activity, t, t + 330, MotionEvent.ACTION_UP, x, dm.heightPixels * 0.1f);
    }

    /** A tap where the slides place their go button (bottom middle). */
    private static void tapGoSpot(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float x = dm.widthPixels / 2f;
        // The spot is 60 dp above the bottom edge, which is 120 px at xhdpi density 2, giving y =
        // 1160 on a 1280 px screen.
        float y = dm.heightPixels - 60 * dm.density;
        long t = SystemClock.uptimeMillis();
        touch(activity, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, t, t + 50, MotionEvent.ACTION_UP, x, y);
        // Lets the click handler run and any activity start be recorded before the caller checks
        // nextStarted.
        runFor(300);
    }

    private static void touch(Activity activity, long down, long at, int action, float x, float y) {
        // Every event of a gesture carries the same down time, as a real touch stream does. The
        // meta state is 0.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        activity.dispatchTouchEvent(e);
        // Returns the event to the MotionEvent pool once it has been dispatched.
        e.recycle();
    }

    /** Prints the screen's visible texts and writes its PNG; returns the texts. */
    private List<String> screen(String name, Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(decor);
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The decor is measured and laid out at the full display size, so the bitmap covers the
        // whole screen. Drawing gives real pixels because of the NATIVE graphics mode on the
        // class.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // The two-digit counter is followed by the name with each run of non-alphanumerics turned
        // into "-". For example, shot 3 named "slide 1 of 3" becomes 03-slide-1-of-3.png.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screenshot: " + file.getPath());
        return texts;
    }
}
