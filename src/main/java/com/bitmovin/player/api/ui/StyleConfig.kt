package com.bitmovin.player.api.ui

import kotlinx.serialization.Serializable

/**
 * How the player's user interface looks.
 */
@Serializable
class StyleConfig
