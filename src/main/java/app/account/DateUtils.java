/*
 * Date helpers: a one-day freshness check on millisecond timestamps, plus parsing and formatting
 * with a caller-given pattern in the device's default locale.
 */
package app.account;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long VALID_TIME = 24 * 60 * 60 * 1000L;

    public static boolean isNotExpired(long now, long savedTime) {
        // Fresh only while the gap is under 86,400,000 ms, so a gap of exactly one day counts as
        // expired.
        return now - savedTime < VALID_TIME;
    }

    public static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
