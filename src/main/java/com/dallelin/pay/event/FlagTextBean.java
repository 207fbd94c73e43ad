/*
 * Pairs a boolean with text; the constructor always replaces the false default, and text may be
 * null.
 */
package com.dallelin.pay.event;

public class FlagTextBean extends BaseBean{
    public boolean flag = false;
    public String text;

    public FlagTextBean(boolean flag,String text){
        this.flag = flag;
        this.text = text;
    }
}
