/*
 * Publishes a dynamic with two server pictures, opens its detail page and taps the second picture
 * in the nine-grid. The preview must open at that index, show its position as n/2 and load the
 * real picture. It must also follow a move to the first page and finish on a single tap.
 */
package com.dallelin.pay.view.ninegrid.preview;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The full-screen preview (ImagePreviewActivity) of a dynamic's pictures (its nine-grid on DynamicDetailActivity). */
public class ImagePreviewActivityTest extends ServerTestBase {

    /** The page now on screen. */
    private static ImageView shown(ViewPager pager) {
        // A page counts as shown when its left edge equals the pager's scroll offset; the
        // ImageView check skips other children at that spot.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i) instanceof ImageView) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void aTappedPictureOpensLargeAtItsPlaceAndATapClosesIt() {
        ContentSteps.User u = ContentSteps.register("晒图");
        JSONObject body = new JSONObject();
        body.put("desc", "新店装修");
        body.put("imgUrl", Arrays.asList(baseUrl() + "/files/activity_1.png", baseUrl() + "/files/activity_2.png"));
        ContentSteps.callJson("/release/dynamic", u.ticket, body);
        // The id is read from index 0 of the user's dynamic list; this user has posted only the
        // one above.
        int id = ContentSteps.call("/dynamic/user/list", u.ticket).getJSONArray("data").getJSONObject(0).getIntValue("id");
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DynamicDetailActivity.class.getName())
                .putExtra(DynamicDetailActivity.ITEM_ID_KEY, id));
        ViewGroup grid = (ViewGroup) detail.findViewById(R.id.nine_grid_view);
        // Grid cells appear once the page has loaded the dynamic, one per picture.
        waitUntil("the pictures", () -> grid.getChildCount() == 2);

        grid.getChildAt(1).performClick();
        Intent next = nextStarted(detail);
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The intent the detail page started is launched directly, so it carries exactly the
        // extras the grid put in.
        ImagePreviewActivity preview = launch(ImagePreviewActivity.class, next);
        View root = preview.getWindow().getDecorView();
        ViewPager pager = ContentSteps.find(root, ViewPager.class);
        // Index 1 is the second picture, the one tapped.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(visibleTexts(root).contains("2/2"));
        waitUntil("the big picture", () -> shown(pager).getDrawable() != null);
        assertEquals(64, shown(pager).getDrawable().getIntrinsicWidth());   // the server's picture

        pager.setCurrentItem(0);
        // Half a second lets the page change settle and the counter update.
        settle(500);
        assertTrue(visibleTexts(root).contains("1/2"));
        ImageView shown = shown(pager);
        waitUntil("the first picture", () -> shown.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The finish is checked only after 500 ms have run.
        ContentSteps.runFor(500);
        assertTrue(preview.isFinishing());
    }
}
