/*
 * The reply shape for an allowance query: the JsonEntity fields plus data, an AllowanceInfo that
 * carries two ints, isAllow and times.
 */
package com.dallelin.pay.allowance;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

public class AllowanceResponse extends JsonEntity {
    private AllowanceInfo data;

    public AllowanceInfo getData() {
        return data;
    }

    public void setData(AllowanceInfo data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be built and passed on without an AllowanceResponse
     * around it; a field that is never set keeps Java's default 0.
     */
    public static class AllowanceInfo implements Serializable {
        private int isAllow;
        private int times;

        public int getIsAllow() {
            return isAllow;
        }

        public void setIsAllow(int isAllow) {
            this.isAllow = isAllow;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
