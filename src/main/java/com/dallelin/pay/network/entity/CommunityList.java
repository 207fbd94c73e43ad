/*
 * Holds a list of communities, each DataBean carrying an id, a name, a logo, a background colour
 * string, a group count and the type flag, stored and returned without checks.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the community lists. type is the user's state in it: 0 applying, 1 joined, 2 may apply.
 */
public class CommunityList extends ListEntity {
    /**
     * Null until setData runs, so guard it before iterating.
     */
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
        private String logo;
        /**
         * bgColor is kept as a raw string; nothing here checks its format before it is used.
         */
        private String bgColor;
        private int groupCount;
        /**
         * type reads 0 when never set, which is the same value as applying, so an unset entry
         * looks like one awaiting approval.
         */
        private int type;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
