package com.bitmovin.player.api.advertising.vast

/**
 * How an ad's media file is delivered: as one progressive file or streamed (DASH, HLS).
 */
enum class MediaFileDeliveryType {
    Progressive,
    Streaming,
}
