package com.dallelin.pay.widget.richtexteditor.type;

/**
 * Kind of an item of the rich text editor; value() is the type number stored with the content.
 */
public enum EditType {
    TEXT(1), IMAGE(2), VIDEO(3);

    private final int value;

    EditType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
