package com.bitmovin.player.api.advertising

/**
 * Which ad player loads and plays an [AdSource].
 */
enum class AdSourceType {
    Ima,
    Bitmovin,
    Progressive,
    Unknown,
}
