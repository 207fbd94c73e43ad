/*
 * Checks a user's own pool screen, the article pool fragment and the full-size picture screen
 * against a live test server. Data is first created through server helpers as a registered user.
 * The screen is then launched with that user's id as the "userid" extra, and the test waits for
 * the server's rows before tapping. Row taps are checked through the next started intent, and a
 * server call confirms what a deletion left behind.
 */
package com.dallelin.pay.ui.dallelin;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's pool of dynamics (and the article pool fragment), and the big picture screen. */
public class DallelinPoolActivityTest extends ServerTestBase {

    @Test
    public void ownPoolListsDynamicsOpensThemAndDeletesOnLongPress() {
        ContentSteps.User me = ContentSteps.registerAndLogin("我自己");
        ContentSteps.publishWelfareDynamic(me, "第一条", 0, 0);
        // Only the second dynamic's id is kept, because as the newest one it is expected in row 0.
        int second = ContentSteps.publishWelfareDynamic(me, "第二条", 0, 0);
        DallelinPoolActivity pool = launch(DallelinPoolActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DallelinPoolActivity.class.getName())
                .putExtra("userid", me.id).putExtra("name", "我"));
        // The list is searched only after the first text shows, since its rows arrive from the
        // server asynchronously.
        waitUntil("list", () -> visibleTexts(pool.getWindow().getDecorView()).contains("第一条"));
        ListView list = ContentSteps.find(pool.getWindow().getDecorView(), ListView.class);
        ContentSteps.clickRow(list, 0);
        Intent open = nextStarted(pool);
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getIntExtra("key_item_id", -1));

        // Long-pressing the same row 0 targets the second dynamic. After the confirm, the server
        // list must hold one item and the screen must drop that dynamic's text.
        ContentSteps.longPressRow(list, 0);
        assertTrue(visibleTexts(ContentSteps.latestDialogView()).contains("是否删除此条趣赏？"));
        ContentSteps.click(ContentSteps.latestDialogView(), "确定");
        waitUntil("deleted", () -> "删除成功".equals(latestToast()));
        waitUntil("reloaded", () -> !visibleTexts(pool.getWindow().getDecorView()).contains("第二条"));
        assertEquals(1, ContentSteps.call("/dynamic/user/list", me.ticket).getJSONArray("data").size());
    }

    @Test
    public void articlePoolListsTheUsersArticlesAndOpensThem() {
        ContentSteps.User me = ContentSteps.registerAndLogin("作者");
        int article = ContentSteps.publishArticle(me, "我的资讯", "正文", 101, 0);
        DallelinPoolActivity host = launch(DallelinPoolActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DallelinPoolActivity.class.getName()).putExtra("userid", me.id));
        InformationPoolFragment fragment = InformationPoolFragment.newInstance("我", me.id);
        // commitNow attaches the fragment synchronously, so getView is usable on the following
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil("list", () -> visibleTexts(fragment.getView()).contains("我的资讯"));
        ContentSteps.clickRow(ContentSteps.find(fragment.getView(), ListView.class), 0);
        Intent open = nextStarted(host);
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getIntExtra("key_item_id", -1));
    }

    @Test
    public void bigPictureShowsTheImageAndATapClosesIt() throws Exception {
        BigPictureActivity big = launch(BigPictureActivity.class, new Intent()
                .setClassName("com.dallelin.pay", BigPictureActivity.class.getName())
                .putExtra("imgUrl", "file://" + ContentSteps.imageFile("big")));
        android.widget.ImageView photo = (android.widget.ImageView) big.findViewById(R.id.iv_photo);
        waitUntil("image", () -> photo.getDrawable() != null);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a single tap on the loaded photo;
        // the screen must be finishing after the 500 ms run that follows.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        ContentSteps.runFor(500);
        assertTrue(big.isFinishing());
    }
}
