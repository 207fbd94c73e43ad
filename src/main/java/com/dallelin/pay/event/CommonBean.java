/*
 * Pairs a tag with any object; serializing it succeeds only when that object is serializable or
 * null.
 */
package com.dallelin.pay.event;

import java.io.Serializable;

public class CommonBean implements Serializable{
    public String tag;
    public Object object;

    public CommonBean(String tag,Object object){
        this.tag = tag;
        this.object = object;
    }
}
