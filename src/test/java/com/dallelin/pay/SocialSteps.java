package com.dallelin.pay;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;


import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the social tests (friends, communities, messages): users registered through the
 * server's HTTP API as a precondition (the logged-in user through the app, AccountSteps), and what
 * other users do (apply for friendship, follow, comment) sent to the server as those users.
 */
public final class SocialSteps {
    public static final String PASSWORD = AccountSteps.PASSWORD;

    private SocialSteps() {
    }

    public static final class User {
        public String phone;
        public String nickname;
        public int id;
        public String ticket;
    }

    public static User register(String nickname) {
        // Profession 1 and city 110100, the same values MoneySteps.register sends.
        return register(nickname, 1, 110100);
    }

    /** A user with a complete profile of that profession and city. */
    public static User register(String nickname, int professionId, int cityId) {
        User u = new User();
        u.phone = ServerTestBase.newPhone();
        u.nickname = nickname;
        String code = call(null, "/user/smscode/get", "cellnum", u.phone, "type", "1")
                .getJSONObject("data").getString("code");
        JSONObject reply = call(null, "/user/regist", "username", enc(u.phone), "password", enc(PASSWORD),
                "smscode", code, "nickname", nickname, "settingAddressId", String.valueOf(cityId),
                "imageurl", ServerTestBase.baseUrl() + "/files/avatar.png",
                "professionTypeId", String.valueOf(professionId));
        u.id = reply.getJSONObject("data").getIntValue("userid");
        u.ticket = reply.getString("ticket");
        return u;
    }

    /**
     * A new user registered and logged in through the app's own screens (AccountSteps); the
     * screens the login opened (the main screen) are taken off the started list.
     */
    public static User registerAndLogin() {
        User u = new User();
        u.phone = AccountSteps.registerAndLogin();
        u.nickname = AccountSteps.NICKNAME;
        u.id = PrefsStore.getInt("uid");
        u.ticket = PrefsStore.getString("ticket");
        // Each call takes one entry off the started list. Emptying it leaves later nextStarted
        // checks with only the screens the test opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // not the test's screens
        }
        return u;
    }

    /** The user logs in on another device: the ticket the app keeps is no longer valid (900404). */
    public static void loginElsewhere(User u) {
        // The new ticket from this login is not kept. u.ticket stays the one the app holds.
        call(null, "/user/login", "username", enc(u.phone), "password", enc(PASSWORD), "loginType", "1");
    }

    /** The first user asks the second to be friends; with accept, the second agrees. */
    public static void applyFriend(User from, User to, boolean accept) {
        call(from.ticket, "/friend/apply", "destUserId", String.valueOf(to.id));
        if (accept) {
            // Handles the first entry of the receiver's pending list, so the new application must
            // be that first entry.
            int msgId = call(to.ticket, "/msg/waitHandleMsg/list").getJSONArray("data")
                    .getJSONObject(0).getIntValue("id");
            call(to.ticket, "/msg/waitHandleMsg/handle", "id", String.valueOf(msgId), "handleType", "1");
        }
    }

    /** The id of the circle (community) of that name. */
    public static int groupId(String name) {
        // The list is fetched without a ticket. The first circle with that exact name wins.
        for (Object o : call(null, "/group/list").getJSONArray("data")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return ((JSONObject) o).getIntValue("id");
            }
        }
        throw new AssertionError("no circle " + name);
    }

    /** Tops the user's balance up through Alipay (the payment service's notice sent as it would). */
    public static void topUp(User u, String amount) {
        // The same order id goes to the gateway and to the notice. The notice's amount must equal
        // the order's.
        String id = call(u.ticket, "/order/vas/add", "amount", amount).getJSONObject("data").getString("id");
        call(u.ticket, "/pay/gateway", "id", id, "payType", "1");
        call(null, "/pay/notify", "out_trade_no", id, "total_amount", amount);
    }

    /**
     * A plain screen of the app's base type holding one fragment, for the fragments whose own
     * screen belongs to another part of the app.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int getResLayoutId() {
            // This layout must hold R.id.container, which show() adds the fragment into.
            return R.layout.activity_chat;
        }

        @Override
        protected void bindView() {
        }
    }

    /** Shows the fragment in a Host screen and lets its first requests answer. */
    public static <F extends Fragment> F show(F fragment) {
        Host host = ServerTestBase.launch(Host.class);
        // commitNow attaches the fragment at once, so its first requests go out before settle.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        ServerTestBase.settle(300);
        return fragment;
    }

    /** The row a list shows for the adapter's item at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made fresh and is not attached to the list, so each call builds a new
        // view. position must be below the adapter's item count.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A form POST as the ticket's user (or none); fails unless the server answers status 200. */
    public static JSONObject call(String ticket, String path, String... keyValues) {
        return ok(path, send(ticket, path, "application/x-www-form-urlencoded", ServerTestBase.form(keyValues)));
    }

    /** A JSON POST (the app's request classes) as the ticket's user; fails unless status 200. */
    public static JSONObject json(String ticket, String path, Object body) {
        return ok(path, jsonReply(ticket, path, body));
    }

    /** A JSON POST as the ticket's user; the reply whatever its status. */
    public static JSONObject jsonReply(String ticket, String path, Object body) {
        return send(ticket, path, "application/json", JSON.toJSONString(body));
    }

    /**
     * Gives the user 靠谱券 as the app's users earn them: tops the balance up, publishes a dynamic
     * with that many 1-yuan welfare shares and pays it from the balance.
     */
    public static void earnCoupons(User u, int count) {
        // The top-up matches the shares. count 3 tops up 3 yuan, then 3 shares of 1 yuan spend it
        // all from the balance.
        topUp(u, String.valueOf(count));
        JSONObject release = new JSONObject();
        release.put("desc", "发福利");
        release.put("amount", 1);
        release.put("num", count);
        // This uses jsonReply, because json() would reject the 201 that publishing is expected to
        // answer.
        JSONObject order = jsonReply(u.ticket, "/release/dynamic", release);
        if (order.getIntValue("status") != 201) {
            throw new AssertionError("publish answered " + order);
        }
        call(u.ticket, "/pay/gateway", "id", order.getJSONObject("data").getString("id"), "payType", "3");
    }

    private static JSONObject ok(String path, JSONObject reply) {
        if (reply.getIntValue("status") != 200) {
            throw new AssertionError(path + " answered " + reply);
        }
        return reply;
    }

    static String enc(String plain) {
        return CryptoUtil.encode(StringEncoder.encodeString(plain));
    }

    private static JSONObject send(String ticket, String path, String type, String body) {
        return ServerTestBase.post(path, ticket, type, body);
    }
}
