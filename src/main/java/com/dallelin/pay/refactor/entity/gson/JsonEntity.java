package com.dallelin.pay.refactor.entity.gson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The reply envelope every server answer comes in: status, msg and ticket here, data in the
 * subclass that gives it its type. status 200 is success, 0 a failure with msg to show,
 * 900404 means the login has expired.
 */
public class JsonEntity implements Serializable {

    public static final int STATUS_OK = 200;
    public static final int STATUS_NOT_LOGIN = 900404;

    /**
     * 0 when a reply omits it, which reads as a failure rather than success.
     */
    private int status;
    private String msg;
    private String ticket;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * The status under the name the older money packet screens read it by.
     */
    @JSONField(serialize = false)
    public int getCode() {
        return status;
    }

    /**
     * Not serialized, like the other derived getters, so writing an entity out adds no
     * codeSuccess, serverResponseOk or tokenErrorStatus key.
     */
    @JSONField(serialize = false)
    public boolean isCodeSuccess() {
        return status == STATUS_OK;
    }

    @JSONField(serialize = false)
    public boolean isServerResponseOk() {
        return status == STATUS_OK;
    }

    @JSONField(serialize = false)
    public boolean isTokenErrorStatus() {
        return status == STATUS_NOT_LOGIN;
    }

    @Override
    public String toString() {
        return "JsonEntity{status=" + status + ", msg='" + msg + "', ticket='" + ticket + "'}";
    }
}
