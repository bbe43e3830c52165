package com.bitmovin.player.core.exoplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's macroProvider binding (core/di/PlayerComponentFactory).
 */
public final class MacroFactory implements Factory {


    private MacroFactory() {

    }

    public static MacroFactory create() {
        return new MacroFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MacroFactory");
    }
}
