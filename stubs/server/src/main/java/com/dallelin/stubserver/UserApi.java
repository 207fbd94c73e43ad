package com.dallelin.stubserver;

import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.AddAddress;
import com.dallelin.pay.network.entity.AddressList;
import com.dallelin.pay.network.entity.FocusList;
import com.dallelin.pay.network.entity.FollowCardResult;
import com.dallelin.pay.network.entity.FollowList;
import com.dallelin.pay.network.entity.Invitation;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.MyCollectList;
import com.dallelin.pay.network.entity.RePwd;
import com.dallelin.pay.network.entity.SMSCode;
import com.dallelin.pay.network.entity.Sign;
import com.dallelin.pay.network.entity.SignInfo;
import com.dallelin.pay.network.entity.TicketLogin;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.request.AddAddressReq;
import com.dallelin.pay.network.entity.request.AddCardReq;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the app's server: accounts (SMS code, register, log in by phone and password or by
 * ticket, WeChat sign-in and binding), profile edits, sign-in days, invitations, follows,
 * favourites, addresses and feedback.
 */
final class UserApi {
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void routes(StubServer s) {
        s.on("/user/smscode/get", UserApi::smsCode);
        s.on("/sms/inbox", UserApi::smsInbox);
        s.on("/user/check", UserApi::check);
        s.on("/user/regist", UserApi::regist);
        s.on("/user/qlRegist", UserApi::regist);
        s.on("/user/login", UserApi::login);
        s.on("/user/tokenLogin", UserApi::tokenLogin);
        s.on("/third/login", UserApi::thirdLogin);
        s.on("/user/wxRegist", UserApi::wxRegist);
        s.on("/user/bindMobile", UserApi::bindMobile);
        s.on("/user/perfectData", UserApi::perfectData);
        s.on("/user/edit", UserApi::edit);
        s.on("/user/changepwd", UserApi::changePwd);
        s.on("/user/forgetPwd", UserApi::forgetPwd);
        s.on("/user/signIn", UserApi::signIn);
        s.on("/user/signIn/info", UserApi::signInInfo);
        s.on("/user/invite/info", UserApi::inviteInfo);
        s.on("/user/feedback", UserApi::feedback);
        s.on("/user/follow", UserApi::follow);
        s.on("/user/follower/list", UserApi::followers);
        s.on("/user/following/list", UserApi::following);
        s.on("/user/favorite", UserApi::favorite);
        s.on("/user/favorite/list", UserApi::favorites);
        s.on("/user/address/add", UserApi::addAddress);
        s.on("/user/address/delete", UserApi::deleteAddress);
        s.on("/user/address/list", UserApi::addresses);
        s.on("/user/account/info", UserApi::accountInfo);
    }

    /** type 1 register (phone must be new), 2 bind a phone, 3 reset the password (phone must exist). */
    static Object smsCode(Req r) {
        String phone = r.must("cellnum", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.fail("手机号格式不正确");
        }
        int type = r.i("type", 1);
        Store.User u = r.store.byPhone(phone);
        if (type == 1 && u != null) {
            throw Reply.fail("该手机号已注册");
        }
        if (type == 3 && u == null) {
            throw Reply.fail("该手机号尚未注册");
        }
        Store.Sms sms = new Store.Sms();
        sms.phone = phone;
        sms.type = type;
        sms.code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.time = Store.now();
        r.store.sms.put(phone, sms);
        SMSCode.DataBean d = new SMSCode.DataBean();
        d.setCode(sms.code);
        return Reply.ok(d, "验证码已发送");
    }

    /** Stands in for the phone's SMS inbox: the code last sent to the phone and not yet used. */
    static Object smsInbox(Req r) {
        Store.Sms sms = r.store.sms.get(r.must("cellnum", "请输入手机号"));
        if (sms == null) {
            throw Reply.fail("没有发给该手机号的验证码");
        }
        SMSCode.DataBean d = new SMSCode.DataBean();
        d.setCode(sms.code);
        return Reply.ok(d);
    }

    static Object check(Req r) {
        String phone = r.must("cellnum", "请输入手机号");
        if (r.store.byPhone(phone) != null) {
            return new Reply(100001, "该手机号码已被注册", null);
        }
        return Reply.ok(null, "该手机号可以注册");
    }

    /** The plain phone of an encoded one, checked against the SMS code issued to it. */
    private static String checkedPhone(Req r, String encodedPhone, String smsCode) {
        for (Store.Sms sms : r.store.sms.values()) {
            if (Codec.matches(encodedPhone, sms.phone)) {
                if (smsCode == null || !smsCode.equals(sms.code)) {
                    throw Reply.fail("验证码错误");
                }
                if (Store.now() - sms.time > 30 * 60 * 1000L) {
                    throw Reply.fail("验证码已过期");
                }
                r.store.sms.remove(sms.phone);
                return sms.phone;
            }
        }
        throw Reply.fail("请先获取验证码");
    }

