package com.dallelin.pay.network.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply of /account/info: the user's account. data.status is the account state: -1 deleted,
 * 0 frozen, 1 normal.
 */
public class AccountInfo extends AppBaseResult {
    /**
     * Null until an account is read or when the reply lacks data; the two getters below return 0
     * for that case.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The balance of data, 0 while no account has been read.
     */
    @JSONField(serialize = false)
    public double getBalance() {
        // serialize = false on both derived getters keeps them from being written to JSON as keys
        // of their own beside data.
        return data != null ? data.getBalance() : 0;
    }

    /**
     * The account state of data; an account not read yet counts as frozen (0).
     */
    @JSONField(serialize = false)
    public int getStatusCode() {
        return data != null ? data.getStatus() : 0;
    }

    public static class DataBean implements Serializable {
        /**
         * 0 means frozen, so a reply without a status also reads as a frozen account.
         */
        private int status;
        private double balance;
        private int varBalance;
        private double redpacketLimit;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getVarBalance() {
            return varBalance;
        }

        public void setVarBalance(int varBalance) {
            this.varBalance = varBalance;
        }

        public double getRedpacketLimit() {
            return redpacketLimit;
        }

        public void setRedpacketLimit(double redpacketLimit) {
            this.redpacketLimit = redpacketLimit;
        }
    }
}
