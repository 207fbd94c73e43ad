package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.network.entity.ActivityDetail;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.Advertisement;
import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.network.entity.BannarList;
import com.dallelin.pay.network.entity.CardClassifyData;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.network.entity.DeviceInfo;
import com.dallelin.pay.network.entity.MoneyPacketParams;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.ProfessionThemeList;
import com.dallelin.pay.network.entity.ShareData;
import com.dallelin.pay.network.entity.SubCategory;
import com.dallelin.pay.network.entity.WelfareBean;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.CityInfo;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the app's server: devices, uploads and the files they keep, the site content of
 * the data file (cities, professions and their themes, activities, settings, prices), share
 * texts, reports, and a plain page for each web page path the app opens.
 */
final class CommonApi {
    private CommonApi() {
    }

    static void routes(StubServer s) {
        s.on("/common/device/register", CommonApi::registerDevice);
        s.on("/common/device/appVersion", CommonApi::appVersion);
        s.on("/common/file/upload", CommonApi::upload);
        s.on("/files/", CommonApi::file);
        s.on("/common/getUploadToken", QiniuApi::token);
        s.on("/common/tipOffs", CommonApi::tipOff);
        s.on("/common/configure/get", CommonApi::configure);
        s.on("/common/getAllShareInfo", CommonApi::shareInfo);
        s.on("/common/getPacketInfo", CommonApi::packetInfo);
        s.on("/common/getRewardInfo", CommonApi::rewardInfo);
        s.on("/common/boot/bossInfo", CommonApi::bootAd);
        s.on("/common/v2/bossInfo", CommonApi::banners);
        s.on("/common/city/allcities", CommonApi::allCities);
        s.on("/common/city/list", CommonApi::cities);
        s.on("/profession/all", CommonApi::professions);
        s.on("/profession/list", CommonApi::professionList);
        s.on("/profession/theme/all", CommonApi::themes);
        s.on("/profession/theme/list", CommonApi::themeList);
        s.on("/profession/card/adList", CommonApi::professionAds);
        s.on("/activity/list", CommonApi::activities);
        s.on("/activity/view", CommonApi::activityView);
        s.on("/rank/costList", r -> RankApi.list(r, false));
        s.on("/rank/reliabilityList", r -> RankApi.list(r, true));
        s.on("/rank/costLisTopFive", r -> RankApi.top(r, false));
        s.on("/rank/reliabilityTop", r -> RankApi.top(r, true));
        s.on("/search/get", RankApi::search);
        s.on("/search/get/detail", RankApi::searchDetail);
        s.on("/search/get/hotWords", RankApi::hotWords);
        s.on("/common/search", RankApi::commonSearch);
    }

    static Object registerDevice(Req r) {
        Store.Device d = new Store.Device();
        d.id = r.store.newId();
        d.openid = UUID.randomUUID().toString().replace("-", "");
        d.pushToken = r.p("pushtoken");
        d.model = r.p("devicemodel");
        r.store.devices.put(d.id, d);
        DeviceInfo.DataBean b = new DeviceInfo.DataBean();
        b.setId(d.id);
        b.setOpenid(d.openid);
        return Reply.ok(b);
    }

    /** The app's version check: this server offers no newer version. */
    static Object appVersion(Req r) {
        return Reply.ok(null, "已是最新版本");
    }

    /**
     * Keeps the uploaded file (type: 1 avatar, 2 card background, 6 money packet, 7 voucher,
     * 8 certification, 9 other) and answers its address on this server.
     */
    static Object upload(Req r) {
        if (r.files.isEmpty()) {
            throw Reply.fail("请选择要上传的文件");
        }
        Req.Part part = r.files.values().iterator().next();
        String name = keep(r.store, part, r.i("type", 0));
        PhotoInfo d = new PhotoInfo();
        d.setId(r.store.newId());
        d.setImgUrl(r.store.fileUrl(name));
        d.setImageurl(r.store.fileUrl(name));
        String old = r.store.fileKey(r.p("oldimageurl"));
        if ("edit".equals(r.p("action")) && old != null && r.store.files.remove(old) != null) {
            d.setOldImgId(1);
        }
        return Reply.ok(d, "上传成功");
    }

