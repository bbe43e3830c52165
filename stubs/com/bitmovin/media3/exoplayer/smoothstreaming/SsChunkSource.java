// Stand-in for the player's media engine (a Media3 build, not served here): the source of the chunks of
// one Smooth Streaming stream element.
package com.bitmovin.media3.exoplayer.smoothstreaming;

import androidx.annotation.Nullable;

import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower;

public interface SsChunkSource {
    interface Factory {
        SsChunkSource createChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, SsManifest manifest,
                int streamElementIndex, ExoTrackSelection trackSelection, @Nullable TransferListener transferListener,
                @Nullable CmcdConfiguration cmcdConfiguration);
    }
}
