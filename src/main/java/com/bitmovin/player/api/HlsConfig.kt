package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig

/**
 * Settings for HLS sources: how their interstitials' custom attributes and tracking macros are
 * handled.
 */
data class HlsConfig(val interstitialsConfig: InterstitialsConfig = InterstitialsConfig())
