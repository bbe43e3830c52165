/*
 * Adjusts the single window of a media3 timeline to the source options. For a live window it first
 * stores a live edge, derived from HLS hold-back values or from the window's default position.
 * Then, if a start offset in seconds is set and the duration is known, it sets the window's
 * default position relative to the start, or to the end (the live edge when live), clamped into
 * the window. An unset time offset counts as zero.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.hls.HlsManifest;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.api.source.TimelineReferencePoint;
import com.bitmovin.player.core.exoplayer.WindowExtensions;
import com.bitmovin.player.core.util.TimeConverter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

public abstract class TimelineWindowUtil {

    public static final void applyWindowOptions(int windowIndex, Timeline.Window window, SourceOptions sourceOptions, long timeOffsetUs) {
        applyWindowOptionsImpl(windowIndex, window, sourceOptions, timeOffsetUs);
    }

    private static final void applyWindowOptionsImpl(int windowIndex, Timeline.Window window, SourceOptions sourceOptions, long timeOffsetUs) {
        // Only index 0 is accepted; any other index throws before the window is touched.
        if (windowIndex != 0) {
            throw new IllegalStateException(("Multi window timeline is unsupported: " + windowIndex).toString());
        }
        long knownTimeOffsetUs = 0;
        Long timeOffset = timeOffsetUs == C.TIME_UNSET ? null : Long.valueOf(timeOffsetUs);
        if (timeOffset != null) {
            knownTimeOffsetUs = timeOffset.longValue();
        }
        if (WindowExtensions.isLive(window)) {
            window.setBitmovinLiveEdgeMs(getDefaultPositionUs(window, knownTimeOffsetUs));
        }
        Double startOffset = sourceOptions.getStartOffset();
        if (startOffset != null) {
            long startOffsetUs = TimeConverter.secondsToMicros(startOffset.doubleValue());
            // With an unknown duration there is no range to clamp into, so the start offset is
            // ignored and defaultPositionUs keeps its value.
            if (window.durationUs != C.TIME_UNSET) {
                TimelineReferencePoint startOffsetTimelineReference = sourceOptions.getStartOffsetTimelineReference();
                if (startOffsetTimelineReference == null) {
                    startOffsetTimelineReference = WindowExtensions.getDefaultTimelineReference(window);
                }
                // Example: a 60 s non-live window with startOffset -10 and End gives 50_000_000;
                // with Start, -10 s clamps to 0 and 90 s clamps to 60_000_000.
                window.defaultPositionUs = RangesKt.coerceIn(getReferencePositionUs(window, startOffsetUs, startOffsetTimelineReference, knownTimeOffsetUs), 0L, window.durationUs);
            }
        }
    }

    private static final long getReferencePositionUs(Timeline.Window window, long startOffsetUs, TimelineReferencePoint timelineReferencePoint, long timeOffsetUs) {
        long endPositionUs = WindowExtensions.isLive(window) ? window.bitmovinLiveEdgeUs : window.durationUs;
        switch (timelineReferencePoint) {
            case Start:
                return startOffsetUs;
            case End:
                // Start ignores the time offset; End adds the time offset to the live edge for
                // live windows or to the duration otherwise.
                return endPositionUs + startOffsetUs + timeOffsetUs;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final long getDefaultPositionUs(Timeline.Window window, long timeOffsetUs) {
        Long holdBackMs = null;
        Long durationMs = window.getDurationMs() == C.TIME_UNSET ? null : Long.valueOf(window.getDurationMs());
        // An unknown duration counts as 0, so the clamp below then always returns 0.
        long knownDurationMs = durationMs != null ? durationMs.longValue() : 0L;
        long positionMs = knownDurationMs;
        HlsManifest manifest = WindowExtensions.getHlsManifest(window);
        if (!(manifest == null || manifest.mediaPlaylist == null)) {
            holdBackMs = getHoldBackOffset(manifest.mediaPlaylist);
        }
        if (holdBackMs != null) {
            positionMs -= holdBackMs.longValue();
        } else if (window.getDefaultPositionMs() != C.TIME_UNSET) {
            // Example: a default position of 25_000 ms and a time offset of 5_000_000 µs give
            // 20_000 ms.
            positionMs = window.getDefaultPositionMs() - TimeConverter.microsToMillis(timeOffsetUs);
        }
        // Example: duration 30_000 ms with a 9_000 ms hold back gives 21_000; a 40_000 ms hold
        // back would go negative and clamps to 0.
        return RangesKt.coerceIn(positionMs, 0L, knownDurationMs);
    }

    // Prefers the part hold back, then the hold back, then three target durations
    private static final Long getHoldBackOffset(HlsMediaPlaylist hlsMediaPlaylist) {
        long holdBackUs;
        HlsMediaPlaylist.ServerControl serverControl;
        if (hlsMediaPlaylist.startOffsetUs == C.TIME_UNSET) {
            // Without a start offset the hold back is skipped and the caller falls back to the
            // window's default position.
            return null;
        }
        if (hlsMediaPlaylist.serverControl.partHoldBackUs != C.TIME_UNSET && hlsMediaPlaylist.partTargetDurationUs != C.TIME_UNSET) {
            serverControl = hlsMediaPlaylist.serverControl;
            holdBackUs = serverControl.partHoldBackUs;
        } else if (hlsMediaPlaylist.serverControl.holdBackUs != C.TIME_UNSET) {
            serverControl = hlsMediaPlaylist.serverControl;
            holdBackUs = serverControl.holdBackUs;
        } else {
            // Example: a target duration of 6_000_000 µs yields 18_000_000 µs, returned as 18_000
            // ms.
            holdBackUs = 3 * hlsMediaPlaylist.targetDurationUs;
        }
        return Long.valueOf(TimeConverter.microsToMillis(holdBackUs));
    }
}
