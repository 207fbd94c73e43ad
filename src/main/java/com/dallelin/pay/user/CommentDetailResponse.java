/*
 * Response entity for a card's review summary: the JsonEntity base plus data, which holds a
 * CommentDetail. totalPoint and rankPercent are strings, so callers parse the number or handle the
 * markup themselves.
 */
package com.dallelin.pay.user;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * The reviews of a card in sum: the rating, how many reviewed and how the stars spread.
 */
public class CommentDetailResponse extends JsonEntity {

    /**
     * Null when the reply carries no data member.
     */
    private CommentDetail data;

    public CommentDetail getData() {
        return data;
    }

    public void setData(CommentDetail data) {
        this.data = data;
    }

    /**
     * totalPoint is out of 10; rankPercent marks its highlighted part with <p> tags;
     * reviewed is 1 when the viewer has reviewed it.
     */
    public static class CommentDetail implements Serializable {

        /**
         * A string, so it must be parsed before any arithmetic, e.g. "8.6" read as 8.6 out of 10.
         */
        private String totalPoint;
        /**
         * The share of one star level is its count over this total, e.g. 3 five-star out of 12
         * gives 25%; a total of 0 would make that division by zero.
         */
        private int totalReviewNum;
        private int fiveStar;
        private int fourStar;
        private int threeStar;
        private int twoStar;
        private int oneStar;
        private String rankPercent;
        /**
         * Any value other than 1, including the default 0 when the reply omits it, means the
         * viewer has not reviewed.
         */
        private int reviewed;

        public String getTotalPoint() {
            return totalPoint;
        }

        public void setTotalPoint(String totalPoint) {
            this.totalPoint = totalPoint;
        }

        public int getTotalReviewNum() {
            return totalReviewNum;
        }

        public void setTotalReviewNum(int totalReviewNum) {
            this.totalReviewNum = totalReviewNum;
        }

        public int getFiveStar() {
            return fiveStar;
        }

        public void setFiveStar(int fiveStar) {
            this.fiveStar = fiveStar;
        }

        public int getFourStar() {
            return fourStar;
        }

        public void setFourStar(int fourStar) {
            this.fourStar = fourStar;
        }

        public int getThreeStar() {
            return threeStar;
        }

        public void setThreeStar(int threeStar) {
            this.threeStar = threeStar;
        }

        public int getTwoStar() {
            return twoStar;
        }

        public void setTwoStar(int twoStar) {
            this.twoStar = twoStar;
        }

        public int getOneStar() {
            return oneStar;
        }

        public void setOneStar(int oneStar) {
            this.oneStar = oneStar;
        }

        public String getRankPercent() {
            return rankPercent;
        }

        public void setRankPercent(String rankPercent) {
            this.rankPercent = rankPercent;
        }

        public int getReviewed() {
            return reviewed;
        }

        public void setReviewed(int reviewed) {
            this.reviewed = reviewed;
        }
    }
}
