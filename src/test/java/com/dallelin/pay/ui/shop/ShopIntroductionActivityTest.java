/*
 * Checks that the shop introduction's top bar turns opaque step by step as the page scrolls down.
 */
package com.dallelin.pay.ui.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopIntroductionActivityTest extends ServerTestBase {

    @Test
    public void titleBarFadesInWhileScrolling() {
        ShopIntroductionActivity screen = launch(ShopIntroductionActivity.class);
        // a long introduction, so the page can scroll
        ViewGroup scroll = (ViewGroup) screen.findViewById(R.id.my_scrroll_view);
        // The scroll view is measured and laid out by hand at 1080 by 1920 so that scrollTo has
        // room to move; the 5000 minimum height makes the content taller than that.
        scroll.getChildAt(0).setMinimumHeight(5000);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, 180);
        settle(50);
        int color = ((ColorDrawable) screen.findViewById(R.id.ly_top).getBackground()).getColor();
        // At 180 pixels down the bar is half shown, alpha 127 of 255.
        assertEquals(127, Color.alpha(color));

        screen.findViewById(R.id.my_scrroll_view).scrollTo(0, 500);
        settle(50);
        // By 500 pixels it is fully opaque, and the right icon shows share_more.
        assertEquals(255, Color.alpha(((ColorDrawable) screen.findViewById(R.id.ly_top).getBackground()).getColor()));
        assertEquals(R.drawable.share_more, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.img_right))
                .getDrawable()).getCreatedFromResId());
    }
}
