/*
 * Holds one public boolean; the constructor argument always overwrites the false initializer.
 */
package com.dallelin.pay.event;

public class FlagBean extends BaseBean{
    public boolean flag = false;
    public FlagBean(boolean flag){
        this.flag = flag;
    }
}
