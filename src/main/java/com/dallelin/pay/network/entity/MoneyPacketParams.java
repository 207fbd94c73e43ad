/*
 * Holds, for three tiers named common, boss and rich, a list of count choices and an amount. All
 * of these values are strings, so callers must parse them before any arithmetic.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class MoneyPacketParams extends JsonEntity {


    /**
     * data : {"common_count":["1","2","3"],"boss_count":["4","5","6"],"rich_count":["7","8","9"],"common_amount":"10.1","boss_amount":"20.1","rich_amount":"30.1"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, unlike the entry types in the packet list holders.
     */
    public static class DataBean {
        /**
         * common_count : ["1","2","3"]
         * boss_count : ["4","5","6"]
         * rich_count : ["7","8","9"]
         * common_amount : 10.1
         * boss_amount : 20.1
         * rich_amount : 30.1
         */

        private String[] common_count;
        private String[] boss_count;
        private String[] rich_count;
        /**
         * The amounts are strings, so Double.parseDouble turns "12.5" into 12.5, while a null
         * value or a non-numeric one throws at that call.
         */
        private String common_amount;
        private String boss_amount;
        private String rich_amount;

        public String[] getCommon_count() {
            return common_count;
        }

        public void setCommon_count(String[] common_count) {
            this.common_count = common_count;
        }

        public String[] getBoss_count() {
            return boss_count;
        }

        public void setBoss_count(String[] boss_count) {
            this.boss_count = boss_count;
        }

        public String[]getRich_count() {
            return rich_count;
        }

        public void setRich_count(String[] rich_count) {
            this.rich_count = rich_count;
        }

        public String getCommon_amount() {
            return common_amount;
        }

        public void setCommon_amount(String common_amount) {
            this.common_amount = common_amount;
        }

        public String getBoss_amount() {
            return boss_amount;
        }

        public void setBoss_amount(String boss_amount) {
            this.boss_amount = boss_amount;
        }

        public String getRich_amount() {
            return rich_amount;
        }

        public void setRich_amount(String rich_amount) {
            this.rich_amount = rich_amount;
        }
    }
}
