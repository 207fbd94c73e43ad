/*
 * Wraps one name string in a public field; the constructor stores it unchecked.
 */
package com.dallelin.pay.event;

public class NameBean extends BaseBean {
    public String name;

    public NameBean(String name){
        this.name = name;
    }
}
