/*
 * Serializable request body for an industry-information release, made only of plain getters and
 * setters. The body text is a list of RichContentItem blocks, and the rules on who may open the
 * welfare are a list of FilterItem type and value pairs.
 */
package com.dallelin.pay.ui.release.model;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /release/industryInfo, filled over the three release screens.
 */
public class ReleaseInformationBean implements Serializable {

    private String title;
    /**
     * The body as RichContentItem blocks; null until set.
     */
    private List<RichContentItem> content;
    private int themeId;
    /**
     * These int fields stay 0 when their setters are never called.
     */
    private int num;
    private int sticked;
    private int recommended;
    /**
     * Each FilterItem pairs a filter type with the id chosen for it; null until set.
     */
    private List<FilterItem> filters;
    /**
     * Tags are held as a single string, not as a list.
     */
    private String tags;
    /**
     * Longitude and latitude stay 0.0 when never set.
     */
    private double longitude;
    private double latitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RichContentItem> getContent() {
        return content;
    }

    public void setContent(List<RichContentItem> content) {
        this.content = content;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSticked() {
        return sticked;
    }

    public void setSticked(int sticked) {
        this.sticked = sticked;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public List<FilterItem> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterItem> filters) {
        this.filters = filters;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Who may open the welfare. type: 1 scope, 2 sex, 3 age, 4 reliable value, 5 industry;
     * value1 the id chosen for it.
     */
    public static class FilterItem implements Serializable {

        private int type;
        private int value1;

        /**
         * The no-argument constructor leaves type and value1 at 0, which is none of the type codes
         * 1 to 5.
         */
        public FilterItem() {
        }

        public FilterItem(int type, int value1) {
            this.type = type;
            this.value1 = value1;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }
    }
}
