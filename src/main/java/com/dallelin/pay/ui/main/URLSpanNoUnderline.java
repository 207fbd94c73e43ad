/*
 * Link span that keeps URLSpan's usual link drawing from super.updateDrawState, then switches the
 * underline off.
 */
package com.dallelin.pay.ui.main;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * 用这个类重写父类无下划线，下划线由xml控制不生效
 **/
public class URLSpanNoUnderline extends URLSpan{
    public URLSpanNoUnderline(String url) {
        super(url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setUnderlineText(false);
    }

}
