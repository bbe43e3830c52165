package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig
import kotlinx.serialization.Serializable

/**
 * Settings for HLS sources: how their interstitials' custom attributes and tracking macros are
 * handled.
 */
@Serializable
data class HlsConfig(val interstitialsConfig: InterstitialsConfig = InterstitialsConfig())
