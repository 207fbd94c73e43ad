package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.network.entity.DynamicList;
import com.dallelin.pay.network.entity.LabelList;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.network.entity.ServiceInfo;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.request.AddCardReq;
import com.dallelin.pay.network.entity.request.AddServiceReq;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the app's server: cards (register, edit, view, likes, photos, tags, location),
 * the card lists (nearby, recommended, bosses, by profession, circles), card services and the
 * reviews of a card.
 */
final class CardApi {
    private CardApi() {
    }

    static void routes(StubServer s) {
        s.on("/user/card/register", CardApi::register);
        s.on("/user/card/edit", CardApi::register);
        s.on("/card/view", CardApi::view);
        s.on("/user/card/like", CardApi::like);
        s.on("/user/card/updateLocaltion", CardApi::updateLocation);
        s.on("/card/uploadCardPhotos", CardApi::photos);
        s.on("/card/getAllTags", CardApi::allTags);
        s.on("/card/getUserTags", CardApi::userTags);
        s.on("/card/template/list", CardApi::templates);
        s.on("/card/dynamic/list", CardApi::dynamics);
        s.on("/card/nearby/list", r -> cards(r, "nearby"));
        s.on("/card/recommend/list", r -> cards(r, "heat"));
        s.on("/card/boss/list", r -> cards(r, "boss"));
        s.on("/card/profession/list", r -> cards(r, "profession"));
        s.on("/profession/card/list", r -> cards(r, "profession"));
        s.on("/circle/cardlist", r -> cards(r, "circle"));
        s.on("/card/recommended/list", CardApi::recommended);
        s.on("/circle/list", CardApi::circles);
        s.on("/user/card/service/add", CardApi::addService);
        s.on("/user/card/service/delete", CardApi::deleteService);
        s.on("/card/service/list", CardApi::serviceList);
        s.on("/card/service/view", CardApi::serviceView);
        s.on("/service/comment/add", CardApi::serviceComment);
        s.on("/service/comment/reply", CardApi::serviceComment);
        s.on("/service/comment/list", CardApi::serviceComments);
        s.on("/card/review/add/", CardApi::addReview);
        s.on("/card/review/info/", CardApi::reviewInfo);
        s.on("/card/review/list/", CardApi::reviewList);
    }

    static void applyCard(Store s, Store.User u, AddCardReq req) {
        if (req == null) {
            return;
        }
        u.statement = pick(req.desc, u.statement);
        int profession = n(req.professionTypeId) > 0 ? n(req.professionTypeId) : n(req.professiontype);
        if (profession > 0) {
            u.professionId = profession;
        }
        if (n(req.settingAddressId) > 0) {
            u.cityId = n(req.settingAddressId);
        }
        if (n(req.gender) > 0) {
            u.gender = n(req.gender);
        }
        String image = s.fileKey(req.imageUrl);
        if (image != null && Integer.valueOf(2).equals(s.fileTypes.get(image))) {
            u.cardBgp = image;
        } else {
            u.avatar = pick(image, u.avatar);
        }
        u.avatar = pick(s.fileKey(req.avatar), u.avatar);
        u.nickname = pick(req.nickname, u.nickname);
        u.job = pick(req.job, u.job);
        u.birthday = pick(req.birthday, u.birthday);
        u.identifySign = pick(req.identifySign, u.identifySign);
        u.contact = pick(req.contact, u.contact);
        u.email = pick(req.email, u.email);
        if (req.tags != null) {
            u.tags.clear();
            for (String t : req.tags.split("[,，]")) {
                if (!t.trim().isEmpty()) {
                    u.tags.add(t.trim());
                }
            }
        }
        AddCardReq.Corp corp = req.getCorpInfo();
        if (corp != null) {
            u.corpName = pick(corp.corpName, u.corpName);
            u.position = pick(corp.position, u.position);
            u.corpTel = pick(corp.corpTel, u.corpTel);
            u.corpAddress = pick(corp.corpAddress, u.corpAddress);
        }
    }

    /** A number field of a request class, 0 when it was not sent. */
    static int n(Number v) {
        return v == null ? 0 : v.intValue();
    }

    private static String pick(String v, String old) {
        return v == null || v.isEmpty() ? old : v;
    }

