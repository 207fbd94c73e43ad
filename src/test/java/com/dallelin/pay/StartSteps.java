package com.dallelin.pay;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Steps of the start and home-screen tests: members put on the stand-in server through its HTTP
 * API (as a precondition), and a login through the app's own LoginActivity.
 */
public final class StartSteps {
    public static final String PASSWORD = "abc12345";

    private StartSteps() {
    }

    /** A request straight to the stand-in server: a form or JSON body, the JSON reply. */
    public static JSONObject server(String path, String ticket, String body) throws IOException {
        // The body type is guessed from its first character. A body starting with "{" is sent as
        // JSON, anything else as a form.
        return ServerTestBase.post(path, ticket, body.startsWith("{") ? "application/json; charset=utf-8"
                : "application/x-www-form-urlencoded", body);
    }

    /**
     * Registers a member with a complete profile (avatar, nickname, city) on the server; returns
     * the register reply, its "ticket" and, added, the plain "phone".
     */
    public static JSONObject register(String nickname) throws IOException {
        String phone = ServerTestBase.newPhone();
        String code = server("/user/smscode/get", null, "cellnum=" + phone + "&type=1")
                .getJSONObject("data").getString("code");
        // The body is built by hand, unlike form(). Every value must already be URL-encoded, which
        // is why enc encodes its result.
        JSONObject reply = server("/user/regist", null, "username=" + enc(phone) + "&password=" + enc(PASSWORD)
                + "&smscode=" + code + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")
                + "&settingAddressId=110100&imageurl=" + URLEncoder.encode(ServerTestBase.baseUrl() + "/files/a.png", "UTF-8"));
        if (reply.getIntValue("status") != 200) {
            throw new AssertionError("register: " + reply);
        }
        // "phone" is added for login(), which types it into the login screen.
        reply.put("phone", phone);
        return reply;
    }

    /** Logs the member in through the app's LoginActivity, as a person would. */
    public static void login(JSONObject member) {
        LoginActivity login = ServerTestBase.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(member.getString("phone"));
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Waits up to 10 seconds for the app to record the login in its preferences.
        ServerTestBase.waitUntil("the login", () -> PrefsStore.getBoolean("user_login", false));
    }

    private static String enc(String plain) throws IOException {
        return URLEncoder.encode(CryptoUtil.encode(StringEncoder.encodeString(plain)), "UTF-8");
    }
}
