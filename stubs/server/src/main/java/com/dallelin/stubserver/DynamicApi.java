package com.dallelin.stubserver;

import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.network.entity.CommentAddResult;
import com.dallelin.pay.network.entity.CommentList;
import com.dallelin.pay.network.entity.CommentReplyResult;
import com.dallelin.pay.network.entity.DynamicPoolList;
import com.dallelin.pay.network.entity.LampInfo;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.MoneyPacketDetail;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.network.entity.RewardRecord;
import com.dallelin.pay.network.entity.RobQusahngUserList;
import com.dallelin.pay.network.entity.WelfareRecord;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.network.entity.request.AddDallelinReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the app's server: dynamics and money packets (publish, list, view, like, delete),
 * the welfare money in them (paid at publishing, opened share by share), rewards, and the
 * comments and replies on them. Articles (InfoApi) share the comment, reward and welfare parts.
 */
final class DynamicApi {
    private static final Random RANDOM = new Random();

    private DynamicApi() {
    }

    static void routes(StubServer s) {
        s.on("/release/dynamic", DynamicApi::release);
        s.on("/release/moneypackage", DynamicApi::releasePacket);
        s.on("/dynamic/list", DynamicApi::list);
        s.on("/dynamic/view", DynamicApi::view);
        s.on("/dynamic/user/list", DynamicApi::userList);
        s.on("/dynamic/delete", DynamicApi::delete);
        s.on("/dynamic/like", r -> like(r, r.id("redpacketid")));
        s.on("/dynamic/open", r -> open(r, Store.Post.KIND_DYNAMIC));
        s.on("/dynamic/getOpenCondition", DynamicApi::openCondition);
        s.on("/dynamic/opened/list", DynamicApi::openedList);
        s.on("/dynamic/reward", r -> reward(r, r.id("id"), 0));
        s.on("/dynamic/rewardNote", DynamicApi::rewardNote);
        s.on("/dynamic/comment/add", r -> addComment(r, r.id("packetid"), 0));
        s.on("/dynamic/comment/reply", r -> addComment(r, r.id("packetid"), r.id("commentid")));
        s.on("/dynamic/comment/list", r -> replyList(r, r.id("packetid")));
        s.on("/dynamic/comment/like", DynamicApi::likeComment);
        s.on("/dynamic/comment/reward", r -> reward(r, r.id("pid"), r.id("id")));
        s.on("/moneypacket/view", DynamicApi::packetView);
        s.on("/moneypacket/open", r -> open(r, Store.Post.KIND_PACKET));
        s.on("/moneypacket/likeOrUnlike", r -> like(r, r.id("redpacketid")));
        s.on("/moneypacket/comment/add", DynamicApi::packetComment);
        s.on("/moneypacket/comment/reply", DynamicApi::packetComment);
        s.on("/moneypacket/comment/list", DynamicApi::packetComments);
        s.on("/moneypacket/comment/delete", DynamicApi::deleteComment);
        s.on("/moneypacket/lampInfo", DynamicApi::lampInfo);
        s.on("/common/lampInfo", DynamicApi::lampInfo);
    }

    static Store.Post post(Req r, int id, int kind) {
        Store.Post p = r.store.posts.get(id);
        if (p == null || (kind != 0 && p.kind != kind)) {
            throw Reply.fail("内容不存在或已删除");
        }
        return p;
    }

    /**
     * A new post; with money for its welfare it stays hidden until its order is paid, and the
     * reply is that order (201).
     */
    static Object publish(Req r, Store.User u, Store.Post p, double money, int count, int orderType) {
        p.id = r.store.newId();
        p.userId = u.id;
        p.time = Store.now();
        p.money = money;
        p.count = count;
        r.store.posts.put(p.id, p);
        if (money <= 0) {
            return Reply.ok(null, "发布成功");
        }
        if (count <= 0) {
            throw Reply.fail("请填写福利个数");
        }
        p.paid = false;
        Store.Order o = PayApi.newOrder(r.store, u, orderType, p.id, money, "发布福利");
        return Reply.payFirst(PayApi.payInfo(r.store, u, o));
    }

