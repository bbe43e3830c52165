package com.bitmovin.player.core.loadcontrol;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's ? binding (core/di/PlayerComponentFactory).
 */
public final class LoadControlFactory implements Factory {


    private LoadControlFactory() {

    }

    public static LoadControlFactory create() {
        return new LoadControlFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoadControlFactory");
    }
}
