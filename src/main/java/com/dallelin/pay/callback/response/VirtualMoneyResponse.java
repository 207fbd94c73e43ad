/*
 * Carries a virtual money account as one VirtualMoneyData in data. That object holds the username,
 * an integer balance and a list of BalanceInfo rows, each pairing an int coin with three double
 * values and an int present. Every member is a plain getter or setter with no checks.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.List;

public class VirtualMoneyResponse extends JsonEntity{

    private VirtualMoneyData data;

    public VirtualMoneyData getData() {
        return data;
    }

    public void setData(VirtualMoneyData data) {
        this.data = data;
    }

    public static class VirtualMoneyData {
        /**
         * username : 账户名
         * virBalance : 虚拟币余额
         */

        private String username;
        /**
         * Integer type, so a balance with a fractional part cannot be held here.
         */
        private int virBalance;
        /**
         * Null when never set; the setter keeps the caller's list without copying it.
         */
        private List<BalanceInfo> virtualMoneyInfo;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getVirBalance() {
            return virBalance;
        }

        public void setVirBalance(int virBalance) {
            this.virBalance = virBalance;
        }

        public List<BalanceInfo> getVirtualMoneyInfo() {
            return virtualMoneyInfo;
        }

        public void setVirtualMoneyInfo(List<BalanceInfo> virtualMoneyInfo) {
            this.virtualMoneyInfo = virtualMoneyInfo;
        }
    }

    public static class BalanceInfo{

        private int coin;
        /**
         * common, vip and svip are doubles beside the int coin, so they may carry fractions and
         * floating-point rounding.
         */
        private double common;
        private double vip;
        private double svip;
        private int present;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public double getCommon() {
            return common;
        }

        public void setCommon(double common) {
            this.common = common;
        }

        public double getVip() {
            return vip;
        }

        public void setVip(double vip) {
            this.vip = vip;
        }

        public double getSvip() {
            return svip;
        }

        public void setSvip(double svip) {
            this.svip = svip;
        }

        public int getPresent() {
            return present;
        }

        public void setPresent(int present) {
            this.present = present;
        }
    }
}
