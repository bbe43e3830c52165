package com.bitmovin.player.api.advertising.vast.macro

/**
 * Gives the values of VAST macros that the player does not know itself.
 */
fun interface VastMacroValueProvider {
    /**
     * @return The values to replace the macro with, or null to keep the player's values.
     */
    fun provideMacroValues(macro: VastMacro, context: VastMacroContext): List<String>?
}