    static Object register(Req r) {
        Store.User u = r.need();
        AddCardReq req = r.body(AddCardReq.class);
        if (req == null) {
            throw Reply.fail("名片信息不能为空");
        }
        applyCard(r.store, u, req);
        if (u.nickname == null || u.professionId == 0) {
            throw Reply.fail("请填写姓名和行业");
        }
        boolean created = u.cardId == 0;
        if (created) {
            u.cardId = r.store.newId();
        }
        return Reply.ok(new AddCardInfo.DataBean(), created ? "名片创建成功" : "名片修改成功");
    }

    /** The card of destuserid, or of the card id; a view by someone else counts as a browse. */
    static Object view(Req r) {
        Store.User viewer = r.user();
        Store.User u = r.store.card(r.id("destuserid"));
        if (u == null) {
            u = r.store.card(r.id("id"));
        }
        if (u == null) {
            u = viewer;
        }
        if (u == null) {
            throw Reply.fail("名片不存在");
        }
        if (viewer != u) {
            u.browseNum++;
        }
        return Reply.ok(detail(r, u, viewer));
    }

    static CardsDetail.DataBean detail(Req r, Store.User u, Store.User viewer) {
        Store s = r.store;
        CardsDetail.DataBean d = new CardsDetail.DataBean();
        d.setId(u.cardId);
        d.setUserId(u.id);
        d.setNickname(u.nickname);
        d.setAvatar(s.fileUrl(u.avatar));
        d.setCardBgp(s.fileUrl(u.cardBgp));
        d.setLogo(s.fileUrl(u.logo));
        d.setGender(u.gender);
        d.setUserLevel(u.userLevel);
        d.setPrivilegeLevel(u.privilegeLevel);
        d.setProfession(s.professionName(u.professionId));
        d.setPosition(u.position);
        d.setJob(u.job);
        d.setCorpName(u.corpName);
        d.setSettingAddress(Beans.city(s, u));
        d.setIdentifySign(u.identifySign);
        // The number goes with the card: the app dials it only after the price, if any, is paid.
        boolean friend = viewer != null && u.friends.contains(viewer.id);
        d.setContact(u.contact);
        d.setContactCost(friend || (viewer != null && viewer.contactsBought.contains(u.id)) ? 0 : u.contactCost);
        d.setEmchatId("u" + u.id);
        d.setRegisterTime(u.registered);
        d.setFollowingNum(u.following.size());
        d.setFollowerNum(Beans.followers(s, u));
        d.setRecommendCount(recommenders(s, u).size());
        d.setLikeNum(u.likedBy.size());
        int packets = 0;
        for (Store.Post p : s.posts.values()) {
            if (p.userId == u.id && p.kind != Store.Post.KIND_INFO) {
                packets++;
            }
        }
        d.setRedpacketNum(packets);
        d.setPhotoNum(u.photos.size());
        List<Store.Service> services = services(s, u);
        d.setServiceNum(services.size());
        d.setTagNum(u.tags.size());
        d.setBrowseNum(u.browseNum);
        d.setIsFollowing(viewer != null && viewer.following.contains(u.id) ? 1 : 0);
        d.setIsContact(viewer != null && viewer != u && (friend || u.contactCost > 0) ? 1 : 0);
        d.setIsRecommended(viewer != null && viewer.recommends.contains(u.id) ? 1 : 0);
        d.setRelationType(viewer == u ? 0 : viewer != null && u.friends.contains(viewer.id) ? 1 : 2);
        WxShare share = new WxShare();
        share.setTitle(u.nickname + "的名片");
        share.setContent(s.data.getJSONObject("share").getString("content"));
        share.setHtmlUrl(r.baseUrl + "/h5App2/PersonCard/index.html?UserId=" + u.id);
        d.setWxShare(share);
        CardsDetail.DataBean.UserValues values = new CardsDetail.DataBean.UserValues();
        List<Store.Review> reviews = reviews(s, u);
        values.setTrustValue(trust(s, u));
        values.setWealthValue(wealth(s, u));
        values.setActivityValue(u.signInDays);
        values.setAbilityValue(services.size() * 10);
        values.setPositiveEnergy(u.likedBy.size());
        values.setFeatureValue(u.tags.size() * 10);
        values.setMaxStValue(100);
        values.setMaxNdValue(100);
        values.setMaxRdValue(100);
        values.setMaxThValue(100);
        d.setUserValues(values);
        CardsDetail.DataBean.ReviewInfo review = new CardsDetail.DataBean.ReviewInfo();
        review.setTotalNum(reviews.size());
        // a score out of 10 (point): the card screens show totalPoint / (point / 5) stars
        review.setPoint(10);
        review.setTotalPoint(score(reviews));
        if (!reviews.isEmpty()) {
            Store.User last = s.users.get(reviews.get(reviews.size() - 1).fromUserId);
            CardsDetail.DataBean.ReviewInfo.ReviewUserInfoVo who = new CardsDetail.DataBean.ReviewInfo.ReviewUserInfoVo();
            who.setNickname(last.nickname);
            who.setAvatar(s.fileUrl(last.avatar));
            who.setSettingAddress(Beans.city(s, last));
            who.setStatement(reviews.get(reviews.size() - 1).statement);
            who.setGender(last.gender);
            who.setPrivilegeLevel(last.privilegeLevel);
            who.setUserLevel(last.userLevel);
            who.setFriended(u.friends.contains(last.id) ? 1 : 0);
            review.setReviewUserInfoVo(who);
        }
        d.setReviewInfo(review);
        List<CardsDetail.DataBean.Avatars> recommendAvatars = new ArrayList<>();
        for (Store.User o : recommenders(s, u)) {
            recommendAvatars.add(avatar(s, o));
        }
        d.setRecommendAvatars(recommendAvatars);
        List<CardsDetail.DataBean.Avatars> followers = new ArrayList<>();
        for (Store.User o : s.users.values()) {
            if (o.following.contains(u.id)) {
                followers.add(avatar(s, o));
            }
        }
        d.setFollowingAvatars(followers);
        List<CardsDetail.DataBean.GroupInfo> groups = new ArrayList<>();
        for (Store.Group g : s.groups.values()) {
            if (g.members.contains(u.id)) {
                CardsDetail.DataBean.GroupInfo gi = new CardsDetail.DataBean.GroupInfo();
                gi.setId(g.id);
                gi.setName(g.name);
                gi.setLogo(s.fileUrl(g.logo));
                gi.setBgColor(GroupApi.rgb(g.color));
                groups.add(gi);
            }
        }
        d.setGroupInfo(groups);
        List<CardsDetail.DataBean.Photo> photos = new ArrayList<>();
        for (String p : u.photos) {
            CardsDetail.DataBean.Photo ph = new CardsDetail.DataBean.Photo();
            ph.setImgUrl(s.fileUrl(p));
            photos.add(ph);
        }
        d.setPhotos(photos);
        CardsDetail.DataBean.CardViewVo card = new CardsDetail.DataBean.CardViewVo();
        List<CardsDetail.DataBean.CardViewVo.Services> items = new ArrayList<>();
        for (Store.Service sv : services) {
            CardsDetail.DataBean.CardViewVo.Services item = new CardsDetail.DataBean.CardViewVo.Services();
            item.setTitle(sv.title);
            item.setDesc(sv.desc);
            item.setPrice(sv.price);
            item.setUnit(sv.unit);
            items.add(item);
        }
        card.setServices(items);
        d.setCardInfo(card);
        return d;
    }

