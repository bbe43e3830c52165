/*
 * Hands out the SCTE schedule by delegating each get() to
 * ScheduleFactories.Companion.createScteSchedule, with no inputs and no state kept between calls.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.common.ScheduleList;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's SCTE schedule.
 */
public final class IdModule implements Factory<ScheduleList> {


    private IdModule() {

    }

    /**
     * Constructor is private, so this is the only way in.
     */
    public static IdModule create() {
        return new IdModule();
    }

    @Override
    public ScheduleList get() {
        return ScheduleFactories.Companion.createScteSchedule();
    }
}
