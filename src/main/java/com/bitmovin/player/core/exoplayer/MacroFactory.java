package com.bitmovin.player.core.exoplayer;

import com.bitmovin.media3.exoplayer.DefaultLoadControl;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the engine's load control, the engine's default one wrapped.
 */
public final class MacroFactory implements Factory<LoadControlWrapper> {


    private MacroFactory() {

    }

    public static MacroFactory create() {
        return new MacroFactory();
    }

    @Override
    public LoadControlWrapper get() {
        return new LoadControlWrapper(new DefaultLoadControl());
    }
}
