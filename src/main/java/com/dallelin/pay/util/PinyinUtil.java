package com.dallelin.pay.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Pinyin spelling of Chinese text, for sorting and indexing names. It uses the system's ICU
 * transliteration (Android 10 and later); on older systems the text is returned as it is.
 */
public class PinyinUtil {

    private static PinyinUtil instance;
    private final Transliterator transliterator;

    private PinyinUtil() {
        transliterator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower") : null;
    }

    public static synchronized PinyinUtil getInstance() {
        if (instance == null) {
            instance = new PinyinUtil();
        }
        return instance;
    }

    /**
     * The spelling without tones or spaces, e.g. "张三" gives "zhangsan"; other characters are kept.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (transliterator == null) {
            return chs;
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
