// Stand-in for the player's RTP plug-in (not in this app): the factory of RTP media sources, which are
// progressive sources of the engine stand-in here. It plays no RTP stream, so it never changes the
// playback speed through the listener.
package com.bitmovin.player.valeria.internal;

import com.bitmovin.media3.datasource.DefaultHttpDataSource;
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaSource;
import com.bitmovin.media3.extractor.DefaultExtractorsFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValeriaFactory {
    private ValeriaFactory() {
    }

    public static ProgressiveMediaSource.Factory getValeriaMediaSourceFactory(Function1<Float, Unit> onPlaybackSpeedChange) {
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory(), new DefaultExtractorsFactory());
    }
}
