package com.dallelin.pay.event;

/**
 * A short message between screens, e.g. "editsuc" after a card was edited.
 */
public class MessageEvent extends BaseBean {
    public String message;

    /**
     * Kept as given, null included; the constructor does no checks.
     */
    public MessageEvent(String message) {
        this.message = message;
    }
}
