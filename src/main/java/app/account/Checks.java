package app.account;

import com.google.android.exoplayer2.util.Assertions;

final class Checks {

    static <T> T checkNotNull(T reference) {
        return Assertions.checkNotNull(reference);
    }
}
