package com.dallelin.pay.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * First step of the encoding the protocol puts on ids, phones, passwords and posted json: Base64 of
 * the UTF-8 bytes, on one line. {@link CryptoUtil#encode(String)} is applied on top for the
 * encrypted fields.
 */
public class StringEncoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encodeString(String str) {
        // Null stays null, so callers must handle a null result.
        if (str == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line, e.g. "ab" gives "YWI="; the DEFAULT flag would
        // break lines every 76 characters.
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * The same encoding, for longer texts such as the contact json.
     */
    public static String encodeStr(String str) {
        // The output is identical to encodeString.
        return encodeString(str);
    }
}
