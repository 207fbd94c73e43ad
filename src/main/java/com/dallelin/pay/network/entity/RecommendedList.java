package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended bosses grouped by profession: each group names its profession and lists its people.
 */
public class RecommendedList extends JsonEntity {

    /**
     * null, not empty, when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and so is RecommendCorpList. Besides proName, a group carries its own avatar,
     * nickname, corpName and position, and lists further entries in recommendCorpList.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String proName;
        private String avatar;
        private String nickname;
        private String corpName;
        private String position;
        /**
         * null, not empty, when the reply leaves it out; a group may then show no further people.
         */
        private List<RecommendCorpList> recommendCorpList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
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

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<RecommendCorpList> getRecommendCorpList() {
            return recommendCorpList;
        }

        public void setRecommendCorpList(List<RecommendCorpList> recommendCorpList) {
            this.recommendCorpList = recommendCorpList;
        }

        /**
         * Each object is one entry of recommendCorpList, with the same person fields as DataBean
         * but no proName; the profession is read from the enclosing group.
         */
        public static class RecommendCorpList implements Serializable {

            private int id;
            private String avatar;
            private String nickname;
            private String corpName;
            private String position;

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

            public String getCorpName() {
                return corpName;
            }

            public void setCorpName(String corpName) {
                this.corpName = corpName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
