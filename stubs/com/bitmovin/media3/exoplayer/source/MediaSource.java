// Stand-in for the player's media engine (a Media3 build, not served here): a source of media.
package com.bitmovin.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
