package com.dallelin.stubserver;

import com.dallelin.pay.network.entity.CheckNum;
import com.dallelin.pay.network.entity.FansMsgList;
import com.dallelin.pay.network.entity.MyNewsList;
import com.dallelin.pay.network.entity.SystemMessage;
import com.dallelin.pay.network.entity.WaitHandleMsgListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's server: the messages the other areas leave (system notices, comments
 * and rewards, likes and follows, friend applications waiting for an answer) and the paid
 * messages a user sends to all fans.
 */
final class MsgApi {
    static final int SYSTEM = 0;
    static final int NEWS = 1;
    static final int ZAN = 2;
    static final int WAIT_FRIEND = 10;
    static final int FANS = 20;

    private MsgApi() {
    }

    static void routes(StubServer s) {
        s.on("/msg/systemMsg/list", MsgApi::system);
        s.on("/msg/userMsg/list", MsgApi::userMsgs);
        s.on("/msg/waitHandleMsg/list", MsgApi::waiting);
        s.on("/msg/waitHandleMsg/handle", MsgApi::handle);
        s.on("/msg/userFansMsg/checkNum", MsgApi::checkNum);
        s.on("/msg/userFansMsg/add", MsgApi::addFansMsg);
        s.on("/msg/userFansMsg/list", MsgApi::fansMsgs);
    }

