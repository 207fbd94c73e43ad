/*
 * Typed reply for the reward amounts: JsonEntity supplies status, msg and ticket, and data holds a
 * DataBean whose list carries the amounts.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /common/getRewardInfo: the reward amounts to offer.
 */
public class WelfareBean extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Amounts come as strings and must be parsed before any arithmetic; the list stays null
         * when the reply has none.
         */
        private List<String> amount;

        public List<String> getAmount() {
            return amount;
        }

        public void setAmount(List<String> amount) {
            this.amount = amount;
        }
    }
}
