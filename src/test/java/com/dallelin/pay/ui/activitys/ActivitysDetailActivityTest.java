/*
 * Drives the activity order screen against the server, from the form's checks through the payment
 * choice to the orders list. buying builds the launch intent. fillAddress types a new address and
 * calls pick to answer each region picker as if that screen had returned. The first test leaves a
 * WeChat order unpaid, finds it in the unpaid tab, then buys again with the saved address. The
 * second books a zero-price activity reached from H5BuyActivity and checks it is listed as paid
 * with the balance unchanged.
 */
package com.dallelin.pay.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.SortModel;
import com.dallelin.pay.ui.member.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitysDetailActivityTest extends ServerTestBase {

    /**
     * Sets the same value as both id and itemId. The total is a double, so the first test expects
     * 98.0 to be shown as "98.0".
     */
    static Intent buying(int id, int num, double total) {
        ActivityList.DataBean a = new ActivityList.DataBean();
        a.setId(id);
        a.setItemId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitysDetailActivity.class);
        intent.putExtra("activitys", a);
        intent.putExtra("num", num);
        intent.putExtra("totalNum", total);
        return intent;
    }

    /**
     * The view must be a TextView, and an EditText counts as one. A wrong id throws
     * ClassCastException or NullPointerException.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the region field and answers the picker screen it opens with the region. */
    private static void pick(Activity screen, int id, String name, String code) {
        // The click must come first: it starts the picker activity, which nextStarted returns so
        // that receiveResult answers that request. The SortModel under "result" carries the chosen
        // name and code.
        screen.findViewById(id).performClick();
        SortModel region = new SortModel();
        region.setName(name);
        region.setCode(code);
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("result", region));
    }

    /** A new address typed into the form, its regions picked. */
    private static void fillAddress(Activity screen) {
        // Every address field gets a value, so the next buy click passes the address checks and
        // stops at the payment type.
        type(screen, R.id.et_name, "王五");
        type(screen, R.id.et_phone, "13900001111");
        type(screen, R.id.et_post_code, "100000");
        pick(screen, R.id.et_province, "北京市", "110000");
        pick(screen, R.id.et_city, "北京", "110100");
        type(screen, R.id.et_exact_address, "朝阳路1号");
    }

    @Test
    public void newAddressThenWechatOrderStaysUnpaidInMyOrders() {
        MoneySteps.registerAndLogin();
        ActivitysDetailActivity screen = launch(ActivitysDetailActivity.class, buying(1, 2, 98.0));
        assertEquals("98.0", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());
        // Without a saved address, the new-address form is the one shown.
        assertTrue(screen.findViewById(R.id.rl_all_address).isShown());

        // Each click reports the first missing piece: the name hint on an empty form, the pay-type
        // hint once the address is filled, then the please-wait toast once Alipay is chosen.
        screen.findViewById(R.id.btn_buy).performClick();
        assertEquals(screen.getString(R.string.hint_name), latestToast());
        fillAddress(screen);
        screen.findViewById(R.id.btn_buy).performClick();
        assertEquals(screen.getString(R.string.hint_pay_type), latestToast());
        screen.findViewById(R.id.ll_zhifubao).performClick();
        screen.findViewById(R.id.btn_buy).performClick();
        assertEquals(screen.getString(R.string.please_wait), latestToast());

        // WeChat replaces the earlier Alipay choice. settle gives the order request time to
        // complete before the screen is checked.
        screen.findViewById(R.id.ll_weixin).performClick();
        screen.findViewById(R.id.btn_buy).performClick();
        settle(1500);
        // WeChat is not here to pay: the order waits unpaid
        assertTrue(!screen.isFinishing());

        // A fresh orders screen must list the 98.0 total in its unpaid tab, which ties the order
        // to this purchase.
        MyOrderActivity orders = launch(MyOrderActivity.class);
        orders.findViewById(R.id.order_unpaid).performClick();
        waitUntil("unpaid order", () -> visibleTexts(orders.findViewById(R.id.order_content)).contains("98.0"));

        // the next purchase offers the saved address, which must be chosen
        ActivitysDetailActivity again = launch(ActivitysDetailActivity.class, buying(1, 1, 49.0));
        ListView addresses = (ListView) again.findViewById(R.id.lv_address_list);
        // Both parts must hold: the saved-address list is shown, and it holds exactly the one
        // address saved by the first order.
        waitUntil("saved address", () -> again.findViewById(R.id.rl_current_address_list).isShown()
                && addresses.getCount() == 1);
        again.findViewById(R.id.ll_weixin).performClick();
        again.findViewById(R.id.btn_buy).performClick();
        // No saved address is selected by default, so buying before tapping one gives the
        // choose-address toast.
        assertEquals(again.getString(R.string.please_choose_address), latestToast());
        // Builds row 0's view from the adapter and passes it to performItemClick to simulate a
        // tap, with position and id both 0.
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        again.findViewById(R.id.ll_zhifubao).performClick();
        again.findViewById(R.id.btn_buy).performClick();
        assertEquals(again.getString(R.string.please_wait), latestToast());
    }

    @Test
    public void freeActivityIsBookedAndShownPaid() {
        // The user is kept so its balance can be checked at the end.
        MoneySteps.User u = MoneySteps.registerAndLogin();
        ActivityList.DataBean a = new ActivityList.DataBean();
        a.setId(2);
        a.setItemId(2);
        H5BuyActivity page = launch(H5BuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5BuyActivity.class).putExtra("activitys", a));
        // A price of 0.0 shows the server treats this activity as free.
        waitUntil("price", () -> "0.0".equals(((TextView) page.findViewById(R.id.tv_unit_price)).getText().toString()));
        page.findViewById(R.id.btn_buy).performClick();
        // The buy button on the H5 page starts the order screen, and that intent is replayed so
        // the order screen gets the same extras.
        ActivitysDetailActivity screen = launch(ActivitysDetailActivity.class, nextStarted(page));
        fillAddress(screen);
        screen.findViewById(R.id.ll_weixin).performClick();
        screen.findViewById(R.id.btn_buy).performClick();
        // A free booking ends with the success toast and closes the screen, even though WeChat was
        // the chosen payment.
        waitUntil("booked", () -> "支付成功".equals(latestToast()));
        assertTrue(screen.isFinishing());

        MyOrderActivity orders = launch(MyOrderActivity.class);
        orders.findViewById(R.id.order_paid).performClick();
        waitUntil("paid order", () -> visibleTexts(orders.findViewById(R.id.order_content)).contains("行业沙龙"));
        // The balance is still 0.0, within 0.001, so booking charged nothing.
        assertEquals(0.0, MoneySteps.balance(u), 0.001);
    }
}
