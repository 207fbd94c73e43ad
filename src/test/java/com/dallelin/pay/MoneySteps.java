package com.dallelin.pay;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;

import org.robolectric.Shadows;

import java.lang.reflect.Method;

/**
 * Steps of the money tests: the user of a test registered and logged in through the app
 * (AccountSteps); other parties (coaches, buyers) registered through the server's HTTP API as a
 * precondition; a few preconditions sent as a user (sign-in money, coach binding, a contact card).
 */
public final class MoneySteps {
    public static final String PASSWORD = "abc12345";

    private MoneySteps() {
    }

    public static final class User {
        public String phone;
        public String nickname;
        public int id;
        public String ticket;
    }

    /**
     * Both parts of an encoded value go through CryptoUtil after StringEncoder, in that order, the
     * same way in every register and login call below.
     */
    static String enc(String plain) {
        return CryptoUtil.encode(StringEncoder.encodeString(plain));
    }

    public static User register(String nickname) {
        User u = new User();
        u.phone = ServerTestBase.newPhone();
        u.nickname = nickname;
        // Registering needs a code sent for the phone first. The code is read back from the reply,
        // so no message has to be received.
        String code = call(null, "/user/smscode/get", "cellnum", u.phone, "type", "1")
                .getJSONObject("data").getString("code");
        JSONObject reply = call(null, "/user/regist", "username", enc(u.phone), "password", enc(PASSWORD),
                "smscode", code, "nickname", nickname, "settingAddressId", "110100",
                "imageurl", ServerTestBase.baseUrl() + "/files/avatar.png", "professionTypeId", "1");
        // Keep this ticket for the server-side steps. Logging in through the app replaces it.
        u.id = reply.getJSONObject("data").getIntValue("userid");
        u.ticket = reply.getString("ticket");
        return u;
    }

    /** Logs the user in through the app's login screen, as a person would. */
    public static void login(User u) {
        AccountSteps.login(u.phone, PASSWORD);
        // A login through the app gives a new ticket, and the app stores it. This replaces the one
        // kept from register.
        u.ticket = PrefsStore.getString("ticket");
    }

    /** A new user registered and logged in through the app's own screens (AccountSteps). */
    public static User registerAndLogin() {
        User u = new User();
        u.phone = AccountSteps.registerAndLogin();
        u.nickname = AccountSteps.NICKNAME;
        // The id and ticket are the ones the app stored after its own login.
        u.id = PrefsStore.getInt("uid");
        u.ticket = PrefsStore.getString("ticket");
        return u;
    }

    /** The day's sign-in reward (0.1 yuan) on the user's balance. */
    public static void signIn(User u) {
        call(u.ticket, "/user/signIn");
    }

    /** Makes the user a coach whose contact card costs the amount. */
    public static void coach(User u, String cost) {
        call(u.ticket, "/teacher/bingTeacher", "tel", u.phone);
        call(u.ticket, "/teacher/setCost", "money", cost);
    }

    /** The id of an unpaid order for the sight of the coach's contact card, made by the buyer. */
    public static int contactOrder(User buyer, User coach) {
        // This uses send, not call, so the reply is read whatever its status. Only data.id is
        // used.
        JSONObject reply = send(buyer.ticket, "/teacher/buyContactCard", "contactUserId=" + coach.id);
        return reply.getJSONObject("data").getIntValue("id");
    }

    /** Brings the coach (whose card costs 0.1) the amount: new users earn 0.1 and pay it for the card. */
    public static void earn(User coach, double amount) {
        // amount is in yuan and each buyer brings 0.1, so 0.3 means 3 buyers. The product is
        // rounded because a double can land just below the whole number.
        for (int i = 0; i < Math.round(amount * 10); i++) {
            User buyer = register("买家" + i);
            // The new buyer's sign-in reward is the only money on its balance. It pays for the
            // card with payType 3.
            signIn(buyer);
            call(buyer.ticket, "/pay/gateway", "id", String.valueOf(contactOrder(buyer, coach)), "payType", "3");
        }
    }

    /**
     * Brings the seller the price: a new member buys the sight of the seller's contact card at that
     * price through Alipay, and the payment service's notice (the test's own call) marks it paid.
     */
    public static void sellContact(User seller, String price) {
        coach(seller, price);
        User buyer = register("买家");
        String order = String.valueOf(contactOrder(buyer, seller));
        call(buyer.ticket, "/pay/gateway", "id", order, "payType", "1");
        // This stands in for the payment service's notice. Its order id and amount must match the
        // gateway call above, or the order stays unpaid.
        call(null, "/pay/notify", "out_trade_no", order, "total_amount", price);
    }

    /** The user's balance as the server keeps it. */
    public static double balance(User u) {
        return call(u.ticket, "/account/info").getJSONObject("data").getDoubleValue("balance");
    }

    /**
     * The web page of a bridge screen calls the app's handler with the data, as its script would
     * through window.WebViewJavascriptBridge.callHandler(name, data, callback).
     */
    public static void callFromPage(Activity screen, String handler, String data) {
        // getMethod finds only public methods. setAccessible is still needed when the bridge's
        // class itself is not public.
        Object bridge = Shadows.shadowOf(webView(screen)).getJavascriptInterface("_bridgeNative");
        try {
            Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
            call.setAccessible(true);
            // "cb_1" must stay the same as the id in pageAnswer's prefix, or no answer is found.
            call.invoke(bridge, handler, data, "cb_1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Gives the handler's reply time to reach the page before the caller reads it.
        ServerTestBase.settle(100);
    }

    /** The system WebView that shows the page of the screen's bridge view (inside the X5 view). */
    public static WebView webView(Activity screen) {
        return AccountSteps.systemWebView(screen.findViewById(R.id.bridgeWebView));
    }

    /** The answer the page's callback last got from the app, or null. */
    public static String pageAnswer(Activity screen) {
        String url = Shadows.shadowOf(webView(screen)).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._callback(\"cb_1\",";
        // This cuts off the prefix and the two closing characters. For example,
        // ...("cb_1",{"ok":1}); gives {"ok":1}. Any other last URL gives null.
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length(), url.length() - 2) : null;
    }

    /** A form POST as the ticket's user (or none); fails unless the server answers status 200. */
    public static JSONObject call(String ticket, String path, String... keyValues) {
        JSONObject reply = send(ticket, path, ServerTestBase.form(keyValues));
        if (reply.getIntValue("status") != 200) {
            throw new AssertionError(path + " answered " + reply);
        }
        return reply;
    }

    /** A JSON POST as the ticket's user; the reply whatever its status. */
    public static JSONObject callJson(String ticket, String path, Object body) {
        return send(ticket, path, JSON.toJSONString(body), "application/json; charset=utf-8");
    }

    private static JSONObject send(String ticket, String path, String body) {
        return send(ticket, path, body, "application/x-www-form-urlencoded");
    }

    private static JSONObject send(String ticket, String path, String body, String type) {
        return ServerTestBase.post(path, ticket, type, body);
    }
}
