/*
 * Wraps one label string in a public field, stored as given, including null.
 */
package com.dallelin.pay.event;

public class LabelBean extends BaseBean {
    public String label;

    public LabelBean(String label){
        this.label = label;
    }
}