    /** Splits the paid welfare money into its shares: even, or random for a lucky one (type 1). */
    static void fillShares(Store.Post p, boolean lucky) {
        p.shares.clear();
        long cents = Math.round(p.money * 100);
        if (!lucky) {
            for (int i = 0; i < p.count; i++) {
                long share = cents / p.count + (i < cents % p.count ? 1 : 0);
                p.shares.add(share / 100.0);
            }
        } else {
            long left = cents;
            for (int i = p.count; i > 1; i--) {
                long max = Math.max(1, left - (i - 1));
                long share = Math.max(1, Math.min(max, 1 + RANDOM.nextInt((int) Math.max(1, 2 * left / i))));
                p.shares.add(share / 100.0);
                left -= share;
            }
            p.shares.add(left / 100.0);
            Collections.shuffle(p.shares, RANDOM);
        }
        p.paid = true;
    }

    static Object release(Req r) {
        Store.User u = r.need();
        ReleaseInfo info = r.body(ReleaseInfo.class);
        if (info == null || ((info.getDesc() == null || info.getDesc().trim().isEmpty())
                && (info.getImgUrl() == null || info.getImgUrl().isEmpty()) && info.getVideoUrl() == null
                && info.getNum() <= 0)) {
            throw Reply.fail("请输入动态内容");
        }
        Store.Post p = new Store.Post();
        p.kind = Store.Post.KIND_DYNAMIC;
        p.type = info.getBossDynamic();
        p.content = info.getDesc();
        if (info.getImgUrl() != null) {
            for (String img : info.getImgUrl()) {
                p.images.add(r.store.fileKey(img));
            }
        }
        p.video = r.store.fileKey(info.getVideoUrl());
        p.lat = info.getLatitude();
        p.lon = info.getLongitude();
        p.condition = conditions(info.getFilters());
        if (info.getMerchants() != null) {
            ReleaseInfo.MerchantsDataBean m = info.getMerchants();
            p.title = m.getTitle();
            p.ext = m;
        } else if (info.getProject() != null) {
            p.title = info.getProject().getTitle();
            p.ext = info.getProject();
        }
        // amount is the money of each of the num shares
        return publish(r, u, p, Math.round(info.getAmount() * info.getNum() * 100) / 100.0, info.getNum(),
                PayApi.ORDER_PUBLISH_DYNAMIC);
    }

    /** The distance limit (filter type 1, in km) as meters; 0 without one. */
    static int conditions(List<ReleaseInfo.Filters> filters) {
        if (filters != null) {
            for (ReleaseInfo.Filters f : filters) {
                if (f.getType() == 1 && f.getValue1() > 0) {
                    return f.getValue1() * 1000;
                }
            }
        }
        return 0;
    }

    /**
     * A money packet: num shares at the price per share of the user's level (see
     * CommonApi.packetInfo); the reply carries the order to pay.
     */
    static Object releasePacket(Req r) {
        Store.User u = r.need();
        AddDallelinReq req = r.body(AddDallelinReq.class);
        if (req == null || req.num <= 0) {
            throw Reply.fail("请选择红包个数");
        }
        if (req.desc == null || req.desc.trim().isEmpty()) {
            throw Reply.fail("请输入红包描述");
        }
        Store.Post p = new Store.Post();
        p.kind = Store.Post.KIND_PACKET;
        p.type = req.type;
        p.content = req.desc;
        p.lat = req.latitude;
        p.lon = req.longitude;
        for (PhotoInfo photo : req.photos) {
            p.images.add(r.store.fileKey(photo.getImgUrl() != null ? photo.getImgUrl() : photo.getImageurl()));
        }
        for (AddDallelinReq.DataEntity f : req.filters) {
            if (f.getType() == 1 && f.getValue1() > 0) {
                p.condition = f.getValue1() * 1000;
            } else if (f.getType() == 2 && r.store.coupons.containsKey(f.getValue1())
                    && r.store.coupons.get(f.getValue1()).userId == u.id) {
                p.couponId = f.getValue1();
            }
        }
        double price = CommonApi.packetPrice(r.store, u);
        Reply reply = (Reply) publish(r, u, p, Math.round(price * req.num * 100) / 100.0, req.num, PayApi.ORDER_PUBLISH_PACKET);
        // the packet screen reads the order to pay from a plain success (no order: published)
        return reply.status == Reply.PAY_FIRST ? Reply.ok(reply.data, reply.msg) : reply;
    }

    static boolean visible(Store.Post p) {
        return p.paid;
    }

    static boolean picked(Store.Post p, Store.User u) {
        if (u == null) {
            return false;
        }
        for (Store.Open o : p.opened) {
            if (o.userId == u.id) {
                return true;
            }
        }
        return false;
    }

