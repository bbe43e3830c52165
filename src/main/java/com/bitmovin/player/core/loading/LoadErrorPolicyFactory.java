/*
 * Gives the SubtitleMediaSourceFactory that SubtitleMediaSourceFactoryFactory.newInstance makes.
 * It needs no inputs, so it holds no providers.
 */
package com.bitmovin.player.core.loading;

import com.bitmovin.player.core.datasource.SubtitleMediaSourceFactory;
import com.bitmovin.player.core.datasource.SubtitleMediaSourceFactoryFactory;
import dagger.internal.Factory;

/**
 * Builds the source's factory of side-loaded subtitle media sources.
 */
public final class LoadErrorPolicyFactory implements Factory<SubtitleMediaSourceFactory> {


    private LoadErrorPolicyFactory() {

    }

    public static LoadErrorPolicyFactory create() {
        return new LoadErrorPolicyFactory();
    }

    /**
     * Calls newInstance on every get, so sharing one factory is left to whoever holds the result.
     */
    @Override
    public SubtitleMediaSourceFactory get() {
        return SubtitleMediaSourceFactoryFactory.newInstance();
    }
}
