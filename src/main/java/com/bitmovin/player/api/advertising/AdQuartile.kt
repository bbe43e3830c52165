package com.bitmovin.player.api.advertising

/**
 * The points of an ad's duration whose passing is tracked: a quarter, half and three quarters.
 */
enum class AdQuartile {
    FirstQuartile,
    MidPoint,
    ThirdQuartile,
}
