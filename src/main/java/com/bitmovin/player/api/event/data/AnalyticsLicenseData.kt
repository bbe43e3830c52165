package com.bitmovin.player.api.event.data

import kotlinx.serialization.Serializable

/**
 * The analytics licence key that came with a validated player licence.
 */
@Serializable
data class AnalyticsLicenseData(val key: String?)
