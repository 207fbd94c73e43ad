// Plain stand-in for Hyphenate EaseUI's EaseChatFragment: the chat screen with its title bar and
// input; as there is no chat server here, no history is shown and nothing can be sent (a send
// reports that the chat service is not available).
package com.hyphenate.easeui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment {

    private static final String TAG = "EaseChatFragment";
    private static final String NOT_AVAILABLE = "聊天服务不可用";

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** 1 single chat, 2 group, 3 chat room (argument "chatType"). */
    protected int chatType;
    /** The peer or group id (argument "userId"). */
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    private EditText input;
    private EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        chatType = args != null ? args.getInt("chatType", 1) : 1;
        toChatUsername = args != null ? args.getString("userId") : null;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar);
        TextView notice = new TextView(getActivity());
        notice.setText(NOT_AVAILABLE);
        notice.setGravity(Gravity.CENTER);
        root.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LinearLayout inputBar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text stays in the box after the failed send, whereas EaseUI's input
                // bar clears it when Send is tapped.
                sendTextMessage(input.getText().toString());
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        // The title is the raw id in every chat type, whereas EaseUI shows the group's name in a
        // group chat.
        titleBar.setTitle(toChatUsername);
        registerExtendMenuItem();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    protected void registerExtendMenuItem() {
    }

    /** Clears the conversation; there is no local history here. */
    protected void emptyHistory() {
    }

    private void sendTextMessage(String text) {
        if (text.isEmpty()) {
            return;
        }
        if (chatFragmentHelper != null) {
            // The helper still gets onSetMessageAttributes, but on a new empty text message that
            // is never sent.
            chatFragmentHelper.onSetMessageAttributes(new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.SEND));
        }
        notSent("text");
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        notSent("video " + videoPath);
    }

    protected void sendFileByUri(Uri uri) {
        notSent("file " + uri);
    }

    private void notSent(String what) {
        Log.w(TAG, "not sent (" + what + "): " + NOT_AVAILABLE);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }

    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // The mention is appended in any chat type, whereas EaseUI adds it only in a group chat.
        input.append((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
