package com.dallelin.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.RegistActivity;
import com.dallelin.pay.ui.member.RegistPhoneActivity;
import com.dallelin.pay.ui.setting.EditAvatorActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        profile.findViewById(R.id.tv_next_step).performClick();
        waitFinished(profile);
    }

    /** LoginActivity with the phone and password typed in. */
    public static void login(String phone, String password) {
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_pwd, password);
        screen.findViewById(R.id.btn_login).performClick();
        waitFinished(screen);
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

    /**
     * Taps the avatar view, chooses the gallery in the bottom dialog, picks a picture and lets the
     * crop write its result, as the gallery and crop apps would; then waits for the upload.
     */
    public static void pickPhoto(Activity activity, int avatarViewId) {
        activity.findViewById(avatarViewId).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.txtThirdBtn).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = writePicture(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        final Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("the picture's upload", () -> !upload.isShowing());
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

    /** A GET on the stand-in server, its reply as JSON. */
    public static JSONObject get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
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
