package com.bitmovin.player.api.advertising

/**
 * Data of an ad's media file, each value null when not known. Bitrates are in bits per second.
 */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}
