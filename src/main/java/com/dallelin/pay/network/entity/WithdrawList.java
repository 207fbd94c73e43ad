/*
 * Typed reply for a page of withdrawals: JsonEntity supplies the status envelope, and data holds
 * the total withdrawn and a list of WithdrawCashNote entries, each with its id, amount, status
 * code and creation time.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's withdrawals and the total withdrawn.
 */
public class WithdrawList extends JsonEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Money is held as double here and in each note, so sums and comparisons can carry binary
         * rounding; format the value before display.
         */
        private double totalWithdrawCash;
        /**
         * Null when the reply has no notes; the total is a separate field, not summed from this
         * list.
         */
        private List<WithdrawCashNote> notes;

        public double getTotalWithdrawCash() {
            return totalWithdrawCash;
        }

        public void setTotalWithdrawCash(double totalWithdrawCash) {
            this.totalWithdrawCash = totalWithdrawCash;
        }

        public List<WithdrawCashNote> getNotes() {
            return notes;
        }

        public void setNotes(List<WithdrawCashNote> notes) {
            this.notes = notes;
        }

        public static class WithdrawCashNote implements Serializable {

            private int id;
            private double amount;
            /**
             * status is a raw int from the server; this class maps its codes to no meanings.
             */
            private int status;
            private String createdTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
