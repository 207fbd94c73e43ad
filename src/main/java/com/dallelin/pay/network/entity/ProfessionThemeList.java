package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /profession/theme/list: the theme groups with the tags (sub-categories) a user can
 * follow.
 */
public class ProfessionThemeList extends JsonEntity {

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
         * The getter hands out the held array itself, so setting selectord on its elements changes
         * this entry.
         */
        private SubCategory[] subCategory;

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

        public SubCategory[] getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(SubCategory[] subCategory) {
            this.subCategory = subCategory;
        }

        /**
         * selectord is set on the client for the tags the user already follows.
         */
        public static class SubCategory extends com.dallelin.pay.network.entity.SubCategory {

            /**
             * The parent is named in full because this nested class's own name, SubCategory, hides
             * the top-level class here. selectord starts false on every parse.
             */
            private boolean selectord;

            public boolean isSelectord() {
                return selectord;
            }

            public void setSelectord(boolean selectord) {
                this.selectord = selectord;
            }
        }
    }
}
