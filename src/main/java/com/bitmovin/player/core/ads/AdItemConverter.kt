/*
 * Converts ad descriptions between the public AdItem and AdSource types and the internal
 * InternalAdItem and AdSourceConfig types, in both directions. On the way in, toScheduledAdItem
 * maps each source through toAdSourceWrapper. It rejects the whole item, logging an error through
 * EventLogger and returning null, when there are no sources, when any source is Unknown, or when
 * the sources mix types. On the way out, toAdItem maps each config back through toAdSource and
 * flattens the duration and preload policy to plain seconds.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DurationProvider
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.SeekTarget2 as SeekTarget
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventLogger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Converts the given [AdItem] to a [InternalAdItem] and validates the source types.
 *
 * @param eventEmitter Used to log error messages.
 * @return [InternalAdItem] if the given [AdItem] is valid, null otherwise.
 */
internal fun AdItem.toScheduledAdItem(eventEmitter: EventEmitter): InternalAdItem? {
    if (this.sources.isEmpty()) {
        EventLogger.error(eventEmitter, "Cannot schedule Ads with no ad source")
        return null
    }

    // The item-level bitmovinAdTagLoading flag goes to every source, but only Ima sources use it.
    val adSourcesConfigs = this.sources.map { toAdSourceWrapper(it, this.bitmovinAdTagLoading) }

    // Ensure that the ad sources are supported.
    val hasInvalidAdSource = adSourcesConfigs.any { it == null }
    // A single Unknown source rejects the whole item rather than just dropping that source.
    if (hasInvalidAdSource) {
        EventLogger.error(eventEmitter, "Cannot schedule Ads of source type UNKNOWN")
        return null
    }

    // No null.
    val nonNullAdSources = adSourcesConfigs.filterNotNull()

    // Make sure that all sources are of the same type.
    val isMixed = nonNullAdSources.any { it.javaClass != nonNullAdSources.first().javaClass }
    // Each config's runtime class is compared with the first one's. For example, a
    // BitmovinAdSource next to a ProgressiveSource counts as mixed and gives null. The list is
    // never empty here, because empty sources returned early and no nulls remain.
    if (isMixed) {
        EventLogger.error(eventEmitter, "Scheduling an ad with different source types is not supported.")
        return null
    }

    // The public value is read as seconds, so 5.0 becomes a fixed 5-second duration.
    val contentDuration = replaceContentDuration.toDuration(DurationUnit.SECONDS)

    // The public preloadOffset always becomes an Offset policy, never BufferReached.
    return InternalAdItem(
        sources = nonNullAdSources,
        position = position,
        replaceContentDuration = DurationProvider.FixedDuration(contentDuration),
        preloadPolicy = SeekTarget.Offset(preloadOffset),
    )
}

private fun toAdSourceWrapper(
    adSource: AdSource,
    bitmovinAdTagLoading: Boolean,
): AdSourceConfig? {
    return when (adSource.type) {
        AdSourceType.Bitmovin -> AdSourceConfig.BitmovinAdSource(
            adSource.tag,
            adSource.vastLoadTimeout,
            adSource.videoLoadTimeout,
        )

        AdSourceType.Ima -> AdSourceConfig.ImaAdSource(
            adSource.tag,
            adSource.vastLoadTimeout,
            adSource.videoLoadTimeout,
            loadWithBitmovin = bitmovinAdTagLoading,
        )

        // Progressive sources keep only the tag and drop both timeouts.
        AdSourceType.Progressive -> AdSourceConfig.ProgressiveSource(adSource.tag)
        // null signals an unsupported type, which toScheduledAdItem turns into rejection.
        AdSourceType.Unknown -> null
    }
}

internal fun InternalAdItem.toAdItem(): AdItem {
    val adSources = sources.map { adSource ->
        adSource.toAdSource()
    }.toTypedArray()

    // A provider without a known duration is reported as 0.0 seconds.
    val replaceContentDuration = replaceContentDuration.duration
        ?.toDouble(DurationUnit.SECONDS)
        ?: 0.0

    // BufferReached carries no offset, so it is flattened to 0.0.
    val preloadOffset = when (val policy = preloadPolicy) {
        is SeekTarget.Offset -> policy.offset
        is SeekTarget.BufferReached -> 0.0
    }

    return AdItem(adSources, position, replaceContentDuration, preloadOffset)
}

internal fun AdSourceConfig.toAdSource(): AdSource =
    when (this) {
        is AdSourceConfig.BitmovinAdSource -> {
            AdSource(
                type = AdSourceType.Bitmovin,
                tag = tag,
                vastLoadTimeout = vastLoadTimeout,
                videoLoadTimeout = videoLoadTimeout,
            )
        }

        is AdSourceConfig.ImaAdSource -> {
            // loadWithBitmovin is not carried back, so a round trip loses that setting.
            AdSource(
                type = AdSourceType.Ima,
                tag = tag,
                vastLoadTimeout = vastLoadTimeout,
                videoLoadTimeout = videoLoadTimeout,
            )
        }

        is AdSourceConfig.ProgressiveSource -> {
            // The progressive URL is placed in the public tag field.
            AdSource(
                type = AdSourceType.Progressive,
                tag = this.url,
            )
        }

        else -> {
            // Any other config subtype comes back as a Bitmovin source with only its tag and no
            // timeouts passed.
            AdSource(
                type = AdSourceType.Bitmovin,
                tag = tag,
            )
        }
    }
