/*
 * Holds three WxShare entries under data, one each for a card, a dynamic and an information item.
 * They are separate fields, and any one can be null while the others are set, so code that picks
 * one by content type must check that slot.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /common/getAllShareInfo: what sharing a card, a dynamic or an information item shows.
 */
public class ShareData extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until setCard is called.
         */
        private WxShare card;
        private WxShare dynamic;
        private WxShare information;

        public WxShare getCard() {
            return card;
        }

        public void setCard(WxShare card) {
            this.card = card;
        }

        public WxShare getDynamic() {
            return dynamic;
        }

        public void setDynamic(WxShare dynamic) {
            this.dynamic = dynamic;
        }

        public WxShare getInformation() {
            return information;
        }

        public void setInformation(WxShare information) {
            this.information = information;
        }
    }
}
