// Stand-in for the Google Cast SDK (not served here): the seekable range of a live stream, in
// milliseconds.
package com.google.android.gms.cast;

public final class MediaLiveSeekableRange {
    private long startTime;
    private long endTime;

    private MediaLiveSeekableRange() {
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public static final class Builder {
        private final MediaLiveSeekableRange range = new MediaLiveSeekableRange();

        public Builder setStartTime(long startTime) {
            range.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            range.endTime = endTime;
            return this;
        }

        public MediaLiveSeekableRange build() {
            return range;
        }
    }
}
