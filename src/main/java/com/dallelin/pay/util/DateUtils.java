package com.dallelin.pay.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Timestamps are in milliseconds.
 */
public class DateUtils {

    private static String format(String pattern, Date date) {
        // A new formatter each call, as SimpleDateFormat is not thread-safe; Locale.CHINA gives
        // weekday names like 星期四.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * Today with its weekday, e.g. "2017年05月04日 星期四".
     */
    public static String getCurrentTimeYMDE() {
        return format("yyyy年MM月dd日 EEEE", new Date());
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getTimeYMD(long time) {
        return format("yyyy-MM-dd", new Date(time));
    }

    public static String getTimeYMD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * Year, month, day, hour and minute: "yyyy-MM-dd HH:mm".
     */
    public static String getTimeYRSF(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    /**
     * Month and day: "MM-dd".
     */
    public static String getTimeMD(long time) {
        return format("MM-dd", new Date(time));
    }

    /**
     * The time as text in the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String getTimestampOfDateString(long time, String pattern) {
        return format(pattern, new Date(time));
    }

    /**
     * Whether the current time of day lies in [begin, end), both given as "HH:mm"; "24:00" is the
     * end of the day.
     */
    public static boolean getScopeDate(String begin, String end) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, e.g. 13:45 gives 825.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A range over midnight, such as 22:00 to 06:00, is never true, because begin lies after
        // end.
        return minutes >= toMinutes(begin) && minutes < toMinutes(end);
    }

    private static int toMinutes(String hhmm) {
        // Accepts "9:30" or "9"; "24:00" gives 1440; other text throws NumberFormatException.
        String[] parts = hhmm.trim().split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return hours * 60 + minutes;
    }
}
