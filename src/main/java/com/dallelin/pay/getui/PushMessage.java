package com.dallelin.pay.getui;

/**
 * The "data" of a pushed payload: the notification's title and text, and pid, the id of the item
 * (dynamic, card user or information) the notification opens.
 */
public class PushMessage {
    private String title;
    private String content;
    /**
     * An int cannot be null, so when no pid is set the field stays 0.
     */
    private int pid;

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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
