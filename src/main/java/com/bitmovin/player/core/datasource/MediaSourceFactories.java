/*
 * Declares how a DataSourceFactoryHolder becomes media3 media source factories for
 * SmoothStreaming, HLS and DASH, plus a custom progressive factory.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.media3.exoplayer.dash.DashMediaSource;
import com.bitmovin.media3.exoplayer.hls.HlsMediaSource;
import com.bitmovin.media3.exoplayer.smoothstreaming.SsMediaSource;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.mediasource.CustomProgressiveMediaSource;

public interface MediaSourceFactories {
    SsMediaSource.Factory createSmoothMediaSourceFactory(DataSourceFactoryHolder dataSourceFactoryHolder);

    /**
     * Only the progressive factory also receives the PlayerConfig; the streaming formats get the
     * holder alone.
     */
    CustomProgressiveMediaSource.CustomFactory createSourceFactory(DataSourceFactoryHolder dataSourceFactoryHolder3, PlayerConfig playerConfig);

    HlsMediaSource.Factory createHlsMediaSourceFactory(final DataSourceFactoryHolder dataSourceFactoryHolder);

    DashMediaSource.Factory createDashMediaSourceFactory(final DataSourceFactoryHolder dataSourceFactoryHolder);
}
