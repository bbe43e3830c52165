/*
 * Hands out the event-stream schedule by delegating each get() to
 * ScheduleFactories.Companion.createEventStreamSchedule, with no dependencies and no stored state.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.common.ScheduleList;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's event-stream schedule.
 */
public final class TimeModule implements Factory<ScheduleList> {


    private TimeModule() {

    }

    /**
     * Private constructor, so the factory is obtained only here.
     */
    public static TimeModule create() {
        return new TimeModule();
    }

    @Override
    public ScheduleList get() {
        return ScheduleFactories.Companion.createEventStreamSchedule();
    }
}