    static DynamicListResponse.Dynamic dynamic(Req r, Store.Post p, Store.User viewer) {
        Store s = r.store;
        DynamicListResponse.Dynamic d = new DynamicListResponse.Dynamic();
        d.setId(p.id);
        d.setDynamicType(p.type);
        d.setType(p.video != null ? 2 : p.images.isEmpty() ? 0 : 1);
        d.setDesc(p.content);
        d.setVideoUrl(s.fileUrl(p.video));
        d.setPhotos(photos(s, p));
        d.setCreatedTime(Store.time(p.time));
        Store.User owner = s.users.get(p.userId);
        d.setSignName(s.professionName(owner.professionId));
        d.setSignColor(colour(s, owner.professionId));
        d.setHasRedpacket(p.money > 0 ? 1 : 0);
        d.setHasPacket(p.shares.isEmpty() ? 0 : 1);
        d.setPicked(picked(p, viewer) ? 1 : 0);
        d.setRemainNum(p.shares.size());
        d.setLikeNum(p.likes.size());
        d.setCommentNum(comments(s, p.id, 0).size());
        d.setReadNum(p.views);
        d.setShareNum(0);
        d.setFavoriteNum(favorites(s, p));
        d.setRewardCount(p.rewards.size());
        d.setIsLike(viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        d.setIsFavorite(UserApi.isFavorite(s, viewer, 1, p.id) ? 1 : 0);
        d.setIsFollowing(viewer != null && viewer.following.contains(owner.id) ? 1 : 0);
        if (p.ext instanceof ReleaseInfo.MerchantsDataBean) {
            ReleaseInfo.MerchantsDataBean m = (ReleaseInfo.MerchantsDataBean) p.ext;
            d.setExt(ext(s, m.getTitle(), m.getIndustry(), m.getCityId(), m.getAddress(), m.getAmount(), null, m.getContact()));
        } else if (p.ext instanceof ReleaseInfo.ProjectDataBean) {
            ReleaseInfo.ProjectDataBean m = (ReleaseInfo.ProjectDataBean) p.ext;
            d.setExt(ext(s, m.getTitle(), m.getIndustry(), m.getCityId(), m.getAddress(), m.getAmount(), m.getEndTime(), m.getContact()));
        }
        d.setWxShare(share(r, p, owner));
        d.setUserInfo(Beans.user(s, owner));
        List<DynamicListResponse.DynamicComment> latest = new ArrayList<>();
        for (Store.Comment c : Reply.page(Reply.newest(comments(s, p.id, 0)), 1)) {
            if (latest.size() == 3) {
                break;
            }
            DynamicListResponse.DynamicComment dc = new DynamicListResponse.DynamicComment();
            dc.setId(c.id);
            dc.setNickname(s.users.get(c.userId).nickname);
            dc.setStatement(c.text);
            latest.add(dc);
        }
        d.setDynamicComments(latest);
        return d;
    }

    private static DynamicListResponse.Ext ext(Store s, String title, String industry, int cityId,
                                               String address, long amount, String endTime, String contact) {
        DynamicListResponse.Ext e = new DynamicListResponse.Ext();
        e.setTitle(title);
        e.setIndustry(industry);
        com.alibaba.fastjson.JSONObject city = s.city(cityId);
        e.setCity(city == null ? null : city.getString("name"));
        e.setAddress(address);
        e.setAmount(String.valueOf(amount));
        e.setEndTime(endTime);
        e.setContact(contact);
        return e;
    }

    static String colour(Store s, int professionId) {
        com.alibaba.fastjson.JSONObject p = s.profession(professionId);
        return p == null ? null : p.getString("color");
    }

    static WxShare share(Req r, Store.Post p, Store.User owner) {
        WxShare w = new WxShare();
        w.setTitle(p.title != null ? p.title : owner.nickname + "的动态");
        w.setContent(p.content);
        w.setHtmlUrl(r.baseUrl + "/qsApp/h5_templates/red_page/index.html?redid=" + p.id);
        return w;
    }

    static List<PhotoInfo> photos(Store s, Store.Post p) {
        List<PhotoInfo> out = new ArrayList<>();
        for (String img : p.images) {
            PhotoInfo ph = new PhotoInfo();
            ph.setId(out.size() + 1);
            ph.setImgUrl(s.fileUrl(img));
            ph.setImageurl(s.fileUrl(img));
            out.add(ph);
        }
        return out;
    }

    static int favorites(Store s, Store.Post p) {
        int n = 0;
        for (Store.Fav f : s.favs) {
            if (f.itemId == p.id) {
                n++;
            }
        }
        return n;
    }

    /**
     * type none: all; numbers with commas: those kinds of dynamic (0 personal, 1 share, 2 promotion,
     * 3 join, 4 project), as the screening dialog sends them (e.g. "3,4,0").
     */
    static Object list(Req r) {
        Store.User viewer = r.user();
        String type = r.p("type");
        final double lat = r.lat();
        final double lon = r.lon();
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : Reply.newest(r.store.posts.values())) {
            if (p.kind != Store.Post.KIND_DYNAMIC || !visible(p)) {
                continue;
            }
            if (type != null && type.matches("\\d+(,\\d+)*") && !("," + type + ",").contains("," + p.type + ",")) {
                continue;
            }
            list.add(p);
        }
        List<DynamicListResponse.Dynamic> out = new ArrayList<>();
        for (Store.Post p : Reply.page(list, r.page())) {
            out.add(dynamic(r, p, viewer));
        }
        DynamicListResponse top = new DynamicListResponse();
        top.setCount(GroupApi.pages(list.size()));
        return Reply.ok(out).top(top);
    }