    static String keep(Store s, Req.Part part, int type) {
        String ext = "";
        int dot = part.fileName == null ? -1 : part.fileName.lastIndexOf('.');
        if (dot >= 0 && part.fileName.length() - dot <= 6) {
            ext = part.fileName.substring(dot);
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        s.files.put(name, part);
        s.fileTypes.put(name, type);
        return name;
    }

    static Object file(Req r) {
        String name = String.join("/", r.rest);
        Req.Part part = r.store.files.get(name);
        if (part == null && name.matches("(profession|activity)_\\d+\\.png")) {
            part = icon(r.store, name);
        }
        if (part == null) {
            return new Reply.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply.Raw(200, part.type == null ? "application/octet-stream" : part.type, part.data);
    }

    /** The icon of a profession (in its colour) or of an activity, drawn as a plain square. */
    static Req.Part icon(Store s, String name) {
        int id = Integer.parseInt(name.replaceAll("\\D", ""));
        JSONObject p = name.startsWith("profession") ? s.profession(id) : null;
        if (p == null && activity(s, id) == null) {
            return null;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.decode(p != null ? p.getString("color") : "#ed4d4d"));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new Req.Part(name, "image/png", out.toByteArray());
    }

    static Object tipOff(Req r) {
        Store.User u = r.need();
        String item = r.must("item_id", "请选择举报对象");
        int reason = r.i("tipOffs_type", 0);
        if (reason < 1 || reason > 7) {
            throw Reply.fail("请选择举报原因");
        }
        r.store.tipOffs.add(new String[]{String.valueOf(u.id), r.s("item_type", ""), item, String.valueOf(reason)});
        r.store.message(u.id, MsgApi.SYSTEM, 0, "举报", "您的举报已收到，我们会尽快处理", 0);
        return Reply.ok(null, "举报成功");
    }

    /** Settings: type 1 the distances a money packet can be limited to, type 2 voucher validity. */
    static Object configure(Req r) {
        int type = r.i("type", 1);
        List<DallelinDistanceConfig.DataEntity> out = new ArrayList<>();
        if (type == 2) {
            int days = Integer.parseInt(r.store.config("voucherDays"));
            for (int d : new int[]{days / 4, days / 2, days, days * 2}) {
                out.add(config("days_" + d, d + "天", String.valueOf(d)));
            }
        } else {
            int max = Integer.parseInt(r.store.config("distance"));
            for (int m : new int[]{max / 5, max / 2, max, max * 2}) {
                out.add(config("distance_" + m, m >= 1000 ? m / 1000 + "公里" : m + "米", String.valueOf(m)));
            }
        }
        return Reply.ok(out);
    }

    private static DallelinDistanceConfig.DataEntity config(String key, String label, String value) {
        DallelinDistanceConfig.DataEntity e = new DallelinDistanceConfig.DataEntity();
        e.setKey(key);
        e.setLabel(label);
        e.setValue(value);
        return e;
    }

    static Object shareInfo(Req r) {
        Store.User u = r.need();
        JSONObject share = r.store.data.getJSONObject("share");
        ShareData.DataBean d = new ShareData.DataBean();
        d.setCard(share(share.getString("title"), u.nickname + "的名片",
                r.baseUrl + "/h5App2/PersonCard/index.html?UserId=" + u.id));
        d.setDynamic(share(share.getString("title"), u.nickname + "的动态",
                r.baseUrl + "/h5App2/PersonCard/index.html?UserId=" + u.id + "&tab=dynamic"));
        d.setInformation(share(share.getString("title"), u.nickname + "的资讯",
                r.baseUrl + "/h5App2/PersonCard/index.html?UserId=" + u.id + "&tab=info"));
        return Reply.ok(d);
    }

    private static WxShare share(String title, String content, String url) {
        WxShare w = new WxShare();
        w.setTitle(title);
        w.setContent(content);
        w.setHtmlUrl(url);
        return w;
    }

    /** The price of one welfare share for the user's level (members pay less). */
    static double packetPrice(Store s, Store.User u) {
        double price = Double.parseDouble(s.config("packetPrice"));
        return Math.round(price * (u.userLevel == 2 ? 0.6 : u.userLevel == 1 ? 0.8 : 1) * 100) / 100.0;
    }

    /**
     * What an article costs in 推广金 (whole coins) at a member level (the user's when given): one
     * welfare share, pinning, recommending.
     */
    static int[] articleCoins(Store s, Store.User u, int level) {
        int lv = u != null ? u.userLevel : level;
        double off = lv == 2 ? 0.6 : lv == 1 ? 0.8 : 1;
        double share = (u != null ? packetPrice(s, u) : Double.parseDouble(s.config("packetPrice")) * off) * PayApi.rate(s);
        return new int[]{(int) Math.round(share), (int) Math.round(Double.parseDouble(s.config("stickPrice")) * off),
                (int) Math.round(Double.parseDouble(s.config("recommendPrice")) * off)};
    }

    /** The welfare prices and counts, for money packets and for articles. */
    static Object packetInfo(Req r) {
        Store.User u = r.user();
        double price = Double.parseDouble(r.store.config("packetPrice"));
        String[] counts = {"5", "10", "20", "50", "100"};
        MoneyPacketParams.DataBean p = new MoneyPacketParams.DataBean();
        p.setCommon_count(counts);
        p.setBoss_count(counts);
        p.setRich_count(counts);
        p.setCommon_amount(String.valueOf(price));
        p.setBoss_amount(String.valueOf(Math.round(price * 80) / 100.0));
        p.setRich_amount(String.valueOf(Math.round(price * 60) / 100.0));
        InformationWelfareResponse.MoneyInfo m = new InformationWelfareResponse.MoneyInfo();
        List<InformationWelfareResponse.MoneyItem> count = new ArrayList<>();
        List<InformationWelfareResponse.MoneyItem> amount = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            // the largest counts are for members: "1" VIP, "2" SVIP, "0" anyone
            String level = String.valueOf(Math.max(0, i - counts.length + 3));
            count.add(money(counts[i], level));
            // an article's welfare share in 推广金 (the app reads the first)
            amount.add(money(String.valueOf(articleCoins(r.store, u, 0)[0]), level));
        }
        m.setInfoCount(count);
        m.setInfoAmount(amount);
        m.setNewCount(count);
        List<InformationWelfareResponse.MoneyItem> single = new ArrayList<>();
        // the first place is the app's custom amount
        single.add(money("0", "0"));
        for (String a : new String[]{String.valueOf(price), "1", "2", "5"}) {
            single.add(money(a, "0"));
        }
        m.setNewSingleAmount(single);
        String[] hours = {"24", "48", "72"};
        InformationWelfareResponse.PriceLevelInfo[] levels = new InformationWelfareResponse.PriceLevelInfo[3];
        for (int i = 0; i < 3; i++) {
            int[] c = articleCoins(r.store, null, i);
            levels[i] = level(String.valueOf(c[1]), String.valueOf(c[2]), hours[i]);
        }
        m.setCommon(levels[0]);
        m.setVip(levels[1]);
        m.setSvip(levels[2]);
        m.setVirBalance(u == null ? 0 : (int) u.virBalance);
        List<InformationWelfareResponse.ThemeItem> themes = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            JSONObject prof = (JSONObject) o;
            InformationWelfareResponse.ThemeItem t = new InformationWelfareResponse.ThemeItem();
            t.setId(prof.getIntValue("id"));
            t.setName(prof.getString("name"));
            themes.add(t);
        }
        m.setDefaultTheme(themes);
        JSONObject d = (JSONObject) JSON.toJSON(p);
        d.putAll((JSONObject) JSON.toJSON(m));
        return Reply.ok(d);
    }

