/*
 * Customises the EaseUI chat screen and acts as its own helper. setUpView flags a chat with a
 * known robot, then wires the title bar: back goes home when needed and the right button clears
 * history. onActivityResult turns picked results (a recorded video, a chosen file, an @-mentioned
 * user) into messages or input text. Before each outgoing message, onSetMessageAttributes stamps
 * it with sender details from PrefsStore. ChatRowProvider gives TXT messages flagged as voice or
 * video calls their own row type and a CallChatRow, and returns type 0 and a null row for
 * everything else.
 */
package com.dallelin.pay.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.dallelin.pay.R;
import com.dallelin.pay.ease.RobotManager;
import com.dallelin.pay.ease.domain.RobotUser;
import com.dallelin.pay.ease.widget.CallChatRow;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.view.MoreDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
	
	
	/**
	 * onActivityResult handles only VIDEO (11), FILE (12) and AT_USER (15); results for the other
	 * codes are left to super.onActivityResult.
	 */
	private static final int REQUEST_CODE_VIDEO = 11;
    private static final int REQUEST_CODE_FILE = 12;
    private static final int REQUEST_CODE_CAMERA = 13;
    private static final int REQUEST_CODE_PICK_IMAGE = 14;

    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_CAMERA = 13;
    private static final int ITEM_PICTURE = 14;

    private static final int REQUEST_CODE_AT_USER = 15;

    private static final int MENU_ITEM_VIDEO = 1;
    private static final int MENU_ITEM_FILE = 2;
    private static final int MENU_ITEM_CAMERA = 3;
    private static final int MENU_ITEM_PICTURE = 4;
    /**
     * Set true in setUpView when a single chat's partner is a key of the robot map; nothing here
     * resets it to false.
     */
    private boolean isRobotChat;

    /**
     * Compared against the inherited chatType: 1 single, 2 group, 3 room.
     */
    static final int  CHAT_TYPE_SINGLE = 1;

    static final int CHAT_TYPE_GROUP = 2;
    static final int CHAT_TYPE_ROOM = 3;
    private MoreDialog moreDialog;


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void setUpView() {
		// The helper is registered and the robot flag decided before super.setUpView() runs.
		setChatFragmentListener(this);

        if(chatType == CHAT_TYPE_SINGLE) {
        	Map<String, RobotUser> robotMap = RobotManager.getInstance().getRobotList();
        	if(robotMap != null && robotMap.containsKey(toChatUsername)) {
        		isRobotChat = true;
        	}
        }
        super.setUpView();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// When this fragment's activity is the only one in the task, MainActivity is
            	// started first so leaving the chat still lands on a screen.
            	if(EasyUtils.isSingleActivity(getActivity())) {
            		MainActivity.start(getActivity());
            	}
                onBackPressed();
            }
        });

        titleBar.setRightImageResource(R.drawable.ic_delete);
        titleBar.setRightLayoutClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                // The right title-bar button, set to a delete icon above, clears the
                // conversation's history.
                emptyHistory();

			}
        });
	}
	
    @Override
    protected void registerExtendMenuItem() {
    	super.registerExtendMenuItem();
	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, as are null data intents.
		if (resultCode == Activity.RESULT_OK) {
		    switch (requestCode) {
			case REQUEST_CODE_VIDEO:
                if (data != null) {
                    // The recorder returns the duration under "dur" and the file path under
                    // "path"; a missing duration becomes 0.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // A thumbnail file named "thvideo" plus the current time in milliseconds is
                    // written to the image directory as a JPEG at quality 100.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        // The message is sent only after the thumbnail is written; any exception
                        // on the way is printed and no video message is sent.
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
			case REQUEST_CODE_FILE: // send local file
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                }
				break;
			case REQUEST_CODE_AT_USER:
				if(data != null) {
					String username = data.getStringExtra("username");
					// The picked username is put into the input box as an @-mention.
					inputAtUsername(username, false);
				}
				break;
			default:
				break;
			}
		}
	}

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    	setChatUserAttributes(message);
    }
    //给消息附加聊天用户信息
    private void setChatUserAttributes(EMMessage message){
    	try {
    		String chatuserId=PrefsStore.getString("ChatUserId");
    		String chatuserNick=PrefsStore.getString("ChatUserNick");
    		String chatuserPic=PrefsStore.getString("ChatUserPic");
    		int userId=PrefsStore.getInt("uid");
    	      message.setAttribute("ChatUserId", chatuserId);
	          message.setAttribute("ChatUserNick",chatuserNick);
	          message.setAttribute("UserIdKey", userId);
	          message.setAttribute("ChatUserPic",chatuserPic);
    		
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new ChatRowProvider();
    }

	@Override
	public void onAvatarClick(String username) {
		//头像单击事件
		Intent intent = null;
		// The own uid is turned into a string for the comparison, e.g. uid 42 matches username
		// "42" and opens MyCardDetailActivity.
		if (username.equals(PrefsStore.getInt("uid") + ""))
			intent = new Intent(getActivity(), MyCardDetailActivity.class);
		else {
			intent = new Intent(getActivity(), CardDetailActivity.class);
			// Any other username must be numeric, since it is parsed into the int "userid" extra.
			int uid = Integer.parseInt(username);
			intent.putExtra("userid", uid);
		}

		startActivity(intent);
	}

	@Override
	public void onAvatarLongClick(String username) {
		// A long press on an avatar inserts an @-mention of that user.
		inputAtUsername(username);
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		//消息框点击事件
        return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		//消息框长按

	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		return false;
	}

	@Override
	public void onEnterToChatDetails() {
		if (chatType == CHAT_TYPE_GROUP) {
			EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
			if(group == null){
				return;
			}
		} else if(chatType == CHAT_TYPE_ROOM) {
		}
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		super.onCmdMessageReceived(messages);
	}

    /**
     * Maps call messages to custom chat rows: type 1/2 for sent/received voice calls and 3/4 for
     * sent/received video calls.
     */
    private final class ChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Declares 8 custom row types, although getCustomChatRowType returns only 0 to 4.
            return 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){
                //voice call
                if(message.getBooleanAttribute("is_voice_call", false)){
                    // E.g. a received TXT message with "is_voice_call" true gives 2, and a sent
                    // one with "is_video_call" true gives 3; voice is checked first, so a message
                    // with both flags counts as voice.
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                }else if(message.getBooleanAttribute("is_video_call", false)) {
                    //video call
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                if(message.getBooleanAttribute("is_voice_call", false)
                        || message.getBooleanAttribute("is_video_call", false)
                        ) {
                   // Both call kinds share CallChatRow; every other message gets null, matching
                   // type 0 above.
                   return new CallChatRow(getActivity(), message, position, adapter);
                }
            }
            return null;
        }
    }
}
