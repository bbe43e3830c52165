/*
 * Builds a target latency holder through PlayerFactory.newInstance from the playlist scope, the
 * player config, a live synchronizer and the engine's live offset translator.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TargetLatencyHolder, the live target latency of the playlist.
 */
public final class TimeShiftFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider configProvider;
    /**
     * Must yield a LiveSynchronizer, and playbackTimelineProvider a LiveOffsetTranslator, the
     * interface that sets and reads the engine's live offsets.
     */
    private final Provider timelineProvider;
    private final Provider playbackTimelineProvider;

    private TimeShiftFactory(Provider playlistScopeProvider, Provider configProvider, Provider timelineProvider, Provider playbackTimelineProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.configProvider = configProvider;
        this.timelineProvider = timelineProvider;
        this.playbackTimelineProvider = playbackTimelineProvider;
    }

    public static TimeShiftFactory create(Provider playlistScopeProvider, Provider configProvider, Provider timelineProvider, Provider playbackTimelineProvider) {
        return new TimeShiftFactory(playlistScopeProvider, configProvider, timelineProvider, playbackTimelineProvider);
    }

    @Override
    public Object get() {
        // Resolves the four providers left to right on each call; the result is typed Object, so
        // callers cast.
        return PlayerFactory.newInstance((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerConfig) configProvider.get(),
                (LiveSynchronizer) timelineProvider.get(), (LiveOffsetTranslator) playbackTimelineProvider.get());
    }
}
