package com.bitmovin.player.api.advertising.ima

/**
 * Whether the IMA SDK shows its ad UI, or is asked to leave it out where the ad allows that.
 */
enum class ImaUiType {
    Ima,
    Disabled,
}
