package com.bitmovin.player.api.advertising.vast

import kotlinx.serialization.Serializable

/**
 * The creative of an ad: its identifier, its ad identifier, and its universal ad identifiers (the
 * first one also on its own).
 */
@Serializable
data class Creative(
    val id: String?,
    val adId: String?,
    val universalAdId: UniversalAdId?,
    val universalAdIds: List<UniversalAdId>,
)
