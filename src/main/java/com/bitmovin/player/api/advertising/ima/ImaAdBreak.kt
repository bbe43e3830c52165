package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak

/**
 * An ad break played by the IMA SDK.
 *
 * @property currentFallbackIndex The index in [fallbackTags] of the tag in use, null while the
 * break's own tag is used.
 */
interface ImaAdBreak : AdBreak, ImaAdBreakConfig {
    val currentFallbackIndex: Int?
}
