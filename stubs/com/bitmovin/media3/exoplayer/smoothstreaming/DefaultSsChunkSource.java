// Stand-in for the player's media engine (a Media3 build, not served here): the engine's chunk source of
// a Smooth Streaming stream element, which loads its chunks through the data source it is given.
// The loading is the engine's work, which this stand-in does not do; it keeps the data source.
package com.bitmovin.media3.exoplayer.smoothstreaming;

import androidx.annotation.Nullable;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower;

public class DefaultSsChunkSource implements SsChunkSource {
    public final DataSource dataSource;

    public DefaultSsChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, SsManifest manifest,
            int streamElementIndex, ExoTrackSelection trackSelection, DataSource dataSource,
            @Nullable CmcdConfiguration cmcdConfiguration) {
        this.dataSource = dataSource;
    }
}