    /** /user/regist (phone, password, SMS code) and /user/qlRegist (the same with the profile). */
    static Object regist(Req r) {
        String username = r.must("username", "请输入手机号");
        String password = r.must("password", "请输入密码");
        if (r.store.byEncodedPhone(username) != null) {
            throw Reply.fail("该手机号已注册");
        }
        String phone = checkedPhone(r, username, r.p("smscode"));
        Store.User u = r.store.newUser(phone);
        u.password = password;
        applyProfile(r, u);
        String invite = r.p("inviteCode");
        if (invite != null) {
            Store.User by = r.store.byInviteCode(invite);
            if (by == null) {
                throw Reply.fail("邀请码不存在");
            }
            u.invitedBy = by.id;
        }
        r.store.newTicket(u);
        r.store.message(u.id, MsgApi.SYSTEM, 0, "欢迎", "欢迎加入，完善资料并创建名片，让更多人认识你", 0);
        return Reply.ok(ticketLogin(u, 1), "注册成功").ticket(u.ticket);
    }

    private static void applyProfile(Req r, Store.User u) {
        u.nickname = r.s("nickname", u.nickname);
        u.professionId = r.i("professionTypeId", u.professionId);
        u.gender = r.i("gender", u.gender);
        u.cityId = r.i("settingAddressId", u.cityId);
        u.address = r.s("address", u.address);
        u.job = r.s("job", u.job);
        u.lat = r.d("latitude", u.lat);
        u.lon = r.d("longitude", u.lon);
        String image = r.p("imageurl", "avatar");
        if (image != null) {
            u.avatar = r.store.fileKey(image);
        }
        if (u.avatar != null && u.nickname != null && u.cityId > 0) {
            u.isPerfect = 1;
        }
    }

    static TicketLogin.DataBean ticketLogin(Store.User u, int isNew) {
        TicketLogin.DataBean d = new TicketLogin.DataBean();
        d.setUserid(u.id);
        d.setTicket(u.ticket);
        d.setCellphone(u.phone);
        d.setPassword(u.password);
        d.setIsNew(isNew);
        return d;
    }

    static Loginfo.DataBean loginfo(Store s, Store.User u) {
        Loginfo.DataBean d = new Loginfo.DataBean();
        d.setTicket(u.ticket);
        d.setCellphone(u.phone);
        d.setPassword(u.password);
        d.setRegistFlag(u.isPerfect);
        d.setIsNew(u.isPerfect == 1 ? 0 : 1);
        d.setUserId(u.id);
        d.setNickname(u.nickname);
        d.setAvatar(s.fileUrl(u.avatar));
        d.setGender(u.gender);
        d.setUserInfo(Beans.user(s, u));
        return d;
    }

    static Object login(Req r) {
        String username = r.must("username", "请输入手机号");
        String password = r.must("password", "请输入密码");
        Store.User u = r.store.byEncodedPhone(username);
        if (u == null) {
            throw Reply.fail("该手机号尚未注册");
        }
        if (u.password == null || !u.password.equals(password)) {
            throw Reply.fail("密码错误");
        }
        String openid = r.p("openId");
        if (openid != null) {
            u.openid = openid;
        }
        r.store.newTicket(u);
        return Reply.ok(loginfo(r.store, u), "登录成功").ticket(u.ticket);
    }

    static Object tokenLogin(Req r) {
        Store.User u = r.need();
        return Reply.ok(loginfo(r.store, u)).ticket(u.ticket);
    }

    /** WeChat sign-in: the code names the WeChat account; an unknown one must bind a phone first (300404). */
    static Object thirdLogin(Req r) {
        String code = r.must("code", "微信授权失败");
        String openid = "wx_" + code;
        for (Store.User u : r.store.users.values()) {
            if (openid.equals(u.wxOpenid)) {
                r.store.newTicket(u);
                return Reply.ok(loginfo(r.store, u), "登录成功").ticket(u.ticket);
            }
        }
        Loginfo.DataBean d = new Loginfo.DataBean();
        d.setCode(code);
        d.setType(1);
        d.setUserId(0);
        d.setNickname("微信用户");
        return new Reply(300404, "请绑定手机号", d);
    }

