package com.dallelin.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.RegistActivity;
import com.dallelin.pay.ui.member.RegistPhoneActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;
import com.dallelin.pay.util.PrefsStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a person takes through the app's own account screens, for tests that need a user:
 * register (phone, SMS code, password, name, industry, then avatar, gender and region) and log in.
 */
public abstract class AccountSteps extends ServerTestBase {
    public static final String PASSWORD = "abc12345";
    public static final String NICKNAME = "张测试";

    /** Registers a new user through the register screens, logs in through LoginActivity; returns the phone. */
    public static String registerAndLogin() {
        String phone = newPhone();
        register(phone);
        login(phone, PASSWORD);
        return phone;
    }

    /** RegistPhoneActivity, RegistActivity and EditAvatorActivity, as a new user fills them in. */
    public static void register(String phone) {
        register(phone, null);
    }

    /** The same with an invitation code typed into the register form. */
    public static void register(String phone, String inviteCode) {
        clearStarted();
        RegistPhoneActivity phoneScreen = launch(RegistPhoneActivity.class);
        type(phoneScreen, R.id.et_phone, phone);
        phoneScreen.findViewById(R.id.btn_phone_regist).performClick();
        Intent next = waitForStart(phoneScreen);
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());

        RegistActivity form = launch(RegistActivity.class, next);
        String code = smsCode(phone);
        type(form, R.id.et_code, code);
        type(form, R.id.et_pwd, PASSWORD);
        type(form, R.id.et_name, NICKNAME);
        if (inviteCode != null) {
            type(form, R.id.et_invitation_code, inviteCode);
        }
        form.findViewById(R.id.tv_industry).performClick();
        confirmPicker();
        form.findViewById(R.id.btn_regist).performClick();
        next = waitForStart(form);
        assertEquals(EditAvatorActivity.class.getName(), next.getComponent().getClassName());

