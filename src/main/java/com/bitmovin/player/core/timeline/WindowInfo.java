package com.bitmovin.player.core.timeline;

/**
 * Timing of one timeline window. Only getElapsedRealTimeEpochOffset may return null.
 */
public interface WindowInfo {
    boolean areStartTimesSynthesized();

    long getDuration();

    Long getElapsedRealTimeEpochOffset();

    StreamManifest getManifest();

    long getSessionStartTime();

    long getStartTime();

    long getWindowStartTime();
}
