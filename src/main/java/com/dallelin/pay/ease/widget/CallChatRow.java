package com.dallelin.pay.ease.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Row of a voice or video call record in the chat: the kind of call, on the side of whoever made
 * it.
 */
public class CallChatRow extends EaseChatRow {

    public CallChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // Received calls sit at the start edge and sent calls at the end, so the row stands on the
        // side of whoever made the call.
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        setGravity(received ? Gravity.START : Gravity.END);

        TextView textView = new TextView(context);
        // Only a message flagged as video and not as voice shows as a video call; both flags, or
        // neither, show as voice.
        boolean video = message.getBooleanAttribute("is_video_call", false)
                && !message.getBooleanAttribute("is_voice_call", false);
        textView.setText(video ? "[视频通话]" : "[语音通话]");
        // 10dp turned into pixels, e.g. 20 px at density 2.0.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
