package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * How the player's licence is checked.
 */
@Serializable
class LicensingConfig
