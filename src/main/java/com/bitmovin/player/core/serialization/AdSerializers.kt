/*
 * Ad breaks and ad configs are written through SurrogateSerializer. Each object here maps the
 * domain object to a plain @Serializable surrogate on write, and builds a new domain object from
 * the decoded surrogate on read. The @SerialName strings fix the serial names, so they stay the
 * same whatever these classes are called. Reading does not give back everything that was written:
 * tracking pixels come back empty, and an ad config comes back as an anonymous AdConfigBase.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.core.ads3.AdConfigBase
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import com.bitmovin.player.core.interstitial.InterstitialBitmovinAdBreak
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An IMA ad break's data; its tracking pixels are not part of the serialized form.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate")
internal data class DefaultImaAdBreakSurrogate(
    val id: String,
    val scheduleTime: Double,
    val replaceContentDuration: Double?,
    val fallbackTags: List<AdTag>,
    val position: String,
    val skippableAfter: Double?,
    val tag: AdTag,
    val currentFallbackIndex: Int?,
    val ads: List<Ad>,
)

/**
 * Only the replaced content duration of an ad config is kept.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdConfigSurrogate")
internal data class AdConfigSurrogate(val replaceContentDuration: Double?)

/**
 * An interstitial ad break is written as its surrogate; its tracking pixels are not part of it.
 */
internal object InterstitialBitmovinAdBreakSerializer :
    SurrogateSerializer<InterstitialBitmovinAdBreak, InterstitialAdBreakSurrogate>(
        InterstitialAdBreakSurrogate.serializer(),
        { InterstitialAdBreakSurrogate(it.id, it.scheduleTime, it.ads, it.replaceContentDuration, it.plannedDuration) },
        {
            // Ads that are not InterstitialLinearAd are dropped on read, so a break written with
            // two linear ads and one ad of another kind comes back with two ads.
            InterstitialBitmovinAdBreak(
                id = it.id,
                scheduleTime = it.scheduleTime,
                replaceContentDuration = it.replaceContentDuration,
                plannedDuration = it.plannedDuration,
                ads = it.ads.filterIsInstance<InterstitialLinearAd>(),
                trackingPixel = emptyList(),
            )
        },
    )

internal object DefaultImaAdBreakSerializer : SurrogateSerializer<DefaultImaAdBreak, DefaultImaAdBreakSurrogate>(
    DefaultImaAdBreakSurrogate.serializer(),
    {
        // The fallback tags are copied into a list, which is the surrogate's shape; reading turns
        // them back into an array.
        DefaultImaAdBreakSurrogate(
            it.id,
            it.scheduleTime,
            it.replaceContentDuration,
            it.fallbackTags.toList(),
            it.position,
            it.skippableAfter,
            it.tag,
            it.currentFallbackIndex,
            it.ads,
        )
    },
    {
        DefaultImaAdBreak(
            id = it.id,
            scheduleTime = it.scheduleTime,
            replaceContentDuration = it.replaceContentDuration,
            fallbackTags = it.fallbackTags.toTypedArray(),
            position = it.position,
            skippableAfter = it.skippableAfter,
            tag = it.tag,
            currentFallbackIndex = it.currentFallbackIndex,
            ads = it.ads,
        )
    },
)

/**
 * Reading builds an anonymous AdConfigBase subclass that holds only replaceContentDuration, not an
 * instance of the config class that was written.
 */
internal object AdConfigBaseSerializer : SurrogateSerializer<AdConfigBase, AdConfigSurrogate>(
    AdConfigSurrogate.serializer(),
    { AdConfigSurrogate(it.replaceContentDuration) },
    { surrogate -> object : AdConfigBase() { override val replaceContentDuration = surrogate.replaceContentDuration } },
)
