/*
 * Holds everything one card page shows under a single data bean: owner identity and looks, job and
 * company, contact detail and cost, counts, relation flags, and nested beans for values, reviews,
 * photos, groups, avatars and offered services. Flags and counts are ints, so a key the reply
 * leaves out reads as 0, while strings, lists and nested beans read as null. A second top-level
 * nested class, Data, repeats the editable subset of these fields in a flat shape with no link to
 * DataBean and no copy method of its own. Every nested class here is static and declared
 * Serializable.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /card/view: one card with its owner, counts, photos, groups, review and values.
 * isFollowing, isContact and isRecommended are 1 when so; relationType 1 is a friend.
 */
public class CardsDetail extends JsonEntity {
    /**
     * Null until a reply fills it; every getter below is reached through it, so check data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat bean for the card; its fields are private and reached only through their getters and
     * setters.
     */
    public static class DataBean implements Serializable {
        /**
         * id is the card's own number and userId its owner's; the two are separate and nothing
         * keeps them equal.
         */
        private int id;
        private int userId;
        private String nickname;
        private String avatar;
        private String cardBgp;
        /**
         * avatar, cardBgp and logo are kept as strings and each reads null when the reply has
         * none.
         */
        private String logo;
        /**
         * gender is a bare int; the class gives no meaning to its values, and a missing key reads
         * as 0.
         */
        private int gender;
        /**
         * Integer, unlike the int userLevel in ReviewUserInfoVo, so it can be null; unboxing it,
         * as in int level = getUserLevel(), throws NullPointerException when the reply had no
         * level.
         */
        private Integer userLevel;
        /**
         * privilegeLevel is an int, so an absent level and level 0 look the same.
         */
        private int privilegeLevel;
        /**
         * profession, position and job are three separate strings; only job also appears in Data.
         */
        private String profession;
        private String position;
        private String job;
        private String corpName;
        /**
         * settingAddress is separate from address further down, and Data keeps only address.
         */
        private String settingAddress;
        private String identifySign;
        /**
         * contact holds the contact detail as a string and contactCost its price as a double.
         */
        private String contact;
        /**
         * A double, so sums of costs pick up binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing.
         */
        private double contactCost;
        /**
         * emchatId is kept as the string the reply gives, null when absent.
         */
        private String emchatId;
        /**
         * registerTime is a long, wide enough for time values past the int range; the class does
         * no unit conversion.
         */
        private long registerTime;
        /**
         * The counts from followingNum to browseNum are plain ints, and nothing ties followingNum
         * to followingAvatars.size() or photoNum to photos.size(), as the lists are separate
         * fields.
         */
        private int followingNum;
        private int followerNum;
        private int recommendCount;
        private int likeNum;
        private int redpacketNum;
        private int photoNum;
        private int serviceNum;
        private int tagNum;
        private int browseNum;
        /**
         * These three flags are ints rather than booleans, so test them with == 1; any other
         * value, including the 0 an absent key leaves, reads as not so.
         */
        private int isFollowing;
        private int isContact;
        private int isRecommended;
        /**
         * relationType is read against 1 for a friend; the class gives no meaning to other values.
         */
        private int relationType;
        /**
         * wxShare, userValues and reviewInfo are single nested beans and null when the reply omits
         * them, so reading getUserValues().getTrustValue() needs a check on the middle step.
         */
        private WxShare wxShare;
        private UserValues userValues;
        private ReviewInfo reviewInfo;
        /**
         * Both avatar lists use the same Avatars bean, which holds one address string.
         */
        private List<Avatars> recommendAvatars;
        private List<Avatars> followingAvatars;
        /**
         * groupInfo, photos and cardInfo are nested as well; cardInfo carries the list of offered
         * services.
         */
        private List<GroupInfo> groupInfo;
        private List<Photo> photos;
        private CardViewVo cardInfo;
        /**
         * Together with nickname and job above, the fields from mobile to longitude match Data's
         * eleven fields in name and type, so values can move between the two one field at a time.
         */
        private String mobile;
        private String email;
        /**
         * portrait is a separate string from avatar; this bean has both, Data only portrait.
         */
        private String portrait;
        private String description;
        private String myIntroduce;
        /**
         * cityId is an int, so a card whose reply has no city reads as city 0.
         */
        private int cityId;
        private String address;
        /**
         * latitude and longitude are doubles that default to 0.0, so a card with no position reads
         * as the point 0, 0 rather than as missing.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCardBgp() {
            return cardBgp;
        }

        public void setCardBgp(String cardBgp) {
            this.cardBgp = cardBgp;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public Integer getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Integer userLevel) {
            this.userLevel = userLevel;
        }

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public void setPrivilegeLevel(int privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getSettingAddress() {
            return settingAddress;
        }

        public void setSettingAddress(String settingAddress) {
            this.settingAddress = settingAddress;
        }

        public String getIdentifySign() {
            return identifySign;
        }

        public void setIdentifySign(String identifySign) {
            this.identifySign = identifySign;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public double getContactCost() {
            return contactCost;
        }

        public void setContactCost(double contactCost) {
            this.contactCost = contactCost;
        }

        public String getEmchatId() {
            return emchatId;
        }

        public void setEmchatId(String emchatId) {
            this.emchatId = emchatId;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public int getFollowingNum() {
            return followingNum;
        }

        public void setFollowingNum(int followingNum) {
            this.followingNum = followingNum;
        }

        public int getFollowerNum() {
            return followerNum;
        }

        public void setFollowerNum(int followerNum) {
            this.followerNum = followerNum;
        }

        public int getRecommendCount() {
            return recommendCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getRedpacketNum() {
            return redpacketNum;
        }

        public void setRedpacketNum(int redpacketNum) {
            this.redpacketNum = redpacketNum;
        }

        public int getPhotoNum() {
            return photoNum;
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(int serviceNum) {
            this.serviceNum = serviceNum;
        }

        public int getTagNum() {
            return tagNum;
        }

        public void setTagNum(int tagNum) {
            this.tagNum = tagNum;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        public int getIsContact() {
            return isContact;
        }

        public void setIsContact(int isContact) {
            this.isContact = isContact;
        }

        public int getIsRecommended() {
            return isRecommended;
        }

        public void setIsRecommended(int isRecommended) {
            this.isRecommended = isRecommended;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public WxShare getWxShare() {
            return wxShare;
        }

        public void setWxShare(WxShare wxShare) {
            this.wxShare = wxShare;
        }

        public UserValues getUserValues() {
            return userValues;
        }

        public void setUserValues(UserValues userValues) {
            this.userValues = userValues;
        }

        public ReviewInfo getReviewInfo() {
            return reviewInfo;
        }

        public void setReviewInfo(ReviewInfo reviewInfo) {
            this.reviewInfo = reviewInfo;
        }

        public List<Avatars> getRecommendAvatars() {
            return recommendAvatars;
        }

        public void setRecommendAvatars(List<Avatars> recommendAvatars) {
            this.recommendAvatars = recommendAvatars;
        }

        public List<Avatars> getFollowingAvatars() {
            return followingAvatars;
        }

        public void setFollowingAvatars(List<Avatars> followingAvatars) {
            this.followingAvatars = followingAvatars;
        }

        public List<GroupInfo> getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(List<GroupInfo> groupInfo) {
            this.groupInfo = groupInfo;
        }

        public List<Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }

        public CardViewVo getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(CardViewVo cardInfo) {
            this.cardInfo = cardInfo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMyIntroduce() {
            return myIntroduce;
        }

        public void setMyIntroduce(String myIntroduce) {
            this.myIntroduce = myIntroduce;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Holds one avatar address; recommendAvatars and followingAvatars are both lists of it.
         */
        public static class Avatars implements Serializable {
            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }

        /**
         * One group entry: id, name, logo and a bgColor string that this class does not parse.
         */
        public static class GroupInfo implements Serializable {
            private int id;
            private String name;
            private String logo;
            private String bgColor;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }
        }

        /**
         * Holds one picture address per element of photos.
         */
        public static class Photo implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /**
         * The card's values; the Max*Value are the four thresholds the radar scales a value by.
         */
        public static class UserValues implements Serializable {
            /**
             * Six value fields come before the four thresholds; the class holds no rule pairing a
             * value with a threshold and does no scaling itself.
             */
            private int trustValue;
            private int wealthValue;
            private int activityValue;
            private int abilityValue;
            private int positiveEnergy;
            private int featureValue;
            /**
             * A threshold left out reads as 0, so scaling that divides a value by it must check
             * first: 40 / 0 on ints throws ArithmeticException, and integer division 40 / 100
             * already gives 0.
             */
            private int maxStValue;
            private int maxNdValue;
            private int maxRdValue;
            private int maxThValue;

            public int getTrustValue() {
                return trustValue;
            }

            public void setTrustValue(int trustValue) {
                this.trustValue = trustValue;
            }

            public int getWealthValue() {
                return wealthValue;
            }

            public void setWealthValue(int wealthValue) {
                this.wealthValue = wealthValue;
            }

            public int getActivityValue() {
                return activityValue;
            }

            public void setActivityValue(int activityValue) {
                this.activityValue = activityValue;
            }

            public int getAbilityValue() {
                return abilityValue;
            }

            public void setAbilityValue(int abilityValue) {
                this.abilityValue = abilityValue;
            }

