/*
 * Holds the reply that lists the options for attaching a welfare to a release, as plain getters
 * and setters with no logic of their own. The outer class carries one MoneyInfo, which groups four
 * lists of MoneyItem, one PriceLevelInfo for each of the three member levels, an integer balance
 * and a list of ThemeItem. Every nested class implements Serializable. Amounts, levels and prices
 * are kept as strings, so callers must parse them themselves.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The choices offered when a welfare is attached to a release: counts and amounts (each item
 * with the member level it needs), the prices of sticking and recommending per member level,
 * the promotion balance and the default themes.
 */
public class InformationWelfareResponse extends JsonEntity {

    /**
     * Stays null until set, so a reply without data makes getData return null; check it before
     * reading any option.
     */
    private MoneyInfo data;

    public MoneyInfo getData() {
        return data;
    }

    public void setData(MoneyInfo data) {
        this.data = data;
    }

    public static class MoneyInfo implements Serializable {

        /**
         * Every entry pairs a value with the level string it needs, so one list can mix choices
         * open to anyone with VIP-only ones. The four lists are independent, and nothing here
         * checks their length or order.
         */
        private List<MoneyItem> infoCount;
        private List<MoneyItem> infoAmount;
        private List<MoneyItem> newCount;
        private List<MoneyItem> newSingleAmount;
        /**
         * There is one price set per member level. To find a viewer's prices, pick common, vip or
         * svip by level, since there is no lookup by level code.
         */
        private PriceLevelInfo common;
        private PriceLevelInfo vip;
        private PriceLevelInfo svip;
        /**
         * An int, unlike the string amounts and prices beside it, so it needs no parsing. It is 0
         * until set.
         */
        private int virBalance;
        /**
         * Themes offered by default, each pairing a numeric id with a display name; null until
         * set.
         */
        private List<ThemeItem> defaultTheme;

        public List<MoneyItem> getInfoCount() {
            return infoCount;
        }

        public void setInfoCount(List<MoneyItem> infoCount) {
            this.infoCount = infoCount;
        }

        public List<MoneyItem> getInfoAmount() {
            return infoAmount;
        }

        public void setInfoAmount(List<MoneyItem> infoAmount) {
            this.infoAmount = infoAmount;
        }

        public List<MoneyItem> getNewCount() {
            return newCount;
        }

        public void setNewCount(List<MoneyItem> newCount) {
            this.newCount = newCount;
        }

        public List<MoneyItem> getNewSingleAmount() {
            return newSingleAmount;
        }

        public void setNewSingleAmount(List<MoneyItem> newSingleAmount) {
            this.newSingleAmount = newSingleAmount;
        }

        public PriceLevelInfo getCommon() {
            return common;
        }

        public void setCommon(PriceLevelInfo common) {
            this.common = common;
        }

        public PriceLevelInfo getVip() {
            return vip;
        }

        public void setVip(PriceLevelInfo vip) {
            this.vip = vip;
        }

        public PriceLevelInfo getSvip() {
            return svip;
        }

        public void setSvip(PriceLevelInfo svip) {
            this.svip = svip;
        }

        public int getVirBalance() {
            return virBalance;
        }

        public void setVirBalance(int virBalance) {
            this.virBalance = virBalance;
        }

        public List<ThemeItem> getDefaultTheme() {
            return defaultTheme;
        }

        public void setDefaultTheme(List<ThemeItem> defaultTheme) {
            this.defaultTheme = defaultTheme;
        }
    }

    /**
     * level: "0" anyone, "1" VIP, "2" SVIP.
     */
    public static class MoneyItem implements Serializable {

        /**
         * A string even when it holds a count or an amount, so arithmetic needs a parse, which
         * fails on an empty or non-numeric value.
         */
        private String value;
        /**
         * Level codes are strings, so compare them with equals, not ==; for example
         * "1".equals(item.getLevel()) picks the VIP-only items.
         */
        private String level;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * time is how many hours sticking lasts.
     */
    public static class PriceLevelInfo implements Serializable {

        /**
         * Prices are strings. Parse them before adding a sticking price to a recommending price,
         * or the plus operator joins them as text: "5" + "3" gives "53".
         */
        private String stick;
        private String recommend;
        /**
         * Also a string, so the hours must be parsed before an end time can be computed.
         */
        private String time;

        public String getStick() {
            return stick;
        }

        public void setStick(String stick) {
            this.stick = stick;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class ThemeItem implements Serializable {

        /**
         * A primitive id that is 0 until set, so a theme whose id was never set cannot be told
         * apart from one with id 0.
         */
        private int id;
        private String name;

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
    }
}
