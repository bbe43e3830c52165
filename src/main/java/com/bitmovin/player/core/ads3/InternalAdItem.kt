package com.bitmovin.player.core.ads3

import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Internal implementation of AdItem with essential properties.
 */
internal data class InternalAdItem(
    val sources: List<AdSourceConfig>,
    val position: String = "pre",
    val replaceContentDuration: DurationProvider = DurationProvider.FixedDuration(0.0.toDuration(DurationUnit.SECONDS)),
    val preloadPolicy: SeekTarget2 = SeekTarget2.Offset(0.0),
    val discardAfterPlayback: Boolean = true,
    val playOnSeekedOver: Boolean = true,
    val skipPolicy: AdEntityType? = null,
    val playoutLimit: Double? = null,
    val id: String = UUID.randomUUID().toString(),
)
