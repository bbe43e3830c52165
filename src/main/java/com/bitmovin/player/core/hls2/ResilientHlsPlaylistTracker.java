/*
 * Variant of Media3's HLS playlist tracker that keeps retrying playlist loads that fail with
 * network errors. The tracker's own load callback and each media playlist bundle's callback both
 * return RETRY_RESET_ERROR_COUNT when NetworkErrorClassifier flags the exception. They defer to
 * the base policy for every other error. createBundles swaps the base bundles for resilient ones,
 * so media playlist loads get the same treatment as the tracker's own loads.
 */
package com.bitmovin.player.core.hls2;

import android.net.Uri;

import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory;
import com.bitmovin.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylist;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.upstream.ParsingLoadable;
import com.bitmovin.player.core.deficiency.NetworkErrorClassifier;
import com.google.common.base.Supplier;

import java.io.IOException;
import java.util.List;

public class ResilientHlsPlaylistTracker extends DefaultHlsPlaylistTracker {
    /**
     * Used only for the media playlist bundles built in createBundles, while the constructor's
     * first factory goes to the superclass.
     */
    private final HlsDataSourceFactory dataSourceFactory;

    protected class ResilientMediaPlaylistBundle extends DefaultHlsPlaylistTracker.MediaPlaylistBundle {
        public ResilientMediaPlaylistBundle(Uri uri, HlsDataSourceFactory hlsDataSourceFactory) {
            super(uri, hlsDataSourceFactory);
        }

        // Network errors are retried without counting towards the error limit.
        @Override
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> parsingLoadable, long j, long j2, IOException iOException, int i) {
            // Because the error count is reset, network failures alone never reach the base
            // policy's retry limit; every other error still follows that policy.
            return NetworkErrorClassifier.isNetworkError(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, j, j2, iOException, i);
        }
    }

    @Override
    protected void createBundles(List<Uri> list) {
        int size = list.size();
        // Each uri gets its own resilient bundle built with the stored second factory.
        for (int i = 0; i < size; i++) {
            Uri uri = list.get(i);
            ResilientMediaPlaylistBundle resilientMediaPlaylistBundle = new ResilientMediaPlaylistBundle(uri, this.dataSourceFactory);
            // A duplicate uri in the list replaces its earlier bundle in playlistBundles.
            this.playlistBundles.put(uri, resilientMediaPlaylistBundle);
        }
    }

    // Network errors are retried without counting towards the error limit.
    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> parsingLoadable, long j, long j2, IOException iOException, int i) {
        return NetworkErrorClassifier.isNetworkError(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, j, j2, iOException, i);
    }

    /**
     * hlsDataSourceFactory is passed to the superclass, while hlsDataSourceFactory2 is kept for
     * the resilient bundles.
     */
    public ResilientHlsPlaylistTracker(HlsDataSourceFactory hlsDataSourceFactory, HlsDataSourceFactory hlsDataSourceFactory2, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory, CmcdConfiguration cmcdConfiguration, Supplier supplier) {
        super(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory, cmcdConfiguration, supplier);
        this.dataSourceFactory = hlsDataSourceFactory2;
    }
}
