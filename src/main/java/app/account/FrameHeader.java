package app.account;

/** Header of an MPEG audio frame. */
final class FrameHeader {

    public int frameSize;
    public int bitrate;
}
