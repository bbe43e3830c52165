/*
 * Dagger factory that holds 28 untyped providers. On each get() it asks every provider once, in
 * field order, casts each result and passes them by position to a new PlaybackFacade2. Several
 * arguments are of the types that the other factories in this package build: PlaybackFacade,
 * ExoPlayerPlaybackStateTranslator, PlaybackStateController and LocalStartOffsetService. What each
 * provider must yield is fixed by its cast in get(), not by its name.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.buffer.BufferSettingsProcessingService;
import com.bitmovin.player.core.cast.CastSessionService;
import com.bitmovin.player.core.cast.PlaybackSessionService;
import com.bitmovin.player.core.cast.RemoteControl;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.lifecycle.DisposableService;
import com.bitmovin.player.core.media.PlaybackQualityTracker;
import com.bitmovin.player.core.mediasource.ActivePeriodTranslator;
import com.bitmovin.player.core.metadata.MetadataService;
import com.bitmovin.player.core.playlist.PlaylistService;
import com.bitmovin.player.core.playlist.PlaylistTransitioningService;
import com.bitmovin.player.core.quality.AdaptiveQualityService;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.subtitle.ExternallyControlledSubtitleHandler;
import com.bitmovin.player.core.subtitle.SubtitleOverrideService;
import com.bitmovin.player.core.timeline.PlaybackTimeTranslator;
import com.bitmovin.player.core.timeline.SeekHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaybackSession, a PlaybackFacade2. The cast parts may be null.
 */
public final class PlaylistDelegateFactory implements Factory<PlaybackFacade2> {
    /**
     * These are raw providers, so nothing checks their element types at compile time. A provider
     * of the wrong type surfaces as a ClassCastException inside get(), not at create().
     */
    private final Provider playlistConfigProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    /**
     * Yields the SourceController argument, the fourth constructor parameter.
     */
    private final Provider playlistProvider;
    private final Provider playlistBuilderProvider;
    /**
     * Yields the PlaylistManager argument; it is paired with that parameter only by its position
     * in get().
     */
    private final Provider sourceFactoryProvider;
    /**
     * Yields the PlaybackFacade argument, the type that PlaylistItemFactory builds.
     */
    private final Provider playlistItemProvider;
    private final Provider sourceLoadingProvider;
    private final Provider cacheControllerProvider;
    /**
     * Yields the ExoPlayerPlaybackStateTranslator, the type that PlaylistManagerFactory builds.
     * That translator starts listening to the engine as soon as it is constructed, not when the
     * facade uses it.
     */
    private final Provider playlistManagerProvider;
    /**
     * Yields the PlaybackStateController, the type that PlaylistLoaderFactory builds.
     */
    private final Provider playlistLoaderProvider;
    private final Provider timelineSourceProvider;
    private final Provider cacheLoaderProvider;
    private final Provider networkMonitorProvider;
    private final Provider adScheduleProvider;
    private final Provider networkRetryProvider;
    private final Provider metadataTrackProvider;
    private final Provider mediaSourceStateProvider;
    private final Provider mediaDataProvider;
    private final Provider subtitleControllerProvider;
    /**
     * Yields a PlaybackTimeTranslator; PlaylistLoaderFactory has a provider with the same name and
     * the same cast.
     */
    private final Provider timelineRequestProvider;
    /**
     * Yields the LocalStartOffsetService, the type that PlaylistOrderFactory builds.
     */
    private final Provider playlistOrderProvider;
    /**
     * This provider and the next three yield the cast parts: RemoteControl,
     * PlaybackSessionService, CastPlayer and CastSessionService. In Java a null value passes a
     * cast unchanged, so these may be null without making get() fail.
     */
    private final Provider subscriptionProvider;
    private final Provider videoProvider;
    private final Provider schedulingProvider;
    private final Provider orderingProvider;
    /**
     * Yields SubtitleOverrideService, and the next provider yields AdaptiveQualityService; these
     * are the last two constructor arguments.
     */
    private final Provider urlProvider;
    private final Provider trackingProvider;

