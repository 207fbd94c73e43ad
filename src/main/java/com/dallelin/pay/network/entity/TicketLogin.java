/*
 * Wraps one DataBean with a user id, a ticket, a phone number, a password and a new-user flag. The
 * fields are independent, and nothing here checks that the ticket belongs to the user id or the
 * phone.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of a registration or phone binding: the account to log in with.
 */
public class TicketLogin extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Reads 0 until set, so a bean that was never filled reports user 0.
         */
        private int userid;
        private String ticket;
        private String cellphone;
        private String password;
        /**
         * An int, not a boolean, so any int fits; it reads 0 until set.
         */
        private int isNew;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }
    }
}