    /** Binds the WeChat account of the code to the phone (new or existing account). */
    static Object wxRegist(Req r) {
        String code = r.must("code", "微信授权失败");
        String username = r.must("username", "请输入手机号");
        Store.User u = r.store.byEncodedPhone(username);
        if (u == null) {
            String phone = checkedPhone(r, username, r.p("smscode"));
            u = r.store.newUser(phone);
            u.password = r.p("password");
        }
        u.wxOpenid = "wx_" + code;
        applyProfile(r, u);
        r.store.newTicket(u);
        return Reply.ok(ticketLogin(u, 1), "注册成功").ticket(u.ticket);
    }

    static Object bindMobile(Req r) {
        String username = r.must("username", "请输入手机号");
        String phone = checkedPhone(r, username, r.p("smscode"));
        Store.User u = r.user();
        Store.User owner = r.store.byPhone(phone);
        String code = r.p("code");
        if (u == null && code != null) {
            u = owner != null ? owner : r.store.newUser(phone);
            u.wxOpenid = "wx_" + code;
        } else if (u == null) {
            throw Reply.notLogin();
        } else if (owner != null && owner != u) {
            throw Reply.fail("该手机号已绑定其他账号");
        }
        u.phone = phone;
        r.store.newTicket(u);
        return Reply.ok(ticketLogin(u, 0), "绑定成功").ticket(u.ticket);
    }

    static Object perfectData(Req r) {
        Store.User u = r.need();
        applyProfile(r, u);
        if (u.avatar == null) {
            throw Reply.fail("请上传头像");
        }
        u.isPerfect = 1;
        return Reply.ok(ticketLogin(u, 1)).ticket(u.ticket);
    }

    /** A form (avatar, nickname, gender) or the card request as JSON. */
    static Object edit(Req r) {
        Store.User u = r.need();
        if (r.json != null) {
            AddCardReq req = r.body(AddCardReq.class);
            CardApi.applyCard(r.store, u, req);
        } else {
            applyProfile(r, u);
        }
        return Reply.ok(loginfo(r.store, u), "修改成功").ticket(u.ticket);
    }

    static Object changePwd(Req r) {
        Store.User u = r.need();
        String old = r.must("oldpwd", "请输入原密码");
        String pwd = r.must("newpwd", "请输入新密码");
        if (u.password != null && !u.password.equals(old)) {
            throw Reply.fail("原密码错误");
        }
        u.password = pwd;
        RePwd.DataBean d = new RePwd.DataBean();
        d.setTicket(r.store.newTicket(u));
        return Reply.ok(d, "修改成功").ticket(u.ticket);
    }

    static Object forgetPwd(Req r) {
        String username = r.must("cellnum", "请输入手机号");
        Store.User u = r.store.byEncodedPhone(username);
        if (u == null) {
            throw Reply.fail("该手机号尚未注册");
        }
        checkedPhone(r, username, r.p("smscode"));
        u.password = r.must("newpwd", "请输入新密码");
        return Reply.ok(null, "密码已重置");
    }

    static Object signIn(Req r) {
        Store.User u = r.need();
        long now = Store.now();
        String today = Store.day(now);
        if (today.equals(u.lastSignDay)) {
            throw Reply.fail("今天已经签到过了");
        }
        String yesterday = Store.day(now - 24 * 3600 * 1000L);
        u.signInDays = yesterday.equals(u.lastSignDay) ? u.signInDays + 1 : 1;
        u.lastSignDay = today;
        double amount = Math.round(Double.parseDouble(r.store.config("signAmount")) * (u.userLevel + 1) * 100) / 100.0;
        r.store.move(u, amount, 1, "签到奖励");
        Sign.DataBean d = new Sign.DataBean();
        d.setDays(u.signInDays);
        d.setAmount(amount);
        d.setActivityValue(u.signInDays);
        return Reply.ok(d, "签到成功");
    }

    static Object signInInfo(Req r) {
        Store.User u = r.need();
        long now = Store.now();
        String today = Store.day(now);
        boolean signed = today.equals(u.lastSignDay);
        boolean running = signed || Store.day(now - 24 * 3600 * 1000L).equals(u.lastSignDay);
        double amount = Double.parseDouble(r.store.config("signAmount"));
        SignInfo.DataBean d = new SignInfo.DataBean();
        // the screen shows the first three characters as the month and the rest as the day
        d.setToday(new java.text.SimpleDateFormat("MM月dd").format(new java.util.Date(now)));
        d.setSignInDays(running ? u.signInDays : 0);
        d.setSigned(signed ? 1 : 0);
        d.setAdUrl(r.baseUrl + "/activity/page.html");
        d.setCommonDesc("普通用户每日签到奖励" + amount + "元");
        d.setVipDesc("VIP每日签到奖励" + Math.round(amount * 200) / 100.0 + "元");
        d.setSvipDesc("SVIP每日签到奖励" + Math.round(amount * 300) / 100.0 + "元");
        return Reply.ok(d);
    }

