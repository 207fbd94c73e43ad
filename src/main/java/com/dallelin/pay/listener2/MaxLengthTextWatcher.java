/*
 * Caps an EditText at maxLength characters: after each change, text past the limit is deleted, the
 * cursor moved to the end and the hint shown as a short toast.
 */
package com.dallelin.pay.listener2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an input at most maxLength characters: longer text is cut back and the hint is shown.
 */
public class MaxLengthTextWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final int maxLength;
    private final String hint;

    public MaxLengthTextWatcher(Context context, EditText editText, int maxLength, String hint) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editing s here calls the watcher again, but the text is then exactly maxLength long and
        // nothing more happens. E.g. maxLength 10 and a paste of 14 characters keeps the first 10.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            // The cursor is put after the cut, since the deleted range may have held it.
            editText.setSelection(s.length());
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        }
    }
}
