package com.dallelin.pay.utils;

import java.math.BigDecimal;

/**
 * Number texts.
 */
public class ValueUtils {

    /**
     * The value with exactly the given number of decimals, rounded half up, e.g. (1.005, 2) gives
     * "1.01" and (3, 2) gives "3.00".
     */
    public static String formatDoubleFix(double value, int scale) {
        // String.valueOf gives the short decimal text, so 1.005 rounds as "1.005" and not as its
        // binary value just below it. NaN or infinity makes BigDecimal throw.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
