package app.account;

import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link SeekingExtractor.Seeker} for CBR streams.
 */
final class ConstantBitrateSeekMap implements SeekingExtractor.Seeker {

  private final int bitrate;
  private final long dataStartPosition;
  private final long dataSize;
  private final int blockSize;
  private final long durationUs;

  /**
   * @param inputLength The length of the stream in bytes, or -1 if it is unknown.
   * @param dataStartPosition The start position of the data in the original input stream.
   * @param format The format.
   */
  public ConstantBitrateSeekMap(long inputLength, long dataStartPosition, MpegAudioUtil.Header format) {
    this.dataStartPosition = dataStartPosition;
    blockSize = format.frameSize;
    bitrate = format.bitrate;
    if (inputLength == -1L) {
      dataSize = -1L;
      durationUs = -9223372036854775807L;
    } else {
      dataSize = inputLength - dataStartPosition;
      durationUs = getTimeUs(inputLength);
    }
  }

  @Override
  public boolean isSeekable() {
    return dataSize != -1L;
  }

  @Override
  public long getTimeUs(long position) {
    return Math.max(0L, position - dataStartPosition) * 1000000L * 8L / bitrate;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (dataSize == -1L) {
      // No seeking is possible because we don't know the stream's size.
      return new SeekMap.SeekPoints(new SeekPoint(0, dataStartPosition));
    }
    long targetBytePosition = bitrate * timeUs / 8000000L;
    // Align the start position with the previous block boundary.
    targetBytePosition = targetBytePosition / blockSize * blockSize;
    // Keep the position within the data, then add this to the start position of the media data
    // in the original input stream.
    targetBytePosition = Util.constrainValue(targetBytePosition, 0, dataSize - blockSize);
    long seekPosition = dataStartPosition + targetBytePosition;
    long seekTimeUs = getTimeUs(seekPosition);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // If the seek time is before the target and a further block follows, return two seek points.
    if (seekTimeUs < timeUs && targetBytePosition != dataSize - blockSize) {
      long secondSeekPosition = seekPosition + blockSize;
      long secondSeekTimeUs = getTimeUs(secondSeekPosition);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekMap.SeekPoints(seekPoint);
    }
  }
}
