/*
 * Holds a list of NearbyUser entries on top of whatever ListEntity adds. Each entry carries an id,
 * a distance, a UserInfo, text fields such as amount, ratio, position and corpName, an image URL,
 * and a list of AvatarItem objects that each hold one URL. Access is only through plain getters
 * and setters that store values as given, without copies or checks.
 */
package com.dallelin.pay.callback.response.list;

import com.dallelin.pay.network.entity.ListEntity;
import com.dallelin.pay.network.entity.baseBean.UserInfo;

import java.util.List;

public class NearbyUsersResponse extends ListEntity {

    private List<NearbyUser> data;

    public void setData(List<NearbyUser> data) {
        this.data = data;
    }

    public List<NearbyUser> getData() {
        return data;
    }

    public static class NearbyUser {

        private int id;
        /**
         * Stored exactly as received; this class neither computes nor rounds the distance.
         */
        private double distance;
        private UserInfo userInfo;
        /**
         * amount and ratio are strings, not numbers, so any arithmetic needs parsing by the
         * caller, which must also handle null.
         */
        private String amount;
        /**
         * Null when never set; each AvatarItem holds a single avatarUrl string.
         */
        private List<AvatarItem> avatars;

        private String imgUrl;
        private String ratio;

        public String getIdentifySign() {
            return identifySign;
        }

        public void setIdentifySign(String identifySign) {
            this.identifySign = identifySign;
        }

        /**
         * identifySign, position and corpName are declared below their accessors; field order in
         * Java has no effect on access, and each still defaults to null.
         */
        private String identifySign;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        private String position;

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        private String corpName;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<AvatarItem> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<AvatarItem> avatars) {
            this.avatars = avatars;
        }

        public static class AvatarItem {

            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
