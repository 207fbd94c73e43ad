package com.dallelin.pay.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Second step of the encoding of the protocol's encrypted fields (ids, phones, passwords), applied
 * to the Base64 text from {@link StringEncoder}: DES (ECB, PKCS5 padding) with the 8-byte key
 * {@link #KEY}, the cipher text again in Base64 on one line. The receiver undoes it in reverse:
 * Base64 decode, DES decrypt, Base64 decode.
 */
public class CryptoUtil {

    public static final String KEY = "dallelin";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String str) {
        // null passes through unencoded.
        if (str == null) {
            return null;
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // DESKeySpec takes the first 8 bytes of the key and throws when KEY has fewer than 8
            // bytes in UTF-8.
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes(UTF_8))));
            // PKCS5 pads to the next multiple of 8 bytes: 10 input bytes become 16, and 16 become
            // 24.
            byte[] encrypted = cipher.doFinal(str.getBytes(UTF_8));
            // NO_WRAP keeps the output on one line, without the line breaks Base64.DEFAULT
            // inserts.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encoding failed", e);
        }
    }
}
