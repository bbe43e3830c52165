// Stand-in for androidx.media3 (not served here): a track's format, of which only the bitrate is read.
package androidx.media3.common;

public final class Format {
    public final int bitrate;

    public Format(int bitrate) {
        this.bitrate = bitrate;
    }
}
