/*
 * Wraps one boolean in a public mutable field, set by the constructor.
 */
package com.dallelin.pay.event;

public class EnabledBean extends BaseBean {
    public boolean enabled;

    public EnabledBean(boolean enabled){
        this.enabled = enabled;
    }
}
