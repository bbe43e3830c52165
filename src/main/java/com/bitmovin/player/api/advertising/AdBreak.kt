package com.bitmovin.player.api.advertising

/**
 * A group of ads played at one time of the content.
 *
 * @property scheduleTime The content time in seconds at which the ads are played.
 */
interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
}
