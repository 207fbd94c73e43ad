/*
 * Checks the invitation screen for a logged-in user. It must show the server's invite code and use
 * that code in the invitation text. The WeChat share answers 分享失败啦, and the partner label opens
 * PartnerActivity with Level 0. A friend registered with the code must then appear as one record.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyInvitationActivityTest extends AccountSteps {

    private static String text(MyInvitationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void codeSharedAndTheFriendWhoUsedItShowsInTheRecords() {
        String inviter = registerAndLogin();
        final MyInvitationActivity screen = launch(MyInvitationActivity.class);
        // The code arrives from the server, so the test waits for a non-empty label before reading
        // it.
        waitUntil("the invitation code", () -> text(screen, R.id.tv_invitation_code).length() > 0);
        String code = text(screen, R.id.tv_invitation_code);
        assertEquals(call("/user/invite/info").getJSONObject("data").getString("inviteCode"), code);
        assertEquals("成为合伙人", text(screen, R.id.tv_partner));
        assertTrue(text(screen, R.id.tv_invitation_content).contains(code));

        screen.findViewById(R.id.img_share_wechat).performClick();
        waitUntil("the share's answer", () -> "分享失败啦".equals(latestToast()));
        screen.findViewById(R.id.tv_partner).performClick();
        Intent partner = waitForStart(screen);
        assertEquals(PartnerActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals(0, partner.getIntExtra("Level", -1));

        // The inviter logs in again after the friend's registration, before the screen is
        // reopened.
        register(newPhone(), code);
        login(inviter, PASSWORD);
        MyInvitationActivity again = launch(MyInvitationActivity.class);
        final ListView records = (ListView) again.findViewById(R.id.lv_invitation_record);
        waitUntil("the invited friend", () -> records.getAdapter().getCount() == 1);
        // The friend's row shows the default NICKNAME and 非会员.
        assertEquals(java.util.Arrays.asList(NICKNAME, "非会员"), rowTexts(records, 0));
    }
}
