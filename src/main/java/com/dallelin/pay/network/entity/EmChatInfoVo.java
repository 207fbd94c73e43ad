package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * Chat account credentials and status. The int fields read 0 when absent. No serialVersionUID is
 * declared, so changing the fields changes the computed ID, and forms serialized before the change
 * can no longer be read.
 */
public class EmChatInfoVo implements Serializable {
    private int id;

    /**
     * 环信帐号
     */
    private String emchatAccount;

    /**
     * 环信密码
     */
    private String emchatPassword;

    /**
     * 用户状态
     */
    private int status;

    /**
     * 获取 @return id
     */
    public int getId() {
        return this.id;
    }

    /**
     * 设置
     *
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取 环信帐号 @return emchatAccount
     */
    public String getEmchatAccount() {
        return this.emchatAccount;
    }

    /**
     * 设置 环信帐号
     *
     * @param emchatAccount
     */
    public void setEmchatAccount(String emchatAccount) {
        this.emchatAccount = emchatAccount;
    }

    /**
     * 获取 环信密码 @return emchatPassword
     */
    public String getEmchatPassword() {
        return this.emchatPassword;
    }

    /**
     * 设置 环信密码
     *
     * @param emchatPassword
     */
    public void setEmchatPassword(String emchatPassword) {
        this.emchatPassword = emchatPassword;
    }

    /**
     * 获取 用户状态 @return status
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 设置 用户状态
     *
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
