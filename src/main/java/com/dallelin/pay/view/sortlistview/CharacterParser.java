package com.dallelin.pay.view.sortlistview;

import android.os.Build;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into lower-case pinyin, e.g. "北京" gives "beijing"; other characters are kept.
 * Before Android 10 only the initial letter of each Chinese character can be found (from its
 * GB2312 code), e.g. "北京" gives "bj".
 */
public class CharacterParser {

    /** GB2312 codes where the first-level characters of each initial letter start */
    private static final int[] INITIAL_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Letter i covers GB2312 codes from INITIAL_CODES[i] up to but not including INITIAL_CODES[i +
     * 1], so this array is one entry shorter than the codes; there are no entries for i, u and v.
     */
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance = null;
    private Object transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Han-Latin gives pinyin with tone marks and Latin-ASCII strips the marks, so every
            // syllable comes out as plain ASCII letters.
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    /**
     * Pinyin of the whole text, without spaces between the syllables.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 0x80) {
                builder.append(c);
            } else {
                builder.append(spell(c));
            }
        }
        return builder.toString().toLowerCase();
    }

    private String spell(char c) {
        if (transliterator != null) {
            String latin = ((android.icu.text.Transliterator) transliterator).transliterate(String.valueOf(c));
            // The transliterator can put spaces between syllables, and these are removed so the
            // result has none.
            return latin.replace(" ", "");
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // Only a two-byte GB2312 encoding gives a code; any other character falls through and
            // is kept unchanged.
            if (bytes.length == 2) {
                // For example, the bytes 0xB1 and 0xB1 give 0xB1B1, which lies between 0xB0C5 and
                // 0xB2C1, so the result is 'b'.
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < INITIALS.length; i++) {
                    // Codes below 0xB0A1 or at or above 0xD7FA match no range and are kept
                    // unchanged.
                    if (code >= INITIAL_CODES[i] && code < INITIAL_CODES[i + 1]) {
                        return String.valueOf(INITIALS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // kept as it is below
        }
        return String.valueOf(c);
    }
}
