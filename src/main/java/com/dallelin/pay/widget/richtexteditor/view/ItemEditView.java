package com.dallelin.pay.widget.richtexteditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dallelin.pay.widget.richtexteditor.type.EditType;

/**
 * Text item of the rich text editor.
 */
public class ItemEditView extends EditText {

    private EditType type = EditType.TEXT;

    public ItemEditView(Context context) {
        super(context);
    }

    public ItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditType getType() {
        return type;
    }

    public void setType(EditType type) {
        this.type = type;
    }

    /**
     * The text typed into this item.
     */
    public String getContent() {
        return getText().toString();
    }
}
