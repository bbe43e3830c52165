/*
 * Models an IMA ad break with its schedule time, its fallback position and its break-level
 * tracking events. It extends the base config, so one object serves as both an ImaAdBreak and a
 * TrackedAdBreak. The secondary constructors build it from an existing config, from a scheduled ad
 * item, or from just an id, time, position and tag, and all of them feed the primary constructor.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.TrackedAdBreak

internal data class DefaultImaAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val fallbackTags: Array<AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    override val tag: AdTag,
    override val currentFallbackIndex: Int?,
    override val ads: List<Ad> = mutableListOf(),
    private val trackingPixel: List<TrackingEvent2> = listOf(),
) : BaseImaAdBreakConfig(
    id,
    position,
    skippableAfter,
    tag,
    fallbackTags,
    replaceContentDuration,
), ImaAdBreak, TrackedAdBreak {

    /**
     * Returns the break-level tracking events given at construction, which is an empty list unless
     * some were passed in.
     */
    override fun getBreakTrackers(): List<TrackingEvent2> = trackingPixel

    /**
     * Copies every field of the config and adds only the schedule time, fallback index and
     * trackers.
     */
    constructor(
        imaAdBreakConfig: ImaAdBreakConfig,
        scheduleTime: Double,
        currentFallbackIndex: Int?,
        trackingPixel: List<TrackingEvent2>,
    ) : this(
        id = imaAdBreakConfig.id,
        scheduleTime = scheduleTime,
        replaceContentDuration = imaAdBreakConfig.replaceContentDuration,
        fallbackTags = imaAdBreakConfig.fallbackTags,
        position = imaAdBreakConfig.position,
        skippableAfter = imaAdBreakConfig.skippableAfter,
        tag = imaAdBreakConfig.tag,
        currentFallbackIndex = currentFallbackIndex,
        trackingPixel = trackingPixel,
    )

    /**
     * Derives the config from the ad item, passes the given time through the item's
     * applyTimeOffset and takes the fallback index from the item's adIndex.
     */
    constructor(
        scheduledAdItem: AdPlaybackState,
        time: Double,
        type: AdTagType,
        trackingPixel: List<TrackingEvent2>,
    ) : this(
        imaAdBreakConfig = BaseImaAdBreakConfig(
            scheduledAdItem = scheduledAdItem,
            type = type,
        ),
        scheduleTime = scheduledAdItem.applyTimeOffset(time),
        currentFallbackIndex = fallbackIndexFor(scheduledAdItem),
        trackingPixel = trackingPixel,
    )

    /**
     * Builds a break that has no fallbacks: replaceContentDuration is 0.0, fallbackTags is empty,
     * and skippableAfter and currentFallbackIndex are null.
     */
    constructor(
        id: String,
        scheduleTime: Double,
        position: String,
        tag: AdTag,
        trackingPixel: List<TrackingEvent2> = listOf(),
    ) : this(
        id = id,
        scheduleTime = scheduleTime,
        replaceContentDuration = 0.0,
        fallbackTags = arrayOf(),
        position = position,
        skippableAfter = null,
        tag = tag,
        currentFallbackIndex = null,
        trackingPixel = trackingPixel,
    )

    companion object {
        // Maps adIndex to a zero-based fallback index. adIndex 0 is the primary tag and gives
        // null, while adIndex 2 gives fallback index 1.
        private fun fallbackIndexFor(scheduledAdItem: AdPlaybackState): Int? {
            // The first source is not a fallback
            if (scheduledAdItem.adIndex == 0) {
                return null
            }
            return scheduledAdItem.adIndex - 1
        }
    }
}
