package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders; status 0 is unpaid.
 */
public class OrderList extends JsonEntity {

    /**
     * One page only; null, not empty, when the reply has no data key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private String title;
        private String thumbnail;
        /**
         * price and total_amount are doubles taken as sent. total_amount is not recomputed from
         * price and quantity, and sums of doubles round: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        private int quantity;
        private double total_amount;
        /**
         * status 0 is unpaid, and an absent status also reads as 0, so a reply missing the key
         * looks like an unpaid order.
         */
        private int status;
        private int pay_type;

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

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }
    }
}
