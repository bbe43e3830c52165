package com.bitmovin.player.api.advertising

/**
 * @property requestsUi Whether the linear ad asks for the player's ad UI to be shown.
 */
data class LinearAdUiConfig(val requestsUi: Boolean)
