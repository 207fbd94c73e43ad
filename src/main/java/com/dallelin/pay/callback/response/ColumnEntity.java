/*
 * Holds the column list of a JSON reply, each column with its id and subName as filled in from the
 * reply's keys.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /profession/theme/all: the columns an information item can be released under.
 */
public class ColumnEntity extends JsonEntity {

    private List<ColumnBean> data;

    public List<ColumnBean> getData() {
        return data;
    }

    public void setData(List<ColumnBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a chosen column can be put in a Bundle or Intent extra; id stays 0 when not
     * set.
     */
    public static class ColumnBean implements Serializable {

        private int id;
        private String subName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
