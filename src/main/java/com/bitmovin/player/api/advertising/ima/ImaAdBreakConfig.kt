package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdTag

/**
 * An ad break that the IMA SDK plays: its tag, the tags tried when it fails, and where it plays.
 *
 * @property position "pre", "post", a time in seconds, a percentage ("25%") or a time code.
 * @property skippableAfter Seconds after which the ads can be skipped, null when they cannot.
 */
interface ImaAdBreakConfig : ImaAdTagConfig, AdBreakConfig {
    val id: String
    val position: String
    val skippableAfter: Double?
    val tag: AdTag
    val fallbackTags: Array<AdTag>
}