    static Object inviteInfo(Req r) {
        Store.User u = r.need();
        Invitation.DataBean d = new Invitation.DataBean();
        d.setInviteCode(u.inviteCode);
        d.setLevel(u.userLevel);
        d.setContent("使用我的邀请码 " + u.inviteCode + " 注册，一起来玩");
        WxShare share = new WxShare();
        share.setHtmlUrl(r.baseUrl + "/invite/index.html?code=" + u.inviteCode);
        share.setTitle(u.nickname + "邀请你加入");
        share.setContent(d.getContent());
        d.setWxShare(share);
        List<Invitation.DataBean.InviteRankList> list = new ArrayList<>();
        for (Store.User o : r.store.users.values()) {
            if (o.invitedBy == u.id) {
                Invitation.DataBean.InviteRankList i = new Invitation.DataBean.InviteRankList();
                i.setNickname(o.nickname);
                i.setAvatar(r.store.fileUrl(o.avatar));
                i.setStatus(o.userLevel);
                list.add(i);
            }
        }
        d.setInviteList(list);
        return Reply.ok(d);
    }

    static Object feedback(Req r) {
        Store.User u = r.need();
        u.feedback.add(r.must("content", "请填写反馈内容"));
        return Reply.ok(null, "感谢您的反馈");
    }

    /** Follows the user, or unfollows one already followed. */
    static Object follow(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.card(r.id("destuserid"));
        if (dest == null) {
            throw Reply.fail("用户不存在");
        }
        if (dest == u) {
            throw Reply.fail("不能关注自己");
        }
        boolean now = !u.following.remove(dest.id);
        if (now) {
            u.following.add(dest.id);
            r.store.message(dest.id, 2, u.id, "新的关注", u.nickname + "关注了你", u.id);
        }
        FollowCardResult.DataBean d = new FollowCardResult.DataBean();
        d.setIsFollowing(now ? 1 : 0);
        return Reply.ok(d, now ? "关注成功" : "已取消关注");
    }

    static Object followers(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<Store.User> list = new ArrayList<>();
        for (Store.User o : r.store.users.values()) {
            if (o.following.contains(u.id)) {
                list.add(o);
            }
        }
        return Reply.ok(followList(r.store, list));
    }

    static Object following(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<Store.User> list = new ArrayList<>();
        for (int id : u.following) {
            list.add(r.store.users.get(id));
        }
        return Reply.ok(followList(r.store, list));
    }

    private static List<FollowList.DataBean> followList(Store s, List<Store.User> users) {
        List<FollowList.DataBean> out = new ArrayList<>();
        for (Store.User o : users) {
            FollowList.DataBean b = new FollowList.DataBean();
            b.setId(o.id);
            b.setCardId(o.cardId);
            b.setNickname(o.nickname);
            b.setAvatar(s.fileUrl(o.avatar));
            b.setPrivilegeLevel(o.privilegeLevel);
            b.setEmchat_id("u" + o.id);
            out.add(b);
        }
        return out;
    }

    /** actiontype 1 adds the favourite, 2 removes it; type 1 dynamic, 2 article, 3 activity. */
    static Object favorite(Req r) {
        Store.User u = r.need();
        int type = r.i("type", 1);
        int id = r.id("id");
        int action = r.i("actiontype", 1);
        if (type == 3 ? CommonApi.activity(r.store, id) == null : r.store.posts.get(id) == null) {
            throw Reply.fail("内容不存在");
        }
        Store.Fav found = null;
        for (Store.Fav f : r.store.favs) {
            if (f.userId == u.id && f.type == type && f.itemId == id) {
                found = f;
            }
        }
        if (action == 2) {
            r.store.favs.remove(found);
        } else if (found == null) {
            Store.Fav f = new Store.Fav();
            f.userId = u.id;
            f.type = type;
            f.itemId = id;
            f.time = Store.now();
            r.store.favs.add(f);
        }
        if (type == 3) {
            return Reply.ok(CommonApi.activityDetail(r, id), action == 2 ? "已取消收藏" : "收藏成功");
        }
        return Reply.ok(null, action == 2 ? "已取消收藏" : "收藏成功");
    }

    static boolean isFavorite(Store s, Store.User u, int type, int id) {
        if (u == null) {
            return false;
        }
        for (Store.Fav f : s.favs) {
            if (f.userId == u.id && f.type == type && f.itemId == id) {
                return true;
            }
        }
        return false;
    }

