package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of a paid release or reward: status 201 carries the order to pay, with the balances
 * the payment dialog offers; status 200 means nothing is left to pay.
 */
public class RedPayOrder extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isAllowed is the goods' category (1 may be paid with the promotion balance), isWelfare
     * whether the promotion balance may be used at all (1 yes).
     */
    public static class DataBean implements Serializable {

        private int id;
        private int type;
        private double balance;
        private int isAllowed;
        private int isWelfare;
        private double virBalance;
        private Result payback;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getIsAllowed() {
            return isAllowed;
        }

        public void setIsAllowed(int isAllowed) {
            this.isAllowed = isAllowed;
        }

        public int getIsWelfare() {
            return isWelfare;
        }

        public void setIsWelfare(int isWelfare) {
            this.isWelfare = isWelfare;
        }

        public double getVirBalance() {
            return virBalance;
        }

        public void setVirBalance(double virBalance) {
            this.virBalance = virBalance;
        }

        public Result getPayback() {
            return payback;
        }

        public void setPayback(Result payback) {
            this.payback = payback;
        }

        /**
         * What the release won back.
         */
        public static class Result implements Serializable {

            private int wealthValue;

            public int getWealthValue() {
                return wealthValue;
            }

            public void setWealthValue(int wealthValue) {
                this.wealthValue = wealthValue;
            }
        }
    }
}