    private static CardsDetail.DataBean.Avatars avatar(Store s, Store.User o) {
        CardsDetail.DataBean.Avatars a = new CardsDetail.DataBean.Avatars();
        a.setAvatarUrl(s.fileUrl(o.avatar));
        return a;
    }

    static List<Store.User> recommenders(Store s, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User o : s.users.values()) {
            if (o.recommends.contains(u.id)) {
                out.add(o);
            }
        }
        return out;
    }

    static List<Store.Review> reviews(Store s, Store.User u) {
        List<Store.Review> out = new ArrayList<>();
        for (Store.Review v : s.reviews.values()) {
            if (v.cardUserId == u.id) {
                out.add(v);
            }
        }
        return out;
    }

    static double average(List<Store.Review> reviews) {
        double sum = 0;
        for (Store.Review v : reviews) {
            sum += v.star;
        }
        return reviews.isEmpty() ? 0 : sum / reviews.size();
    }

    /** The reviews' score out of 10 (twice the stars' average), as the screens read totalPoint. */
    static String score(List<Store.Review> reviews) {
        return String.format("%.1f", average(reviews) * 2);
    }

    /** Trust: the review stars (out of 100) plus recommendations and likes. */
    static int trust(Store s, Store.User u) {
        return (int) Math.round(average(reviews(s, u)) * 20) / 2 + recommenders(s, u).size() * 5 + u.likedBy.size();
    }

    /** Wealth: what the user has spent (rewards, paid orders, welfare). */
    static int wealth(Store s, Store.User u) {
        double spent = 0;
        for (Store.Txn t : s.txns) {
            if (t.userId == u.id && t.amount < 0 && t.type == 2) {
                spent -= t.amount;
            }
        }
        return (int) Math.round(spent);
    }

    static Object like(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.card(r.id("destuserid"));
        if (dest == null) {
            throw Reply.fail("名片不存在");
        }
        if (r.i("type", 1) == 2) {
            dest.likedBy.remove(u.id);
            return Reply.ok(null, "已取消点赞");
        }
        if (!dest.likedBy.add(u.id)) {
            throw Reply.fail("您已经点过赞了");
        }
        r.store.message(dest.id, 2, u.id, "点赞", u.nickname + "赞了你的名片", dest.cardId);
        return Reply.ok(null, "点赞成功");
    }

    /** A visitor's report (no ticket) has no card to move; an unknown ticket still answers 900404. */
    static Object updateLocation(Req r) {
        if (r.ticket() == null || r.ticket().isEmpty()) {
            return Reply.ok(null);
        }
        Store.User u = r.need();
        Store.User card = r.store.card(r.id("cardid"));
        if (card != null && card != u) {
            throw Reply.fail("不能修改他人的名片");
        }
        u.lat = r.lat();
        u.lon = r.lon();
        return Reply.ok(null);
    }

    /** Replaces the card's photos with the comma-separated list (kept addresses and new upload keys). */
    static Object photos(Req r) {
        Store.User u = r.need();
        u.photos.clear();
        String list = r.s("photo_array", "");
        for (String p : list.split(",")) {
            if (!p.trim().isEmpty()) {
                u.photos.add(r.store.fileKey(p.trim()));
            }
        }
        List<Photo.DataBean> out = new ArrayList<>();
        for (int i = 0; i < u.photos.size(); i++) {
            Photo.DataBean b = new Photo.DataBean();
            b.setId(i + 1);
            b.setImgUrl(r.store.fileUrl(u.photos.get(i)));
            out.add(b);
        }
        return Reply.ok(out, "上传成功");
    }

    /** The tags of the data file, grouped by profession, plus every tag users chose themselves. */
    static Object allTags(Req r) {
        LabelList.DataBean d = new LabelList.DataBean();
        List<LabelList.DataBean.TagsData> groups = new ArrayList<>();
        LabelList.DataBean.TagsData common = new LabelList.DataBean.TagsData();
        common.setName("热门标签");
        List<String> tags = new ArrayList<>();
        for (Object t : r.store.list("tags")) {
            tags.add((String) t);
        }
        for (Store.User u : r.store.users.values()) {
            for (String t : u.tags) {
                if (!tags.contains(t)) {
                    tags.add(t);
                }
            }
        }
        common.setSubTag(tags.toArray(new String[0]));
        groups.add(common);
        for (Object o : r.store.list("professions")) {
            JSONObject p = (JSONObject) o;
            LabelList.DataBean.TagsData g = new LabelList.DataBean.TagsData();
            g.setName(p.getString("name"));
            List<String> names = new ArrayList<>();
            for (Object t : p.getJSONArray("themes")) {
                names.add(((JSONObject) t).getString("name"));
            }
            g.setSubTag(names.toArray(new String[0]));
            groups.add(g);
        }
        d.setTagsData(groups);
        return Reply.ok(d);
    }

    static Object userTags(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        return Reply.ok(u.tags.toArray(new String[0]));
    }

    static Object templates(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store.list("templates")) {
            JSONObject t = (JSONObject) o;
            com.dallelin.pay.network.entity.CardTemplateList.DataBean b = new com.dallelin.pay.network.entity.CardTemplateList.DataBean();
            b.setId(t.getIntValue("id"));
            b.setTitle(t.getString("name"));
            b.setThumbnail(r.baseUrl + "/card/template/" + t.getIntValue("id") + ".html");
            out.add((JSONObject) JSON.toJSON(b));
        }
        return Reply.ok(out);
    }

    /** The dynamics and money packets a card's owner published, newest first. */
    static Object dynamics(Req r) {
        Store.User u = r.store.card(r.id("destuserid"));
        if (u == null) {
            throw Reply.fail("名片不存在");
        }
        List<DynamicList.DataBean> out = new ArrayList<>();
        for (Store.Post p : Reply.newest(r.store.posts.values())) {
            if (p.userId != u.id || p.kind == Store.Post.KIND_INFO || !p.paid) {
                continue;
            }
            DynamicList.DataBean b = new DynamicList.DataBean();
            b.setId(p.id);
            b.setDesc(p.content);
            b.setImgUrl(p.images.isEmpty() ? null : r.store.fileUrl(p.images.get(0)));
            b.setVideoUrl(r.store.fileUrl(p.video));
            b.setImgNum(p.images.size());
            String day = Store.day(p.time);
            b.setMonth(day.substring(5, 7) + "月");
            b.setDay(day.substring(8, 10));
            out.add(b);
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /**
     * The card lists. nearby: by distance; heat: by likes and recommendations; boss: members by
     * wealth; profession: one profession (categoryid) and city; circle: one circle (type, see
     * circles). Each item carries the fields of both list replies the app reads them into.
     */
    static Object cards(Req r, final String kind) {
        final Store s = r.store;
        final double lat = r.lat();
        final double lon = r.lon();
        Store.User me = r.user();
        int category = r.i("categoryid", kind.equals("circle") ? r.i("type", 0) : 0);
        String city = r.p("cityName");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.cardId == 0 || u == me) {
                continue;
            }
            if (category > 0) {
                JSONObject p = s.profession(category);
                if (p == null || p.getIntValue("id") != u.professionId) {
                    continue;
                }
            }
            if (city != null && !city.equals(Beans.city(s, u))) {
                continue;
            }
            if (kind.equals("boss") && u.userLevel == 0 && u.privilegeLevel == 0) {
                continue;
            }
            list.add(u);
        }
        Comparator<Store.User> order;
        if (kind.equals("nearby")) {
            // users without a location come after those with one
            order = Comparator.comparingDouble(u -> u.lat == 0 && u.lon == 0 ? Double.MAX_VALUE
                    : Store.distance(lat, lon, u.lat, u.lon));
        } else if (kind.equals("boss")) {
            order = Comparator.comparingInt(u -> -wealth(s, u));
        } else {
            order = Comparator.comparingInt(u -> -(u.likedBy.size() + recommenders(s, u).size() * 2 + u.browseNum));
        }
        Collections.sort(list, order);
        List<JSONObject> out = new ArrayList<>();
        for (Store.User u : Reply.page(list, r.page())) {
            out.add(cardItem(s, u, Store.distance(lat, lon, u.lat, u.lon)));
        }
        // The paged lists' fields (ListEntity): pageCursor 1 marks the last page, as the lists'
        // load-more reads it (more pages while it is not 1).
        com.dallelin.pay.network.entity.ListEntity paging = new com.dallelin.pay.network.entity.ListEntity();
        paging.setPageSize(Reply.PAGE_SIZE);
        paging.setPageCursor(r.page() * Reply.PAGE_SIZE >= list.size() ? 1 : 0);
        paging.setCount((list.size() + Reply.PAGE_SIZE - 1) / Reply.PAGE_SIZE);
        return Reply.ok(out).top(paging);
    }

    /** The height-to-width ratio of a kept picture, as the grids lay it out; 1 without a readable one. */
    static String ratio(Store s, String key) {
        Req.Part file = key == null ? null : s.files.get(key);
        try {
            java.awt.image.BufferedImage img = file == null ? null
                    : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.data));
            if (img != null && img.getWidth() > 0) {
                return String.valueOf(Math.round(img.getHeight() * 100.0 / img.getWidth()) / 100.0);
            }
        } catch (java.io.IOException e) {
            // not a picture: laid out square
        }
        return "1";
    }

    /** A card of the lists; the distance (meters) is shown in km. */
    static JSONObject cardItem(Store s, Store.User u, double meters) {
        double distance = Math.round(meters / 100) / 10.0;
        NearbyUsersResponse.NearbyUser n = new NearbyUsersResponse.NearbyUser();
        n.setId(u.cardId);
        n.setDistance(distance);
        n.setUserInfo(Beans.user(s, u));
        n.setAmount(String.valueOf(wealth(s, u)));
        n.setImgUrl(s.fileUrl(u.cardBgp));
        n.setRatio(ratio(s, u.cardBgp));
        n.setIdentifySign(u.identifySign);
        n.setPosition(u.position);
        n.setCorpName(u.corpName);
        List<NearbyUsersResponse.NearbyUser.AvatarItem> avatars = new ArrayList<>();
        for (Store.User o : recommenders(s, u)) {
            NearbyUsersResponse.NearbyUser.AvatarItem a = new NearbyUsersResponse.NearbyUser.AvatarItem();
            a.setAvatarUrl(s.fileUrl(o.avatar));
            avatars.add(a);
        }
        n.setAvatars(avatars);
        CardsList.DataBean c = new CardsList.DataBean();
        c.setUser_info(Beans.user(s, u));
        CardsList.DataBean.Profession p = new CardsList.DataBean.Profession();
        p.setName(s.professionName(u.professionId));
        c.setProfession(p);
        c.setDistance(distance);
        c.setWealth_value(wealth(s, u));
        JSONObject item = (JSONObject) JSON.toJSON(n);
        item.putAll((JSONObject) JSON.toJSON(c));
        return item;
    }

    /** The users who recommended userid (its "推荐人", counted by the card's recommendCount). */
    static Object recommended(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<JSONObject> out = new ArrayList<>();
        for (Store.User o : recommenders(r.store, u)) {
            out.add(cardItem(r.store, o, Store.distance(u.lat, u.lon, o.lat, o.lon)));
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /** One circle per profession of the data file, with the number of cards in it. */
    static Object circles(Req r) {
        List<com.dallelin.pay.network.entity.SocialCircleInfoVo.DataBean> out = new ArrayList<>();
        for (Object o : r.store.list("professions")) {
            JSONObject p = (JSONObject) o;
            com.dallelin.pay.network.entity.SocialCircleInfoVo.DataBean b = new com.dallelin.pay.network.entity.SocialCircleInfoVo.DataBean();
            b.setId(p.getIntValue("id"));
            b.setName(p.getString("name") + "圈");
            b.setDesc(p.getString("name") + "行业的名片");
            b.setImgurl(r.baseUrl + "/files/profession_" + p.getIntValue("id") + ".png");
            int n = 0;
            for (Store.User u : r.store.users.values()) {
                if (u.cardId > 0 && u.professionId == p.getIntValue("id")) {
                    n++;
                }
            }
            b.setNumber(n);
            out.add(b);
        }
        return Reply.ok(out);
    }

    static List<Store.Service> services(Store s, Store.User u) {
        List<Store.Service> out = new ArrayList<>();
        for (Store.Service sv : s.services.values()) {
            if (sv.userId == u.id) {
                out.add(sv);
            }
        }
        return out;
    }

    static Object addService(Req r) {
        Store.User u = r.need();
        AddServiceReq req = r.body(AddServiceReq.class);
        if (req == null || req.title == null || req.title.trim().isEmpty()) {
            throw Reply.fail("请填写服务名称");
        }
        if (u.cardId == 0) {
            throw Reply.fail("请先创建名片");
        }
        Store.Service sv = new Store.Service();
        sv.id = r.store.newId();
        sv.userId = u.id;
        sv.title = req.title;
        sv.desc = req.desc;
        sv.notice = req.notice;
        sv.price = req.price;
        sv.unit = req.unit;
        for (com.dallelin.pay.network.entity.baseBean.PhotoInfo photo : req.photos) {
            String img = photo.getImgUrl() != null ? photo.getImgUrl() : photo.getImageurl();
            if (img != null) {
                sv.images.add(r.store.fileKey(img));
            }
        }
        sv.time = Store.now();
        r.store.services.put(sv.id, sv);
        return Reply.ok(serviceInfo(r.store, sv), "添加成功");
    }

    static ServiceInfo.DataEntity serviceInfo(Store s, Store.Service sv) {
        ServiceInfo.DataEntity d = new ServiceInfo.DataEntity();
        d.setId(sv.id);
        d.setTitle(sv.title);
        d.setDesc(sv.desc);
        d.setNotice(sv.notice);
        d.setPrice(sv.price);
        d.setUnit(sv.unit);
        List<Photo.DataBean> photos = new ArrayList<>();
        for (String img : sv.images) {
            Photo.DataBean p = new Photo.DataBean();
            p.setId(photos.size() + 1);
            p.setImgUrl(s.fileUrl(img));
            photos.add(p);
        }
        d.setPhotos(photos);
        d.setUser_info(Beans.user(s, s.users.get(sv.userId)));
        return d;
    }

    static Object deleteService(Req r) {
        Store.User u = r.need();
        Store.Service sv = r.store.services.get(r.id("serviceid"));
        if (sv == null || sv.userId != u.id) {
            throw Reply.fail("服务不存在");
        }
        r.store.services.remove(sv.id);
        return Reply.ok(detail(r, u, u), "删除成功");
    }

    static Object serviceList(Req r) {
        Store.User u = r.store.card(r.id("cardid"));
        if (u == null) {
            u = r.need();
        }
        List<ServiceList.DataBean> out = new ArrayList<>();
        for (Store.Service sv : services(r.store, u)) {
            out.add(serviceItem(r.store, sv));
        }
        return Reply.ok(out);
    }

    static ServiceList.DataBean serviceItem(Store s, Store.Service sv) {
        ServiceList.DataBean b = new ServiceList.DataBean();
        b.setId(sv.id);
        b.setTitle(sv.title);
        b.setPrice(sv.price);
        b.setUnit(sv.unit);
        b.setImgUrl(sv.images.isEmpty() ? null : s.fileUrl(sv.images.get(0)));
        b.setUserInfo(Beans.user(s, s.users.get(sv.userId)));
        return b;
    }

    static Object serviceView(Req r) {
        Store.Service sv = r.store.services.get(r.id("id"));
        if (sv == null) {
            throw Reply.fail("服务不存在");
        }
        return Reply.ok(serviceInfo(r.store, sv));
    }

    /** A comment on a service, or with commentid a reply to one. */
    static Object serviceComment(Req r) {
        Store.User u = r.need();
        Store.Service sv = r.store.services.get(r.id("serviceid"));
        if (sv == null) {
            throw Reply.fail("服务不存在");
        }
        int parentId = r.id("commentid");
        Store.Comment parent = parentId > 0 ? r.store.comments.get(parentId) : null;
        if (parentId > 0 && (parent == null || parent.serviceId != sv.id)) {
            throw Reply.fail("评论不存在");
        }
        Store.Comment c = new Store.Comment();
        c.id = r.store.newId();
        c.serviceId = sv.id;
        c.userId = u.id;
        c.parentId = parentId;
        c.replyToUserId = parent == null ? 0 : r.i("replyed_userId", parent.userId);
        c.text = r.must("statement", "请输入评论内容");
        c.time = Store.now();
        r.store.comments.put(c.id, c);
        if (sv.userId != u.id) {
            r.store.message(sv.userId, MsgApi.NEWS, u.id, "服务评论", u.nickname + "：" + c.text, sv.id);
        }
        if (parent != null) {
            com.dallelin.pay.network.entity.CommentReplyResult.DataBean d = new com.dallelin.pay.network.entity.CommentReplyResult.DataBean();
            d.setId(c.id);
            return Reply.ok(d, "回复成功");
        }
        com.dallelin.pay.network.entity.CommentAddResult.DataBean d = new com.dallelin.pay.network.entity.CommentAddResult.DataBean();
        d.setId(c.id);
        return Reply.ok(d, "评论成功");
    }

    static Object serviceComments(Req r) {
        Store.Service sv = r.store.services.get(r.id("serviceid"));
        if (sv == null) {
            throw Reply.fail("服务不存在");
        }
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : Reply.newest(r.store.comments.values())) {
            if (c.serviceId == sv.id) {
                list.add(c);
            }
        }
        return Reply.ok(DynamicApi.commentList(r.store, Reply.page(list, r.page())));
    }

    /** A review of the card in the path (or destUserId): statement and 1-5 stars, once per user. */
    static Object addReview(Req r) {
        Store.User u = r.need();
        int id = r.pathId(0);
        Store.User dest = r.store.card(id > 0 ? id : r.id("destUserId"));
        if (dest == null) {
            throw Reply.fail("名片不存在");
        }
        if (dest == u) {
            throw Reply.fail("不能评价自己");
        }
        for (Store.Review v : reviews(r.store, dest)) {
            if (v.fromUserId == u.id) {
                throw Reply.fail("您已经评价过了");
            }
        }
        int star = r.i("starType", 5);
        if (star < 1 || star > 5) {
            throw Reply.fail("请选择评分");
        }
        Store.Review v = new Store.Review();
        v.id = r.store.newId();
        v.cardUserId = dest.id;
        v.fromUserId = u.id;
        v.statement = r.must("statement", "请填写评价内容");
        v.star = star;
        v.time = Store.now();
        r.store.reviews.put(v.id, v);
        r.store.message(dest.id, 1, u.id, "新的评价", u.nickname + "评价了你：" + v.statement, dest.cardId);
        return Reply.ok(null, "评价成功");
    }

    static Object reviewInfo(Req r) {
        Store.User dest = r.store.card(r.pathId(0));
        if (dest == null) {
            throw Reply.fail("名片不存在");
        }
        Store.User viewer = r.user();
        List<Store.Review> reviews = reviews(r.store, dest);
        int[] stars = new int[6];
        boolean reviewed = false;
        for (Store.Review v : reviews) {
            stars[v.star]++;
            reviewed |= viewer != null && v.fromUserId == viewer.id;
        }
        CommentDetailResponse.CommentDetail d = new CommentDetailResponse.CommentDetail();
        d.setTotalPoint(score(reviews));
        d.setTotalReviewNum(reviews.size());
        d.setFiveStar(stars[5]);
        d.setFourStar(stars[4]);
        d.setThreeStar(stars[3]);
        d.setTwoStar(stars[2]);
        d.setOneStar(stars[1]);
        int better = 0;
        int cards = 0;
        for (Store.User o : r.store.users.values()) {
            if (o.cardId > 0) {
                cards++;
                if (trust(r.store, o) < trust(r.store, dest)) {
                    better++;
                }
            }
        }
        d.setRankPercent("超过了<p" + (cards == 0 ? 0 : better * 100 / cards) + "%p>的用户");
        d.setReviewed(reviewed ? 1 : 0);
        return Reply.ok(d);
    }

    /** The reviews of a card, page by page: "/card/review/list/{card}/{page}". */
    static Object reviewList(Req r) {
        Store.User dest = r.store.card(r.pathId(0));
        if (dest == null) {
            throw Reply.fail("名片不存在");
        }
        int page = r.rest.length > 1 ? r.pathId(1) : r.page();
        List<Store.Review> reviews = Reply.newest(reviews(r.store, dest));
        List<UserList.UserInfo2> out = new ArrayList<>();
        for (Store.Review v : Reply.page(reviews, page)) {
            Store.User o = r.store.users.get(v.fromUserId);
            UserList.UserInfo2 b = new UserList.UserInfo2();
            b.setId(o.id);
            b.setAvatar(r.store.fileUrl(o.avatar));
            b.setGender(o.gender);
            b.setNickname(o.nickname);
            b.setPrivilegeLevel(o.privilegeLevel);
            b.setUserLevel(o.userLevel);
            b.setStatement(v.statement);
            b.setSettingAddress(Beans.city(r.store, o));
            b.setFriended(dest.friends.contains(o.id) ? 1 : 0);
            out.add(b);
        }
        UserList top = new UserList();
        top.setCount(reviews.size());
        return Reply.ok(out).top(top);
    }
}
