/*
 * Holds a label list reply as DataBean rows, each one label string with a selected flag.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the label lists: each label and whether the user has picked it.
 */
public class Label extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String subTag;
        /**
         * selected is a plain boolean that setSelected can flip on the client, so it may differ
         * from what the reply held; it is false when unset.
         */
        private boolean selected;

        public String getSubTag() {
            return subTag;
        }

        public void setSubTag(String subTag) {
            this.subTag = subTag;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
