/*
 * Hands out the date-range schedule by delegating each get() to
 * ScheduleFactories.Companion.createDateRangeSchedule, taking no dependencies and keeping no state
 * between calls.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.common.ScheduleList;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's date-range schedule.
 */
public final class GeoModule implements Factory<ScheduleList> {


    private GeoModule() {

    }

    /**
     * Constructor is private, so this is the only way to obtain the factory.
     */
    public static GeoModule create() {
        return new GeoModule();
    }

    @Override
    public ScheduleList get() {
        return ScheduleFactories.Companion.createDateRangeSchedule();
    }
}
