package app.account;

import com.google.android.exoplayer2.extractor.SeekMap;

final class SeekingExtractor {

    /** A {@link SeekMap} that also maps stream positions to times. */
    interface Seeker extends SeekMap {

        long getTimeUs(long position);
    }
}
