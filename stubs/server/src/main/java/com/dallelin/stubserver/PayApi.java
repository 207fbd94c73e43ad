package com.dallelin.stubserver;

import com.dallelin.pay.network.entity.AddOrder;
import com.dallelin.pay.network.entity.OrderList;
import com.dallelin.pay.network.entity.OrderVas;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.Transaction;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.network.entity.WithdrawList;
import com.dallelin.pay.network.entity.WxData;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the app's server: orders and their payment (/pay/gateway: a balance payment moves
 * the money and carries the order out; an Alipay or WeChat order gets its payment data and stays
 * unpaid, as no payment service answers here), top-ups, the account, its day records,
 * withdrawals, virtual money and the paid contact cards of coaches. Only a top-up adds to the
 * balance; every other paid order gives what it buys (see paid). Membership order types, as the
 * member-centre page places them through /order/vas/add: ORDER_VIP (61, user level 1, priced at
 * data.json's vipPrice) and ORDER_SVIP (62, user level 2, at svipPrice).
 */
final class PayApi {
    static final int PAY_ALIPAY = 1;
    static final int PAY_WECHAT = 2;
    static final int PAY_BALANCE = 3;
    static final int PAY_VIRTUAL = 4;

    /** A top-up of the cash balance: an order placed without a type. */
    static final int ORDER_TOP_UP = 0;
    /** One more fans broadcast (购买喇叭), as FunsAttentionListActivity orders it (type 1). */
    static final int ORDER_FANS_MSG = 1;
    /** 推广金 (virtual money) bought for the amount, as the app's account and article screens order it (type 2). */
    static final int ORDER_PROMOTION_GOLD = 2;
    static final int ORDER_PUBLISH_DYNAMIC = 11;
    static final int ORDER_PUBLISH_PACKET = 12;
    static final int ORDER_REWARD_POST = 21;
    static final int ORDER_REWARD_COMMENT = 22;
    static final int ORDER_ACTIVITY = 31;
    static final int ORDER_CONTACT_CARD = 41;
    static final int ORDER_VIRTUAL_MONEY = 51;
    /** VIP membership: user level 1, at the config's vipPrice. */
    static final int ORDER_VIP = 61;
    /** SVIP membership: user level 2, at the config's svipPrice. */
    static final int ORDER_SVIP = 62;

    private PayApi() {
    }

    static void routes(StubServer s) {
        s.on("/pay/gateway", PayApi::gateway);
        s.on("/pay/notify", PayApi::notifyPaid);
        s.on("/user/order/pay", PayApi::payOrder);
        s.on("/user/order/list", PayApi::orders);
        s.on("/order/vas/add", PayApi::addVas);
        s.on("/activity/order/add", PayApi::addActivityOrder);
        s.on("/account/info", UserApi::accountInfo);
        s.on("/account/daily/list", PayApi::daily);
        s.on("/account/withdrawCash/list", PayApi::withdrawals);
        s.on("/common/getMoney", PayApi::withdraw);
        s.on("/common/getWxOpenid", PayApi::wxOpenid);
        s.on("/common/bindWxOpenid", PayApi::bindWx);
        s.on("/common/deposit", PayApi::deposit);
        s.on("/account/virMoney/toBuy", PayApi::virtualMoney);
        s.on("/account/redpacketPoint/present", PayApi::presentPoints);
        s.on("/teacher/buyContactCard", PayApi::buyContactCard);
        s.on("/teacher/setCost", PayApi::setCost);
        s.on("/teacher/setCostShow", PayApi::setCostShow);
        s.on("/teacher/checkTeacher", PayApi::checkTeacher);
        s.on("/teacher/bingTeacher", PayApi::bindTeacher);
    }

    static Store.Order newOrder(Store s, Store.User u, int type, int itemId, double amount, String title) {
        Store.Order o = new Store.Order();
        o.id = s.newId();
        o.userId = u.id;
        o.type = type;
        o.itemId = itemId;
        o.amount = Math.round(amount * 100) / 100.0;
        o.title = title;
        o.time = Store.now();
        s.orders.put(o.id, o);
        return o;
    }

    /** The order as the pay dialogs read it: what to pay, and what the user has to pay it with. */
    static RedPayOrder.DataBean payInfo(Store s, Store.User u, Store.Order o) {
        RedPayOrder.DataBean d = new RedPayOrder.DataBean();
        d.setId(o.id);
        d.setType(o.type);
        d.setBalance(u.balance);
        d.setIsAllowed(u.virBalance >= o.amount * rate(s) ? 1 : 0);
        d.setIsWelfare(o.type == ORDER_PUBLISH_DYNAMIC || o.type == ORDER_PUBLISH_PACKET ? 1 : 0);
        d.setVirBalance(u.virBalance);
        RedPayOrder.DataBean.Result payback = new RedPayOrder.DataBean.Result();
        payback.setWealthValue((int) Math.round(o.amount));
        d.setPayback(payback);
        return d;
    }

    static double rate(Store s) {
        return Double.parseDouble(s.config("virMoneyRate"));
    }

    /**
     * Pays an order of the ticket's user: payType 3 from the balance, 4 from virtual money (not
     * for top-ups); 1 Alipay and 2 WeChat answer the data to start that payment with.
     */
    static Object gateway(Req r) {
        Store.User u = r.need();
        Store.Order o = r.store.orders.get(r.id("id"));
        if (o == null || o.userId != u.id) {
            throw Reply.fail("订单不存在");
        }
        int payType = r.i("payType", 0);
        return pay(r, u, o, payType);
    }

    static Object pay(Req r, Store.User u, Store.Order o, int payType) {
        if (o.status == 1) {
            throw Reply.fail("订单已支付");
        }
        o.payType = payType;
        PayOrder.DataBean d = new PayOrder.DataBean();
        if (payType == PAY_ALIPAY) {
            PayOrder.DataBean.Alipay alipay = new PayOrder.DataBean.Alipay();
            // Alipay's app-payment order string carries app_id, method, biz_content and a sign
            // made with the merchant's private key. This one has only the order number, subject
            // and amount, so the Alipay SDK cannot start a payment with it.
            alipay.setOrderInfo("out_trade_no=" + o.id + "&subject=" + o.title + "&total_amount=" + o.amount);
            d.setAlipay(alipay);
            return Reply.ok(d, "请在支付宝完成支付");
        }
        if (payType == PAY_WECHAT) {
            WXOrder wx = new WXOrder();
            // In WeChat Pay, the prepay_id comes from WeChat's unified-order call and the sign is
            // computed over the request fields with the merchant key. Here the prepay id is "wx"
            // plus the order id, and the sign is the hex of a Java String hashCode of the order id
            // and amount, which the WeChat SDK would not accept.
            wx.setPrepay_id("wx" + o.id);
            wx.setNonceStr(UUID.randomUUID().toString().replace("-", ""));
            wx.setTimeStamp(Store.now() / 1000);
            wx.setPackageValue("Sign=WXPay");
            wx.setSign(Integer.toHexString((o.id + ":" + o.amount).hashCode()));
            d.setWxpay(wx);
            return Reply.ok(d, "请在微信完成支付");
        }
        if (payType == PAY_BALANCE) {
            if (o.type == ORDER_TOP_UP) {
                throw Reply.fail("充值请选择支付宝或微信");
            }
            if (u.balance < o.amount) {
                throw Reply.fail("余额不足");
            }
            r.store.move(u, -o.amount, 2, o.title);
        } else if (payType == PAY_VIRTUAL) {
            double coins = o.amount * rate(r.store);
            if (o.type == ORDER_TOP_UP || o.type == ORDER_PROMOTION_GOLD || o.type == ORDER_VIRTUAL_MONEY
                    || u.virBalance < coins) {
                throw Reply.fail("虚拟币不足");
            }
            u.virBalance -= coins;
        } else {
            throw Reply.fail("请选择支付方式");
        }
        paid(r.store, o);
        return Reply.ok(d, "支付成功");
    }

    /**
     * Stands in for the payment service's notice that an Alipay or WeChat payment went through
     * (out_trade_no: the order, total_amount: the sum paid): the order is carried out.
     */
    static Object notifyPaid(Req r) {
        Store.Order o = r.store.orders.get(r.i("out_trade_no", 0));
        if (o == null || (o.payType != PAY_ALIPAY && o.payType != PAY_WECHAT)) {
            throw Reply.fail("订单不存在");
        }
        if (Math.abs(r.d("total_amount", -1) - o.amount) > 0.001) {
            throw Reply.fail("金额不符");
        }
        if (o.status != 1) {
            paid(r.store, o);
        }
        return Reply.ok(null, "success");
    }

    /** Carries out a paid order. */
    static void paid(Store s, Store.Order o) {
        o.status = 1;
        Store.User u = s.users.get(o.userId);
        switch (o.type) {
            case ORDER_PUBLISH_DYNAMIC:
            case ORDER_PUBLISH_PACKET:
                Store.Post p = s.posts.get(o.itemId);
                if (p != null) {
                    DynamicApi.fillShares(p, p.kind == Store.Post.KIND_PACKET && p.type == 1);
                    if (p.count > 0 && p.money / p.count >= 1) {
                        u.points += (int) Math.round(o.amount);
                    }
                }
                break;
            case ORDER_REWARD_POST:
            case ORDER_REWARD_COMMENT:
                DynamicApi.rewarded(s, o);
                break;
            case ORDER_CONTACT_CARD:
                u.contactsBought.add(o.itemId);
                Store.User coach = s.users.get(o.itemId);
                s.move(coach, o.amount, 1, "名片查看收入");
                break;
            case ORDER_PROMOTION_GOLD:
            case ORDER_VIRTUAL_MONEY:
                u.virBalance += o.amount * rate(s);
                break;
            case ORDER_ACTIVITY:
                break;
            case ORDER_FANS_MSG:
                u.fansMsgs++;
                break;
            case ORDER_VIP:
            case ORDER_SVIP:
                u.userLevel = Math.max(u.userLevel, o.type == ORDER_VIP ? 1 : 2);
                break;
            case ORDER_TOP_UP:
                s.move(u, o.amount, 1, "充值");
                break;
        }
    }

    /**
     * Pays an order of the order list (orderid, encoded) by the pay type it was placed with; one
     * already paid (a free activity is paid when placed) answers as paid.
     */
    static Object payOrder(Req r) {
        Store.User u = r.need();
        Store.Order o = r.store.orders.get(r.id("orderid"));
        if (o == null || o.userId != u.id) {
            throw Reply.fail("订单不存在");
        }
        if (o.status == 1) {
            return Reply.ok(new PayOrder.DataBean(), "订单已支付");
        }
        Object reply = pay(r, u, o, o.payType == 0 ? PAY_WECHAT : o.payType);
        Reply rep = (Reply) reply;
        return o.status == 1 ? rep : new Reply(Reply.PAY_FIRST, rep.msg, rep.data);
    }

    /** The activity orders: type 0 unpaid, 1 paid, 2 all; pay_type as the order screens name it (1 WeChat, 2 Alipay). */
    static Object orders(Req r) {
        Store.User u = r.need();
        int status = r.i("type", 2);
        List<OrderList.DataEntity> out = new ArrayList<>();
        for (Store.Order o : Reply.newest(r.store.orders.values())) {
            if (o.userId != u.id || o.type != ORDER_ACTIVITY || (status < 2 && o.status != status)) {
                continue;
            }
            OrderList.DataEntity b = new OrderList.DataEntity();
            b.setId(o.id);
            b.setTitle(o.title);
            b.setThumbnail(o.thumbnail);
            b.setQuantity(o.quantity);
            b.setPrice(Math.round(o.amount / o.quantity * 100) / 100.0);
            b.setTotal_amount(o.amount);
            b.setStatus(o.status);
            b.setPay_type(o.payType == PAY_WECHAT ? 1 : o.payType == PAY_ALIPAY ? 2 : o.payType);
            out.add(b);
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /**
     * A value-added order: a top-up or 推广金 of the amount, a fans broadcast or a membership at this
     * server's price; what it gives once paid: see paid.
     */
    static Object addVas(Req r) {
        Store.User u = r.need();
        int type = r.i("type", ORDER_TOP_UP);
        double amount = r.d("amount", 0);
        String title = type == ORDER_PROMOTION_GOLD ? "购买推广金" : "充值";
        if (type == ORDER_FANS_MSG) {
            amount = MsgApi.fansMsgCost(r.store, Beans.followers(r.store, u));
            title = "购买喇叭";
        } else if (type == ORDER_VIP || type == ORDER_SVIP) {
            amount = Double.parseDouble(r.store.config(type == ORDER_VIP ? "vipPrice" : "svipPrice"));
            title = type == ORDER_VIP ? "开通VIP会员" : "开通SVIP会员";
        } else if (type != ORDER_TOP_UP && type != ORDER_PROMOTION_GOLD) {
            throw Reply.fail("订单类型错误");
        }
        if (amount <= 0) {
            throw Reply.fail("请输入充值金额");
        }
        Store.Order o = newOrder(r.store, u, type, 0, amount, title);
        OrderVas.DataBean vas = new OrderVas.DataBean();
        vas.setId(o.id);
        vas.setType(o.type);
        vas.setBalance(u.balance);
        RedPayOrder.DataBean info = payInfo(r.store, u, o);
        com.alibaba.fastjson.JSONObject d = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(info);
        d.putAll((com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(vas));
        return Reply.ok(d);
    }

    /** An order for an activity: num places to the address, paid by payType (1 WeChat, 2 Alipay). */
    static Object addActivityOrder(Req r) {
        Store.User u = r.need();
        com.alibaba.fastjson.JSONObject a = CommonApi.activity(r.store, r.id("id"));
        if (a == null) {
            throw Reply.fail("活动不存在");
        }
        int num = Math.max(1, r.i("num", 1));
        Store.Address address = r.store.addresses.get(r.id("addressid"));
        if (address == null || address.userId != u.id) {
            throw Reply.fail("请选择收货地址");
        }
        Store.Order o = newOrder(r.store, u, ORDER_ACTIVITY, a.getIntValue("id"), a.getDoubleValue("price") * num,
                a.getString("title"));
        o.quantity = num;
        o.thumbnail = r.baseUrl + "/files/activity_" + a.getIntValue("id") + ".png";
        o.addressId = address.id;
        int payType = r.i("paytype", 1);
        o.payType = payType == 1 ? PAY_WECHAT : payType == 2 ? PAY_ALIPAY : payType;
        if (o.amount == 0) {
            paid(r.store, o);
        }
        AddOrder.DataBean d = new AddOrder.DataBean();
        d.setId(o.id);
        return Reply.ok(d, "下单成功");
    }

    /** The day records: type 0 all, 1 income, 2 withdrawals (and spending). */
    static Object daily(Req r) {
        Store.User u = r.need();
        int type = r.i("type", 0);
        List<Transaction.DataBean> out = new ArrayList<>();
        for (Store.Txn t : Reply.newest(r.store.txns)) {
            if (t.userId != u.id || (type == 1 && t.amount < 0) || (type == 2 && t.amount > 0)) {
                continue;
            }
            Transaction.DataBean b = new Transaction.DataBean();
            b.setId(t.id);
            b.setTitle(t.title);
            b.setType(t.type);
            b.setAmount(t.amount);
            b.setCreatedTime(Store.time(t.time));
            out.add(b);
        }
        return Reply.ok(Reply.page(out, r.page()));
    }

    /** Withdrawals of the last week (dateType 1), month (2), year (3) or all. */
    static Object withdrawals(Req r) {
        Store.User u = r.need();
        int dateType = r.i("dateType", 0);
        long since = dateType == 1 ? 7 * 24 * 3600 * 1000L : dateType == 2 ? 30 * 24 * 3600 * 1000L
                : dateType == 3 ? 365 * 24 * 3600 * 1000L : Long.MAX_VALUE;
        WithdrawList.DataEntity d = new WithdrawList.DataEntity();
        List<WithdrawList.DataEntity.WithdrawCashNote> notes = new ArrayList<>();
        double total = 0;
        for (Store.Withdraw w : Reply.newest(r.store.withdraws)) {
            if (w.userId != u.id) {
                continue;
            }
            total += w.amount;
            if (Store.now() - w.time <= since) {
                WithdrawList.DataEntity.WithdrawCashNote n = new WithdrawList.DataEntity.WithdrawCashNote();
                n.setId(w.id);
                n.setAmount(w.amount);
                n.setStatus(w.status);
                n.setCreatedTime(Store.time(w.time));
                notes.add(n);
            }
        }
        d.setTotalWithdrawCash(Math.round(total * 100) / 100.0);
        d.setNotes(Reply.page(notes, r.page()));
        return Reply.ok(d);
    }

    /** Withdraws money from the balance to the bound WeChat account. */
    static Object withdraw(Req r) {
        Store.User u = r.need();
        double money = r.d("money", 0);
        if (u.wxOpenid == null) {
            throw Reply.fail("请先绑定微信");
        }
        if (money < 1) {
            throw Reply.fail("提现金额不能少于1元");
        }
        if (money > u.balance) {
            throw Reply.fail("余额不足");
        }
        Store.Withdraw w = new Store.Withdraw();
        w.id = r.store.newId();
        w.userId = u.id;
        w.amount = money;
        w.wxName = r.s("wxname", u.wxName);
        w.status = 1;
        w.time = Store.now();
        r.store.withdraws.add(w);
        r.store.move(u, -money, 3, "提现");
        return Reply.ok(null, "提现申请已提交");
    }

    static Object wxOpenid(Req r) {
        Store.User u = r.need();
        if (u.wxOpenid == null) {
            throw Reply.fail("尚未绑定微信");
        }
        WxData.DataWx d = new WxData.DataWx();
        d.setOpenid(u.wxOpenid);
        d.setWxname(u.wxName);
        return Reply.ok(d);
    }

    /** Binds the WeChat account of the authorisation code for withdrawals. */
    static Object bindWx(Req r) {
        Store.User u = r.need();
        String code = r.must("code", "微信授权失败");
        // WeChat exchanges an authorisation code for the openid through its OAuth service, and the
        // openid stays the same for the user while each code serves once. Here the openid is built
        // from the code itself, so each new code binds a different openid.
        String openid = "wx_" + code;
        for (Store.User o : r.store.users.values()) {
            if (o != u && openid.equals(o.wxOpenid)) {
                throw Reply.fail("该微信已绑定其他账号");
            }
        }
        u.wxOpenid = openid;
        u.wxName = u.nickname;
        return Reply.ok(u.wxName, "绑定成功");
    }

    /** The deposit for publishing money packets, taken from the balance once. */
    static Object deposit(Req r) {
        Store.User u = r.need();
        double amount = Double.parseDouble(r.store.config("depositAmount"));
        for (Store.Txn t : r.store.txns) {
            if (t.userId == u.id && "保证金".equals(t.title)) {
                throw Reply.fail("已缴纳保证金");
            }
        }
        if (u.balance < amount) {
            throw Reply.fail("余额不足，请先充值");
        }
        r.store.move(u, -amount, 2, "保证金");
        return Reply.ok(null, "缴纳成功");
    }

    /** Virtual money: the user's coins and the packages to buy them in. */
    static Object virtualMoney(Req r) {
        Store.User u = r.need();
        VirtualMoneyResponse.VirtualMoneyData d = new VirtualMoneyResponse.VirtualMoneyData();
        d.setUsername(u.nickname);
        d.setVirBalance((int) u.virBalance);
        List<VirtualMoneyResponse.BalanceInfo> list = new ArrayList<>();
        double rate = rate(r.store);
        for (int coins : new int[]{60, 300, 980, 1980, 3280}) {
            VirtualMoneyResponse.BalanceInfo b = new VirtualMoneyResponse.BalanceInfo();
            b.setCoin(coins);
            b.setCommon(coins / rate);
            b.setVip(Math.round(coins / rate * 90) / 100.0);
            b.setSvip(Math.round(coins / rate * 80) / 100.0);
            b.setPresent(coins / 10);
            list.add(b);
        }
        d.setVirtualMoneyInfo(list);
        return Reply.ok(d);
    }

    /** Gives 靠谱券 (points) to another user. */
    static Object presentPoints(Req r) {
        Store.User u = r.need();
        Store.User dest = r.store.users.get(r.id("destUserId"));
        int point = r.i("point", 0);
        if (dest == null) {
            throw Reply.fail("用户不存在");
        }
        if (point <= 0 || point > u.points) {
            throw Reply.fail("靠谱券不足");
        }
        u.points -= point;
        dest.points += point;
        r.store.message(dest.id, 1, u.id, "赠送", u.nickname + "送给你" + point + "个靠谱券", u.id);
        return Reply.ok(null, "赠送成功");
    }

    /** Buys the sight of a coach's contact card at the coach's price: the order to pay (status 200, as the app reads it). */
    static Object buyContactCard(Req r) {
        Store.User u = r.need();
        Store.User coach = r.store.users.get(r.id("contactUserId"));
        if (coach == null) {
            throw Reply.fail("用户不存在");
        }
        if (u.contactsBought.contains(coach.id) || coach.contactCost <= 0 || coach.friends.contains(u.id)) {
            return Reply.ok(null, "已可查看联系方式");
        }
        Store.Order o = newOrder(r.store, u, ORDER_CONTACT_CARD, coach.id, coach.contactCost, "查看联系方式");
        return Reply.ok(payInfo(r.store, u, o));
    }

    static Store.User teacher(Req r) {
        Store.User u = r.need();
        if (!u.teacher) {
            throw Reply.fail("请先绑定教练身份");
        }
        return u;
    }

    static Object setCost(Req r) {
        Store.User u = teacher(r);
        double money = r.d("money", -1);
        if (money < 0) {
            throw Reply.fail("请输入正确的金额");
        }
        u.contactCost = money;
        return Reply.ok(null, "设置成功");
    }

    static Object setCostShow(Req r) {
        Store.User u = teacher(r);
        u.contactCardShow = r.i("type", 1);
        return Reply.ok(null, "设置成功");
    }

    /** Whether the user is a bound coach (type asks for that identity). */
    static Object checkTeacher(Req r) {
        Store.User u = r.need();
        if (!u.teacher) {
            throw Reply.fail("您还不是教练");
        }
        return Reply.ok(null, "已认证");
    }

    /** Binds the user as a coach by the coach's phone. */
    static Object bindTeacher(Req r) {
        Store.User u = r.need();
        String tel = r.must("tel", "请输入手机号");
        if (!tel.matches("1\\d{10}")) {
            throw Reply.fail("手机号格式不正确");
        }
        u.teacher = true;
        u.teacherTel = tel;
        return Reply.ok(null, "绑定成功");
    }
}
