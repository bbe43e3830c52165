package com.bitmovin.player.api.advertising

/**
 * The base of the ad configurations.
 *
 * @property replaceContentDuration How many seconds of the content the ad replaces, null when it
 * replaces none.
 */
interface AdConfig {
    val replaceContentDuration: Double?
}
