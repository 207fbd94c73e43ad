/*
 * Covers a card user's company page: its company fields, supporting it, and the switch prompt for
 * a user who already supports another company. It also covers the supporter list the page opens,
 * the login redirect for a visitor, and the edit form. The boss helper creates a card user and
 * fills its company info through the server. open launches the page with that user's id and
 * nickname and returns once the company name is shown.
 */
package com.dallelin.pay.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.util.PrefsStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A BOSS's company page (BossDetailActivity), supporting it, its supporters (SupportListActivity), and the edit form (BossEditDetailsActivity). */
public class BossDetailActivityTest extends CardsTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static User boss(String name, String corp) {
        User u = newUserWithCard(name);
        // The company name and position written here are what the page later shows in tv_proname
        // and tv_company_name.
        callJson("/user/card/edit", "{\"corpInfo\":{\"corpName\":\"" + corp + "\",\"position\":\"董事长\","
                + "\"corpTel\":\"010-12345678\",\"corpAddress\":\"朝阳路8号\"}}", u.ticket);
        return u;
    }

    private static BossDetailActivity open(User boss) {
        Intent intent = new Intent().putExtra(BossDetailActivity.EXTRA_CORP_USERID, boss.id)
                .putExtra(BossDetailActivity.EXTRA_NICK_NAME, boss.nickname);
        final BossDetailActivity page = launch(BossDetailActivity.class, intent);
        // The page loads its data from the server after launch, so callers get the page back only
        // once the company name has text.
        waitUntil("company shown", () -> text(page, R.id.tv_proname).length() > 0);
        return page;
    }

    @Test
    public void supporterSwitchesTheirSupportToThisBossAndIsListed() {
        User boss = boss("孔老板", "孔氏集团");
        User other = boss("曹老板", "曹氏商行");
        loggedInWithCard("魏支持者");
        // Supporting the other company first is what makes the support button ask about switching
        // instead of supporting directly.
        callAs(PrefsStore.getString("ticket"), "/user/privilige/supportCorp", "corpid", String.valueOf(other.id), "type", "1");

        final BossDetailActivity page = open(boss);
        assertEquals("孔氏集团", text(page, R.id.tv_proname));
        assertEquals("董事长", text(page, R.id.tv_company_name));
        assertEquals("0人", text(page, R.id.tv_support_number));

        page.findViewById(R.id.tv_support_button).performClick();
        waitUntil("the switch question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您之前已经支持其他BOSS了，是否切换？"));
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.tvYes).performClick();
        // Confirming the switch moves the one supporter: this page's count goes from 0人 to 1人, and
        // the other company's supporter list must be empty.
        waitUntil("supported", () -> "1人".equals(text(page, R.id.tv_support_number)));
        assertEquals(0, call("/user/privilige/corpSupportInfo", "corpid", String.valueOf(other.id)).getJSONArray("data").size());

        page.findViewById(R.id.ly_support).performClick();
        Intent toSupporters = nextStarted(page);
        assertEquals(SupportListActivity.class.getName(), toSupporters.getComponent().getClassName());
        SupportListActivity supporters = launch(SupportListActivity.class, toSupporters);
        // The supporter list's title is built from the nickname passed to the company page.
        assertEquals("孔老板的支持", text(supporters, R.id.txtCenterTitle));
        final ListView list = ((PullToRefreshListView) supporters.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("supporters", () -> rows(list).contains("魏支持者"));
    }

    @Test
    public void visitorMustLogInToSupport() {
        BossDetailActivity page = open(boss("陶老板", "陶氏工坊"));
        page.findViewById(R.id.tv_support_button).performClick();
        // No one is logged in during this test, so the support tap starts a screen whose class
        // name ends in LoginActivity.
        assertTrue(nextStarted(page).getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void editFormShowsTheCompanyFields() {
        // The form is launched with no extras; the asserted values are the fields already filled
        // when it opens.
        BossEditDetailsActivity form = launch(BossEditDetailsActivity.class);
        assertEquals("详情编辑", text(form, R.id.txtCenterTitle));
        assertEquals("提交", text(form, R.id.btnRight));
        assertEquals("示例企业", text(form, R.id.edt_company_name));
        assertEquals("总经理", text(form, R.id.edt_position));
    }
}
