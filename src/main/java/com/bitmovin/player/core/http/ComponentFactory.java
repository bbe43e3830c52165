/*
 * Dagger factory whose get builds a fresh DefaultHttpDataSourceFactoryProvider on every call. The
 * factory itself is a single instance, created lazily in the nested holder class.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory {

    @Override
    public DefaultHttpDataSourceFactoryProvider get() {
        return newInstance();
    }

    public static ComponentFactory getInstance() {
        return Holder.instance;
    }

    public static DefaultHttpDataSourceFactoryProvider newInstance() {
        return new DefaultHttpDataSourceFactoryProvider();
    }

    private abstract static class Holder {
        static final ComponentFactory instance = new ComponentFactory();
    }
}
