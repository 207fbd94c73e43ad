/*
 * Holds the list of accomplishments from one reply, each entry a name and a description, in a
 * JsonEntity subclass whose only own state is the data list.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/achievement: the user's accomplishments.
 */
public class Accomplishments extends JsonEntity {
    /**
     * Null until set or read from a reply, so callers check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry holds no reference to the outer reply and can be serialized on
     * its own; both strings read null when absent.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
