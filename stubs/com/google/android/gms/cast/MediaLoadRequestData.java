// Stand-in for the Google Cast SDK (not served here): a media load sent to a receiver, as it is
// given to the builder.
package com.google.android.gms.cast;

/**
 * Holds the builder's values as set; a null autoplay throws NullPointerException on unboxing in
 * this stub, while the Cast SDK keeps a nullable Boolean.
 */
public final class MediaLoadRequestData {
    private MediaQueueData queueData;
    private double playbackRate = 1.0;
    private boolean autoplay = true;
    private long currentTime = -1L;

    private MediaLoadRequestData() {
    }

    public MediaQueueData getQueueData() {
        return queueData;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public static final class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setQueueData(MediaQueueData queueData) {
            data.queueData = queueData;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            data.playbackRate = playbackRate;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
