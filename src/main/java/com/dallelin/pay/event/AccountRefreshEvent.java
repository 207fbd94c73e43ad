package com.dallelin.pay.event;

/**
 * Posted when the account (balance) may have changed; needRefresh asks the account screens to load
 * it again.
 */
public class AccountRefreshEvent extends BaseBean {
    public boolean needRefresh;

    /**
     * needRefresh is kept as given; false posts the event without asking for a reload.
     */
    public AccountRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
