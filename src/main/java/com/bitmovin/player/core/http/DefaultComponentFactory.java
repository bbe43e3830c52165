/*
 * Dagger factory whose get returns a new CronetDataSourceFactoryProvider on each call. The factory
 * itself is a single instance, created through the holder class on the first getInstance call.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;

public final class DefaultComponentFactory implements Factory {

    @Override
    public CronetDataSourceFactoryProvider get() {
        return newInstance();
    }

    public static DefaultComponentFactory getInstance() {
        return Holder.instance;
    }

    public static CronetDataSourceFactoryProvider newInstance() {
        return new CronetDataSourceFactoryProvider();
    }

    private abstract static class Holder {
        static final DefaultComponentFactory instance = new DefaultComponentFactory();
    }
}
