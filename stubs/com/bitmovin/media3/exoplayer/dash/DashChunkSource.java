// Stand-in for the player's media engine (a Media3 build, not served here): the source of the
// chunks of one DASH track.
package com.bitmovin.media3.exoplayer.dash;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower;

import java.util.List;

public interface DashChunkSource {
    interface Factory {
        DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList, int periodIndex, int[] adaptationSetIndices,
                ExoTrackSelection trackSelection, int trackType, long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
                @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                @Nullable TransferListener transferListener, PlayerId playerId,
                @Nullable CmcdConfiguration cmcdConfiguration);
    }
}
