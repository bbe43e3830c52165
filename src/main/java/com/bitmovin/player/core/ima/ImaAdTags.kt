package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.AdSourceConfig

/**
 * The source's tag as an ad tag of the given type.
 */
internal fun AdSourceConfig.toAdTag(type: AdTagType): AdTag = AdTag(tag, type)

/**
 * The tags of the item's sources after its first, which are tried in turn when the first fails;
 * each is a VAST tag.
 */
internal fun AdPlaybackState.toFallbackTags(): Array<AdTag> =
    adItemFlow.value.sources.drop(1).map { it.toAdTag(AdTagType.Vast) }.toTypedArray()
