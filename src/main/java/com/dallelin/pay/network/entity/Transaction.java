/*
 * Holds a top-level list of DataBean, each one record with id, title, type code, amount and
 * creation time. Nothing here sums the amounts or groups the records by type.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's account records (income, payments, withdrawals).
 */
public class Transaction extends JsonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        /**
         * An int code whose values this class does not define; it reads 0 until set.
         */
        private int type;
        /**
         * A double, so a balance built by adding many records can drift through rounding; ten
         * additions of 0.1 give 0.9999999999999999.
         */
        private double amount;
        /**
         * Kept as a String and not parsed here.
         */
        private String createdTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
