package com.dallelin.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.network.entity.CorpInfoVo;
import com.dallelin.pay.network.entity.HasRecommended;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.SearchUserCardInfoVo;
import com.dallelin.pay.network.entity.SupportList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: the privileges of a card (recommending other cards, vouchers
 * handed out with money packets) and the company pages with their supporters.
 */
final class PrivilegeApi {
    private PrivilegeApi() {
    }

    static void routes(StubServer s) {
        s.on("/user/privilige/recommendUser", PrivilegeApi::recommend);
        s.on("/user/privilige/cancelRecommend", PrivilegeApi::cancel);
        s.on("/user/privilige/queryRecommendedUser", PrivilegeApi::recommended);
        s.on("/user/privilige/searchUser", PrivilegeApi::searchUser);
        s.on("/user/privilige/corpinfo", PrivilegeApi::corpInfo);
        s.on("/user/privilige/corpSupportInfo", PrivilegeApi::supporters);
        s.on("/user/privilige/supportCorp", PrivilegeApi::support);
        s.on("/user/privilige/addCoupon", PrivilegeApi::addCoupon);
        s.on("/user/privilige/couponList", PrivilegeApi::coupons);
        s.on("/user/myCouponList", PrivilegeApi::myCoupons);
    }

    /** How many cards a user may recommend: more with each privilege level. */
    static int quota(Store.User u) {
        return (u.privilegeLevel + 1) * 5;
    }

    static Object recommend(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.card(r.id("deuserid"));
        if (dest == null || dest.cardId == 0) {
            throw Reply.fail("名片不存在");
        }
        if (dest == u) {
            throw Reply.fail("不能推荐自己");
        }
        if (u.recommends.contains(dest.id)) {
            throw Reply.fail("您已经推荐过该名片");
        }
        if (u.recommends.size() >= quota(u)) {
            throw Reply.fail("推荐名额已用完");
        }
        u.recommends.add(dest.id);
        u.recommendedAt.put(dest.id, Store.now());
        r.store.message(dest.id, MsgApi.ZAN, u.id, "推荐", u.nickname + "推荐了你的名片", dest.cardId);
        return Reply.ok(null, "推荐成功");
    }

    static Object cancel(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.card(r.id("deuserid"));
        if (dest == null || !u.recommends.remove(dest.id)) {
            throw Reply.fail("您没有推荐过该名片");
        }
        u.recommendedAt.remove(dest.id);
        return Reply.ok(null, "已取消推荐");
    }

    static Object recommended(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<HasRecommended.DataBean> out = new ArrayList<>();
        for (int id : u.recommends) {
            Store.User o = r.store.users.get(id);
            HasRecommended.DataBean b = new HasRecommended.DataBean();
            b.setUserInfo(Beans.user(r.store, o));
            HasRecommended.DataBean.Profession p = new HasRecommended.DataBean.Profession();
            p.setName(r.store.professionName(o.professionId));
            b.setProfession(p);
            b.setCreatedTime(String.valueOf(u.recommendedAt.get(id)));
            out.add(b);
        }
        return Reply.ok(Reply.page(Reply.newest(out), r.page()));
    }

    /** One card by phone, card id or name, to recommend it. */
    static Object searchUser(Req r) {
        Store.User viewer = r.need();
        String target = r.must("target", "请输入手机号或名片号");
        Store.User found = null;
        for (Store.User o : r.store.users.values()) {
            if (o != viewer && o.cardId > 0 && (target.equals(o.phone) || target.equals(String.valueOf(o.cardId))
                    || target.equals(o.nickname))) {
                found = o;
                break;
            }
        }
        if (found == null) {
            throw Reply.fail("没有找到该用户");
        }
        SearchUserCardInfoVo.DataBean d = new SearchUserCardInfoVo.DataBean();
        d.setUserInfo(Beans.user(r.store, found));
        JSONObject p = r.store.profession(found.professionId);
        if (p != null) {
            ProfessionList.DataBean prof = CommonApi.profession(r, p);
            d.setProfession(prof);
        }
        d.setAddress(Beans.city(r.store, found));
        return Reply.ok(d);
    }

