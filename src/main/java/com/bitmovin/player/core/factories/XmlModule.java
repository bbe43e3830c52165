package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's xmlProvider binding (core/di/PlayerComponentFactory).
 */
public final class XmlModule implements Factory {


    private XmlModule() {

    }

    public static XmlModule create() {
        return new XmlModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("XmlModule");
    }
}
