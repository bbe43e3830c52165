package com.bitmovin.player.core.loading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's loadErrorHandlerProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoadErrorHandlerFactory implements Factory {
    private final Provider deficiencyServiceProvider;
    private final Provider playbackProvider;
    private final Provider loadErrorPolicyProvider;

    private LoadErrorHandlerFactory(Provider deficiencyServiceProvider, Provider playbackProvider, Provider loadErrorPolicyProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.playbackProvider = playbackProvider;
        this.loadErrorPolicyProvider = loadErrorPolicyProvider;
    }

    public static LoadErrorHandlerFactory create(Provider deficiencyServiceProvider, Provider playbackProvider, Provider loadErrorPolicyProvider) {
        return new LoadErrorHandlerFactory(deficiencyServiceProvider, playbackProvider, loadErrorPolicyProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoadErrorHandlerFactory");
    }
}
