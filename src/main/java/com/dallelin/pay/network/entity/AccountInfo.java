package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * Reply of /account/info: the user's account. data.status is the account state: -1 deleted,
 * 0 frozen, 1 normal.
 */
public class AccountInfo extends AppBaseResult {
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
    public double getBalance() {
        return data != null ? data.getBalance() : 0;
    }

    /**
     * The account state of data; an account not read yet counts as frozen (0).
     */
    public int getStatusCode() {
        return data != null ? data.getStatus() : 0;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int status;
        private double balance;
        private double varBalance;
        private double redpacketLimit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public double getVarBalance() {
            return varBalance;
        }

        public void setVarBalance(double varBalance) {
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
