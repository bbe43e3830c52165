// Stand-in for androidx.media3 (not served here): a media source and the id of one of its periods.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