    static Object view(Req r) {
        Store.Post p = post(r, r.id("id"), Store.Post.KIND_DYNAMIC);
        p.views++;
        return Reply.ok(dynamic(r, p, r.user()));
    }

    /** The dynamics of userid, or of the ticket's user. */
    static Object userList(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<DynamicPoolList.DataBean> out = new ArrayList<>();
        List<Store.Post> mine = new ArrayList<>();
        for (Store.Post p : Reply.newest(r.store.posts.values())) {
            if (p.userId == u.id && p.kind == Store.Post.KIND_DYNAMIC && visible(p)) {
                mine.add(p);
            }
        }
        for (Store.Post p : Reply.page(mine, r.page())) {
            DynamicPoolList.DataBean b = new DynamicPoolList.DataBean();
            b.setId(p.id);
            b.setUserInfo(Beans.user(r.store, u));
            b.setDesc(p.content);
            b.setCreatedTime(Store.time(p.time));
            b.setVideoUrl(r.store.fileUrl(p.video));
            List<DynamicPoolList.DataBean.Photo> photos = new ArrayList<>();
            for (String img : p.images) {
                DynamicPoolList.DataBean.Photo ph = new DynamicPoolList.DataBean.Photo();
                ph.setImgUrl(r.store.fileUrl(img));
                photos.add(ph);
            }
            b.setPhotos(photos);
            b.setHasPacket(p.shares.isEmpty() ? 0 : 1);
            out.add(b);
        }
        return Reply.ok(out);
    }

    static Object delete(Req r) {
        Store.User u = r.need();
        Store.Post p = post(r, r.id("id"), 0);
        if (p.userId != u.id) {
            throw Reply.fail("只能删除自己发布的内容");
        }
        r.store.posts.remove(p.id);
        return Reply.ok(null, "删除成功");
    }

    /** type 1 likes, 2 dislikes (money packets) or takes the like back. */
    static Object like(Req r, int id) {
        Store.User u = r.need();
        Store.Post p = post(r, id, 0);
        int type = r.i("type", 1);
        if (type == 1) {
            if (!p.likes.add(u.id)) {
                throw Reply.fail("您已经点过赞了");
            }
            p.dislikes.remove(u.id);
            if (p.userId != u.id) {
                r.store.message(p.userId, 2, u.id, "点赞", u.nickname + "赞了你的" + kindName(p), p.id);
            }
            return Reply.ok(null, "点赞成功");
        }
        p.likes.remove(u.id);
        if (p.kind == Store.Post.KIND_PACKET) {
            p.dislikes.add(u.id);
        }
        return Reply.ok(null, "操作成功");
    }

    static String kindName(Store.Post p) {
        return p.kind == Store.Post.KIND_INFO ? "资讯" : p.kind == Store.Post.KIND_PACKET ? "红包" : "动态";
    }

