package com.dallelin.pay.network.entity.request;

import com.dallelin.pay.network.entity.baseBean.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A money packet to send: how many, where, with which photos, and who may open it.
 */
public class AddDallelinReq implements Serializable {

    public int userid;
    public String ticket;
    public String desc;
    /**
     * num and type are ints, so they are sent as 0 when not set.
     */
    public int num;
    public double latitude;
    public double longitude;
    public int type;
    /**
     * Both lists start empty, so callers can add without a null check, and an empty array is sent
     * rather than the key being dropped.
     */
    public List<PhotoInfo> photos = new ArrayList<>();
    public List<DataEntity> filters = new ArrayList<>();

    /**
     * type: 1 distance, 2 sex; value1 the choice.
     */
    public static class DataEntity implements Serializable {

        private int type;
        private int value1;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }
    }
}
