/*
 * Hook that takes the selector's base parameters along with a source id, a media period id and
 * mapped track info, and returns the parameters to use for that period.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector;

public interface TrackParametersOverride {
    DefaultTrackSelector.Parameters applyOverrides(DefaultTrackSelector.Parameters parameters, String str, MediaSource.MediaPeriodId mediaPeriodId, MappingTrackSelector.MappedTrackInfo mappedTrackInfo);
}
