package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * What a share to WeChat shows: the page it opens, its title and its text.
 */
public class WxShare implements Serializable {

    /**
     * A plain holder with no reply envelope; each field stays null until set.
     */
    private String htmlUrl;
    private String title;
    private String content;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