    static Object corpInfo(Req r) {
        Store.User viewer = r.user();
        Store.User u = r.store.card(r.id("corp_userid"));
        if (u == null || u.corpName == null) {
            throw Reply.fail("企业信息不存在");
        }
        CorpInfoVo.DataBean d = Beans.corp(r.store, u, viewer);
        d.setUserInfo(Beans.user(r.store, u));
        return Reply.ok(d);
    }

    static Object supporters(Req r) {
        Store.User u = r.store.card(r.id("corpid"));
        if (u == null) {
            throw Reply.fail("企业信息不存在");
        }
        List<SupportList.DataEntity> out = new ArrayList<>();
        for (int id : u.supports) {
            Store.User o = r.store.users.get(id);
            SupportList.DataEntity b = new SupportList.DataEntity();
            b.setId(o.id);
            b.setAvatar(r.store.fileUrl(o.avatar));
            b.setNickname(o.nickname);
            b.setGender(o.gender);
            out.add(b);
        }
        return Reply.ok(Reply.page(Reply.newest(out), r.page()));
    }

    /**
     * A user supports one BOSS at a time: type 1 supports the company (800100 while another one
     * is supported), 2 moves the support from the other one to this one.
     */
    static Object support(Req r) {
        Store.User u = r.need();
        Store.User corp = r.store.card(r.id("corpid"));
        if (corp == null) {
            throw Reply.fail("企业信息不存在");
        }
        for (Store.User other : r.store.users.values()) {
            if (other != corp && other.supports.contains(u.id)) {
                if (r.i("type", 1) != 2) {
                    throw new Reply.Fail(800100, "您之前已经支持其他BOSS了", null);
                }
                other.supports.remove(u.id);
            }
        }
        if (!corp.supports.add(u.id)) {
            throw Reply.fail("您已经支持过了");
        }
        return Reply.ok(null, "支持成功");
    }

    static Object addCoupon(Req r) {
        Store.User u = r.need();
        Store.Coupon c = new Store.Coupon();
        c.shopName = r.must("shopName", "请输入店铺名称");
        c.shopContact = r.must("shopContact", "请输入联系电话");
        c.shopAddress = r.must("shopAddress", "请输入店铺地址");
        c.desc = r.must("couponDesc", "请输入优惠内容");
        c.image = r.store.fileKey(r.p("imageurl"));
        c.timeValue = r.s("timeValue", r.store.config("voucherDays"));
        c.id = r.store.newId();
        c.userId = u.id;
        c.time = Store.now();
        r.store.coupons.put(c.id, c);
        return Reply.ok(null, "添加成功");
    }

    /**
     * A voucher for the lists. CardCoupons.DataBean declares no fields (the screens read none), so
     * the items are maps named after the parameters /user/privilige/addCoupon takes.
     */
    static Map<String, Object> coupon(Store s, Store.Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("shopName", c.shopName);
        m.put("shopContact", c.shopContact);
        m.put("shopAddress", c.shopAddress);
        m.put("couponDesc", c.desc);
        m.put("imageurl", s.fileUrl(c.image));
        m.put("timeValue", c.timeValue);
        return m;
    }

    /** The vouchers a user made. */
    static Object coupons(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Coupon c : Reply.newest(r.store.coupons.values())) {
            if (c.userId == u.id) {
                out.add(coupon(r.store, c));
            }
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /** The vouchers the user got with opened money packets. */
    static Object myCoupons(Req r) {
        Store.User u = r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : u.coupons) {
            Store.Coupon c = r.store.coupons.get(id);
            if (c != null) {
                out.add(coupon(r.store, c));
            }
        }
        return Reply.ok(Reply.page(Reply.newest(out), r.page()));
    }
}
