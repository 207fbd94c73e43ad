/*
 * Opens the activity purchase page with a hand-built activity extra and checks it against the test
 * server. It must load the activity's web page and price and turn the quantity buttons into a
 * count and total for the detail screen. It must also refuse favouriting when nobody is logged in.
 */
package com.dallelin.pay.ui.activitys;

import android.content.Intent;
import android.widget.TextView;

import com.dallelin.pay.MoneySteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.network.entity.ActivityList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5BuyActivityTest extends ServerTestBase {

    /**
     * Builds the extra the list would send, with id and item id both set to the given number; the
     * web page URL later ends in that id.
     */
    private static H5BuyActivity open(int id) {
        ActivityList.DataBean a = new ActivityList.DataBean();
        a.setId(id);
        a.setItemId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5BuyActivity.class);
        intent.putExtra("activitys", a);
        return launch(H5BuyActivity.class, intent);
    }

    @Test
    public void pageAndPriceFromTheServerAndTheChosenQuantityGoToBuying() {
        MoneySteps.registerAndLogin();
        H5BuyActivity screen = open(1);
        TextView price = (TextView) screen.findViewById(R.id.tv_unit_price);
        // Waiting for the unit price shows the server's activity data has arrived before the buy
        // bar is checked.
        waitUntil("price", () -> "49.0".equals(price.getText().toString()));
        assertTrue(screen.findViewById(R.id.rl_buy).isShown());
        assertTrue(shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl()
                .endsWith("/activity/page.html?id=1"));

        // Two increases and one decrease leave the count at 2.
        screen.findViewById(R.id.iv_increase).performClick();
        screen.findViewById(R.id.iv_increase).performClick();
        screen.findViewById(R.id.iv_decrease).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        screen.findViewById(R.id.btn_buy).performClick();
        Intent buy = nextStarted(screen);
        assertEquals(ActivitysDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2, buy.getIntExtra(H5BuyActivity.NUM_KEY, 0));
        // The total is count times unit price: 2 × 49.0 = 98.0.
        assertEquals(98.0, buy.getDoubleExtra(H5BuyActivity.TOTAL_NUM_KEY, 0), 0.001);
    }

    @Test
    public void favouriteNeedsALogin() {
        H5BuyActivity screen = open(2);
        // Lets the screen's startup loading settle before the favourite tap, so the toast checked
        // is the one about logging in.
        settle(300);
        screen.findViewById(R.id.tv_focus).performClick();
        assertEquals(screen.getString(R.string.not_login), latestToast());
    }
}
