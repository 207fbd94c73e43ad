/*
 * Holds two public ints in the given order, with no relation enforced between them.
 */
package com.dallelin.pay.event;

public class IntPairBean extends BaseBean{
    public int first;
    public int second;

    public IntPairBean(int first,int second){
        this.first = first;
        this.second = second;
    }
}
