package com.dallelin.pay.ui.find;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.information.InformationListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The find tab: the headlines (newest articles) and the dynamics, screened by kind. */
public class FindFragmentTest extends ServerTestBase {

    @Test
    public void headlinesOpenTheArticleAndScreeningKeepsTheChosenKinds() {
        ContentSteps.User a = ContentSteps.register("发现作者");
        ContentSteps.buyPromotionGold(a, 6);
        ContentSteps.publishArticle(a, "头条标题", "头条摘要", 101, 0);
        ContentSteps.publishWelfareDynamic(a, "个人的动态", 0, 0);
        com.alibaba.fastjson.JSONObject project = new com.alibaba.fastjson.JSONObject();
        project.put("desc", "项目的动态");
        project.put("bossDynamic", 4);
        ContentSteps.callJson("/release/dynamic", a.ticket, project);
        ContentSteps.registerAndLogin("逛发现");

        FindFragment find = new FindFragment();
        FragmentActivity screen = ContentSteps.host(find);
        ListView list = (ListView) find.getView().findViewById(R.id.list_view);
        // the four newest articles (pinned ones first) are the headlines
        waitUntil("headline", () -> visibleTexts(find.getView().findViewById(R.id.ll_headline_list)).toString().contains("头条摘要"));
        int first = ContentSteps.call("/info/list", null).getJSONArray("data").getJSONObject(0).getIntValue("id");
        waitUntil("dynamics", () -> ContentSteps.rowTexts(list).toString().contains("项目的动态")
                && ContentSteps.rowTexts(list).toString().contains("个人的动态"));

        find.getView().findViewById(R.id.rl_information1).performClick();
        Intent open = nextStarted(screen);
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getIntExtra(InformationDetailActivity.KEY_ITEM_ID, -1));
        find.getView().findViewById(R.id.ll_headline_list).performClick();
        assertEquals(InformationListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        find.getView().findViewById(R.id.iv_screening).performClick();
        android.app.Dialog screening = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_jiameng_btn, R.id.tv_cuxiao_btn, R.id.tv_fenxiang_btn, R.id.tv_shequn_btn, R.id.tv_geren_btn}) {
            if (screening.findViewById(id).isSelected()) {
                screening.findViewById(id).performClick();
            }
        }
        if (screening.findViewById(R.id.tv_xiangmu_btn).isSelected()) {
            screening.findViewById(R.id.tv_xiangmu_btn).performClick();
        }
        screening.findViewById(R.id.tv_confirm_btn).performClick();
        assertEquals("请选择一个选项筛选！", latestToast());
        screening.findViewById(R.id.tv_xiangmu_btn).performClick();
        screening.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil("screened", () -> !ContentSteps.rowTexts(list).toString().contains("个人的动态"));
        assertTrue(ContentSteps.rowTexts(list).toString().contains("项目的动态"));
    }
}
