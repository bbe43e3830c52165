package com.bitmovin.player.core.macro

/**
 * Gives the values of the macros named in a URL of the given scope.
 */
internal interface DynamicMacroProvider {
    /**
     * @return The macros with their values; a macro whose value is not known keeps its own values.
     */
    fun provideMacros(macroNames: Set<TrackingMacro>, context: MacroScope): Set<TrackingMacro>
}
