package com.bitmovin.player.api.advertising.bitmovin

import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider
import kotlinx.serialization.Serializable

/**
 * The macros of the Bitmovin ad player's URLs.
 *
 * @property macroValueProvider Gives the values of the macros that the player does not know.
 */
@Serializable
data class BitmovinMacroConfig(val macroValueProvider: VastMacroValueProvider? = null)
