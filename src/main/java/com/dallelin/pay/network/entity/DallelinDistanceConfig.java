/*
 * Holds filter options as a list of DataEntity entries, each a key, a display label and a value,
 * all three kept as strings.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /common/configure/get: the choices (distance, age, reliable value) a filter offers.
 */
public class DallelinDistanceConfig extends JsonEntity {
    /**
     * Null until setData runs; entries keep the order of the list that was set.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String key;
        private String label;
        /**
         * value is a String even for numeric choices, so callers parse it themselves and must
         * handle text that is not a number.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
