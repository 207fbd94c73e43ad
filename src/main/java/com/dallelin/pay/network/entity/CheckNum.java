/*
 * Holds a single DataBean with a count and an amount, stored and returned as set.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /msg/userFansMsg/checkNum: how many fans a message reaches and the balance it may use.
 */
public class CheckNum extends JsonEntity {
    /**
     * A single object rather than a list; it stays null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int count;
        /**
         * Amount is a double, so values such as 0.1 are held only approximately; round before
         * showing or comparing it.
         */
        private double amount;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
