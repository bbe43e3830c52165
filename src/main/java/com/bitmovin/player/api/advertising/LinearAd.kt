package com.bitmovin.player.api.advertising

/**
 * An ad that replaces the content while it plays.
 *
 * @property duration The ad's duration in seconds.
 * @property skippableAfter The time in seconds after which the ad can be skipped, null when it
 * cannot be skipped.
 */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
    val uiConfig: LinearAdUiConfig?
}
