/*
 * Wraps one text string in a public field; null is stored as is.
 */
package com.dallelin.pay.event;

public class TextBean extends BaseBean{
    public String text;

    public TextBean(String text){
        this.text = text;
    }
}
