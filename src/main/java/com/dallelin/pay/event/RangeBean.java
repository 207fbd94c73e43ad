/*
 * Holds start and end ints; nothing here checks that start does not exceed end.
 */
package com.dallelin.pay.event;

public class RangeBean extends BaseBean {
    public int start;
    public int end;

    public RangeBean(int start,int end){
        this.start = start;
        this.end = end;
    }
}