    private static InformationWelfareResponse.MoneyItem money(String value, String level) {
        InformationWelfareResponse.MoneyItem i = new InformationWelfareResponse.MoneyItem();
        i.setValue(value);
        i.setLevel(level);
        return i;
    }

    private static InformationWelfareResponse.PriceLevelInfo level(String stick, String recommend, String hours) {
        InformationWelfareResponse.PriceLevelInfo l = new InformationWelfareResponse.PriceLevelInfo();
        l.setStick(stick);
        l.setRecommend(recommend);
        l.setTime(hours);
        return l;
    }

    static Object rewardInfo(Req r) {
        WelfareBean.DataBean d = new WelfareBean.DataBean();
        List<String> amounts = new ArrayList<>();
        for (String a : new String[]{"1", "2", "5", "10", "20"}) {
            amounts.add(a);
        }
        d.setAmount(amounts);
        return Reply.ok(d);
    }

    /** The start-up advertisement: the nearest member's card, if any. */
    static Object bootAd(Req r) {
        double lat = r.lat();
        double lon = r.lon();
        Store.User best = null;
        for (Store.User u : r.store.users.values()) {
            if ((u.userLevel > 0 || u.privilegeLevel > 0) && u.cardId > 0 && (best == null
                    || Store.distance(lat, lon, u.lat, u.lon) < Store.distance(lat, lon, best.lat, best.lon))) {
                best = u;
            }
        }
        if (best == null) {
            return Reply.ok(null, "暂无广告");
        }
        Advertisement.DataBean d = new Advertisement.DataBean();
        d.setUserId(best.id);
        d.setImgUrl(r.store.fileUrl(best.cardBgp != null ? best.cardBgp : best.avatar));
        return Reply.ok(d);
    }

