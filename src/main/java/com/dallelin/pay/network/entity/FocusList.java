/*
 * Holds the favorites list reply; unlike most replies nearby it extends AppBaseResult rather than
 * JsonEntity. Each DataBean is one kept item with a numeric type, owner id, title, thumbnail,
 * creation time and a Follower carrying a profession code and its name. The classes hold data
 * only; each accessor reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/favorite/list: what the user keeps, type 1 a card, 2 a service, 3 an activity.
 */
public class FocusList extends AppBaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * type is a bare int with no check, so a value outside the documented ones passes through
         * unchanged.
         */
        private int type;
        /**
         * userId is a string here, while other replies in this package, such as Loginfo, keep ids
         * as int.
         */
        private String userId;
        private String title;
        private String thumbnail;
        /**
         * created_time is a long, 0 when unset; its unit is not fixed by this class.
         */
        private long created_time;
        /**
         * follower is null unless set, so getFollower().getProfessionType() needs a null check
         * first.
         */
        private Follower follower;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public Follower getFollower() {
            return follower;
        }

        public void setFollower(Follower follower) {
            this.follower = follower;
        }

        public static class Follower implements Serializable {
            /**
             * professionType and professionTypeName travel together, but nothing here keeps them
             * consistent.
             */
            private int professionType;
            private String professionTypeName;

            public int getProfessionType() {
                return professionType;
            }

            public void setProfessionType(int professionType) {
                this.professionType = professionType;
            }

            public String getProfessionTypeName() {
                return professionTypeName;
            }

            public void setProfessionTypeName(String professionTypeName) {
                this.professionTypeName = professionTypeName;
            }
        }
    }
}
