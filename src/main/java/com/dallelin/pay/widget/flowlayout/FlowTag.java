package com.dallelin.pay.widget.flowlayout;

/**
 * A tag shown in a Flowlayout: its text, whether it is selected and its position.
 */
public class FlowTag {
    public String text;
    public boolean selected;
    public int index;
}
