package com.dallelin.pay.event;

/**
 * Posted when the shown card lists should redraw.
 */
public class DataRefreshEvent extends BaseBean {
}
