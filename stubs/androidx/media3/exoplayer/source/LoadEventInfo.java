// Stand-in for androidx.media3 (not served here): what is known of one load.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
