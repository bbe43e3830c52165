/*
 * Converts a media3 Timeline.Window into the player's WindowInfo model. buildWindow normalises the
 * duration, derives the wall-clock time at the window start, wraps the manifest by its type and
 * picks a live or VOD record. resolveWindowStart supplies the start time, falling back to the
 * derived time when the window has none.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest;
import com.bitmovin.media3.exoplayer.hls.HlsManifest;
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import com.bitmovin.player.core.exoplayer.WindowExtensions;

public abstract class WindowMapper {
    public static final WindowInfo mapWindow(Timeline.Window window) {
        return buildWindow(window);
    }

    /**
     * Converts a media3 Timeline.Window into WindowInfo. Live windows get LiveWindowInformation2
     * with live-edge, default-position and target-offset values, and all others get
     * VodWindowInformation.
     */
    private static final WindowInfo buildWindow(Timeline.Window window) {
        StreamManifest streamManifest;
        Long windowDurationMs = window.getDurationMs();
        // A TIME_UNSET duration becomes null and then 0, so a window of unknown length maps with
        // duration 0 instead of the sentinel value.
        if (windowDurationMs.longValue() == C.TIME_UNSET) {
            windowDurationMs = null;
        }
        long durationMs = windowDurationMs != null ? windowDurationMs.longValue() : 0L;
        // Any other negative duration is rejected here, since it would push the derived start time
        // past the current time.
        if (durationMs < 0) {
            throw new IllegalStateException(("Unable to process the window. Invalid duration: " + durationMs).toString());
        }
        // Example: a current Unix time of 1,000,000 ms and a duration of 30,000 ms give 970,000 ms
        // as the wall-clock time at the window start.
        long unixTimeMsAtEpoch = window.getCurrentUnixTimeMs() - durationMs;
        Object manifest = window.manifest;
        if (manifest instanceof HlsManifest) {
            streamManifest = new StreamManifest.HlsManifestValue((HlsManifest) manifest);
        } else if (manifest instanceof DashManifest) {
            streamManifest = new StreamManifest.DashManifestValue((DashManifest) manifest);
        } else {
            // Manifests that are not HLS, DASH or Smooth Streaming, including a null manifest,
            // leave streamManifest null.
            streamManifest = manifest instanceof SsManifest ? new StreamManifest.SmoothManifestValue((SsManifest) manifest) : null;
        }
        // The flag windowStartTimeMs == TIME_UNSET keeps whether the start was read from the
        // window or derived, because the resolved start value alone does not show this.
        if (WindowExtensions.isLive(window)) {
            // Unset live edge and default position fall back to the window duration
            return new LiveWindowInformation2(resolveWindowStart(window, unixTimeMsAtEpoch), resolveWindowStart(window, unixTimeMsAtEpoch), unixTimeMsAtEpoch, window.windowStartTimeMs == C.TIME_UNSET, durationMs, window.elapsedRealtimeEpochOffsetMs != C.TIME_UNSET ? Long.valueOf(window.elapsedRealtimeEpochOffsetMs) : null, streamManifest, window.getBitmovinLiveEdgeMs() != C.TIME_UNSET ? window.getBitmovinLiveEdgeMs() : durationMs, window.getDefaultPositionMs() != C.TIME_UNSET ? window.getDefaultPositionMs() : durationMs, (window.liveConfiguration == null || window.liveConfiguration.targetOffsetMs == C.TIME_UNSET) ? null : Long.valueOf(window.liveConfiguration.targetOffsetMs));
        }
        return new VodWindowInformation(resolveWindowStart(window, unixTimeMsAtEpoch), resolveWindowStart(window, unixTimeMsAtEpoch), unixTimeMsAtEpoch, window.windowStartTimeMs == C.TIME_UNSET, durationMs, window.elapsedRealtimeEpochOffsetMs != C.TIME_UNSET ? Long.valueOf(window.elapsedRealtimeEpochOffsetMs) : null, streamManifest);
    }

    private static final long resolveWindowStart(Timeline.Window window, long fallbackStartTimeMs) {
        Long windowStartTimeMs = Long.valueOf(window.windowStartTimeMs);
        if (windowStartTimeMs.longValue() == C.TIME_UNSET) {
            windowStartTimeMs = null;
        }
        // An unset start falls back to the derived start plus the position in the first period;
        // for example, 970,000 plus 2,000 gives 972,000.
        return windowStartTimeMs != null ? windowStartTimeMs.longValue() : fallbackStartTimeMs + window.getPositionInFirstPeriodMs();
    }
}
