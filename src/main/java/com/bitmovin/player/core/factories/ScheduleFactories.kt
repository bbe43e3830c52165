/*
 * Creates three separate ScheduleList instances, named for SCTE, date-range and event-stream
 * markers, and combines them into one InterstitialSchedules.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.core.metadata.InterstitialSchedules
import com.bitmovin.player.core.common.InterstitialSchedulesImpl
import com.bitmovin.player.core.common.ScheduleList
import com.bitmovin.player.core.common.ScheduleListImpl

internal abstract class ScheduleFactories {
    companion object {

        /**
         * Each call constructs a new ScheduleListImpl, so the three schedules do not share an
         * instance.
         */
        fun createScteSchedule(): ScheduleList =
            ScheduleListImpl()

        fun createDateRangeSchedule(): ScheduleList =
            ScheduleListImpl()

        fun createEventStreamSchedule(): ScheduleList =
            ScheduleListImpl()

        fun createInterstitialSchedules(
            scteSchedule: ScheduleList,
            dateRangeSchedule: ScheduleList,
            eventStreamSchedule: ScheduleList,
        ): InterstitialSchedules =
            InterstitialSchedulesImpl(listOf(scteSchedule, dateRangeSchedule, eventStreamSchedule))
    }
}
