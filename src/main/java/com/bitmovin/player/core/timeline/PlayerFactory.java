/*
 * Dagger factory for TargetLatencyHolder. It stores four providers, and each get resolves them and
 * passes the scope provider, player config, live synchronizer and live offset translator to a new
 * holder.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerFactory implements Factory {
    private final Provider liveOffsetTranslator;
    private final Provider liveSynchronizer;
    private final Provider playerConfig;
    private final Provider scopeProvider;

    /**
     * Providers are stored by position: first the coroutine scope provider, then the player
     * config, the live synchronizer and the live offset translator. create must pass them in that
     * order, because get casts each result and a mismatched object throws ClassCastException.
     */
    private PlayerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.scopeProvider = provider;
        this.playerConfig = provider2;
        this.liveSynchronizer = provider3;
        this.liveOffsetTranslator = provider4;
    }

    public static PlayerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PlayerFactory(provider, provider2, provider3, provider4);
    }

    public static TargetLatencyHolder newInstance(CoroutineScopeProvider coroutineScopeProvider, PlayerConfig playerConfig, LiveSynchronizer liveSynchronizer, LiveOffsetTranslator liveOffsetTranslator) {
        return new TargetLatencyHolder(coroutineScopeProvider, playerConfig, liveSynchronizer, liveOffsetTranslator);
    }

    @Override
    public TargetLatencyHolder get() {
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (PlayerConfig) this.playerConfig.get(), (LiveSynchronizer) this.liveSynchronizer.get(), (LiveOffsetTranslator) this.liveOffsetTranslator.get());
    }
}