        EditAvatorActivity profile = launch(EditAvatorActivity.class, next);
        pickPhoto(profile, R.id.rl_take_phone);
        profile.findViewById(R.id.rl_sex_layout).performClick();
        confirmPicker();
        profile.findViewById(R.id.rl_address_layout).performClick();
        confirmPicker();
        clearStarted();
        profile.findViewById(R.id.tv_next_step).performClick();
        // the ticket login that completes the registration opens the main screen
        assertEquals(MainActivity.class.getName(), waitForStart(profile).getComponent().getClassName());
        clearStarted();
    }

    /** LoginActivity with the phone and password typed in. */
    public static void login(String phone, String password) {
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_pwd, password);
        screen.findViewById(R.id.btn_login).performClick();
        waitFinished(screen);
        clearStarted();
    }

    /** Forgets the screens started so far (Robolectric keeps one list for the whole app, newest first). */
    public static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The SMS code the server last sent to the phone (the stand-in keeps the phone's inbox). */
    public static String smsCode(final String phone) {
        final String[] code = new String[1];
        waitUntil("an SMS code sent to " + phone, () -> {
            JSONObject reply = get("/sms/inbox?cellnum=" + phone);
            if (reply.getIntValue("status") != 200) {
                return false;
            }
            code[0] = reply.getJSONObject("data").getString("code");
            return true;
        });
        return code[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next screen the activity starts. */
    public static Intent waitForStart(Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil("a screen started by " + activity.getClass().getSimpleName(), () -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    public static void waitFinished(final Activity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
    }

    /** Presses "确定" on the option picker the screen has just shown, keeping its first options. */
    public static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a picker is showing", dialog != null && dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), "确定");
        settle(100);
    }

    /** Clicks the first shown view under root whose text is the given one. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    /**
     * Taps the shown label as a finger does: the screen is swiped up (the finger held still before
     * it lifts, so nothing flings on) until the whole label is in sight, then pressed and lifted at
     * its centre; what it sits in must be a finger high (40 dp).
     */
    public static void tapLabel(View root, String label) {
        View view = findText(root, label);
        assertTrue("no view shows " + label + " in " + visibleTexts(root), view != null);
        View window = root.getRootView();
        int x = window.getWidth() / 4;
        Rect seen = new Rect();
        for (int i = 0; i < 20 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); i++) {
            long t = SystemClock.uptimeMillis();
            touch(window, t, 0, MotionEvent.ACTION_DOWN, x, window.getHeight() / 2);
            touch(window, t, 16, MotionEvent.ACTION_MOVE, x, window.getHeight() / 3);
            touch(window, t, 32, MotionEvent.ACTION_MOVE, x, window.getHeight() / 6);
            touch(window, t, 400, MotionEvent.ACTION_MOVE, x, window.getHeight() / 6);
            touch(window, t, 500, MotionEvent.ACTION_UP, x, window.getHeight() / 6);
            settleScrolling(window, view);
        }
        assertTrue(label + " is not within the window", view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
        View row = view;
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        float density = view.getResources().getDisplayMetrics().density;
        assertTrue(label + " is " + row.getHeight() + " px high", row.getHeight() >= 40 * density);
        long t = SystemClock.uptimeMillis();
        touch(window, t, 0, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY());
        touch(window, t, 50, MotionEvent.ACTION_UP, seen.centerX(), seen.centerY());
    }

    /** Draws the frames the window shows until the view rests (the host draws none by itself). */
    private static void settleScrolling(View window, View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] before = new int[2];
        int[] after = new int[2];
        for (int frame = 0; frame < 500 && (frame == 0 || before[1] != after[1]); frame++) {
            view.getLocationInWindow(before);
            window.draw(canvas);
            ShadowLooper.idleMainLooper();
            view.getLocationInWindow(after);
        }
    }

    /** A finger's event, the given milliseconds after it went down at time t. */
    private static void touch(View window, long t, long after, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(t, t + after, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the avatar view, then picks a picture as {@link #chooseFromGallery} does. */
    public static void pickPhoto(Activity activity, int avatarViewId) {
        activity.findViewById(avatarViewId).performClick();
        chooseFromGallery(activity);
    }

    /**
     * Chooses the gallery in the bottom dialog the screen shows, picks a picture and, when the
     * screen crops, lets the crop write its result, as the gallery and crop apps would; then waits
     * for the upload.
     */
    public static void chooseFromGallery(Activity activity) {
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.txtThirdBtn).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = writePicture(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        if (crop != null) {
            Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writePicture(new File(output.getPath()));
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        }
        final Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("the picture's upload", () -> upload != choice && !upload.isShowing());
    }

    /**
     * The web page in the screen's bridge view calls the app's handler with the data, as its
     * script would through window.WebViewJavascriptBridge.callHandler(name, data, callback).
     */
    public static void callFromPage(View bridgeView, String handler, String data) {
        WebView web = systemWebView(bridgeView);
        Object bridge = null;
        for (String name : new String[]{"_bridgeNative", "_JsBridgeNative"}) {
            bridge = bridge != null ? bridge : shadowOf(web).getJavascriptInterface(name);
        }
        try {
            Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, handler, data, "cb_1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        settle(100);
    }

    /** The last address (or script) the screen's web page was given. */
    public static String lastLoaded(View bridgeView) {
        return shadowOf(systemWebView(bridgeView)).getLastLoadedUrl();
    }

    /** The answer the page's callback got from the app (the data of the last callback script), or null. */
    public static String pageAnswer(View bridgeView) {
        String url = lastLoaded(bridgeView);
        int start = url == null ? -1 : url.indexOf("\"cb_1\",");
        return start < 0 ? null : (String) JSON.parse(url.substring(start + 7, url.lastIndexOf(')')));
    }

    static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File writePicture(File file) {
        // The 1x1 PNG a picture app would leave behind.
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The texts a list row shows, as its adapter draws it. */
    public static List<String> rowTexts(AdapterView<?> list, int position) {
        return visibleTexts(list.getAdapter().getView(position, null, list));
    }

    /** The logged-in user publishes a dynamic (over HTTP) and keeps it as a favourite; its id. */
    public static int collectDynamic(String text) {
        call("/release/dynamic", "desc", text, "num", 0, "amount", 0);
        int id = call("/dynamic/user/list", "userid", PrefsStore.getInt("uid"))
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
        call("/user/favorite", "id", id, "type", 1, "actiontype", 1);
        return id;
    }

    /** The logged-in user publishes an article (over HTTP) and keeps it as a favourite; its id. */
    public static int collectArticle(String title, String text) {
        JSONObject item = new JSONObject();
        item.put("type", 1);
        item.put("text", text);
        JSONArray content = new JSONArray();
        content.add(item);
        call("/release/industryInfo", "title", title, "content", content, "num", 0);
        int id = call("/info/user/list", "userid", PrefsStore.getInt("uid"))
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
        call("/user/favorite", "id", id, "type", 2, "actiontype", 1);
        return id;
    }

    /** A GET on the stand-in server, its reply as JSON. */
    public static JSONObject get(String path) throws IOException {
        return send((HttpURLConnection) new URL(baseUrl() + path).openConnection());
    }

    /**
     * A test precondition set up through the server's HTTP API as the logged-in user (the ticket the
     * app keeps): a JSON body of the given name/value pairs; the reply as JSON.
     */
    public static JSONObject call(String path, Object... namesAndValues) {
        JSONObject body = new JSONObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            body.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return post(path, PrefsStore.getString("ticket"), "application/json; charset=utf-8", body.toJSONString());
    }

    private static JSONObject send(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }
}