    static JSONObject activity(Store s, int id) {
        for (Object o : s.list("activities")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static ActivityList.DataBean activityItem(Req r, JSONObject a) {
        ActivityList.DataBean b = new ActivityList.DataBean();
        b.setId(a.getIntValue("id"));
        b.setItemId(a.getIntValue("id"));
        b.setType(1);
        b.setTitle(a.getString("title"));
        b.setImgUrl(r.baseUrl + "/files/activity_" + a.getIntValue("id") + ".png");
        b.setThumbnail(b.getImgUrl());
        b.setWebUrl(r.baseUrl + "/activity/page.html?id=" + a.getIntValue("id"));
        b.setHtmlUrl(b.getWebUrl());
        b.setExpired(0);
        // the rows show createdTime to endTime as the activity's start and end
        b.setCreatedTime(millis(a.getString("startTime")));
        b.setEndTime(millis(a.getString("endTime")));
        return b;
    }

    /** A time of the data file ("2018-06-01 14:00") in milliseconds. */
    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("data.json: " + time, e);
        }
    }

    /** The home banners: the activities and the members' cards. */
    static Object banners(Req r) {
        List<ActivityList.DataBean> out = new ArrayList<>();
        // banner types as the home screens read them: 1 a member's card, 2 a web page, 3 an activity to buy
        for (Object o : r.store.list("activities")) {
            ActivityList.DataBean b = activityItem(r, (JSONObject) o);
            b.setType(3);
            out.add(b);
        }
        for (Store.User u : r.store.users.values()) {
            if ((u.userLevel > 0 || u.privilegeLevel > 0) && u.cardId > 0) {
                ActivityList.DataBean b = new ActivityList.DataBean();
                b.setId(u.cardId);
                b.setItemId(u.id);
                b.setUserId(u.id);
                b.setType(1);
                b.setTitle(u.nickname);
                b.setImgUrl(r.store.fileUrl(u.cardBgp != null ? u.cardBgp : u.avatar));
                b.setCreatedTime(u.registered);
                out.add(b);
            }
        }
        return Reply.ok(out);
    }

