/*
 * Holds a robot chat account's user name, nickname and avatar. RobotManager keys its map by
 * username and skips any entry whose username is null.
 */
package com.dallelin.pay.ease.domain;

/**
 * A chat account answered by a robot.
 */
public class RobotUser {
    private String username;
    private String nick;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
