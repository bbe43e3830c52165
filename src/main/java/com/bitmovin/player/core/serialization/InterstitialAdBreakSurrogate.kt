/*
 * Holds AdBreak's fields, plus plannedDuration, in a serializable data class.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ads are contextual, so encoding needs an Ad serializer registered in the serializers module.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.InterstitialAdBreakSurrogate")
data class InterstitialAdBreakSurrogate(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<@Contextual Ad>,
    override val replaceContentDuration: Double?,
    val plannedDuration: Double?,
) : AdBreak