    /** Opens one share of the welfare money: it goes to the opener's balance. */
    static Object open(Req r, int kind) {
        Store.User u = r.user();
        if (u == null) {
            u = r.store.users.get(r.id("userid"));
        }
        if (u == null) {
            if (kind == Store.Post.KIND_PACKET) {
                throw new Reply.Fail(400404, "用户不存在", null);
            }
            throw Reply.notLogin();
        }
        Store.Post p = post(r, r.id("id"), 0);
        if (!visible(p) || p.money <= 0) {
            throw Reply.fail("该内容没有福利");
        }
        if (picked(p, u)) {
            throw new Reply.Fail(kind == Store.Post.KIND_PACKET ? 400402 : Reply.FAILED, "您已经领取过了", null);
        }
        if (p.shares.isEmpty()) {
            throw new Reply.Fail(kind == Store.Post.KIND_PACKET ? 400405 : Reply.FAILED, "福利已经被领完了", null);
        }
        if (kind != Store.Post.KIND_PACKET && u.points < pointsNeeded(p)) {
            throw Reply.fail("靠谱券不足");
        }
        if (p.condition > 0 && Store.distance(p.lat, p.lon, u.lat, u.lon) > p.condition) {
            throw Reply.fail("不在领取范围内");
        }
        double money = p.shares.remove(0);
        Store.Open o = new Store.Open();
        o.userId = u.id;
        o.amount = money;
        o.time = Store.now();
        p.opened.add(o);
        r.store.move(u, money, 1, "领取福利");
        MoneyOpenResult.DataEntity d = new MoneyOpenResult.DataEntity();
        d.setImgUrl(p.images.isEmpty() ? null : r.store.fileUrl(p.images.get(0)));
        d.setMoney(money);
        d.setRemain(p.shares.size());
        d.setPacket_id(p.id);
        d.setTotal(p.count);
        d.setCosttime(String.valueOf((o.time - p.time) / 1000));
        d.setPoint(p.opened.size());
        Store.Coupon c = r.store.coupons.get(p.couponId);
        if (c != null) {
            u.coupons.add(c.id);
            d.setCoupon_msg(c.shopName + "：" + c.desc);
        }
        return Reply.ok(d, "领取成功");
    }

    /**
     * The 靠谱券 a user must hold to open a share of a dynamic's or article's welfare: one for each
     * whole yuan of a share (shares under 1 yuan need none).
     */
    static int pointsNeeded(Store.Post p) {
        return p.count > 0 ? (int) (p.money / p.count) : 0;
    }

    /** What opening a welfare needs (靠谱券) and what the user holds. */
    static Object openCondition(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        Store.Post p = post(r, r.id("id"), 0);
        OpenWelfareBean.DataBean d = new OpenWelfareBean.DataBean();
        d.setNeedValue(pointsNeeded(p));
        d.setTotalValue(u.points);
        d.setImgUrl(p.images.isEmpty() ? null : r.store.fileUrl(p.images.get(0)));
        return Reply.ok(d);
    }

    /** Who opened the welfare: a list for a money packet, a record with counts for a dynamic or article. */
    static Object openedList(Req r) {
        return opened(r, post(r, r.id("id"), 0));
    }

    static Object opened(Req r, Store.Post p) {
        if (p.kind == Store.Post.KIND_PACKET) {
            List<RobQusahngUserList.DataBean> out = new ArrayList<>();
            for (Store.Open o : Reply.newest(p.opened)) {
                Store.User u = r.store.users.get(o.userId);
                RobQusahngUserList.DataBean b = new RobQusahngUserList.DataBean();
                b.setId(u.id);
                b.setAvatar(r.store.fileUrl(u.avatar));
                b.setNickname(u.nickname);
                b.setGender(u.gender);
                b.setAmount(o.amount);
                b.setOpenTime(o.time);
                out.add(b);
            }
            return Reply.ok(out);
        }
        WelfareRecord.DataBean d = new WelfareRecord.DataBean();
        d.setTotalNum(p.count);
        d.setRemainNum(p.shares.size());
        d.setExpired(0);
        List<WelfareRecord.DataBean.UserInfo> users = new ArrayList<>();
        for (Store.Open o : Reply.newest(p.opened)) {
            Store.User u = r.store.users.get(o.userId);
            WelfareRecord.DataBean.UserInfo b = new WelfareRecord.DataBean.UserInfo();
            b.setId(u.id);
            b.setAvatar(r.store.fileUrl(u.avatar));
            b.setNickname(u.nickname);
            b.setOpenTime(Store.time(o.time));
            users.add(b);
        }
        d.setUserInfo(users);
        return Reply.ok(d);
    }

