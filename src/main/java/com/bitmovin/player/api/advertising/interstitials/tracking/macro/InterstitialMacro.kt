package com.bitmovin.player.api.advertising.interstitials.tracking.macro

/**
 * Represents a tracking macro.
 * @param name The name of the macro.
 * @param values The values of the macro.
 *
 */
data class InterstitialMacro(val name: String, val values: List<String>)
