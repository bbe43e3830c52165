package com.bitmovin.player.api.advertising.interstitials.tracking.macro

/**
 * Gives the values of the macros in the tracking URLs of interstitials.
 */
fun interface InterstitialMacroValueProvider {
    /**
     * @return The values to replace the macro with, or null to keep the player's values.
     */
    fun provideMacroValues(macro: InterstitialMacro): List<String>?
}
