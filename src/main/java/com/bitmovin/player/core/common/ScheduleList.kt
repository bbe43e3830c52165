package com.bitmovin.player.core.common

import com.bitmovin.player.core.metadata.InterstitialSchedules

/**
 * A schedule of timed metadata entries (SCTE, date ranges or event streams) in the order they come.
 */
internal interface ScheduleList : MutableList<Any>

internal class ScheduleListImpl : ScheduleList, MutableList<Any> by mutableListOf()

/**
 * A source's interstitial schedules: one schedule per kind of timed metadata.
 */
internal class InterstitialSchedulesImpl(val schedules: List<ScheduleList>) : InterstitialSchedules