    static Object activities(Req r) {
        List<ActivityList.DataBean> out = new ArrayList<>();
        for (Object o : r.store.list("activities")) {
            out.add(activityItem(r, (JSONObject) o));
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    static ActivityDetail.DataBean activityDetail(Req r, int id) {
        JSONObject a = activity(r.store, id);
        if (a == null) {
            throw Reply.fail("活动不存在");
        }
        Store.User u = r.userOr("userid");
        ActivityDetail.DataBean d = new ActivityDetail.DataBean();
        d.setPrice(a.getDoubleValue("price"));
        d.setHtmlUrl(r.baseUrl + "/activity/page.html?id=" + id);
        int subscribed = 0;
        for (Store.Order o : r.store.orders.values()) {
            if (u != null && o.userId == u.id && o.type == PayApi.ORDER_ACTIVITY && o.itemId == id && o.status == 1) {
                subscribed = 1;
            }
        }
        d.setSubscribeFor(1 - subscribed);
        d.setIs_favorite(UserApi.isFavorite(r.store, u, 3, id) ? 1 : 0);
        return d;
    }

    static Object activityView(Req r) {
        return Reply.ok(activityDetail(r, r.id("id")));
    }

    /** Provinces with their cities, read by two reply classes at once. */
    static Object allCities(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store.list("provinces")) {
            JSONObject p = (JSONObject) o;
            List<AllCityVo.DataBean.CityList> citiesA = new ArrayList<>();
            List<CityFilter.CityInfo2> citiesB = new ArrayList<>();
            for (Object c : p.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                AllCityVo.DataBean.CityList ca = new AllCityVo.DataBean.CityList();
                ca.setId(city.getIntValue("id"));
                ca.setCity_name(city.getString("name"));
                citiesA.add(ca);
                CityFilter.CityInfo2 cb = new CityFilter.CityInfo2();
                cb.setId(city.getIntValue("id"));
                cb.setCity_name(city.getString("name"));
                cb.setUpper_level_code(p.getIntValue("code"));
                citiesB.add(cb);
            }
            AllCityVo.DataBean a = new AllCityVo.DataBean();
            a.setCode(p.getIntValue("code"));
            a.setProvince_name(p.getString("name"));
            a.setCties(citiesA);
            CityFilter.CityGroup b = new CityFilter.CityGroup();
            b.setId(p.getIntValue("code"));
            b.setCode(p.getIntValue("code"));
            b.setProvince_name(p.getString("name"));
            b.setCties(citiesB);
            out.add(merge(a, b));
        }
        return Reply.ok(out);
    }

    static JSONObject merge(Object a, Object b) {
        JSONObject o = (JSONObject) JSON.toJSON(a);
        o.putAll((JSONObject) JSON.toJSON(b));
        return o;
    }

    /** level 1: the provinces; 2: the cities of parentcode; 3: the districts of the city parentcode; other: the hot cities. */
    static Object cities(Req r) {
        int level = r.i("level", 1);
        int parent = r.i("parentcode", 0);
        List<CityInfo> out = new ArrayList<>();
        for (Object o : r.store.list("provinces")) {
            JSONObject p = (JSONObject) o;
            if (level == 1) {
                out.add(city(p.getIntValue("code"), p.getString("name"), 0));
                continue;
            }
            for (Object c : p.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (level == 3) {
                    if (city.getIntValue("id") == parent && city.containsKey("districts")) {
                        for (Object d : city.getJSONArray("districts")) {
                            JSONObject district = (JSONObject) d;
                            out.add(city(district.getIntValue("id"), district.getString("name"), 0));
                        }
                    }
                } else if ((level == 2 && p.getIntValue("code") == parent) || (level != 2 && city.getIntValue("hot") == 1)) {
                    out.add(city(city.getIntValue("id"), city.getString("name"), city.getIntValue("hot")));
                }
            }
        }
        return Reply.ok(out);
    }

    private static CityInfo city(int id, String name, int hot) {
        CityInfo c = new CityInfo();
        c.setId(id);
        c.setName(name);
        c.setCode(String.valueOf(id));
        c.setHot(hot);
        return c;
    }

    static ProfessionList.DataBean profession(Req r, JSONObject p) {
        ProfessionList.DataBean b = new ProfessionList.DataBean();
        b.setId(p.getIntValue("id"));
        b.setName(p.getString("name"));
        b.setIcon(r.baseUrl + "/files/profession_" + p.getIntValue("id") + ".png");
        List<String> themes = new ArrayList<>();
        for (Object t : p.getJSONArray("themes")) {
            themes.add(((JSONObject) t).getString("name"));
        }
        b.setThemes(themes.toArray(new String[0]));
        return b;
    }

    static Object professions(Req r) {
        List<ProfessionList.DataBean> out = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            out.add(profession(r, (JSONObject) o));
        }
        return Reply.ok(out);
    }

    static List<SubCategory> subCategories(JSONObject p) {
        List<SubCategory> out = new ArrayList<>();
        for (Object t : p.getJSONArray("themes")) {
            SubCategory c = new SubCategory();
            c.setId(((JSONObject) t).getIntValue("id"));
            c.setSubName(((JSONObject) t).getString("name"));
            out.add(c);
        }
        return out;
    }

