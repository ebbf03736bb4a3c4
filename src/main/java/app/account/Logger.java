/*
 * Debug logging under one tag: every helper funnels its arguments into log, which joins them with
 * spaces into a single Log.d line.
 */
package app.account;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    /**
     * Each argument goes through StringBuilder.append(Object), so null prints as the word null:
     * log("a", 1, null) writes "a 1 null".
     */
    public static void log(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg);
        }
        Log.d(TAG, sb.toString());
    }

    public static void logPush(String operation, String value, boolean success, Object result) {
        log(operation, value, success, result);
    }

    public static void logScroll(int count, int position, int remaining) {
        log(count, position, remaining);
    }

    public static void logStatus(int status, int value) {
        log(status, value);
    }

    public static void logUrl(String url) {
        log(url);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void error(String tag, int code, String message) {
        log(tag, code, message);
    }
}
