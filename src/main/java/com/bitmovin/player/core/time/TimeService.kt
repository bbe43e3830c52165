package com.bitmovin.player.core.time

import com.bitmovin.player.core.timeline.LiveSynchronizer

/**
 * The times of what the cast receiver plays: its duration and time shift, as it reports them.
 */
internal interface TimeService : LiveSynchronizer
