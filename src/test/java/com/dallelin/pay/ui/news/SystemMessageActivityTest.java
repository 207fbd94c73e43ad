package com.dallelin.pay.ui.news;

import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class SystemMessageActivityTest extends ServerTestBase {

    @Test
    public void showsTheOfficialMessagesTheServerLeftForTheUser() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User friend = SocialSteps.register("小友");
        SocialSteps.applyFriend(me, friend, true);

        SystemMessageActivity activity = launch(SystemMessageActivity.class);
        waitUntil("the messages", () -> visibleTexts(activity.getWindow().getDecorView())
                .contains("小友同意了你的好友申请"));
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("官方消息"));
        assertTrue(texts.toString(), texts.contains("欢迎"));
        assertTrue(texts.toString(), texts.indexOf("好友申请") < texts.indexOf("欢迎"));
        assertTrue(texts.toString(), !texts.contains("暂无消息"));
    }
}
