/*
 * Hashes text with MD5 and renders the 16-byte digest as hex.
 */
package com.dallelin.pay.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small shared helpers.
 */
public class CommonUtils {

    /**
     * MD5 digest of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMD5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Fixed UTF-8 keeps the digest independent of the device's default charset.
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking keeps each nibble in 0-15 despite the signed byte, and forDigit gives
                // lower-case hex: byte -1 yields "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
