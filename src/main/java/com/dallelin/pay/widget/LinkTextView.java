package com.dallelin.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that marks web addresses (link type 1) and phone numbers (link type 2) in its text and
 * reports taps on them to an OnLinkClickListener.
 */
public class LinkTextView extends TextView {

    public static final int LINK_TYPE_URL = 1;
    public static final int LINK_TYPE_PHONE = 2;

    public interface OnLinkClickListener {
        void onLinkClick(View widget, String linkText, int linkType);
    }

    /**
     * Matches 1 followed by 10 digits, or 0 with a 2 or 3 digit prefix, an optional dash and 7 or
     * 8 digits, such as "010-12345678".
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");

    private OnLinkClickListener onLinkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    /**
     * Shows the text with its links clickable; a null text shows nothing.
     */
    public void setLinkText(String text) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Marks the chars already inside a link. URLs are marked first, so digits inside a URL do
        // not become a phone link.
        boolean[] used = new boolean[text.length()];
        markLinks(spannable, Patterns.WEB_URL.matcher(text), LINK_TYPE_URL, used);
        markLinks(spannable, PHONE.matcher(text), LINK_TYPE_PHONE, used);
        setText(spannable);
        // ClickableSpan taps only reach onClick with LinkMovementMethod set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void markLinks(SpannableString spannable, Matcher matcher, final int type, boolean[] used) {
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            boolean overlaps = false;
            for (int i = start; i < end; i++) {
                overlaps |= used[i];
            }
            // A match that overlaps an earlier link is skipped whole, not trimmed.
            if (overlaps) {
                continue;
            }
            for (int i = start; i < end; i++) {
                used[i] = true;
            }
            final String linkText = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener != null) {
                        onLinkClickListener.onLinkClick(widget, linkText, type);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The colour is set after super, so the default link underline stays.
                    ds.setColor(Color.BLUE);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
