// Stand-in for androidx.media3 (not served here): the media that a load fetches.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