    static List<Store.Msg> mine(Store s, Store.User u, int type) {
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg m : Reply.newest(s.msgs.values())) {
            if (m.toUserId == u.id && m.type == type) {
                out.add(m);
            }
        }
        return out;
    }

    static Object system(Req r) {
        Store.User u = r.need();
        List<SystemMessage.DataBean> out = new ArrayList<>();
        for (Store.Msg m : Reply.page(mine(r.store, u, SYSTEM), r.page())) {
            SystemMessage.DataBean b = new SystemMessage.DataBean();
            b.setId(m.id);
            b.setTitle(m.title);
            b.setContent(m.content);
            b.setCreatedTime(m.time);
            out.add(b);
        }
        return Reply.ok(out);
    }

    /** type 1: comments, replies and rewards; 2: likes and follows. */
    static Object userMsgs(Req r) {
        Store.User u = r.need();
        int type = r.i("type", NEWS);
        List<MyNewsList.DataBean> out = new ArrayList<>();
        for (Store.Msg m : Reply.page(mine(r.store, u, type), r.page())) {
            Store.User from = r.store.users.get(m.fromUserId);
            MyNewsList.DataBean b = new MyNewsList.DataBean();
            b.setId(m.id);
            Store.Post p = r.store.posts.get(m.itemId);
            Store.User card = p == null && m.itemId > 0 && !r.store.services.containsKey(m.itemId)
                    ? r.store.card(m.itemId) : null;
            b.setItemId(card != null ? card.id : m.itemId);
            b.setItemType(itemType(r.store, m.itemId, p, card));
            b.setMsgType(type);
            b.setAvatar(from == null ? null : r.store.fileUrl(from.avatar));
            b.setNickname(from == null ? null : from.nickname);
            b.setContent(m.content);
            b.setDesc(p != null ? (p.title != null ? p.title : p.content) : m.title);
            b.setCreatedTime(m.time);
            out.add(b);
        }
        return Reply.ok(out);
    }

    /** What the app opens for a message's item: 1 dynamic, 2 service, 3 card (by user id), 4 article; 0 none. */
    static int itemType(Store s, int itemId, Store.Post p, Store.User card) {
        if (p != null) {
            return p.kind == Store.Post.KIND_DYNAMIC ? 1 : p.kind == Store.Post.KIND_INFO ? 4 : 0;
        }
        if (s.services.containsKey(itemId)) {
            return 2;
        }
        return card != null ? 3 : 0;
    }

    static Object waiting(Req r) {
        Store.User u = r.need();
        List<WaitHandleMsgListVo.DataBean> out = new ArrayList<>();
        for (Store.Msg m : mine(r.store, u, WAIT_FRIEND)) {
            if (m.handled != 0) {
                continue;
            }
            WaitHandleMsgListVo.DataBean b = new WaitHandleMsgListVo.DataBean();
            b.setId(m.id);
            b.setType(1);
            b.setContent(m.content);
            b.setCreatedTime(m.time);
            b.setUser_info(Beans.user(r.store, r.store.users.get(m.fromUserId)));
            out.add(b);
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /** handleType 1 accepts the friend application, 2 refuses it. */
    static Object handle(Req r) {
        Store.User u = r.need();
        Store.Msg m = r.store.msgs.get(r.id("id"));
        if (m == null || m.toUserId != u.id || m.type != WAIT_FRIEND) {
            throw Reply.fail("消息不存在");
        }
        if (m.handled != 0) {
            throw Reply.fail("该申请已处理");
        }
        int handle = r.i("handleType", 1);
        m.handled = handle == 1 ? 1 : 2;
        Store.User from = r.store.users.get(m.fromUserId);
        if (handle == 1) {
            u.friends.add(from.id);
            from.friends.add(u.id);
            r.store.message(from.id, SYSTEM, u.id, "好友申请", u.nickname + "同意了你的好友申请", u.id);
            return Reply.ok(null, "已添加好友");
        }
        r.store.message(from.id, SYSTEM, u.id, "好友申请", u.nickname + "拒绝了你的好友申请", u.id);
        return Reply.ok(null, "已拒绝");
    }

    static double fansMsgCost(Store s, int fans) {
        return Math.max(1, Math.round(fans * Double.parseDouble(s.config("fansMsgPrice")) * 100) / 100.0);
    }

    /** The broadcasts the user has left and the price of one more (购买喇叭); 800800 without fans. */
    static Object checkNum(Req r) {
        Store.User u = r.need();
        int fans = Beans.followers(r.store, u);
        CheckNum.DataBean d = new CheckNum.DataBean();
        d.setCount(u.fansMsgs);
        d.setAmount(fansMsgCost(r.store, fans));
        if (fans == 0) {
            return new Reply(800800, "您还没有粉丝", d);
        }
        return Reply.ok(d);
    }

    /** Sends a message (type 1 text, 2 link) to all fans, spending one of the broadcasts bought. */
    static Object addFansMsg(Req r) {
        Store.User u = r.need();
        int fans = Beans.followers(r.store, u);
        if (fans == 0) {
            throw Reply.fail("您还没有粉丝");
        }
        String title = r.must("title", "请输入标题");
        int type = r.i("type", 1);
        String url = r.p("url");
        if (type == 2 && url == null) {
            throw Reply.fail("请输入链接");
        }
        if (u.fansMsgs <= 0) {
            throw Reply.fail("您的当前发布次数为0");
        }
        u.fansMsgs--;
        Store.Msg m = r.store.message(0, FANS, u.id, title, r.s("content", ""), u.id);
        m.url = url;
        return Reply.ok(null, "发送成功");
    }

    /** The messages of the users the viewer follows. */
    static Object fansMsgs(Req r) {
        Store.User u = r.need();
        List<FansMsgList.DataBean> out = new ArrayList<>();
        for (Store.Msg m : Reply.newest(r.store.msgs.values())) {
            if (m.type != FANS || (!u.following.contains(m.fromUserId) && m.fromUserId != u.id)) {
                continue;
            }
            Store.User from = r.store.users.get(m.fromUserId);
            FansMsgList.DataBean b = new FansMsgList.DataBean();
            b.setNickname(from.nickname);
            b.setAvatar(r.store.fileUrl(from.avatar));
            b.setTitle(m.title);
            b.setContent(m.content);
            b.setUrl(m.url);
            b.setCreatedTime(Store.time(m.time));
            out.add(b);
        }
        return Reply.ok(Reply.page(out, r.page()));
    }
}
