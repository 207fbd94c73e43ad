/*
 * Wraps one DataBean whose two lists reuse the item types of CardsList and ServiceList, so a
 * search result carries the same fields as those lists. Unlike most beans here, it extends
 * AppBaseResult.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /common/search: the cards and the services that match the keyword.
 */
public class SearchList extends AppBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Either list may be null when nothing was set; treat null like an empty list.
         */
        private List<CardsList.DataBean> cards;
        private List<ServiceList.DataBean> services;

        public List<CardsList.DataBean> getCards() {
            return cards;
        }

        public void setCards(List<CardsList.DataBean> cards) {
            this.cards = cards;
        }

        public List<ServiceList.DataBean> getServices() {
            return services;
        }

        public void setServices(List<ServiceList.DataBean> services) {
            this.services = services;
        }
    }
}
