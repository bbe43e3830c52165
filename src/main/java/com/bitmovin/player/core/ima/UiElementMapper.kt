/*
 * Converts the player's IMA UI element enum to the IMA SDK's UiElement, mapping each value to one
 * constant.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.google.ads.interactivemedia.v3.api.UiElement

internal fun ImaUiElement.toUiElement(): UiElement {
    return when (this) {
        ImaUiElement.AdAttribution -> UiElement.AD_ATTRIBUTION
        ImaUiElement.Countdown -> UiElement.COUNTDOWN
    }
}
