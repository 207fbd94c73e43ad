/*
 * Holds a search response whose data groups several result lists, each typed by an element class
 * defined elsewhere. Nothing here filters or merges the lists; the accessors only get and set
 * them.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

public class CardSearch extends JsonEntity {

    /**
     * data : {"activities":[],"cards":[],"dynamic":[],"groupInfos":[],"info":[]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so it can go through Java serialization, but writing succeeds only if every
     * element in the lists is itself serializable; otherwise it fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * Each list stays null until set and holds the very list passed to its setter, not a copy,
         * so callers check for null before iterating.
         */
        private List<ActivityList.DataBean> activities;
        private List<UserInfo> cards;
        private List<DalleLinList.DataBean> dynamic;
        private List<CommunityList.DataBean> groupInfos;
        private List<InformationResponse.InformationItem> info;
        /**
         * services is read and written like the other lists, even though the sample shape in the
         * data comment has no services key.
         */
        private List<ServiceList.DataBean> services;

        public List<DalleLinList.DataBean> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<DalleLinList.DataBean> dynamic) {
            this.dynamic = dynamic;
        }

        public List<ServiceList.DataBean> getServices() {
            return services;
        }

        public void setServices(List<ServiceList.DataBean> services) {
            this.services = services;
        }

        public List<UserInfo> getCards() {
            return cards;
        }

        public void setCards(List<UserInfo> cards) {
            this.cards = cards;
        }

        public List<ActivityList.DataBean> getActivities() {
            return activities;
        }

        public void setActivities(List<ActivityList.DataBean> activities) {
            this.activities = activities;
        }

        public List<CommunityList.DataBean> getGroupInfos() {
            return groupInfos;
        }

        public void setGroupInfos(List<CommunityList.DataBean> groupInfos) {
            this.groupInfos = groupInfos;
        }

        public List<InformationResponse.InformationItem> getInfo() {
            return info;
        }

        public void setInfo(List<InformationResponse.InformationItem> info) {
            this.info = info;
        }
    }
}
