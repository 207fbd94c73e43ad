package com.dallelin.pay.widget.richtexteditor;

import android.content.Context;

/**
 * Helper object of a RichTextEditor; it holds the editor's context.
 */
public class RichTextEditorHelper {

    private final Context context;

    public RichTextEditorHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