    /**
     * A reward to the author of the post (commentId 0) or of the comment: paid from the balance at
     * once when it is enough, else the order to pay first (201).
     */
    static Object reward(Req r, int postId, int commentId) {
        Store.User u = r.need();
        Store.Post p = post(r, postId, 0);
        Store.Comment c = commentId > 0 ? r.store.comments.get(commentId) : null;
        if (commentId > 0 && c == null) {
            throw Reply.fail("评论不存在");
        }
        double amount = r.d("amount", 0);
        if (amount <= 0) {
            throw Reply.fail("请选择打赏金额");
        }
        int to = c != null ? c.userId : p.userId;
        if (to == u.id) {
            throw Reply.fail("不能打赏自己");
        }
        int type = c != null ? PayApi.ORDER_REWARD_COMMENT : PayApi.ORDER_REWARD_POST;
        Store.Order o = PayApi.newOrder(r.store, u, type, c != null ? c.id : p.id, amount, "打赏");
        if (u.balance >= amount) {
            o.payType = PayApi.PAY_BALANCE;
            r.store.move(u, -amount, 2, o.title);
            PayApi.paid(r.store, o);
            return Reply.ok(PayApi.payInfo(r.store, u, o), "打赏成功");
        }
        return Reply.payFirst(PayApi.payInfo(r.store, u, o));
    }

    /** Adds the paid reward: the money to the author of the post or comment. */
    static void rewarded(Store s, Store.Order o) {
        Store.Open reward = new Store.Open();
        reward.userId = o.userId;
        reward.amount = o.amount;
        reward.time = Store.now();
        Store.User payer = s.users.get(o.userId);
        if (o.type == PayApi.ORDER_REWARD_COMMENT) {
            Store.Comment c = s.comments.get(o.itemId);
            c.rewards.add(reward);
            s.move(s.users.get(c.userId), o.amount, 1, "评论收到打赏");
            s.message(c.userId, 1, payer.id, "打赏", payer.nickname + "打赏了你的评论" + o.amount + "元", c.postId);
        } else {
            Store.Post p = s.posts.get(o.itemId);
            p.rewards.add(reward);
            s.move(s.users.get(p.userId), o.amount, 1, "收到打赏");
            s.message(p.userId, 1, payer.id, "打赏", payer.nickname + "打赏了你的" + kindName(p) + o.amount + "元", p.id);
        }
    }

    static Object rewardNote(Req r) {
        return rewardNote(r, post(r, r.id("id"), 0));
    }

    static Object rewardNote(Req r, Store.Post p) {
        RewardRecord.DataBean d = new RewardRecord.DataBean();
        double sum = 0;
        List<RewardRecord.DataBean.UserInfo> users = new ArrayList<>();
        for (Store.Open o : Reply.newest(p.rewards)) {
            Store.User u = r.store.users.get(o.userId);
            RewardRecord.DataBean.UserInfo b = new RewardRecord.DataBean.UserInfo();
            b.setId(u.id);
            b.setAvatar(r.store.fileUrl(u.avatar));
            b.setNickname(u.nickname);
            b.setGender(u.gender);
            b.setRewardTime(Store.time(o.time));
            b.setAmount(o.amount);
            users.add(b);
            sum += o.amount;
        }
        d.setAmount(Math.round(sum * 100) / 100.0);
        d.setNumber(users.size());
        d.setUserInfo(users);
        return Reply.ok(d);
    }

    /** The comments on a post (parent 0: the top ones, -1: all, else the replies to that comment). */
    static List<Store.Comment> comments(Store s, int postId, int parent) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.postId == postId && (parent < 0 || c.parentId == parent)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A comment on the post, or a reply to one of its comments (parentId). */
    static Store.Comment comment(Req r, Store.User u, Store.Post p, int parentId) {
        Store.Comment parent = parentId > 0 ? r.store.comments.get(parentId) : null;
        if (parentId > 0 && parent == null) {
            throw Reply.fail("评论不存在");
        }
        Store.Comment c = new Store.Comment();
        c.id = r.store.newId();
        c.postId = p.id;
        c.userId = u.id;
        c.parentId = parent == null ? 0 : parent.id;
        c.replyToUserId = parent == null ? 0 : r.i("replyed_userId", parent.userId);
        c.text = r.must("statement", "请输入评论内容");
        c.time = Store.now();
        r.store.comments.put(c.id, c);
        int to = parent != null ? parent.userId : p.userId;
        if (to != u.id) {
            r.store.message(to, 1, u.id, parent != null ? "回复" : "评论", u.nickname + "：" + c.text, p.id);
        }
        return c;
    }

