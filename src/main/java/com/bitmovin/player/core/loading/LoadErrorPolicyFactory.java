package com.bitmovin.player.core.loading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's loadErrorPolicyProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoadErrorPolicyFactory implements Factory {


    private LoadErrorPolicyFactory() {

    }

    public static LoadErrorPolicyFactory create() {
        return new LoadErrorPolicyFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoadErrorPolicyFactory");
    }
}
