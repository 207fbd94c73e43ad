package com.dallelin.pay;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Preconditions for the card screens' tests: users registered (and given a card) through the
 * server's HTTP API, and a user logged in through the app's own LoginActivity.
 */
public abstract class CardsTestBase extends ServerTestBase {

    /** A registered user as the server knows it. */
    protected static final class User {
        public String phone;
        public String password = "abc12345";
        public String nickname;
        public int id;
        public String ticket;
    }

    protected static String enc(String plain) {
        return CryptoUtil.encode(StringEncoder.encodeString(plain));
    }

    /** Registers a user with a complete profile (avatar, nickname, Beijing) over HTTP. */
    protected static User register(String nickname) {
        User u = new User();
        u.phone = newPhone();
        u.nickname = nickname;
        String code = call("/user/smscode/get", "cellnum", u.phone, "type", "1")
                .getJSONObject("data").getString("code");
        JSONObject reply = call("/user/regist", "username", enc(u.phone), "password", enc(u.password),
                "smscode", code, "nickname", nickname, "settingAddressId", "110100",
                "imageurl", baseUrl() + "/files/avatar.png", "professionTypeId", "1");
        u.id = reply.getJSONObject("data").getIntValue("userid");
        u.ticket = reply.getString("ticket");
        return u;
    }

    /** Registers a user and gives them a card (profession 1, 互联网) over HTTP. */
    protected static User registerWithCard(String nickname) {
        User u = register(nickname);
        JSONObject card = new JSONObject();
        card.put("nickname", nickname);
        card.put("professiontype", 1);
        card.put("desc", nickname + "的介绍");
        card.put("identifySign", nickname + "的签名");
        card.put("tags", "靠谱,专业");
        callJson("/user/card/register", card.toJSONString(), u.ticket);
        return u;
    }

    /** A form POST to the server; fails the test unless it answers status 200. */
    protected static JSONObject call(String path, String... keyValues) {
        return callAs(null, path, keyValues);
    }

    protected static JSONObject callAs(String ticket, String path, String... keyValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return send(path, "application/x-www-form-urlencoded", form.toString(), ticket);
    }

    protected static JSONObject callJson(String path, String json, String ticket) {
        return send(path, "application/json; charset=utf-8", json, ticket);
    }

    private static JSONObject send(String path, String type, String body, String ticket) {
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
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
            }
            JSONObject reply = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            assertEquals(path + ": " + reply.getString("msg"), 200, reply.getIntValue("status"));
            return reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** Logs the user in through the app's own login screen, as a person would. */
    protected static void loginThroughApp(User u) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(u.phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(u.password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login of " + u.phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsStore.getBoolean("user_login");
            }
        });
    }

    /** A new user with a card, logged in through the app. */
    protected static User loggedInWithCard(String nickname) {
        User u = registerWithCard(nickname);
        loginThroughApp(u);
        return u;
    }
}
