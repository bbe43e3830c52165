package com.bitmovin.player.core.ima

import kotlinx.coroutines.Job

/**
 * The collecting jobs of one ad item's IMA events.
 */
internal data class AdItemJobs(val jobs: List<Job>)
