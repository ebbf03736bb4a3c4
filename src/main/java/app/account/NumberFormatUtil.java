/*
 * Half-up decimal rounding of doubles, returned as plain text or as a two-place double.
 */
package app.account;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    public static String format(double value, int decimals) {
        // valueOf works from the double's shortest decimal string, so format(2.675, 2) gives
        // "2.68".
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
