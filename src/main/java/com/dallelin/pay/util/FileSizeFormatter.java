package com.dallelin.pay.util;

import java.math.BigDecimal;

/**
 * File sizes in a chosen unit.
 */
public class FileSizeFormatter {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * The size in bytes converted to the unit (1 B, 2 KB, 3 MB, 4 GB), rounded to two decimals.
     */
    public static double FormetFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                value = size / (1024d * 1024d * 1024d);
                break;
            case SIZETYPE_B:
            // Unknown types fall back to bytes.
            default:
                value = size;
                break;
        }
        // Rounded half up to two decimals: 1,000,000 bytes in MB is 0.9537, giving 0.95.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