    static Object addComment(Req r, int postId, int parentId) {
        Store.User u = r.need();
        Store.Post p = post(r, postId, 0);
        comment(r, u, p, parentId);
        return Reply.ok(null, parentId > 0 ? "回复成功" : "评论成功");
    }

    /** The comments of a post: the most liked as hot ones, and the page of all, newest first. */
    static Object replyList(Req r, int postId) {
        Store.User viewer = r.user();
        Store.Post p = post(r, postId, 0);
        List<Store.Comment> all = Reply.newest(comments(r.store, p.id, -1));
        List<Store.Comment> hot = new ArrayList<>();
        for (Store.Comment c : all) {
            if (!c.likes.isEmpty()) {
                hot.add(c);
            }
        }
        Collections.sort(hot, (a, b) -> b.likes.size() - a.likes.size());
        ReplyList.DataBean d = new ReplyList.DataBean();
        d.setHotComments(replies(r.store, hot.subList(0, Math.min(3, hot.size())), viewer));
        d.setCommonComments(replies(r.store, Reply.page(all, r.page()), viewer));
        ReplyList top = new ReplyList();
        top.setCount(all.size());
        return Reply.ok(d).top(top);
    }

    static List<ReplyList.ReplyDataBean> replies(Store s, List<Store.Comment> list, Store.User viewer) {
        List<ReplyList.ReplyDataBean> out = new ArrayList<>();
        for (Store.Comment c : list) {
            ReplyList.ReplyDataBean b = new ReplyList.ReplyDataBean();
            b.setId(c.id);
            Store.User author = s.users.get(c.userId);
            b.setReplyUserId(author.id);
            b.setReplyAvatar(s.fileUrl(author.avatar));
            b.setReplyNickname(author.nickname);
            b.setReplyStatement(c.text);
            b.setReplyTime(Store.time(c.time));
            b.setLikeNum(c.likes.size());
            b.setIsLike(viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
            b.setIsReward(c.rewards.isEmpty() ? 0 : 1);
            b.setUserInfo(repliedTo(s, c));
            out.add(b);
        }
        return out;
    }

    /**
     * The rows read reply* as the comment's author and userInfo as the member a reply answers,
     * quoting the answered comment as its statement; null for a comment that answers none.
     */
    static UserInfo repliedTo(Store s, Store.Comment c) {
        Store.User to = c.parentId > 0 ? s.users.get(c.replyToUserId) : null;
        if (to == null) {
            return null;
        }
        UserInfo u = Beans.user(s, to);
        Store.Comment parent = s.comments.get(c.parentId);
        u.setStatement(parent == null ? null : parent.text);
        return u;
    }

    static Object likeComment(Req r) {
        Store.User u = r.need();
        Store.Comment c = r.store.comments.get(r.id("commentId"));
        if (c == null) {
            throw Reply.fail("评论不存在");
        }
        if (!c.likes.add(u.id)) {
            c.likes.remove(u.id);
            return Reply.ok(null, "已取消点赞");
        }
        return Reply.ok(null, "点赞成功");
    }

    static Object packetView(Req r) {
        Store.Post p = post(r, r.id("id"), Store.Post.KIND_PACKET);
        Store.User viewer = r.userOr("userid");
        p.views++;
        Store.User owner = r.store.users.get(p.userId);
        MoneyPacketDetail.DataEntity d = new MoneyPacketDetail.DataEntity();
        d.setId(p.id);
        d.setSum(p.money);
        d.setDesc(p.content);
        d.setMsg(p.content);
        double opened = 0;
        Store.Open mine = null;
        for (Store.Open o : p.opened) {
            opened += o.amount;
            if (viewer != null && o.userId == viewer.id) {
                mine = o;
            }
        }
        d.setCost(Math.round(opened * 100) / 100.0);
        d.setCost_time(mine == null ? null : Store.time(mine.time));
        d.setCreated_time(p.time);
        d.setTotal_num(p.count);
        d.setObtained_num(p.opened.size());
        d.setPicked(mine != null ? 1 : 0);
        d.setPacket_type(p.type);
        d.setLikeNum(p.likes.size());
        d.setUnlikeNum(p.dislikes.size());
        d.setComments_num(comments(r.store, p.id, -1).size());
        List<MoneyPacketDetail.DataEntity.PhotosEntity> photos = new ArrayList<>();
        for (String img : p.images) {
            MoneyPacketDetail.DataEntity.PhotosEntity ph = new MoneyPacketDetail.DataEntity.PhotosEntity();
            ph.setId(photos.size() + 1);
            ph.setImageurl(r.store.fileUrl(img));
            photos.add(ph);
        }
        d.setPhotos(photos);
        MoneyPacketDetail.DataEntity.CardInfoEntity card = new MoneyPacketDetail.DataEntity.CardInfoEntity();
        card.setId(owner.cardId);
        if (owner.cardBgp != null) {
            MoneyPacketDetail.DataEntity.PhotosEntity bg = new MoneyPacketDetail.DataEntity.PhotosEntity();
            bg.setImageurl(r.store.fileUrl(owner.cardBgp));
            card.setPhoto(bg);
        }
        d.setCard_info(card);
        MoneyPacketDetail.DataEntity.UserInfoEntity who = new MoneyPacketDetail.DataEntity.UserInfoEntity();
        who.setId(owner.id);
        who.setAvatar(r.store.fileUrl(owner.avatar));
        who.setNickname(owner.nickname);
        who.setFollower_num(Beans.followers(r.store, owner));
        d.setUser_info(who);
        return Reply.ok(d);
    }

    /** A comment on a money packet, or with commentid a reply to one. */
    static Object packetComment(Req r) {
        Store.User u = r.need();
        Store.Post p = post(r, r.id("packetid"), Store.Post.KIND_PACKET);
        Store.Comment c = comment(r, u, p, r.id("commentid"));
        if (c.parentId > 0) {
            CommentReplyResult.DataBean d = new CommentReplyResult.DataBean();
            d.setId(c.id);
            return Reply.ok(d, "回复成功");
        }
        CommentAddResult.DataBean d = new CommentAddResult.DataBean();
        d.setId(c.id);
        return Reply.ok(d, "评论成功");
    }

    static Object packetComments(Req r) {
        Store.Post p = post(r, r.id("packetid"), Store.Post.KIND_PACKET);
        return Reply.ok(commentList(r.store, Reply.page(Reply.newest(comments(r.store, p.id, -1)), r.page())));
    }

    static List<CommentList.DataBean> commentList(Store s, List<Store.Comment> list) {
        List<CommentList.DataBean> out = new ArrayList<>();
        for (Store.Comment c : list) {
            CommentList.DataBean b = new CommentList.DataBean();
            b.setId(c.id);
            Store.User author = s.users.get(c.userId);
            b.setReplyUserId(author.id);
            b.setReplyNickname(author.nickname);
            b.setReplyAvatar(s.fileUrl(author.avatar));
            b.setReplyStatement(c.text);
            b.setReplyTime(c.time);
            b.setUserInfo(repliedTo(s, c));
            out.add(b);
        }
        return out;
    }

    /** Deletes one's own comment (or one on one's own packet), with its replies. */
    static Object deleteComment(Req r) {
        Store.User u = r.need();
        Store.Comment c = r.store.comments.get(r.id("commentid"));
        if (c == null) {
            throw Reply.fail("评论不存在");
        }
        Store.Post p = r.store.posts.get(c.postId);
        if (c.userId != u.id && (p == null || p.userId != u.id)) {
            throw Reply.fail("只能删除自己的评论");
        }
        for (Store.Comment reply : comments(r.store, c.postId, c.id)) {
            r.store.comments.remove(reply.id);
        }
        r.store.comments.remove(c.id);
        return Reply.ok(null, "删除成功");
    }

    /** The latest openings of welfare money, as the scrolling lines of the home screens. */
    static Object lampInfo(Req r) {
        List<Object[]> lines = new ArrayList<>();
        for (Store.Post p : r.store.posts.values()) {
            for (Store.Open o : p.opened) {
                lines.add(new Object[]{o.time, r.store.users.get(o.userId).nickname + "领取了"
                        + r.store.users.get(p.userId).nickname + "的福利" + o.amount + "元"});
            }
        }
        Collections.sort(lines, (a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<LampInfo.DataBean> out = new ArrayList<>();
        for (Object[] line : lines.subList(0, Math.min(10, lines.size()))) {
            LampInfo.DataBean b = new LampInfo.DataBean();
            b.setContent((String) line[1]);
            out.add(b);
        }
        return Reply.ok(out);
    }
}
