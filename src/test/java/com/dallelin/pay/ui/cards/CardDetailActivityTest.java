package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.card.comment.CommentDetailActivity;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.ui.main.ChatActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.service.ServiceListActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardDetailActivityTest extends CardsTestBase {

    private static CardDetailActivity open(int userId) {
        Intent intent = new Intent();
        intent.putExtra("userid", userId);
        final CardDetailActivity activity = launch(CardDetailActivity.class, intent);
        waitUntil("card shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0;
            }
        });
        return activity;
    }

    private static String text(CardDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCardAndFollowsAndLikesIt() {
        User owner = newUserWithCard("张名片");
        loggedInWithCard("李访客");
        final CardDetailActivity activity = open(owner.id);
        assertEquals("张名片 ", text(activity, R.id.tv_name));
        assertEquals("北京", text(activity, R.id.tv_location));
        assertEquals("0", text(activity, R.id.tv_fans));
        assertEquals("+关注", text(activity, R.id.tv_is_follow));

        activity.findViewById(R.id.tv_is_follow).performClick();
        waitUntil("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(text(activity, R.id.tv_is_follow));
            }
        });
        assertEquals("操作成功", latestToast());

        activity.findViewById(R.id.tv_zambia).performClick();
        waitUntil("liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(activity, R.id.tv_zambia));
            }
        });
        activity.findViewById(R.id.tv_zambia).performClick();
        waitUntil("second like refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您已经点过赞了".equals(latestToast());
            }
        });

        CardDetailActivity again = open(owner.id);
        assertEquals("1", text(again, R.id.tv_fans));
        assertEquals("1", text(again, R.id.tv_zambia));
        assertEquals("已关注", text(again, R.id.tv_is_follow));
    }

    @Test
    public void onlyBossMembersMayRecommendACard() {
        User owner = newUserWithCard("冯被推荐");
        loggedInWithCard("陈普通用户");
        CardDetailActivity activity = open(owner.id);
        assertEquals("推荐TA", text(activity, R.id.tv_recommend));
        activity.findViewById(R.id.tv_recommend).performClick();
        assertEquals("您不是BOSS印用户，请开通后再试", latestToast());
    }

    @Test
    public void visitorWithoutLoginIsSentToLogin() {
        User owner = newUserWithCard("王游客看");
        CardDetailActivity activity = open(owner.id);
        activity.findViewById(R.id.tv_is_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Fewer dynamics than a page show without the "查看更多" link. */
    @Test
    public void fewDynamicsShowNoViewMore() {
        User owner = newUserWithCard("赵动态");
        callJson("/release/dynamic", "{\"desc\":\"第一条动态\",\"num\":0}", owner.ticket);
        loggedInWithCard("钱访客");
        CardDetailActivity activity = open(owner.id);
        ListView list = (ListView) activity.findViewById(R.id.my_list_view);
        waitUntil("the dynamic", () -> list.getAdapter().getCount() == 1);
        assertFalse(visibleTexts(activity.getWindow().getDecorView()).contains("查看更多"));
    }

    /** Each row of the card shows its label and opens its screen where a finger taps it; the card scrolls to the last. */
    @Test
    public void rowsAreTappedByTheirLabels() {
        User owner = newUserWithCard("孙行行");
        loggedInWithCard("周看看");
        CardDetailActivity activity = open(owner.id);
        Object[] rows = {"关注", FunsAttentionListActivity.class, "粉丝", FunsAttentionListActivity.class,
                "推荐人", RecommendedActivity.class, "靠谱值", ScoreInterpretationActivity.class,
                "趣赏", DallelinPoolActivity.class, "照片墙", PhotoActivity.class, "服务", ServiceListActivity.class,
                "标签", LabelActivity.class, "评价", CommentDetailActivity.class, "发消息", ChatActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            AccountSteps.tapLabel(activity.getWindow().getDecorView(), (String) rows[i]);
            assertEquals((String) rows[i], ((Class<?>) rows[i + 1]).getName(),
                    AccountSteps.waitForStart(activity).getComponent().getClassName());
        }
    }
}
