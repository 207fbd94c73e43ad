package com.dallelin.pay.widget.autoformatedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Number field that groups the integer digits with commas while typing, e.g. 1250000 shows as
 * 1,250,000; the decimal part is kept as typed.
 */
public class AutoFormatEditText extends EditText {

    private boolean formatting = false;

    public AutoFormatEditText(Context context) {
        super(context);
        init();
    }

    public AutoFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String raw = s.toString();
                String formatted = format(raw);
                if (!formatted.equals(raw)) {
                    formatting = true;
                    int selection = getSelectionEnd();
                    // keep the cursor the same number of characters away from the end
                    int fromEnd = raw.length() - selection;
                    setText(formatted);
                    setSelection(Math.max(0, Math.min(formatted.length(), formatted.length() - fromEnd)));
                    formatting = false;
                }
            }
        });
    }

    static String format(String text) {
        String plain = text.replace(",", "");
        int dot = plain.indexOf('.');
        String integer = dot >= 0 ? plain.substring(0, dot) : plain;
        String decimal = dot >= 0 ? plain.substring(dot) : "";
        StringBuilder builder = new StringBuilder();
        int length = integer.length();
        for (int i = 0; i < length; i++) {
            builder.append(integer.charAt(i));
            int left = length - i - 1;
            if (left > 0 && left % 3 == 0) {
                builder.append(',');
            }
        }
        return builder.append(decimal).toString();
    }
}
