/*
 * Holds the id of the order the server just created, inside one data object.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /activity/order/add: the new order.
 */
public class AddOrder extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Reads 0 both for an id of 0 and for a reply that omits it, as an int field defaults to
         * 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
