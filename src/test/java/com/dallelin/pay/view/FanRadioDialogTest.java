/*
 * Sets up a star with one fan and a paid order, opens the star's fans list and drives the
 * broadcast choice. Cancel closes the choice, and the link kind opens a form that checks its
 * fields in order before sending. The message the fan then lists on the server must carry the
 * title, description and address typed in.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.util.PrefsStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The fan broadcast's kind choice (FanRadioDialog) and its link form (PushContentDialog) on the
 * fans page (FunsAttentionListActivity; the text message: FunsAttentionListActivityTest).
 */
public class FanRadioDialogTest extends CardsTestBase {

    /**
     * Fills a field inside a dialog rather than the activity, so it looks the view up in the
     * dialog itself.
     */
    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void cancelClosesTheChoiceAndALinkNeedsItsDescriptionAndAddress() {
        User star = loggedInWithCard("贺明星");
        // The logged-in user's ticket is read from the preferences, for the calls made as this
        // user below.
        star.ticket = PrefsStore.getString("ticket");
        User fan = newUserWithCard("柳粉丝");
        callAs(fan.ticket, "/user/follow", "destuserid", String.valueOf(star.id));
        // An order of type 1 is created, put through the gateway and then marked paid by the
        // notify call, all before the fans page opens.
        String order = callAs(star.ticket, "/order/vas/add", "type", "1").getJSONObject("data").getString("id");
        callAs(star.ticket, "/pay/gateway", "id", order, "payType", "1");
        call("/pay/notify", "out_trade_no", order, "total_amount", "1");
        FunsAttentionListActivity screen = launch(FunsAttentionListActivity.class, new Intent()
                .putExtra("userid", star.id).putExtra("tabTag", "funsFragment").putExtra("title", "贺明星的粉丝"));
        ListView fans = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list loads from the server, so the test waits until the fan's row appears.
        waitUntil("the fans", () -> rows(fans).contains("柳粉丝"));

        screen.findViewById(R.id.btnRight).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof FanRadioDialog && choice.isShowing());
        assertEquals("[推送消息, 推送链接, 取消]", visibleTexts(choice.getWindow().getDecorView()).toString());
        clickText(choice.getWindow().getDecorView(), "取消");
        assertFalse(choice.isShowing());

        screen.findViewById(R.id.btnRight).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        clickText(again.getWindow().getDecorView(), "推送链接");
        assertFalse(again.isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof PushContentDialog && form.isShowing());
        // The link form hides the free content field; release checks the description and then the
        // link, with one toast each.
        assertEquals(View.GONE, form.findViewById(R.id.edt_content).getVisibility());
        // The form shows a count of one.
        assertEquals("1次", ((TextView) form.findViewById(R.id.tv_number)).getText().toString());
        type(form, R.id.edt_title, "新店开张");
        form.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入描述", latestToast());
        type(form, R.id.edt_describe, "开业酬宾");
        form.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入链接", latestToast());
        type(form, R.id.edt_link, "https://shop.example/open");
        form.findViewById(R.id.tv_release).performClick();
        waitUntil("sent", () -> "发布成功".equals(latestToast()));

        // Index 0 of the fan's message list is read back from the server.
        JSONObject first = callAs(fan.ticket, "/msg/userFansMsg/list").getJSONArray("data").getJSONObject(0);
        assertEquals("新店开张", first.getString("title"));
        assertEquals("开业酬宾", first.getString("content"));
        assertEquals("https://shop.example/open", first.getString("url"));
    }
}
