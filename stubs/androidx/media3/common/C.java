// Stand-in for androidx.media3 (not served here): the track type constant that is read.
package androidx.media3.common;

public final class C {
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
