/*
 * Dagger factory for DefaultMediaSourceProvider, which needs fourteen dependencies. These include
 * a session id string, the player config, an Android Handler, source and store services, the media
 * source factories, the sideloaded text loader, a load error policy and a subtitle parser factory.
 * create only stores one Provider per dependency. get resolves all of them at call time and hands
 * the values to newInstance, which forwards them by position to the DefaultMediaSourceProvider
 * constructor. Nothing is cached, so each get yields a fresh object built from whatever the
 * injected providers return at that moment.
 */
package com.bitmovin.player.core.datasource;

import android.os.Handler;

import com.bitmovin.media3.extractor.text.SubtitleParser;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2;
import com.bitmovin.player.core.mediasource.SourceInfoProvider;
import com.bitmovin.player.core.mediasource.SourceListener;
import com.bitmovin.player.core.media.DownloadQualityListener;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackManagerFactory implements Factory<DefaultMediaSourceProvider> {
    /**
     * Each field is one Provider, queried only inside get, so a dependency's value is read when an
     * instance is requested rather than when this factory is built.
     */
    private final Provider<String> sessionIdProvider;
    private final Provider<PlayerConfig> configProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<SourceProvider> storeProvider;
    private final Provider<SourceListener> networkProvider;
    private final Provider<ComponentFactory> sourceFactoryProvider;
    private final Provider<MediaSourceFactories> mediaSourceFactoriesProvider;
    private final Provider<SideloadedTextLoader> eventDispatcherProvider;
    private final Provider<DownloadQualityListener> rendererProvider;
    private final Provider<LoadErrorHandlingPolicy2> trackProvider;
    private final Provider<SubtitleParser.Factory> subtitleParserProvider;
    private final Provider<SourceStore> loaderProvider;
    private final Provider<ExoPlayerAdapter> adSourceProvider;
    private final Provider<SourceInfoProvider> sourceProvider;

    /**
     * Private; the graph reaches this constructor only through create.
     */
    private PlaybackManagerFactory(Provider<String> sessionIdProvider,
            Provider<PlayerConfig> configProvider,
            Provider<Handler> handlerProvider,
            Provider<SourceProvider> storeProvider,
            Provider<SourceListener> networkProvider,
            Provider<ComponentFactory> sourceFactoryProvider,
            Provider<MediaSourceFactories> mediaSourceFactoriesProvider,
            Provider<SideloadedTextLoader> eventDispatcherProvider,
            Provider<DownloadQualityListener> rendererProvider,
            Provider<LoadErrorHandlingPolicy2> trackProvider,
            Provider<SubtitleParser.Factory> subtitleParserProvider,
            Provider<SourceStore> loaderProvider,
            Provider<ExoPlayerAdapter> adSourceProvider,
            Provider<SourceInfoProvider> sourceProvider) {
        this.sessionIdProvider = sessionIdProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.storeProvider = storeProvider;
        this.networkProvider = networkProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.mediaSourceFactoriesProvider = mediaSourceFactoriesProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.rendererProvider = rendererProvider;
        this.trackProvider = trackProvider;
        this.subtitleParserProvider = subtitleParserProvider;
        this.loaderProvider = loaderProvider;
        this.adSourceProvider = adSourceProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public DefaultMediaSourceProvider get() {
        // Values are fetched in field order and passed by position. The fields, create, the
        // constructor and newInstance all share this order, so changing one list means changing
        // each of them, or arguments of the same type could end up silently swapped.
        return newInstance(
            sessionIdProvider.get(),
            configProvider.get(),
            handlerProvider.get(),
            storeProvider.get(),
            networkProvider.get(),
            sourceFactoryProvider.get(),
            mediaSourceFactoriesProvider.get(),
            eventDispatcherProvider.get(),
            rendererProvider.get(),
            trackProvider.get(),
            subtitleParserProvider.get(),
            loaderProvider.get(),
            adSourceProvider.get(),
            sourceProvider.get()
        );
    }

    /**
     * Only stores the fourteen providers and calls none of them, so building the factory triggers
     * no dependency creation.
     */
    public static PlaybackManagerFactory create(
            Provider<String> sessionIdProvider,
            Provider<PlayerConfig> configProvider,
            Provider<Handler> handlerProvider,
            Provider<SourceProvider> storeProvider,
            Provider<SourceListener> networkProvider,
            Provider<ComponentFactory> sourceFactoryProvider,
            Provider<MediaSourceFactories> mediaSourceFactoriesProvider,
            Provider<SideloadedTextLoader> eventDispatcherProvider,
            Provider<DownloadQualityListener> rendererProvider,
            Provider<LoadErrorHandlingPolicy2> trackProvider,
            Provider<SubtitleParser.Factory> subtitleParserProvider,
            Provider<SourceStore> loaderProvider,
            Provider<ExoPlayerAdapter> adSourceProvider,
            Provider<SourceInfoProvider> sourceProvider)
    {
        return new PlaybackManagerFactory(sessionIdProvider, configProvider, handlerProvider, storeProvider, networkProvider, sourceFactoryProvider, mediaSourceFactoriesProvider, eventDispatcherProvider, rendererProvider, trackProvider, subtitleParserProvider, loaderProvider, adSourceProvider, sourceProvider);
    }

    /**
     * Lets a caller build the provider from plain values without Provider wrappers. Bind arguments
     * by position and type rather than by parameter name: for example, networkProvider takes the
     * SourceProvider and loaderProvider takes the SourceListener.
     */
    public static DefaultMediaSourceProvider newInstance(
            String sessionId,
            PlayerConfig config,
            Handler handler,
            SourceProvider networkProvider,
            SourceListener loaderProvider,
            ComponentFactory eventDispatcherProvider,
            MediaSourceFactories rendererProvider,
            SideloadedTextLoader trackProvider,
            DownloadQualityListener subtitleParserProvider,
            LoadErrorHandlingPolicy2 loaderProvider2,
            SubtitleParser.Factory subtitleSourceListenerProvider2,
            SourceStore eventDispatcherProvider2,
            ExoPlayerAdapter sourceProvider,
            SourceInfoProvider rendererProvider2)
    {
        // Each argument goes straight through unchanged. This method adds no checks, so a null
        // coming from any Provider reaches the constructor as is.
        return new DefaultMediaSourceProvider(
            sessionId,
            config,
            handler,
            networkProvider,
            loaderProvider,
            eventDispatcherProvider,
            rendererProvider,
            trackProvider,
            subtitleParserProvider,
            loaderProvider2,
            subtitleSourceListenerProvider2,
            eventDispatcherProvider2,
            sourceProvider,
            rendererProvider2
        );
    }
}
