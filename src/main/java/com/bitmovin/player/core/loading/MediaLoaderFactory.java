/*
 * Gives the MediaSourceProvider that PlaybackManagerFactory.newInstance makes from fourteen
 * inputs, among them the source id string, the PlayerConfig, a Handler, the SourceStore, the
 * ExoPlayerAdapter and the engine's SubtitleParser.Factory. Each provider field feeds exactly one
 * argument, and each get call reads all fourteen again in field order before the provider is
 * built.
 */
package com.bitmovin.player.core.loading;

import android.os.Handler;
import com.bitmovin.media3.extractor.text.SubtitleParser;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.datasource.ComponentFactory;
import com.bitmovin.player.core.datasource.MediaSourceFactories;
import com.bitmovin.player.core.datasource.MediaSourceProvider;
import com.bitmovin.player.core.datasource.PlaybackManagerFactory;
import com.bitmovin.player.core.datasource.SideloadedTextLoader;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2;
import com.bitmovin.player.core.media.DownloadQualityListener;
import com.bitmovin.player.core.mediasource.SourceInfoProvider;
import com.bitmovin.player.core.mediasource.SourceListener;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's media source provider.
 */
public final class MediaLoaderFactory implements Factory<MediaSourceProvider> {
    /**
     * Yields the source id String, passed first.
     */
    private final Provider sourceIdProvider;
    /**
     * Yields the PlayerConfig.
     */
    private final Provider configProvider;
    /**
     * Yields the Android Handler, passed third.
     */
    private final Provider mainHandlerProvider;
    /**
     * Yields the SourceProvider.
     */
    private final Provider playlistBuilderProvider;
    /**
     * Yields the SourceListener, passed fifth.
     */
    private final Provider mediaSourceProvider;
    /**
     * Yields the ComponentFactory, passed sixth.
     */
    private final Provider loadingProvider;
    /**
     * Yields the MediaSourceFactories, passed seventh.
     */
    private final Provider loadingConfigProvider;
    /**
     * Yields the SideloadedTextLoader, the type that LoadErrorHandlerFactory builds.
     */
    private final Provider loadErrorHandlerProvider;
    /**
     * Yields the DownloadQualityListener.
     */
    private final Provider mediaEventsProvider;
    /**
     * Yields the LoadErrorHandlingPolicy2, passed tenth.
     */
    private final Provider playerAdapterProvider;
    /**
     * Yields the SubtitleParser.Factory, the type that LoadControlFactory builds as a
     * DefaultSubtitleParserFactory.
     */
    private final Provider loadControlProvider;
    /**
     * Yields the SourceStore, passed twelfth.
     */
    private final Provider sourceStoreProvider;
    /**
     * Yields the ExoPlayerAdapter.
     */
    private final Provider playbackProvider;
    /**
     * Yields the SourceInfoProvider, passed last.
     */
    private final Provider mediaSourceBuilderProvider;

    /**
     * Private, so instances come only through create, which takes the fourteen providers in the
     * same order.
     */
    private MediaLoaderFactory(Provider sourceIdProvider, Provider configProvider, Provider mainHandlerProvider, Provider playlistBuilderProvider, Provider mediaSourceProvider, Provider loadingProvider, Provider loadingConfigProvider, Provider loadErrorHandlerProvider, Provider mediaEventsProvider, Provider playerAdapterProvider, Provider loadControlProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider mediaSourceBuilderProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.configProvider = configProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.loadingProvider = loadingProvider;
        this.loadingConfigProvider = loadingConfigProvider;
        this.loadErrorHandlerProvider = loadErrorHandlerProvider;
        this.mediaEventsProvider = mediaEventsProvider;
        this.playerAdapterProvider = playerAdapterProvider;
        this.loadControlProvider = loadControlProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.mediaSourceBuilderProvider = mediaSourceBuilderProvider;
    }

    public static MediaLoaderFactory create(Provider sourceIdProvider, Provider configProvider, Provider mainHandlerProvider, Provider playlistBuilderProvider, Provider mediaSourceProvider, Provider loadingProvider, Provider loadingConfigProvider, Provider loadErrorHandlerProvider, Provider mediaEventsProvider, Provider playerAdapterProvider, Provider loadControlProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider mediaSourceBuilderProvider) {
        return new MediaLoaderFactory(sourceIdProvider, configProvider, mainHandlerProvider, playlistBuilderProvider, mediaSourceProvider, loadingProvider, loadingConfigProvider, loadErrorHandlerProvider, mediaEventsProvider, playerAdapterProvider, loadControlProvider, sourceStoreProvider, playbackProvider, mediaSourceBuilderProvider);
    }

    @Override
    public MediaSourceProvider get() {
        // The casts mirror the parameter order of newInstance, so adding or reordering a provider
        // means changing the constructor, create and this call together. A provider bound to
        // another type throws ClassCastException here.
        return PlaybackManagerFactory.newInstance((String) sourceIdProvider.get(), (PlayerConfig) configProvider.get(), (Handler) mainHandlerProvider.get(), (SourceProvider) playlistBuilderProvider.get(), (SourceListener) mediaSourceProvider.get(), (ComponentFactory) loadingProvider.get(), (MediaSourceFactories) loadingConfigProvider.get(), (SideloadedTextLoader) loadErrorHandlerProvider.get(), (DownloadQualityListener) mediaEventsProvider.get(), (LoadErrorHandlingPolicy2) playerAdapterProvider.get(), (SubtitleParser.Factory) loadControlProvider.get(), (SourceStore) sourceStoreProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (SourceInfoProvider) mediaSourceBuilderProvider.get());
    }
}
