package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One ranking board (day, week or total): the ranked users and what sharing the board shows.
 */
public class RankingList extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the WxShare it holds must be Serializable too; Bean is. wxShare is null
     * when the reply has none.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept in the order the reply sends; nothing here sorts by amount or trustValue.
         */
        private List<Bean> list;
        private WxShare wxShare;

        public List<Bean> getList() {
            return list;
        }

        public void setList(List<Bean> list) {
            this.list = list;
        }

        public WxShare getWxShare() {
            return wxShare;
        }

        public void setWxShare(WxShare wxShare) {
            this.wxShare = wxShare;
        }

        /**
         * amount is what the user spent; trustValue is shown by the trust boards instead.
         */
        public static class Bean implements Serializable {

            /**
             * A value a board's reply leaves out reads as 0, so the screen must choose amount or
             * trustValue by board, not by which one is non-zero.
             */
            private int id;
            private String avatar;
            private String nickname;
            private String card_bgp;
            private double amount;
            private int trustValue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCard_bgp() {
                return card_bgp;
            }

            public void setCard_bgp(String card_bgp) {
                this.card_bgp = card_bgp;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getTrustValue() {
                return trustValue;
            }

            public void setTrustValue(int trustValue) {
                this.trustValue = trustValue;
            }
        }
    }
}
