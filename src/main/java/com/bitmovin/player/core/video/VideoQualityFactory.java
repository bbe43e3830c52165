/*
 * A dependency-injection factory that builds a new AudioQualityManager on each get() call from
 * five providers. It passes an EventHub, a SourceProvider, a ConfigService, an ExoPlayerAdapter
 * and an AdaptiveTrackSelector, in that order. Several field names differ from the types they must
 * yield, so the casts in get() decide what each provider has to supply. The result is typed as
 * Object.
 */
package com.bitmovin.player.core.video;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.event.EventHub;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.media.AudioQualityManager;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.source2.SourceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the AudioQualityManager, the playlist's AudioQualityService.
 */
public final class VideoQualityFactory implements Factory {
    private final Provider eventEmitterProvider;
    /**
     * Must yield a SourceProvider.
     */
    private final Provider playlistBuilderProvider;
    /**
     * Must yield a ConfigService, not a source.
     */
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider adaptiveTrackSelectorProvider;

    private VideoQualityFactory(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
    }

    public static VideoQualityFactory create(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        return new VideoQualityFactory(eventEmitterProvider, playlistBuilderProvider, sourceProvider, playbackProvider, adaptiveTrackSelectorProvider);
    }

    @Override
    public Object get() {
        // Every provider is read anew per call, and any type mismatch throws a ClassCastException.
        // The argument order must match the manager's constructor.
        return new AudioQualityManager((EventHub) eventEmitterProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (ConfigService) sourceProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get());
    }
}
