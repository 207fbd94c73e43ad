/*
 * Exercises the circle home page against the test server. SocialSteps sets up a circle with two
 * joined users. The page is launched with the circle's id and a background color string. The test
 * then waits for the loaded header, the two member tabs and the join or leave button. Leaving is
 * checked both on screen and through /group/groupDetails, and a second tap on the same button must
 * open the application screen for that circle.
 */
package com.dallelin.pay.ui.communities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunitiesHomepageActivityTest extends ServerTestBase {

    private static String text(CommunitiesHomepageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCircleItsMembersAndHostAndLetsAMemberLeave() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        int group = SocialSteps.groupId("健康医疗圈");
        // The host joins before the logged-in user. The test expects this first joiner to be shown
        // as creator and to be the only name in the second tab.
        SocialSteps.User host = SocialSteps.register("圈主");
        SocialSteps.call(host.ticket, "/group/joinGroup", "groupId", String.valueOf(group), "msg", "我来了");
        SocialSteps.call(me.ticket, "/group/joinGroup", "groupId", String.valueOf(group), "msg", "我也来了");

        // The color extra is a comma-separated red, green, blue string. Here 80,227,194 must end
        // up as the ColorDrawable color Color.rgb(80, 227, 194) on rl_container.
        Intent intent = new Intent().putExtra(CommunitiesHomepageActivity.GROUP_ID_KEY, group)
                .putExtra(CommunitiesHomepageActivity.BG_COLOR_KEY, "80,227,194");
        CommunitiesHomepageActivity activity = launch(CommunitiesHomepageActivity.class, intent);
        waitUntil("the circle", () -> "健康医疗圈".equals(text(activity, R.id.tv_nick_name)));
        assertEquals("2成员", text(activity, R.id.tv_member_number));
        assertEquals("圈主", text(activity, R.id.tv_creater));
        assertEquals("医疗健康行业交流", text(activity, R.id.tv_communities_content));
        assertEquals(Color.rgb(80, 227, 194), ((ColorDrawable) activity.findViewById(R.id.rl_container).getBackground()).getColor());

        // The fragment list is read once. The wait below polls the member lists of these same
        // fragment instances until both pages have loaded: both users in the first tab and the
        // host alone in the second.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        waitUntil("the members", () -> members(tabs.get(0)).size() == 2 && members(tabs.get(1)).size() == 1);
        assertTrue(members(tabs.get(0)).contains(me.nickname));
        assertEquals("圈主", members(tabs.get(1)).get(0));

        assertEquals("退出圈子", text(activity, R.id.tv_communities_status));
        activity.findViewById(R.id.tv_communities_status).performClick();
        waitUntil("the leave", () -> "申请加入".equals(text(activity, R.id.tv_communities_status)));
        // Type 2 is what groupDetails reports for this user after leaving; the application test
        // expects type 1 after joining.
        assertEquals(2, SocialSteps.call(me.ticket, "/group/groupDetails", "groupId", String.valueOf(group))
                .getJSONObject("data").getIntValue("type"));
        // Now that the button offers to apply, the same tap opens CommunityApplyActivity instead
        // of leaving, carrying the circle id under key_community_id.
        activity.findViewById(R.id.tv_communities_status).performClick();
        Intent apply = nextStarted(activity);
        assertEquals(CommunityApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(group, apply.getIntExtra("key_community_id", -1));
    }

    /** The names the tab's rows show. */
    private static List<String> members(Fragment tab) {
        // Walks only the adapter positions between the header and footer rows. With 1 header, 2
        // members and 1 footer the count is 4, so i runs from 1 to 2. Each row is inflated fresh
        // with a null convertView, and its first visible text is taken as the name.
        ListView list = (ListView) tab.getView().findViewById(R.id.paging_list_view);
        List<String> names = new java.util.ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(visibleTexts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return names;
    }
}
