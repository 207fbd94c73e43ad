/*
 * Wraps the result of a sign-in in one DataBean: a count of days as an int, an amount as a double
 * and an activity value as an int. All three read 0 until set, so an unfilled bean cannot be told
 * apart from a zero result.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /user/signIn: the days signed in a row and what today's sign-in earned.
 */
public class Sign extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int days;
        /**
         * A double, so round it before display.
         */
        private double amount;
        private int activityValue;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getActivityValue() {
            return activityValue;
        }

        public void setActivityValue(int activityValue) {
            this.activityValue = activityValue;
        }
    }
}
