package com.bitmovin.player.api.advertising.vast.macro

/**
 * A VAST macro of a URL, e.g. `[TIMESTAMP]`, and the values it is replaced with.
 */
data class VastMacro(val name: String, val values: List<String>)
