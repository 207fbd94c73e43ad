/*
 * Holds the user's delivery addresses as a list of flat beans, each with a numeric id plus the
 * recipient and the address split into province, city, district, street line and postcode, all as
 * strings.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/address/list: the user's delivery addresses.
 */
public class AddressList extends JsonEntity {
    /**
     * Null until set; entries keep the order they were set in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so one address can be passed on through Java serialization; as a static nested
     * class it holds no link to the AddressList it came from.
     */
    public static class DataBean implements Serializable {
        /**
         * The id picks one address out of the list; an absent id reads as 0.
         */
        private int id;
        private String consignee;
        /**
         * consigneeCell is a string, so leading zeros and plus signs survive; nothing here checks
         * its format.
         */
        private String consigneeCell;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * postNum is also a string, which keeps leading zeros that a number type would drop, so
         * 010000 stays six digits.
         */
        private String postNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneeCell() {
            return consigneeCell;
        }

        public void setConsigneeCell(String consigneeCell) {
            this.consigneeCell = consigneeCell;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostNum() {
            return postNum;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }
    }
}
