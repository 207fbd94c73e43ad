package com.dallelin.pay.event;

/**
 * Posted by the search screen so its result lists refresh.
 */
public class RefreshEvent extends BaseBean {
    public boolean refresh;

    /**
     * Kept as given; the field is public, so receivers read it directly.
     */
    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
