/*
 * Extends AdBreak with a planned duration, a Double that may be null.
 */
package com.bitmovin.player.api.advertising.interstitials

import com.bitmovin.player.api.advertising.AdBreak

interface InterstitialAdBreak: AdBreak {
    val plannedDuration: Double?
}