    /**
     * Private, so instances come only from create(). The constructor only stores the providers and
     * calls none of them, so nothing is built until get().
     */
    private PlaylistDelegateFactory(Provider playlistConfigProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistProvider, Provider playlistBuilderProvider, Provider sourceFactoryProvider, Provider playlistItemProvider, Provider sourceLoadingProvider, Provider cacheControllerProvider, Provider playlistManagerProvider, Provider playlistLoaderProvider, Provider timelineSourceProvider, Provider cacheLoaderProvider, Provider networkMonitorProvider, Provider adScheduleProvider, Provider networkRetryProvider, Provider metadataTrackProvider, Provider mediaSourceStateProvider, Provider mediaDataProvider, Provider subtitleControllerProvider, Provider timelineRequestProvider, Provider playlistOrderProvider, Provider subscriptionProvider, Provider videoProvider, Provider schedulingProvider, Provider orderingProvider, Provider urlProvider, Provider trackingProvider) {
        this.playlistConfigProvider = playlistConfigProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistProvider = playlistProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.playlistItemProvider = playlistItemProvider;
        this.sourceLoadingProvider = sourceLoadingProvider;
        this.cacheControllerProvider = cacheControllerProvider;
        this.playlistManagerProvider = playlistManagerProvider;
        this.playlistLoaderProvider = playlistLoaderProvider;
        this.timelineSourceProvider = timelineSourceProvider;
        this.cacheLoaderProvider = cacheLoaderProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.adScheduleProvider = adScheduleProvider;
        this.networkRetryProvider = networkRetryProvider;
        this.metadataTrackProvider = metadataTrackProvider;
        this.mediaSourceStateProvider = mediaSourceStateProvider;
        this.mediaDataProvider = mediaDataProvider;
        this.subtitleControllerProvider = subtitleControllerProvider;
        this.timelineRequestProvider = timelineRequestProvider;
        this.playlistOrderProvider = playlistOrderProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.videoProvider = videoProvider;
        this.schedulingProvider = schedulingProvider;
        this.orderingProvider = orderingProvider;
        this.urlProvider = urlProvider;
        this.trackingProvider = trackingProvider;
    }

    /**
     * Static entry point. The arguments must come in field order, because get() matches each field
     * to a PlaybackFacade2 parameter purely by position; a swap between two providers of different
     * types fails only when get() runs.
     */
    public static PlaylistDelegateFactory create(Provider playlistConfigProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistProvider, Provider playlistBuilderProvider, Provider sourceFactoryProvider, Provider playlistItemProvider, Provider sourceLoadingProvider, Provider cacheControllerProvider, Provider playlistManagerProvider, Provider playlistLoaderProvider, Provider timelineSourceProvider, Provider cacheLoaderProvider, Provider networkMonitorProvider, Provider adScheduleProvider, Provider networkRetryProvider, Provider metadataTrackProvider, Provider mediaSourceStateProvider, Provider mediaDataProvider, Provider subtitleControllerProvider, Provider timelineRequestProvider, Provider playlistOrderProvider, Provider subscriptionProvider, Provider videoProvider, Provider schedulingProvider, Provider orderingProvider, Provider urlProvider, Provider trackingProvider) {
        return new PlaylistDelegateFactory(playlistConfigProvider, playlistStoreProvider, eventEmitterProvider, playlistProvider, playlistBuilderProvider, sourceFactoryProvider, playlistItemProvider, sourceLoadingProvider, cacheControllerProvider, playlistManagerProvider, playlistLoaderProvider, timelineSourceProvider, cacheLoaderProvider, networkMonitorProvider, adScheduleProvider, networkRetryProvider, metadataTrackProvider, mediaSourceStateProvider, mediaDataProvider, subtitleControllerProvider, timelineRequestProvider, playlistOrderProvider, subscriptionProvider, videoProvider, schedulingProvider, orderingProvider, urlProvider, trackingProvider);
    }

    @Override
    public PlaybackFacade2 get() {
        // Returns a new PlaybackFacade2 on every call; whether its parts are shared between calls
        // depends on what the providers return. Java evaluates arguments left to right, so the
        // providers run in field order. If one of them throws, the providers before it have
        // already run and no facade is made.
        return new PlaybackFacade2((PlaylistConfig) playlistConfigProvider.get(), (PlayerStore) playlistStoreProvider.get(),
                (EventEmitter2) eventEmitterProvider.get(), (SourceController) playlistProvider.get(),
                (SourceProvider) playlistBuilderProvider.get(), (PlaylistManager) sourceFactoryProvider.get(),
                (PlaybackFacade) playlistItemProvider.get(), (DisposableService) sourceLoadingProvider.get(),
                (PlaylistTransitioningService) cacheControllerProvider.get(),
                (ExoPlayerPlaybackStateTranslator) playlistManagerProvider.get(),
                (PlaybackStateController) playlistLoaderProvider.get(), (SeekHandler) timelineSourceProvider.get(),
                (PlaylistService) cacheLoaderProvider.get(), (BufferApi) networkMonitorProvider.get(),
                (AdvertisingApi) adScheduleProvider.get(), (BufferSettingsProcessingService) networkRetryProvider.get(),
                (MetadataService) metadataTrackProvider.get(), (ActivePeriodTranslator) mediaSourceStateProvider.get(),
                (PlaybackQualityTracker) mediaDataProvider.get(),
                (ExternallyControlledSubtitleHandler) subtitleControllerProvider.get(),
                (PlaybackTimeTranslator) timelineRequestProvider.get(), (LocalStartOffsetService) playlistOrderProvider.get(),
                (RemoteControl) subscriptionProvider.get(), (PlaybackSessionService) videoProvider.get(),
                (CastPlayer) schedulingProvider.get(), (CastSessionService) orderingProvider.get(),
                (SubtitleOverrideService) urlProvider.get(), (AdaptiveQualityService) trackingProvider.get());
    }
}
