package com.bitmovin.player.api.advertising.vast.macro

/**
 * Where a macro is replaced.
 */
data class VastMacroContext(val scope: VastMacroScope)
