/*
 * Checks ReleaseShequnActivity's media rule and its circle choice. Two images are picked by
 * feeding the picker intent a result; after that the video button is refused with a toast. The
 * circle button starts SelectReleaseShequnActivity, which is launched from that intent, and
 * tapping a row makes it the default in place of the first.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A circle post: images or a video, never both; the circle picked on its own screen. */
public class ReleaseShequnActivityTest extends ServerTestBase {

    @Test
    public void imagesShutOutTheVideoAndTheCircleIsPickedFromTheList() throws Exception {
        ContentSteps.registerAndLogin("圈友");
        ReleaseShequnActivity activity = launch(ReleaseShequnActivity.class);
        activity.findViewById(R.id.iv_upload_images).performClick();
        activity.findViewById(R.id.iv_add_image).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ContentSteps.imageFile("a"));
        picked.add(ContentSteps.imageFile("b"));
        // Feeds the started picker intent a list of two file paths under "result".
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", picked));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_image_count)).getText().toString());
        // Two images show both as a count and against the limit of nine.
        assertEquals("2/9", ((TextView) activity.findViewById(R.id.tv_images_limit)).getText().toString());
        activity.findViewById(R.id.iv_upload_video).performClick();
        assertEquals("请先删除图片，在上传视频！", latestToast());

        activity.findViewById(R.id.ll_shequn_btn).performClick();
        Intent next = nextStarted(activity);
        assertEquals(SelectReleaseShequnActivity.class.getName(), next.getComponent().getClassName());
        SelectReleaseShequnActivity select = launch(SelectReleaseShequnActivity.class, next);
        ListView list = (ListView) select.findViewById(R.id.list_view);
        // Rows are taken by position; index 1 is expected to hold the named circle.
        assertEquals("金领圈", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).findViewById(R.id.rl_item).performClick();
        // A short wait lets the list redraw before the labels are read.
        settle(50);
        assertEquals("默认", ((TextView) list.getChildAt(1).findViewById(R.id.tv_set_default)).getText().toString());
        // Selecting row 1 gives it the default label while row 0 goes back to offering "设置默认".
        assertEquals("设置默认", ((TextView) list.getChildAt(0).findViewById(R.id.tv_set_default)).getText().toString());
    }
}
