package com.dallelin.pay.listener2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an amount input a decimal number with at most two decimals: a leading "." becomes "0.",
 * a leading zero before another digit is dropped and further decimals are cut.
 */
public class DecimalTextWatcher implements TextWatcher {
    private static final int DECIMALS = 2;

    private final Context context;
    private final EditText editText;

    public DecimalTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Each edit to s runs afterTextChanged again, so one change per pass is enough and the
        // method returns.
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        // One leading zero goes per pass, e.g. "007" becomes "07", then "7"; "0.5" is left alone.
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
            return;
        }
        int dot = text.indexOf('.');
        // E.g. "1.234" has three decimals and is cut to "1.23", with the cursor at the end.
        if (dot >= 0 && text.length() - dot - 1 > DECIMALS) {
            s.delete(dot + DECIMALS + 1, s.length());
            editText.setSelection(s.length());
            Toast.makeText(context, "最多保留两位小数", Toast.LENGTH_SHORT).show();
        }
    }
}
