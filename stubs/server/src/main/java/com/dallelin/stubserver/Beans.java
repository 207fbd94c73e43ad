package com.dallelin.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.network.entity.CorpInfoVo;
import com.dallelin.pay.network.entity.EmChatInfoVo;
import com.dallelin.pay.network.entity.baseBean.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;

/**
 * Stands in for the app's server: fills the app's own beans that several areas answer with (the
 * user, the card, the company) from the stored records.
 */
final class Beans {
    private Beans() {
    }

    static UserInfo user(Store s, Store.User u) {
        UserInfo b = new UserInfo();
        b.setId(u.id);
        b.setNickname(u.nickname);
        b.setAvatar(s.fileUrl(u.avatar));
        b.setGender(u.gender);
        b.setUserLevel(u.userLevel);
        b.setPrivilegeLevel(u.privilegeLevel);
        b.setProfession(s.professionName(u.professionId));
        b.setPosition(u.position);
        b.setJob(u.job);
        b.setCorpName(u.corpName);
        b.setEmail(u.email);
        b.setContact(u.contact);
        b.setBirthday(u.birthday);
        b.setStatement(u.statement);
        b.setFollowerNum(followers(s, u));
        b.setIsPerfect(u.isPerfect);
        b.setBindMobile(u.phone != null ? 1 : 0);
        b.setBindWx(u.wxOpenid != null ? 1 : 0);
        b.setBind(u.teacher);
        b.setContactCost(u.contactCost);
        b.setContactCardShow(u.contactCardShow);
        b.setEmChatInfo(emChat(u));
        b.setCorpInfo(corp(s, u, null));
        b.setCardInfo(card(s, u));
        return b;
    }

    static EmChatInfoVo emChat(Store.User u) {
        EmChatInfoVo e = new EmChatInfoVo();
        e.setId(u.id);
        e.setEmchatAccount("u" + u.id);
        e.setEmchatPassword(Integer.toHexString(("u" + u.id).hashCode()));
        e.setStatus(1);
        return e;
    }

    static CardInfo card(Store s, Store.User u) {
        CardInfo c = new CardInfo();
        c.setId(u.cardId);
        c.setTagArray(u.tags.toArray(new String[0]));
        c.setSettingAddress(city(s, u));
        c.setIdentifySign(u.identifySign);
        return c;
    }

    static CorpInfoVo.DataBean corp(Store s, Store.User u, Store.User viewer) {
        CorpInfoVo.DataBean c = new CorpInfoVo.DataBean();
        c.setId(u.id);
        c.setCorpName(u.corpName);
        c.setPosition(u.position);
        c.setCorpTel(u.corpTel);
        c.setCorpAddress(u.corpAddress);
        c.setCorpDesc(u.corpDesc);
        c.setLat(u.lat);
        c.setLng(u.lon);
        c.setSupportNum(u.supports.size());
        c.setSupported(viewer != null && u.supports.contains(viewer.id) ? 1 : 0);
        return c;
    }

    static String city(Store s, Store.User u) {
        JSONObject c = s.city(u.cityId);
        return c != null ? c.getString("name") : u.address;
    }

    static int followers(Store s, Store.User u) {
        int n = 0;
        for (Store.User o : s.users.values()) {
            if (o.following.contains(u.id)) {
                n++;
            }
        }
        return n;
    }
}
