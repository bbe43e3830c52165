package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/**
 * @property requestsUi Whether the linear ad asks for the player's ad UI to be shown.
 */
@Serializable
data class LinearAdUiConfig(val requestsUi: Boolean)
