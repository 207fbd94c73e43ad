/*
 * Shows that a voucher a user gets by opening a shop's money packet lands in the voucher list. The
 * test first sees the list empty. It then drives the server directly: as the shop it makes a
 * coupon and a packet filtered on that coupon, pays for the packet, and opens it as the user.
 * Finally it relaunches the screen.
 */
package com.dallelin.pay.ui.member;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCardCouponsActivityTest extends ServerTestBase {

    @Test
    public void voucherWonWithAMoneyPacketIsListed() {
        MoneySteps.User u = MoneySteps.registerAndLogin();
        MyCardCouponsActivity empty = launch(MyCardCouponsActivity.class);
        assertEquals("我的卡券", ((TextView) empty.findViewById(R.id.txtCenterTitle)).getText().toString());
        // The fixed settle gives the empty list time to load, so a count of 0 means no vouchers
        // rather than no answer yet.
        settle(500);
        assertEquals(0, ((ListView) empty.findViewById(R.id.lv_my_voucher)).getAdapter().getCount());

        // a shop hands out a voucher with a paid money packet; the user opens the packet
        MoneySteps.User shop = MoneySteps.register("咖啡店");
        MoneySteps.coach(shop, "0.1");
        MoneySteps.earn(shop, 0.5);
        MoneySteps.call(shop.ticket, "/user/privilige/addCoupon", "shopName", "街角咖啡", "shopContact", "010-1234",
                "shopAddress", "朝阳路2号", "couponDesc", "满30减5");
        int coupon = MoneySteps.call(shop.ticket, "/user/privilige/couponList").getJSONArray("data")
                .getJSONObject(0).getIntValue("id");
        JSONObject packet = new JSONObject();
        packet.put("desc", "喝咖啡领红包");
        packet.put("num", 1);
        JSONObject filter = new JSONObject();
        // value1 carries the coupon id read just above, which ties the packet to that coupon.
        filter.put("type", 2);
        filter.put("value1", coupon);
        JSONArray filters = new JSONArray();
        filters.add(filter);
        packet.put("filters", filters);
        int order = MoneySteps.callJson(shop.ticket, "/release/moneypackage", packet).getJSONObject("data").getIntValue("id");
        MoneySteps.call(shop.ticket, "/pay/gateway", "id", String.valueOf(order), "payType", "3");
        // The packet id is read from the shop's dynamic list, queried with no ticket.
        String packetId = MoneySteps.call(null, "/card/dynamic/list", "destuserid", String.valueOf(shop.id))
                .getJSONArray("data").getJSONObject(0).getString("id");
        MoneySteps.call(u.ticket, "/moneypacket/open", "id", packetId);

        MyCardCouponsActivity screen = launch(MyCardCouponsActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_my_voucher);
        // A fresh launch reloads the list; the wait is for exactly one row.
        waitUntil("voucher", () -> list.getAdapter().getCount() == 1);
        // The row's texts come in shop name, description, address order.
        assertEquals("[街角咖啡, 满30减5, 朝阳路2号]", visibleTexts(list.getAdapter().getView(0, null, list)).toString());
    }
}
