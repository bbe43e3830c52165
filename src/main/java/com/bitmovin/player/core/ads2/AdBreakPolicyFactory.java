package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's adBreakControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdBreakPolicyFactory implements Factory {


    private AdBreakPolicyFactory() {

    }

    public static AdBreakPolicyFactory create() {
        return new AdBreakPolicyFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdBreakPolicyFactory");
    }
}
