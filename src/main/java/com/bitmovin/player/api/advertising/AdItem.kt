package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/**
 * An ad to schedule: its sources (the first that loads is played, the others are fallbacks) and
 * where it is played.
 *
 * @property position "pre", "post", a time in seconds, a percentage ("25%") or a time code.
 * @property replaceContentDuration How many seconds of the content the ad replaces.
 * @property preloadOffset How many seconds before its position the ad is loaded.
 * @property bitmovinAdTagLoading Whether the tags of IMA sources are loaded by the Bitmovin ad
 * player.
 */
@Serializable
data class AdItem @JvmOverloads constructor(
    val sources: Array<AdSource>,
    val position: String = "pre",
    val replaceContentDuration: Double = 0.0,
    val preloadOffset: Double = 0.0,
    val bitmovinAdTagLoading: Boolean = false,
)
