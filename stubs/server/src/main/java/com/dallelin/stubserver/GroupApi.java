package com.dallelin.stubserver;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.network.entity.CommunityUser;
import com.dallelin.pay.network.entity.ModelFriend;
import com.dallelin.pay.network.entity.SortModel;
import com.dallelin.pay.network.entity.UserFrienf;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's server: communities (groups of the data file the users join and leave)
 * and friends (applications answered through the waiting messages, the friend list, suggestions,
 * the phone's contacts matched to users).
 */
final class GroupApi {
    private GroupApi() {
    }

    static void routes(StubServer s) {
        s.on("/group/list", GroupApi::list);
        s.on("/group/commonGroup", GroupApi::commonGroup);
        s.on("/group/getGroupUser", GroupApi::members);
        s.on("/group/groupDetails", GroupApi::details);
        s.on("/group/joinGroup", GroupApi::join);
        s.on("/group/outGroup", GroupApi::leave);
        s.on("/friend/list", GroupApi::friends);
        s.on("/friend/recommendList", GroupApi::suggestions);
        s.on("/friend/apply", GroupApi::apply);
        s.on("/friend/delete/", GroupApi::delete);
        s.on("/friend/info/", GroupApi::info);
        s.on("/friend/contactList", GroupApi::contacts);
        s.on("/search/users", GroupApi::search);
    }

    static Store.Group group(Req r) {
        Store.Group g = r.store.groups.get(r.id("groupId"));
        if (g == null) {
            throw Reply.fail("社群不存在");
        }
        return g;
    }

    static CommunityList.DataBean item(Store s, Store.Group g, Store.User viewer) {
        CommunityList.DataBean b = new CommunityList.DataBean();
        b.setId(g.id);
        b.setName(g.name);
        b.setLogo(s.fileUrl(g.logo));
        b.setBgColor(rgb(g.color));
        b.setGroupCount(g.members.size());
        b.setType(viewer != null && g.members.contains(viewer.id) ? 1 : 2);
        return b;
    }

    /** The number of pages of a list of that many items (the count of the list replies). */
    static int pages(int items) {
        return (items + Reply.PAGE_SIZE - 1) / Reply.PAGE_SIZE;
    }

    /** A colour of the data file ("#3f8ef7") as the app reads it: decimal "r,g,b". */
    static String rgb(String hex) {
        int c = Integer.parseInt(hex.substring(1), 16);
        return (c >> 16 & 0xff) + "," + (c >> 8 & 0xff) + "," + (c & 0xff);
    }

    static Object list(Req r) {
        Store.User viewer = r.user();
        List<CommunityList.DataBean> out = new ArrayList<>();
        for (Store.Group g : r.store.groups.values()) {
            out.add(item(r.store, g, viewer));
        }
        CommunityList top = new CommunityList();
        top.setCount(pages(out.size()));
        return Reply.ok(Reply.page(out, r.page())).top(top);
    }

    /** The groups the user is in; with none, those of the user's profession. */
    static Object commonGroup(Req r) {
        Store.User u = r.need();
        List<CommunityList.DataBean> out = new ArrayList<>();
        for (Store.Group g : r.store.groups.values()) {
            if (g.members.contains(u.id)) {
                out.add(item(r.store, g, u));
            }
        }
        if (out.isEmpty()) {
            for (Store.Group g : r.store.groups.values()) {
                if (g.professionId == u.professionId) {
                    out.add(item(r.store, g, u));
                }
            }
        }
        return Reply.ok(out);
    }

    /** The members of a group (type 1: its host, 主理人), optionally by name. */
    static Object members(Req r) {
        Store.User viewer = r.user();
        Store.Group g = group(r);
        String name = r.p("name");
        int type = r.i("type", 0);
        List<Store.User> list = new ArrayList<>();
        Store.User host = admin(r.store, g);
        for (int id : g.members) {
            Store.User u = r.store.users.get(id);
            if ((name == null || u.nickname.contains(name)) && (type != 1 || u == host)) {
                list.add(u);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Store.User u : Reply.page(list, r.page())) {
            CommunityData.CommunityItem a = new CommunityData.CommunityItem();
            a.setId(u.id);
            a.setAvatar(r.store.fileUrl(u.avatar));
            a.setNickname(u.nickname);
            a.setProfession(r.store.professionName(u.professionId));
            a.setType(viewer != null && viewer.following.contains(u.id) ? 1 : 0);
            CommunityUser.DataBean b = new CommunityUser.DataBean();
            b.setId(u.id);
            b.setNickname(u.nickname);
            b.setAvatar(r.store.fileUrl(u.avatar));
            b.setCorpName(u.corpName);
            b.setProfession(r.store.professionName(u.professionId));
            JSONObject item = (JSONObject) JSON.toJSON(a);
            item.putAll((JSONObject) JSON.toJSON(b));
            out.add(item);
        }
        CommunityData top = new CommunityData();
        top.setCount(pages(list.size()));
        return Reply.ok(out).top(top);
    }

    static Object details(Req r) {
        Store.User viewer = r.user();
        Store.Group g = group(r);
        CommunityDetail.CommunityInfo d = new CommunityDetail.CommunityInfo();
        d.setId(g.id);
        d.setName(g.name);
        d.setLogo(r.store.fileUrl(g.logo));
        d.setDesc(g.desc);
        d.setGroupCount(g.members.size());
        d.setCreatedTime(g.time);
        Store.User admin = admin(r.store, g);
        d.setAdminNickname(admin == null ? null : admin.nickname);
        d.setType(viewer != null && g.members.contains(viewer.id) ? 1 : 2);
        return Reply.ok(d);
    }

    /** The group's host: the member who has been in it longest. */
    static Store.User admin(Store s, Store.Group g) {
        return g.members.isEmpty() ? null : s.users.get(g.members.iterator().next());
    }

    static Object join(Req r) {
        Store.User u = r.need();
        Store.Group g = group(r);
        if (!g.members.add(u.id)) {
            throw Reply.fail("您已经是社群成员了");
        }
        for (int id : g.members) {
            if (id != u.id) {
                r.store.message(id, 1, u.id, g.name, u.nickname + "加入了社群：" + r.s("msg", ""), g.id);
                break;
            }
        }
        return Reply.ok(null, "已加入社群");
    }

    static Object leave(Req r) {
        Store.User u = r.need();
        Store.Group g = group(r);
        if (!g.members.remove(u.id)) {
            throw Reply.fail("您不是社群成员");
        }
        return Reply.ok(null, "已退出社群");
    }

    static ContactList.Contact contact(Store s, Store.User u, Store.User viewer) {
        ContactList.Contact c = new ContactList.Contact();
        c.setId(u.id);
        c.setAvatar(s.fileUrl(u.avatar));
        c.setNickname(u.nickname);
        c.setProfession(s.professionName(u.professionId));
        c.setCorpName(u.corpName);
        c.setPosition(u.position);
        c.setJob(u.job);
        c.setPrivilegeLevel(u.privilegeLevel);
        c.setUserLevel(u.userLevel);
        c.setRelationType(relation(s, u, viewer));
        char first = u.nickname == null || u.nickname.isEmpty() ? '#' : Character.toUpperCase(u.nickname.charAt(0));
        c.setLetter(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        return c;
    }

    /** 1 friends, 0 applied for, -1 none. */
    static int relation(Store s, Store.User u, Store.User viewer) {
        if (viewer == null) {
            return -1;
        }
        if (u.friends.contains(viewer.id)) {
            return 1;
        }
        for (Store.Msg m : s.msgs.values()) {
            if (m.type == MsgApi.WAIT_FRIEND && m.handled == 0 && m.fromUserId == viewer.id && m.toUserId == u.id) {
                return 0;
            }
        }
        return -1;
    }

    static Object friends(Req r) {
        Store.User u = r.need();
        List<ContactList.Contact> out = new ArrayList<>();
        for (int id : u.friends) {
            out.add(contact(r.store, r.store.users.get(id), u));
        }
        out.sort((a, b) -> a.getLetter().compareTo(b.getLetter()));
        return Reply.ok(out);
    }

    /** Users who are not friends yet, those of the same profession or city first. */
    static Object suggestions(Req r) {
        Store.User u = r.need();
        List<Store.User> list = new ArrayList<>();
        for (Store.User o : r.store.users.values()) {
            if (o != u && !u.friends.contains(o.id)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> score(u, b) - score(u, a));
        List<ContactList.Contact> out = new ArrayList<>();
        for (Store.User o : Reply.page(list, r.page())) {
            out.add(contact(r.store, o, u));
        }
        return Reply.ok(out);
    }

    private static int score(Store.User u, Store.User o) {
        return (o.professionId == u.professionId ? 2 : 0) + (o.cityId == u.cityId ? 1 : 0);
    }

    static Object apply(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.users.get(r.id("destUserId"));
        if (dest == null) {
            throw Reply.fail("用户不存在");
        }
        if (dest == u) {
            throw Reply.fail("不能添加自己为好友");
        }
        if (u.friends.contains(dest.id)) {
            throw Reply.fail("你们已经是好友了");
        }
        if (relation(r.store, dest, u) == 0) {
            throw Reply.fail("已发送过好友申请，请等待对方处理");
        }
        r.store.message(dest.id, MsgApi.WAIT_FRIEND, u.id, "好友申请", "请求添加你为好友", u.id);
        return Reply.ok(null, "好友申请已发送");
    }

    /** "/friend/delete/{id}" (or destUserId): ends the friendship both ways. */
    static Object delete(Req r) {
        Store.User u = r.need();
        int id = r.pathId(0);
        Store.User dest = r.store.users.get(id > 0 ? id : r.id("destUserId"));
        if (dest == null || !u.friends.remove(dest.id)) {
            throw Reply.fail("对方不是你的好友");
        }
        dest.friends.remove(u.id);
        return Reply.ok(null, "已删除好友");
    }

    static Object info(Req r) {
        Store.User viewer = r.user();
        int id = r.pathId(0);
        Store.User u = r.store.users.get(id > 0 ? id : r.id("destUserId"));
        if (u == null) {
            throw Reply.fail("用户不存在");
        }
        UserFrienf.DataBean d = new UserFrienf.DataBean();
        d.setId(u.id);
        d.setAvatar(r.store.fileUrl(u.avatar));
        d.setNickname(u.nickname);
        d.setGender(u.gender);
        d.setPrivilegeLevel(u.privilegeLevel);
        d.setUserLevel(u.userLevel);
        d.setCorpName(u.corpName);
        d.setPosition(u.position);
        d.setJob(u.job);
        d.setRelationType(relation(r.store, u, viewer));
        return Reply.ok(d);
    }

    /**
     * The phone's contacts (dataJson: the contact list as JSON, URL-encoded, then Base64 as
     * StringEncoder sends it) that are users here, and the text to invite the others.
     */
    static Object contacts(Req r) {
        Store.User u = r.need();
        String data = r.must("dataJson", "通讯录为空");
        List<SortModel> phoneContacts;
        try {
            String json = URLDecoder.decode(new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8), "UTF-8");
            phoneContacts = JSON.parseArray(json, SortModel.class);
        } catch (IllegalArgumentException | UnsupportedEncodingException | com.alibaba.fastjson.JSONException e) {
            throw Reply.fail("通讯录数据有误");
        }
        List<ModelFriend.DataBean.DataEntity> list = new ArrayList<>();
        for (SortModel c : phoneContacts) {
            String phone = c.getCellphone() == null ? "" : c.getCellphone().replaceAll("[^0-9]", "");
            if (phone.startsWith("86") && phone.length() == 13) {
                phone = phone.substring(2);
            }
            Store.User o = r.store.byPhone(phone);
            if (o == null || o == u) {
                continue;
            }
            ModelFriend.DataBean.DataEntity e = new ModelFriend.DataBean.DataEntity();
            e.setId(o.id);
            e.setAvatar(r.store.fileUrl(o.avatar));
            e.setName(c.getName());
            e.setCellphone(c.getCellphone());
            e.setNickname(o.nickname);
            e.setAdd(u.friends.contains(o.id));
            list.add(e);
        }
        ModelFriend.DataBean d = new ModelFriend.DataBean();
        d.setList(list);
        d.setSmsContent(u.nickname + "邀请你使用大咖名片，注册时填写邀请码" + u.inviteCode);
        return Reply.ok(d);
    }

    /**
     * Users by name, card id or phone (target), city (cityId; a province's code, as its "全部"
     * entry sends, stands for all its cities) and profession (proId).
     */
    static Object search(Req r) {
        Store.User viewer = r.user();
        String target = r.p("target");
        int city = r.i("cityId", 0);
        int profession = r.i("proId", 0);
        List<ContactList.Contact> out = new ArrayList<>();
        for (Store.User o : r.store.users.values()) {
            if (o == viewer) {
                continue;
            }
            if (target != null && !(o.nickname.contains(target) || String.valueOf(o.cardId).equals(target)
                    || String.valueOf(o.id).equals(target) || target.equals(o.phone))) {
                continue;
            }
            boolean inCity = o.cityId == city || (city % 10000 == 0 && o.cityId / 10000 == city / 10000);
            if ((city > 0 && !inCity) || (profession > 0 && o.professionId != profession)) {
                continue;
            }
            out.add(contact(r.store, o, viewer));
        }
        return Reply.ok(Reply.page(out, r.page()));
    }
}
