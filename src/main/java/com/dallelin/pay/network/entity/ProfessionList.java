package com.dallelin.pay.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The professions (industries) a card can be filed under, each with its theme names.
 */
public class ProfessionList extends AppBaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String icon;
        /**
         * themes is stored and returned as the same array, not a copy, so a change made through
         * the getter shows in this entry. It is null when the reply leaves it out.
         */
        private String[] themes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String[] getThemes() {
            return themes;
        }

        public void setThemes(String[] themes) {
            this.themes = themes;
        }
    }
}
