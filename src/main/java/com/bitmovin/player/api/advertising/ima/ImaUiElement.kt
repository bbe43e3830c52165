package com.bitmovin.player.api.advertising.ima

/**
 * The elements of the IMA SDK's ad UI that can be asked for.
 */
enum class ImaUiElement {
    AdAttribution,
    Countdown,
}