    /** The professions with their themes, read by two reply classes at once. */
    static Object professionList(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            JSONObject p = (JSONObject) o;
            CardClassifyData.DataBean c = new CardClassifyData.DataBean();
            c.setIcon(r.baseUrl + "/files/profession_" + p.getIntValue("id") + ".png");
            // the industry's name in its colour, as markup the list renders
            c.setColorCode("<font color='" + p.getString("color") + "'>" + p.getString("name") + "</font>");
            c.setSubCategory(subCategories(p));
            out.add(merge(profession(r, p), c));
        }
        return Reply.ok(out);
    }

    static Object themes(Req r) {
        List<ColumnEntity.ColumnBean> out = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            for (SubCategory s : subCategories((JSONObject) o)) {
                ColumnEntity.ColumnBean b = new ColumnEntity.ColumnBean();
                b.setId(s.getId());
                b.setSubName(s.getSubName());
                out.add(b);
            }
        }
        return Reply.ok(out);
    }

    /** The professions with their themes; the user's own profession's themes come selected. */
    static Object themeList(Req r) {
        Store.User u = r.user();
        List<ProfessionThemeList.DataBean> out = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            JSONObject p = (JSONObject) o;
            ProfessionThemeList.DataBean b = new ProfessionThemeList.DataBean();
            b.setId(p.getIntValue("id"));
            b.setName(p.getString("name"));
            b.setIcon(r.baseUrl + "/files/profession_" + p.getIntValue("id") + ".png");
            List<ProfessionThemeList.DataBean.SubCategory> subs = new ArrayList<>();
            for (SubCategory s : subCategories(p)) {
                ProfessionThemeList.DataBean.SubCategory c = new ProfessionThemeList.DataBean.SubCategory();
                c.setId(s.getId());
                c.setSubName(s.getSubName());
                c.setSelectord(u != null && u.professionId == p.getIntValue("id"));
                subs.add(c);
            }
            b.setSubCategory(subs.toArray(new ProfessionThemeList.DataBean.SubCategory[0]));
            out.add(b);
        }
        return Reply.ok(out);
    }

    /** The banners of a profession: the card backgrounds of its members. */
    static Object professionAds(Req r) {
        JSONObject p = r.store.profession(r.i("categoryid", 0));
        List<BannarList.DataBean> out = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            if (p != null && u.professionId == p.getIntValue("id") && u.cardBgp != null) {
                BannarList.DataBean b = new BannarList.DataBean();
                b.setId(u.cardId);
                b.setImgUrl(r.store.fileUrl(u.cardBgp));
                b.setWebUrl(r.baseUrl + "/h5App2/PersonCard/index.html?UserId=" + u.id);
                out.add(b);
            }
        }
        return Reply.ok(out);
    }

    /** Known web page paths and their titles; any other "*.html" path gets a page titled by its path. */
    private static final String[][] PAGES = {
            {"/userAgreement/detail.html", "用户协议"},
            {"/app2/Redeem/index.html", "积分商城"},
            {"/qsApp2/PersonalCertification/index.html", "个人认证"},
            {"/qsApp2/partnerGo/index.html", "成为合伙人"},
            {"/qsApp2/Performance/index.html", "我的业绩"},
            {"/app2/CenterHelp/index.html", "帮助中心"},
            {"/boss/person.html", "我的认证"},
            {"/qsApp2/CenterMember/index.html", "会员中心"},
            {"/qsApp2/CityPartner/index.html", "城市合伙人"},
            {"/qsApp/h5_templates/red_page/index.html", "福利"},
            {"/h5App2/PersonCard/index.html", "个人名片"},
            {"/profession/browser/list", "行业浏览"},
            {"/activity/page.html", "活动详情"},
            {"/invite/index.html", "邀请注册"},
    };

    /** A plain page for a web page path, showing what the store holds for the ids in its query. */
    static Object page(Req r) {
        String title = null;
        for (String[] p : PAGES) {
            if (r.path.endsWith(p[0])) {
                title = p[1];
            }
        }
        if (title == null && !r.path.endsWith(".html")) {
            return null;
        }
        if (title == null) {
            title = r.path;
        }
        StringBuilder body = new StringBuilder();
        Store.User u = r.store.users.get(r.i("UserId", 0));
        if (u != null) {
            body.append("<p>").append(Reply.Raw.esc(u.nickname)).append("</p><p>")
                    .append(Reply.Raw.esc(r.store.professionName(u.professionId))).append(' ')
                    .append(Reply.Raw.esc(u.corpName)).append(' ').append(Reply.Raw.esc(u.position)).append("</p>");
        }
        Store.Post p = r.store.posts.get(r.i("redid", 0));
        if (p != null) {
            body.append("<p>").append(Reply.Raw.esc(p.content)).append("</p><p>")
                    .append(p.opened.size()).append('/').append(p.count).append("</p>");
        }
        JSONObject a = activity(r.store, r.i("id", 0));
        if (a != null && r.path.endsWith("/activity/page.html")) {
            body.append("<p>").append(Reply.Raw.esc(a.getString("title"))).append("</p><p>")
                    .append(Reply.Raw.esc(a.getString("desc"))).append("</p><p>")
                    .append(Reply.Raw.esc(a.getString("address"))).append(' ')
                    .append(Reply.Raw.esc(a.getString("startTime"))).append("</p>");
        }
        String code = r.p("code");
        if (code != null && r.store.byInviteCode(code) != null) {
            body.append("<p>").append(Reply.Raw.esc(r.store.byInviteCode(code).nickname))
                    .append("邀请你注册，邀请码：").append(Reply.Raw.esc(code)).append("</p>");
        }
        return Reply.Raw.html(title, body.toString());
    }
}
