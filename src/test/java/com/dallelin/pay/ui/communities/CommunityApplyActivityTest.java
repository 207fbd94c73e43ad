/*
 * Follows one application to a circle from the user's side. The home page is opened first and left
 * open, then CommunityApplyActivity is launched for the same circle id. A blank reason is refused
 * by a toast. A real reason finishes the screen, turns the server type to 1 and flips the
 * still-open home page to the leave label. A second application from the same user is refused and
 * leaves the screen open.
 */
package com.dallelin.pay.ui.communities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CommunityApplyActivityTest extends ServerTestBase {

    @Test
    public void aReasonIsNeededAndTheApplicationJoinsTheCircleOnce() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        int group = SocialSteps.groupId("餐饮加盟群");
        Intent intent = new Intent().putExtra("key_community_id", group);
        // The home page is launched first so the test can watch its status label change after the
        // application without reopening it.
        CommunitiesHomepageActivity home = launch(CommunitiesHomepageActivity.class,
                new Intent().putExtra(CommunitiesHomepageActivity.GROUP_ID_KEY, group));
        TextView status = (TextView) home.findViewById(R.id.tv_communities_status);
        waitUntil("the circle", () -> "申请加入".equals(status.getText().toString()));

        CommunityApplyActivity activity = launch(CommunityApplyActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_reason)).setText("   ");
        activity.findViewById(R.id.btnRight).performClick();
        assertEquals("申请理由不能为空", latestToast());

        ((EditText) activity.findViewById(R.id.et_reason)).setText("我开了三家餐厅");
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil("the application", activity::isFinishing);
        assertEquals("申请成功", latestToast());
        assertEquals(1, SocialSteps.call(me.ticket, "/group/groupDetails", "groupId", String.valueOf(group))
                .getJSONObject("data").getIntValue("type"));
        waitUntil("the circle's page to show the membership", () -> "退出圈子".equals(status.getText().toString()));

        // The same intent is reused, so the second screen targets the same circle, which the user
        // has joined by now.
        CommunityApplyActivity again = launch(CommunityApplyActivity.class, intent);
        ((EditText) again.findViewById(R.id.et_reason)).setText("再申请一次");
        again.findViewById(R.id.btnRight).performClick();
        waitUntil("the refusal", () -> "您已经是社群成员了".equals(latestToast()));
        assertFalse(again.isFinishing());
    }
}
