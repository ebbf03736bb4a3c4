package app.account;

import com.google.android.exoplayer2.util.Util;

final class RangeUtil {

    static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
