/*
 * Tests a card's photo wall and the card-report form against the server. card fetches /card/view
 * and binds the response to CardsDetail for the launch intent. photoNum reads photoNum from the
 * same endpoint to check the server after each change on screen. The wall test adds a picture
 * through the picker's result and then deletes it. The report test checks that a reason is
 * required, that only one reason is selected at a time, and that a system message confirms
 * receipt.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card's photo wall (PhotoActivity) and reporting a card (CardReportActivity). */
public class PhotoAndReportTest extends CardsTestBase {

    private static CardsDetail card(User u) {
        // Converts the response to a string and parses it back with fastjson, which binds it to
        // CardsDetail.
        return JSON.parseObject(call("/card/view", "destuserid", String.valueOf(u.id)).toJSONString(), CardsDetail.class);
    }

    private static int photoNum(User u) {
        // Each call asks the server again, so the count reflects the last upload or delete.
        return call("/card/view", "destuserid", String.valueOf(u.id)).getJSONObject("data").getIntValue("photoNum");
    }

    @Test
    public void ownerUploadsAPhotoToTheWallAndDeletesIt() throws Exception {
        User me = loggedInWithCard("邹照片墙");
        Intent intent = new Intent().putExtra("cardDetail", card(me)).putExtra("name", me.nickname).putExtra("userid", me.id);
        final PhotoActivity wall = launch(PhotoActivity.class, intent);
        final GridView grid = (GridView) wall.findViewById(R.id.gv_photo);
        // An empty wall has a single cell, the add tile.
        assertEquals(1, grid.getAdapter().getCount());

        // getView builds the position-0 cell from the adapter, and its add button receives the
        // click.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_add).performClick();
        Intent picker = shadowOf(wall).getNextStartedActivityForResult().intent;
        File picture = new File(wall.getCacheDir(), "wall.png");
        // Writes a 40x40 PNG into the cache dir so that a real file exists at the path the picker
        // returns.
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // The bytes are read before the upload, so the later comparison shows the file on disk was
        // not changed.
        byte[] original = java.nio.file.Files.readAllBytes(picture.toPath());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Answers the request the add tile started, with the path list under "result".
        shadowOf(wall).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // Two cells means the new photo plus the add tile; the server count then reads 1.
        waitUntil("the photo on the wall", () -> grid.getAdapter().getCount() == 2);
        assertEquals(1, photoNum(me));
        assertTrue("the picked picture is left as it was", java.util.Arrays.equals(original, java.nio.file.Files.readAllBytes(picture.toPath())));

        // After the upload the photo is at position 0, so its delete button is on the first cell.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete).performClick();
        waitUntil("the photo removed", () -> grid.getAdapter().getCount() == 1);
        assertEquals(0, photoNum(me));
    }

    @Test
    public void reportOfACardNeedsAReasonAndIsReceived() {
        User bad = newUserWithCard("钟可疑");
        loggedInWithCard("谢举报人");
        // item_type 2 with the other user's card id. The report is made by the user logged in
        // last.
        Intent intent = new Intent().putExtra("item_id", card(bad).getData().getId()).putExtra("item_type", 2);
        final CardReportActivity report = launch(CardReportActivity.class, intent);
        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择举报类别", latestToast());
        // No reason has been picked yet, so the advertising check mark is hidden.
        assertEquals(View.GONE, report.findViewById(R.id.imgAdvertising).getVisibility());
        settle(50);
        assertTrue(visibleTexts(report.getWindow().getDecorView()).contains("垃圾广告"));
        // Tapping a reason row shows its own mark while another reason's mark stays hidden.
        report.findViewById(R.id.rlAdvertisingLayout).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.imgAdvertising).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.imgObscene).getVisibility());
        settle(50);
        report.findViewById(R.id.btnSubmit).performClick();
        waitFinished(report);
        assertEquals("举报成功", latestToast());
        // The reporter's system messages, fetched with the stored ticket, must include the receipt
        // notice.
        assertTrue(callAs(PrefsStore.getString("ticket"), "/msg/systemMsg/list").getJSONArray("data").toJSONString()
                .contains("您的举报已收到"));
    }
}
