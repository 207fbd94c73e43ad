/*
 * Robolectric tests for the chat screen, opened with chatType and userId extras. The first test
 * registers and opens a chat with one peer, then checks the peer's name, the service-unavailable
 * notice, the refusal to send and the back control. The second drives one activity through
 * newIntent to check two cases: the same peer keeps the screen, while a different peer finishes it
 * and starts a new chat.
 */
package com.dallelin.pay.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatActivityTest extends ServerTestBase {

    /**
     * Builds the extras the chat screen reads; both tests pass chatType 1 with the peer id under
     * userId.
     */
    private static Intent chatWith(String peer) {
        return new Intent().putExtra("chatType", 1).putExtra("userId", peer);
    }

    @Test
    public void withoutAChatServerItShowsThePeerAndSaysMessagesCannotBeSent() {
        SocialSteps.registerAndLogin();
        ChatActivity chat = launch(ChatActivity.class, chatWith("dl_1001"));
        View root = chat.getWindow().getDecorView();
        List<String> texts = visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("dl_1001") && texts.contains("聊天服务不可用"));
        assertEquals("dl_1001", chat.getToChatUsername());

        EditText input = find(root, EditText.class);
        input.setText("你好");
        // Text is typed before sending, so the unavailable toast shows the refusal is not just
        // about an empty input.
        AccountSteps.clickText(root, "发送");
        assertEquals("聊天服务不可用", latestToast());
        // The text "<" is the back control, which must finish the activity.
        AccountSteps.clickText(root, "<");
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aChatWithAnotherPeerReplacesTheScreen() {
        // This test builds the activity without registering or logging in, and works with the
        // controller so it can redeliver intents to the same instance.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatWith("dl_1"));
        ChatActivity chat = controller.setup().get();
        // Redelivering the same peer must not finish the activity; only a different userId, dl_2,
        // does, and the next started intent carries that new peer.
        controller.newIntent(chatWith("dl_1"));
        assertFalse(chat.isFinishing());
        controller.newIntent(chatWith("dl_2"));
        assertTrue(chat.isFinishing());
        assertEquals("dl_2", nextStarted(chat).getStringExtra("userId"));
    }

    /**
     * Depth-first search of the view tree that returns the first view of the given type in child
     * order, or null when there is none; the root itself is tested first.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
