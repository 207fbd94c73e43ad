package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the app's server: everything it keeps, in memory, plus the cities, professions
 * and other site content read from the data file it ships (data.json). The handlers run one at a
 * time under the lock of this object.
 */
final class Store {
    String baseUrl = "";
    private int nextId = 1000;
    final JSONObject data;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tickets = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Service> services = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    final Map<Integer, Review> reviews = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Fav> favs = new ArrayList<>();
    final List<String[]> tipOffs = new ArrayList<>();
    final List<String> searches = new ArrayList<>();
    final Map<String, Req.Part> files = new LinkedHashMap<>();
    /** The upload type (see CommonApi.upload) each kept file came with. */
    final Map<String, Integer> fileTypes = new LinkedHashMap<>();
    final Set<String> uploadTokens = new LinkedHashSet<>();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(Req.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data.json", e);
        }
        for (Object o : data.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            Group group = new Group();
            group.id = newId();
            group.name = g.getString("name");
            group.desc = g.getString("desc");
            group.color = g.getString("color");
            group.professionId = g.getIntValue("profession");
            group.time = now();
            groups.put(group.id, group);
        }
    }

    private static int maxSeen;

    int newId() {
        nextId++;
        synchronized (Store.class) {
            maxSeen = Math.max(maxSeen, nextId);
        }
        return nextId;
    }

    /** The highest id any store has handed out, for reading encoded ids (Codec). */
    static synchronized int maxIdSeen() {
        return maxSeen;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** A full address for a stored file name or key, e.g. "http://127.0.0.1:8080/files/k.jpg". */
    String fileUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return baseUrl + "/files/" + name;
    }

    /** The stored name of a file address this server handed out; other addresses stay as they are. */
    String fileKey(String url) {
        String prefix = baseUrl + "/files/";
        if (url != null && url.startsWith(prefix)) {
            return url.substring(prefix.length());
        }
        return url;
    }

    String newTicket(User u) {
        if (u.ticket != null) {
            tickets.remove(u.ticket);
        }
        u.ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(u.ticket, u.id);
        return u.ticket;
    }

    User ticketUser(String ticket) {
        Integer id = tickets.get(ticket);
        return id == null ? null : users.get(id);
    }

    /** The user whose phone, sent encoded the way the app encodes it, is this one. */
    User byEncodedPhone(String encoded) {
        for (User u : users.values()) {
            if (u.phone != null && Codec.matches(encoded, u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    /** The user a card id or a user id names. */
    User card(int id) {
        if (id <= 0) {
            return null;
        }
        User u = users.get(id);
        if (u != null) {
            return u;
        }
        for (User c : users.values()) {
            if (c.cardId == id) {
                return c;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.nickname = phone == null ? "用户" + u.id : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = Integer.toString(u.id, 36).toUpperCase() + Integer.toString(u.id % 97 + 10, 36).toUpperCase();
        u.registered = now();
        users.put(u.id, u);
        return u;
    }

    JSONObject profession(int id) {
        for (Object o : data.getJSONArray("professions")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("id") == id) {
                return p;
            }
            for (Object t : p.getJSONArray("themes")) {
                if (((JSONObject) t).getIntValue("id") == id) {
                    return p;
                }
            }
        }
        return null;
    }

    String professionName(int id) {
        JSONObject p = profession(id);
        return p == null ? null : p.getString("name");
    }

    /** The city with this id or code, as {id, name, hot, province}; null when unknown. */
    JSONObject city(int id) {
        for (Object o : data.getJSONArray("provinces")) {
            JSONObject p = (JSONObject) o;
            for (Object c : p.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (city.getIntValue("id") == id) {
                    JSONObject r = new JSONObject(city);
                    r.put("province", p.getString("name"));
                    return r;
                }
            }
        }
        return null;
    }

    JSONArray list(String key) {
        return data.getJSONArray(key);
    }

    String config(String key) {
        return data.getJSONObject("config").getString(key);
    }

    /** Adds money to a user's balance and keeps the day record (type 1 income, 2 spending, 3 withdrawal). */
    Txn move(User u, double amount, int type, String title) {
        u.balance = Math.round((u.balance + amount) * 100) / 100.0;
        Txn t = new Txn();
        t.id = newId();
        t.userId = u.id;
        t.amount = amount;
        t.type = type;
        t.title = title;
        t.time = now();
        t.balance = u.balance;
        txns.add(t);
        return t;
    }

    Msg message(int toUserId, int type, int fromUserId, String title, String content, int itemId) {
        Msg m = new Msg();
        m.id = newId();
        m.toUserId = toUserId;
        m.type = type;
        m.fromUserId = fromUserId;
        m.title = title;
        m.content = content;
        m.itemId = itemId;
        m.time = now();
        msgs.put(m.id, m);
        return m;
    }

    boolean friends(int a, int b) {
        User u = users.get(a);
        return u != null && u.friends.contains(b);
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            return 0;
        }
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static final class User {
        int id;
        String phone;
        String password;
        String ticket;
        String nickname;
        String avatar;
        int gender;
        int professionId;
        String position;
        String job;
        String corpName;
        String corpTel;
        String corpAddress;
        String corpDesc;
        String email;
        String contact;
        String birthday;
        String statement;
        int cityId;
        String address;
        double lat;
        double lon;
        int userLevel;
        int privilegeLevel;
        int isPerfect;
        String wxOpenid;
        String wxName;
        String openid;
        String inviteCode;
        int invitedBy;
        double balance;
        double virBalance;
        /** 靠谱券: earned by paid welfare of 1 yuan or more a share, given to friends. */
        int points;
        /** Fans broadcasts left: one added by each paid 购买喇叭 order, one spent by each broadcast. */
        int fansMsgs;
        double contactCost;
        int contactCardShow = 1;
        boolean teacher;
        String teacherTel;
        long registered;
        int cardId;
        String cardBgp;
        String logo;
        String identifySign;
        int browseNum;
        int signInDays;
        String lastSignDay;
        final List<String> tags = new ArrayList<>();
        final List<String> photos = new ArrayList<>();
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> likedBy = new LinkedHashSet<>();
        final Set<Integer> recommends = new LinkedHashSet<>();
        final Map<Integer, Long> recommendedAt = new LinkedHashMap<>();
        final Set<Integer> friends = new LinkedHashSet<>();
        final Set<Integer> supports = new LinkedHashSet<>();
        final Set<Integer> contactsBought = new LinkedHashSet<>();
        final List<String> feedback = new ArrayList<>();
        final List<Integer> coupons = new ArrayList<>();
    }

    static final class Sms {
        String phone;
        String code;
        int type;
        long time;
    }

    static final class Device {
        int id;
        String openid;
        String pushToken;
        String model;
    }

    /** A dynamic (KIND_DYNAMIC), an article (KIND_INFO) or a money packet (KIND_PACKET). */
    static final class Post {
        static final int KIND_DYNAMIC = 1;
        static final int KIND_INFO = 2;
        static final int KIND_PACKET = 3;
        int id;
        int kind;
        int userId;
        int type;
        int themeId;
        String title;
        String content;
        /** The release's own part: the join or project data of a dynamic, the rich content of an article. */
        Object ext;
        final List<String> images = new ArrayList<>();
        String video;
        double lat;
        double lon;
        String address;
        long time;
        boolean paid = true;
        double money;
        int count;
        int condition;
        final List<Double> shares = new ArrayList<>();
        final List<Open> opened = new ArrayList<>();
        final List<Open> rewards = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> dislikes = new LinkedHashSet<>();
        int views;
        int couponId;
    }

    static final class Open {
        int userId;
        double amount;
        long time;
    }

    static final class Comment {
        int id;
        int postId;
        int serviceId;
        int userId;
        int parentId;
        int replyToUserId;
        String text;
        long time;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Open> rewards = new ArrayList<>();
    }

    static final class Group {
        int id;
        int ownerId;
        String name;
        String logo;
        String desc;
        String color;
        int professionId;
        long time;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    static final class Service {
        int id;
        int userId;
        String title;
        String desc;
        String notice;
        double price;
        String unit;
        final List<String> images = new ArrayList<>();
        long time;
    }

    static final class Address {
        int id;
        int userId;
        String consignee;
        String cell;
        String province;
        String city;
        String district;
        String address;
        String postnum;
    }

    /** An order; what happens once it is paid depends on its type (see PayApi.paid). */
    static final class Order {
        int id;
        int userId;
        int type;
        int itemId;
        int quantity = 1;
        double amount;
        String title;
        String thumbnail;
        int payType;
        int status;
        long time;
        int addressId;
    }

    static final class Msg {
        int id;
        int toUserId;
        int type;
        int fromUserId;
        String title;
        String content;
        String url;
        int itemId;
        int handled;
        long time;
    }

    static final class Review {
        int id;
        int cardUserId;
        int fromUserId;
        String statement;
        int star;
        long time;
    }

    static final class Coupon {
        int id;
        int userId;
        String shopName;
        String shopContact;
        String shopAddress;
        String desc;
        String image;
        String timeValue;
        long time;
    }

    static final class Txn {
        int id;
        int userId;
        double amount;
        double balance;
        int type;
        String title;
        long time;
    }

    static final class Withdraw {
        int id;
        int userId;
        double amount;
        String wxName;
        int status;
        long time;
    }

    /** A favourite: type 1 dynamic, 2 article, 3 activity, 4 card. */
    static final class Fav {
        int userId;
        int type;
        int itemId;
        long time;
    }
}
