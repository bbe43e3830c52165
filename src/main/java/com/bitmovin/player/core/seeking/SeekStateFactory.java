package com.bitmovin.player.core.seeking;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import dagger.internal.Factory;

/**
 * Builds the source's seek state: whether a seek is in progress, none at first.
 */
public final class SeekStateFactory implements Factory<MutableStateFlow<?>> {


    private SeekStateFactory() {

    }

    public static SeekStateFactory create() {
        return new SeekStateFactory();
    }

    @Override
    public MutableStateFlow<?> get() {
        return StateFlowKt.MutableStateFlow(false);
    }
}