    /** With a type: the collected dynamics or articles; without: everything the user keeps. */
    static Object favorites(Req r) {
        Store.User u = r.need();
        int type = r.i("type", 0);
        List<Store.Fav> mine = new ArrayList<>();
        for (Store.Fav f : Reply.newest(r.store.favs)) {
            if (f.userId == u.id && (type == 0 || f.type == type)) {
                mine.add(f);
            }
        }
        mine = Reply.page(mine, r.page());
        if (type == 0) {
            List<FocusList.DataBean> out = new ArrayList<>();
            for (Store.Fav f : mine) {
                FocusList.DataBean b = new FocusList.DataBean();
                b.setType(f.type);
                b.setCreated_time(f.time);
                Store.Post p = r.store.posts.get(f.itemId);
                if (p != null) {
                    Store.User owner = r.store.users.get(p.userId);
                    b.setUserId(String.valueOf(p.userId));
                    b.setTitle(p.title != null ? p.title : p.content);
                    b.setThumbnail(p.images.isEmpty() ? null : r.store.fileUrl(p.images.get(0)));
                    FocusList.DataBean.Follower follower = new FocusList.DataBean.Follower();
                    follower.setProfessionType(owner.professionId);
                    follower.setProfessionTypeName(r.store.professionName(owner.professionId));
                    b.setFollower(follower);
                } else {
                    b.setTitle(CommonApi.activity(r.store, f.itemId).getString("title"));
                }
                out.add(b);
            }
            return Reply.ok(out);
        }
        List<MyCollectList.DataEntity> out = new ArrayList<>();
        for (Store.Fav f : mine) {
            Store.Post p = r.store.posts.get(f.itemId);
            if (p == null) {
                continue;
            }
            MyCollectList.DataEntity b = new MyCollectList.DataEntity();
            b.setId(p.id);
            b.setItemId(p.id);
            b.setTitle(p.title);
            b.setAbstractContent(p.content);
            b.setDesc(p.content);
            b.setCreatedTime(Store.time(p.time));
            b.setCommentNum(DynamicApi.comments(r.store, p.id, 0).size());
            b.setUserInfo(Beans.user(r.store, r.store.users.get(p.userId)));
            out.add(b);
        }
        return Reply.ok(out);
    }

    static Object addAddress(Req r) {
        Store.User u = r.need();
        Store.Address a = new Store.Address();
        if (r.json != null) {
            AddAddressReq req = r.body(AddAddressReq.class);
            a.consignee = req.consignee;
            a.cell = req.consigneecell;
            a.province = req.province;
            a.city = req.city;
            a.district = req.district;
            a.address = req.address;
            a.postnum = req.postnum;
        } else {
            a.consignee = r.p("consignee");
            a.cell = r.p("consigneecell");
            a.province = r.p("province");
            a.city = r.p("city");
            a.district = r.p("district");
            a.address = r.p("address");
            a.postnum = r.p("postnum");
        }
        if (a.consignee == null || a.cell == null || a.address == null) {
            throw Reply.fail("请填写完整的收货信息");
        }
        a.id = r.store.newId();
        a.userId = u.id;
        r.store.addresses.put(a.id, a);
        AddAddress.DataBean d = new AddAddress.DataBean();
        d.setId(a.id);
        return Reply.ok(d, "添加成功");
    }

    static Object deleteAddress(Req r) {
        Store.User u = r.need();
        Store.Address a = r.store.addresses.get(r.id("id"));
        if (a == null || a.userId != u.id) {
            throw Reply.fail("地址不存在");
        }
        r.store.addresses.remove(a.id);
        return Reply.ok(null, "删除成功");
    }

    static Object addresses(Req r) {
        Store.User u = r.need();
        List<AddressList.DataBean> out = new ArrayList<>();
        for (Store.Address a : Reply.newest(r.store.addresses.values())) {
            if (a.userId != u.id) {
                continue;
            }
            AddressList.DataBean b = new AddressList.DataBean();
            b.setId(a.id);
            b.setConsignee(a.consignee);
            b.setConsigneeCell(a.cell);
            b.setProvince(a.province);
            b.setCity(a.city);
            b.setDistrict(a.district);
            b.setAddress(a.address);
            b.setPostNum(a.postnum);
            out.add(b);
        }
        return Reply.ok(out);
    }

    static Object accountInfo(Req r) {
        Store.User u = r.need();
        AccountInfo.DataBean d = new AccountInfo.DataBean();
        d.setStatus(1);
        d.setBalance(u.balance);
        d.setVarBalance((int) u.virBalance);
        d.setRedpacketLimit(u.points);
        return Reply.ok(d);
    }
}
