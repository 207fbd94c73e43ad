/*
 * Holds constant key names for user profile and chat-partner values. The string values, not the
 * field names, are what must stay stable wherever these constants serve as keys.
 */
package com.dallelin.pay.ui.main;

/**
 * 用户相关Key
 */
public class UserKeys {

    public static final String userId = "UserId";
    public static final String userPic = "UserPic";
    public static final String userEmail = "UserEmail";
    public static final String userName = "UserName";
    /**当前聊天用户的id*/
    public static final String userChatId = "UserChatId";
    public static final String userChatPwd = "UserChatPwd";
    /**聊天用户的id*/
    public static final String chatUserId = "ChatUserId";
    /**聊天用户的头像*/
    public static final String chatUserPic = "ChatUserPic";
    /**聊天用户的昵称*/
    public static final String chatUserNick = "ChatUserNick";
    /**
     * chatNick's string differs from chatUserNick's ("ChatNick" vs "ChatUserNick"), so the two
     * constants address separate entries.
     */
    public static final String chatNick = "ChatNick";
    /*
     * 用于用户标识的键名
     */
    public static final String userIdKey = "UserIdKey";
}