            public int getPositiveEnergy() {
                return positiveEnergy;
            }

            public void setPositiveEnergy(int positiveEnergy) {
                this.positiveEnergy = positiveEnergy;
            }

            public int getFeatureValue() {
                return featureValue;
            }

            public void setFeatureValue(int featureValue) {
                this.featureValue = featureValue;
            }

            public int getMaxStValue() {
                return maxStValue;
            }

            public void setMaxStValue(int maxStValue) {
                this.maxStValue = maxStValue;
            }

            public int getMaxNdValue() {
                return maxNdValue;
            }

            public void setMaxNdValue(int maxNdValue) {
                this.maxNdValue = maxNdValue;
            }

            public int getMaxRdValue() {
                return maxRdValue;
            }

            public void setMaxRdValue(int maxRdValue) {
                this.maxRdValue = maxRdValue;
            }

            public int getMaxThValue() {
                return maxThValue;
            }

            public void setMaxThValue(int maxThValue) {
                this.maxThValue = maxThValue;
            }
        }

        /**
         * The card's reviews: totalPoint out of point, from totalNum reviewers, and the latest reviewer.
         */
        public static class ReviewInfo implements Serializable {
            /**
             * totalPoint is a string while point and totalNum are ints; turning it into a number,
             * as Double.parseDouble("4.5") gives 4.5, throws on null or on text that is not a
             * number.
             */
            private String totalPoint;
            private int point;
            private int totalNum;
            /**
             * Null when the reply carries no reviewer.
             */
            private ReviewUserInfoVo reviewUserInfoVo;

            public String getTotalPoint() {
                return totalPoint;
            }

            public void setTotalPoint(String totalPoint) {
                this.totalPoint = totalPoint;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public ReviewUserInfoVo getReviewUserInfoVo() {
                return reviewUserInfoVo;
            }

            public void setReviewUserInfoVo(ReviewUserInfoVo reviewUserInfoVo) {
                this.reviewUserInfoVo = reviewUserInfoVo;
            }

            /**
             * Holds the reviewer's profile; userLevel here is a plain int, unlike the Integer in
             * DataBean, so a missing level reads as 0 rather than null.
             */
            public static class ReviewUserInfoVo implements Serializable {
                private String nickname;
                private String avatar;
                private String settingAddress;
                private String statement;
                private int gender;
                private int privilegeLevel;
                private int userLevel;
                /**
                 * friended is an int; the class gives its values no meaning beyond the default 0
                 * when absent.
                 */
                private int friended;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getSettingAddress() {
                    return settingAddress;
                }

                public void setSettingAddress(String settingAddress) {
                    this.settingAddress = settingAddress;
                }

                public String getStatement() {
                    return statement;
                }

                public void setStatement(String statement) {
                    this.statement = statement;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public int getPrivilegeLevel() {
                    return privilegeLevel;
                }

                public void setPrivilegeLevel(int privilegeLevel) {
                    this.privilegeLevel = privilegeLevel;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public void setUserLevel(int userLevel) {
                    this.userLevel = userLevel;
                }

                public int getFriended() {
                    return friended;
                }

                public void setFriended(int friended) {
                    this.friended = friended;
                }
            }
        }

        /**
         * Wraps the card's services in a list that is null when absent.
         */
        public static class CardViewVo implements Serializable {
            private List<Services> services;

            public List<Services> getServices() {
                return services;
            }

            public void setServices(List<Services> services) {
                this.services = services;
            }

            /**
             * One service: title, description, a price as a double and a unit string kept apart
             * from the price, so a display joins them, for example price 200.0 with unit "hour".
             */
            public static class Services implements Serializable {
                private String title;
                private String desc;
                /**
                 * Turning 200.0 into text gives "200.0"; dropping the decimal is left to the
                 * caller.
                 */
                private double price;
                private String unit;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }

            public static class ProfessionInfo implements Serializable {
            }
        }
    }

    /**
     * The editable part of a card, as the simple card screen copies it out for editing.
     */
    public static class Data implements Serializable {
        /**
         * Same names and types as the DataBean fields it mirrors, so a copy is a plain get and set
         * per field; a field added on one side is not picked up by the other.
         */
        private String nickname;
        private String portrait;
        private String mobile;
        private String email;
        private String job;
        private String description;
        private String myIntroduce;
        /**
         * cityId, latitude and longitude are primitives, so a freshly made Data reads as city 0 at
         * position 0, 0, not as unset.
         */
        private int cityId;
        private String address;
        private double latitude;
        private double longitude;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMyIntroduce() {
            return myIntroduce;
        }

        public void setMyIntroduce(String myIntroduce) {
            this.myIntroduce = myIntroduce;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
