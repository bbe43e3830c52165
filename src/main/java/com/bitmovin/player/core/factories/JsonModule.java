/*
 * Combines three schedule lists into one interstitial-schedules object: get() pulls a ScheduleList
 * from each of its three providers and hands them positionally to
 * ScheduleFactories.Companion.createInterstitialSchedules.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.common.ScheduleList;
import com.bitmovin.player.core.metadata.InterstitialSchedules;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's interstitial schedules from its SCTE, date-range and event-stream
 * schedules.
 */
public final class JsonModule implements Factory<InterstitialSchedules> {
    /**
     * Untyped providers, read only inside get(), so each call receives whatever they supply at
     * that moment.
     */
    private final Provider idProvider;
    private final Provider geoProvider;
    private final Provider timeProvider;

    private JsonModule(Provider idProvider, Provider geoProvider, Provider timeProvider) {
        this.idProvider = idProvider;
        this.geoProvider = geoProvider;
        this.timeProvider = timeProvider;
    }

    public static JsonModule create(Provider idProvider, Provider geoProvider, Provider timeProvider) {
        return new JsonModule(idProvider, geoProvider, timeProvider);
    }

    @Override
    public InterstitialSchedules get() {
        // Position decides each schedule's role: id, geo and time go in that order, evaluated left
        // to right; swapping providers in create() compiles cleanly but swaps roles, because all
        // three share one type.
        return ScheduleFactories.Companion.createInterstitialSchedules((ScheduleList) idProvider.get(), (ScheduleList) geoProvider.get(),
                (ScheduleList) timeProvider.get());
    }
}
