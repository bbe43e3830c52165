/*
 * Dagger factory for the playlist's VideoQualityManager. Each get() reads the event, playlist
 * builder, source, playback and track selector providers, casts their values to the event hub,
 * source provider, config service, engine adapter and adaptive track selector, and constructs a
 * new manager from them. The Factory type is raw and get() returns Object, so callers cast the
 * result.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.event.EventHub;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.media.VideoQualityManager;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.source2.SourceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the VideoQualityManager, the playlist's video quality service (video.QualityConstants).
 */
public final class AudioTrackFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider tracingProvider;
    private final Provider playlistBuilderProvider;
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider adaptiveTrackSelectorProvider;

    private AudioTrackFactory(Provider eventEmitterProvider, Provider tracingProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.tracingProvider = tracingProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
    }

    public static AudioTrackFactory create(Provider eventEmitterProvider, Provider tracingProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        return new AudioTrackFactory(eventEmitterProvider, tracingProvider, playlistBuilderProvider, sourceProvider, playbackProvider, adaptiveTrackSelectorProvider);
    }

    @Override
    public Object get() {
        // The casts follow position, not field name: playlistBuilderProvider yields the
        // SourceProvider and sourceProvider the ConfigService, so rebinding either means checking
        // this argument list. A mismatched binding throws ClassCastException here when get() runs.
        return new VideoQualityManager((EventHub) eventEmitterProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (ConfigService) sourceProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get());
    }
}
