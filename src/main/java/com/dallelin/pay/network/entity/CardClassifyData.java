/*
 * Holds the category list, each entry an icon address, a colour code string and a list of
 * sub-categories; the category list and every sub-category list can each be null.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /profession/list for the classify page: each category with its colour, icon and
 * sub-categories.
 */
public class CardClassifyData extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String icon;
        /**
         * Kept as the reply's string; parsing it into a colour happens outside this class, so a
         * malformed code is not caught here.
         */
        private String colorCode;
        /**
         * Because DataBean is Serializable, Java serialization of an entry also needs SubCategory
         * and the list holding it to be serializable.
         */
        private List<SubCategory> subCategory;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public List<SubCategory> getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(List<SubCategory> subCategory) {
            this.subCategory = subCategory;
        }
    }
}
