/*
 * Holds the serializable settings of an IMA ad break, and can derive them from a scheduled ad item
 * by casting the current values of its break and item flows.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedAdBreak
import kotlin.time.DurationUnit
import kotlinx.serialization.Serializable

@Serializable
internal open class BaseImaAdBreakConfig(
    override val id: String,
    override val position: String,
    override val skippableAfter: Double?,
    override val tag: AdTag,
    override val fallbackTags: Array<AdTag>,
    override val replaceContentDuration: Double?,
) : ImaAdBreakConfig {

    /**
     * Takes the id from the tracked ad break and everything else from the ad item. The tag is the
     * source at adIndex, so adIndex must be within sources. The replace duration becomes seconds
     * (90 s gives 90.0) or null when unset. skippableAfter is always null, and a flow value of
     * another type throws on the cast.
     */
    constructor(
        scheduledAdItem: AdPlaybackState,
        type: AdTagType,
    ) : this(
        id = (scheduledAdItem.adBreakFlow.value as TrackedAdBreak).id,
        position = (scheduledAdItem.adItemFlow.value as InternalAdItem).position,
        skippableAfter = null,
        tag = (scheduledAdItem.adItemFlow.value as InternalAdItem).sources[scheduledAdItem.adIndex].toAdTag(type),
        fallbackTags = scheduledAdItem.toFallbackTags(),
        replaceContentDuration = (scheduledAdItem.adItemFlow.value as InternalAdItem)
            .replaceContentDuration.duration?.toDouble(DurationUnit.SECONDS),
    )
}
